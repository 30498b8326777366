/*
 * Room-style data access for table_verify_record that maps VerifyRecordEntity rows by hand. The
 * insert, deleteAll and deleteByIds methods each run inside a database transaction that commits
 * only when the statement finishes without throwing. The getAll, findByOrderId and getCount
 * methods take a query from RoomSQLiteQuery, run it through DBUtil.query, and close the cursor and
 * release the query in a finally block. Every method asserts first that it is not inside a
 * suspending transaction. The insert column list and the bind indexes 1 to 9 must stay in step.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.eltetix.librarycommon.database.entity.VerifyRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

public final class VerifyRecordDaoImpl implements VerifyRecordDao {
    /**
     * Database that every statement runs against; it also supplies the begin, success and end
     * transaction calls.
     */
    private final RoomDatabase db;

    /**
     * Prepares and binds the INSERT OR REPLACE statement for one entity.
     */
    private final EntityInsertionAdapter<VerifyRecordEntity> insertionAdapter;

    /**
     * Reusable DELETE statement that must be acquired before each use and released afterwards.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the two statement helpers; no SQL runs here.
     */
    public VerifyRecordDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<VerifyRecordEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement ss, VerifyRecordEntity entity) {
                if (entity.getOrderId() == null) {
                    ss.bindNull(1);
                } else {
                    ss.bindString(1, entity.getOrderId());
                }
                ss.bindLong(2, entity.getVerifyChannel());
                ss.bindLong(3, entity.getVerifyTime());
                if (entity.getVerifyUserId() == null) {
                    ss.bindNull(4);
                } else {
                    ss.bindString(4, entity.getVerifyUserId());
                }
                if (entity.getVerifyDeviceId() == null) {
                    ss.bindNull(5);
                } else {
                    ss.bindString(5, entity.getVerifyDeviceId());
                }
                if (entity.getActivityName() == null) {
                    ss.bindNull(6);
                } else {
                    ss.bindString(6, entity.getActivityName());
                }
                if (entity.getCityName() == null) {
                    ss.bindNull(7);
                } else {
                    ss.bindString(7, entity.getCityName());
                }
                if (entity.getActivityCityId() == null) {
                    ss.bindNull(8);
                } else {
                    ss.bindString(8, entity.getActivityCityId());
                }
                if (entity.getSlotDate() == null) {
                    ss.bindNull(9);
                } else {
                    ss.bindString(9, entity.getSlotDate());
                }
            }

            @Override
            public String createQuery() {
                // When the new row conflicts with a uniqueness constraint, the old row is replaced
                // instead of the insert failing.
                return "INSERT OR REPLACE INTO `table_verify_record` (`orderId`,`verifyChannel`,`verifyTime`,`verifyUserId`,`verifyDeviceId`,`activityName`,`cityName`,`activityCityId`,`slotDate`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row in the table is removed.
                final String query = "DELETE FROM table_verify_record";
                return query;
            }
        };
    }

    /**
     * Returns an empty list because no type converter is used; every column is bound and read as a
     * string or a number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public void insert(final VerifyRecordEntity recordEntity) {
        // Guards against running this blocking call inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the insert does not throw; otherwise
            // endTransaction in the finally block ends the transaction without committing.
            insertionAdapter.insert(recordEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteByIds(final List<String> ids) {
        db.assertNotSuspendingTransaction();
        // The SQL is built on each call because the IN list needs one placeholder per id. For
        // example, three ids give "DELETE FROM table_verify_record WHERE orderId IN (?,?,?)".
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM table_verify_record WHERE orderId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Bind indexes start at 1 and follow list order. A null id binds NULL, which matches no
        // orderId under SQL IN, so nothing is deleted for it.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Arguments are bound before the transaction opens; only the execution runs inside it.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<VerifyRecordEntity> getAll() {
        final String _sql = "SELECT * FROM table_verify_record";
        // Takes a query from Room's pool with zero bind arguments; it is released in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // The false argument asks for no copy of the cursor, and the null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Each column index is looked up by name once, so SELECT * works in any column order.
            // A missing column makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfVerifyChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyChannel");
            final int _cursorIndexOfVerifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyTime");
            final int _cursorIndexOfVerifyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyUserId");
            final int _cursorIndexOfVerifyDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyDeviceId");
            final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfActivityCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCityId");
            final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slotDate");
            // Sized to the row count. An empty table gives an empty list, not null.
            final List<VerifyRecordEntity> _result = new ArrayList<VerifyRecordEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, including
            // the first.
            while (_cursor.moveToNext()) {
                final VerifyRecordEntity _item;
                _item = new VerifyRecordEntity();
                final String _tmpOrderId;
                // String columns check isNull first so that SQL NULL becomes Java null.
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmpOrderId = null;
                } else {
                    _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                }
                _item.setOrderId(_tmpOrderId);
                final int _tmpVerifyChannel;
                // The numeric columns are read directly with no isNull check.
                _tmpVerifyChannel = _cursor.getInt(_cursorIndexOfVerifyChannel);
                _item.setVerifyChannel(_tmpVerifyChannel);
                final long _tmpVerifyTime;
                _tmpVerifyTime = _cursor.getLong(_cursorIndexOfVerifyTime);
                _item.setVerifyTime(_tmpVerifyTime);
                final String _tmpVerifyUserId;
                if (_cursor.isNull(_cursorIndexOfVerifyUserId)) {
                    _tmpVerifyUserId = null;
                } else {
                    _tmpVerifyUserId = _cursor.getString(_cursorIndexOfVerifyUserId);
                }
                _item.setVerifyUserId(_tmpVerifyUserId);
                final String _tmpVerifyDeviceId;
                if (_cursor.isNull(_cursorIndexOfVerifyDeviceId)) {
                    _tmpVerifyDeviceId = null;
                } else {
                    _tmpVerifyDeviceId = _cursor.getString(_cursorIndexOfVerifyDeviceId);
                }
                _item.setVerifyDeviceId(_tmpVerifyDeviceId);
                final String _tmpActivityName;
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                _item.setActivityName(_tmpActivityName);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
                final String _tmpActivityCityId;
                if (_cursor.isNull(_cursorIndexOfActivityCityId)) {
                    _tmpActivityCityId = null;
                } else {
                    _tmpActivityCityId = _cursor.getString(_cursorIndexOfActivityCityId);
                }
                _item.setActivityCityId(_tmpActivityCityId);
                final String _tmpSlotDate;
                if (_cursor.isNull(_cursorIndexOfSlotDate)) {
                    _tmpSlotDate = null;
                } else {
                    _tmpSlotDate = _cursor.getString(_cursorIndexOfSlotDate);
                }
                _item.setSlotDate(_tmpSlotDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public VerifyRecordEntity findByOrderId(final String orderId) {
        // LIMIT 1 means at most one row is mapped, even if several rows share the orderId.
        final String _sql = "SELECT * FROM table_verify_record WHERE orderId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null orderId binds NULL. Because "orderId = NULL" never matches in SQL, the method
        // then returns null.
        if (orderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderId);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfVerifyChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyChannel");
            final int _cursorIndexOfVerifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyTime");
            final int _cursorIndexOfVerifyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyUserId");
            final int _cursorIndexOfVerifyDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyDeviceId");
            final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
            final int _cursorIndexOfActivityCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCityId");
            final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slotDate");
            final VerifyRecordEntity _result;
            // moveToFirst is false when no row matched, and that case returns null.
            if (_cursor.moveToFirst()) {
                _result = new VerifyRecordEntity();
                final String _tmpOrderId;
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmpOrderId = null;
                } else {
                    _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                }
                _result.setOrderId(_tmpOrderId);
                final int _tmpVerifyChannel;
                _tmpVerifyChannel = _cursor.getInt(_cursorIndexOfVerifyChannel);
                _result.setVerifyChannel(_tmpVerifyChannel);
                final long _tmpVerifyTime;
                _tmpVerifyTime = _cursor.getLong(_cursorIndexOfVerifyTime);
                _result.setVerifyTime(_tmpVerifyTime);
                final String _tmpVerifyUserId;
                if (_cursor.isNull(_cursorIndexOfVerifyUserId)) {
                    _tmpVerifyUserId = null;
                } else {
                    _tmpVerifyUserId = _cursor.getString(_cursorIndexOfVerifyUserId);
                }
                _result.setVerifyUserId(_tmpVerifyUserId);
                final String _tmpVerifyDeviceId;
                if (_cursor.isNull(_cursorIndexOfVerifyDeviceId)) {
                    _tmpVerifyDeviceId = null;
                } else {
                    _tmpVerifyDeviceId = _cursor.getString(_cursorIndexOfVerifyDeviceId);
                }
                _result.setVerifyDeviceId(_tmpVerifyDeviceId);
                final String _tmpActivityName;
                if (_cursor.isNull(_cursorIndexOfActivityName)) {
                    _tmpActivityName = null;
                } else {
                    _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
                }
                _result.setActivityName(_tmpActivityName);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _result.setCityName(_tmpCityName);
                final String _tmpActivityCityId;
                if (_cursor.isNull(_cursorIndexOfActivityCityId)) {
                    _tmpActivityCityId = null;
                } else {
                    _tmpActivityCityId = _cursor.getString(_cursorIndexOfActivityCityId);
                }
                _result.setActivityCityId(_tmpActivityCityId);
                final String _tmpSlotDate;
                if (_cursor.isNull(_cursorIndexOfSlotDate)) {
                    _tmpSlotDate = null;
                } else {
                    _tmpSlotDate = _cursor.getString(_cursorIndexOfSlotDate);
                }
                _result.setSlotDate(_tmpSlotDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        // COUNT(*) yields a single row whose column 0 holds the count.
        final String _sql = "SELECT COUNT(*) FROM table_verify_record";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            // The 0 fallback covers a cursor that somehow has no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
