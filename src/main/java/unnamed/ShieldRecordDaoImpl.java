/*
 * Implements the shield-record DAO on a RoomDatabase with hand-written SQL: it inserts a list of
 * ShieldEntity rows, deletes every row, and counts the rows with a given postId. The insert
 * adapter and the delete statement are built once in the constructor and reused. The count query
 * is acquired and released on each call.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eltetix.librarycommon.database.entity.ShieldEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO 实现类 for table_shield_record.
 */
public final class ShieldRecordDaoImpl implements ShieldRecordDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ShieldEntity> __insertionAdapterOfShieldEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ShieldRecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShieldEntity = new EntityInsertionAdapter<ShieldEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL and any other id as is, e.g. an entity
                // with id 0 gets NULL in _id while id 7 is stored as 7.
                return "INSERT OR ABORT INTO `table_shield_record` (`_id`,`postId`,`userId`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShieldEntity value) {
                stmt.bindLong(1, value.getId());
                // Null strings go through bindNull instead of bindString. Positions 2 and 3 match
                // postId and userId in the column list above.
                if (value.getPostId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPostId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_shield_record";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertList(final List<ShieldEntity> list) {
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any row fails, endTransaction runs without
        // setTransactionSuccessful, so none of the list's rows is kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfShieldEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int countByPostId(final String postId) {
        final String _sql = "SELECT COUNT(*) FROM table_shield_record WHERE postId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null postId binds NULL, and because postId = NULL is never true in SQL, the count is
        // then 0.
        if (postId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, postId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) yields one row; the 0 covers an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            // Closing and releasing in finally returns the pooled query even when reading fails.
            _cursor.close();
            _statement.release();
        }
    }
}
