package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.eltetix.librarycommon.database.entity.ShieldEntity;

import java.util.List;

/**
 * Room access to table_shield_record, the posts the user has blocked.
 */
@Dao
public interface ShieldRecordDao {
    @Insert
    void insertList(List<ShieldEntity> list);

    @Query("DELETE FROM table_shield_record")
    void deleteAll();

    @Query("SELECT COUNT(*) FROM table_shield_record WHERE postId = :postId")
    int countByPostId(String postId);
}
