/*
 * Room generates these statements on table_verify_record: rows are inserted singly, listed,
 * counted, found or deleted by orderId, or all cleared.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.eltetix.librarycommon.database.entity.VerifyRecordEntity;

import java.util.List;

/**
 * Room access to table_verify_record, the offline verifications still to upload.
 */
@Dao
public interface VerifyRecordDao {
    /**
     * A row that clashes on the table's primary or unique key replaces the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VerifyRecordEntity recordEntity);

    @Query("DELETE FROM table_verify_record")
    void deleteAll();

    @Query("DELETE FROM table_verify_record WHERE orderId IN (:ids)")
    void deleteByIds(List<String> ids);

    @Query("SELECT * FROM table_verify_record")
    List<VerifyRecordEntity> getAll();

    /**
     * Returns null when no row has this orderId.
     */
    @Query("SELECT * FROM table_verify_record WHERE orderId = :orderId LIMIT 1")
    VerifyRecordEntity findByOrderId(String orderId);

    @Query("SELECT COUNT(*) FROM table_verify_record")
    int getCount();
}
