package unnamed;

import com.eltetix.librarycommon.database.AppDatabase;
import com.eltetix.librarycommon.database.entity.ShieldEntity;

import java.util.List;

/**
 * The local copy of the user's block list (table_shield_record), refreshed from user/block/list.
 */
public class ShieldRepository {

    /** Replaces the whole local list with the server's. */
    public static void replace(List<ShieldEntity> list) {
        ShieldRecordDao dao = AppDatabase.getInstance().shieldRecordDao();
        AppDatabase.getInstance().runInTransaction(() -> {
            dao.deleteAll();
            dao.insertList(list);
        });
    }

    public static void clear() {
        AppDatabase.getInstance().shieldRecordDao().deleteAll();
    }
}
