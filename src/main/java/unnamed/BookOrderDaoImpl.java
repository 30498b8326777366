/*
 * Stores BookOrderEntity objects as rows of table_book_order in a RoomDatabase and reads them
 * back. Writes use one insertion adapter and two shared delete statements built once in the
 * constructor. Each runs inside a transaction that commits only if setTransactionSuccessful is
 * reached. Reads acquire a pooled query, bind at most one string or NULL, and copy each cursor row
 * field by field into a new entity. Cursors and statements are released in finally blocks. The
 * batchKey column lets callers read or delete one batch or every row outside it.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.eltetix.librarycommon.database.entity.BookOrderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Room DAO 实现类
 */
public final class BookOrderDaoImpl implements BookOrderDao {
  /**
   * Database that every statement and transaction in this class runs against; set once and never
   * replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the column binding order; insertList reuses it for every entity in a
   * list.
   */
  private final EntityInsertionAdapter<BookOrderEntity> __insertionAdapterOfBookOrderEntity;

  /**
   * Reused delete statement; each use pairs acquire() with release() so it can be handed out
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherBatch;

  /**
   * Second reused delete statement, acquired and released the same way as the one above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires the adapter and statements to the database; the SQL strings are not run here.
   */
  public BookOrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookOrderEntity = new EntityInsertionAdapter<BookOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key replace the stored row
        // instead of throwing. The twelve placeholders map in order to bind indexes 1 to 12 below,
        // so adding a column means updating both lists together.
        return "INSERT OR REPLACE INTO `table_book_order` (`orderId`,`activityName`,`cityName`,`slotDate`,`startTime`,`endTime`,`userName`,`userPhone`,`activityCityId`,`status`,`expireTimeStamp`,`batchKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookOrderEntity entity) {
        if (entity.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getOrderId());
        }
        if (entity.getActivityName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getActivityName());
        }
        if (entity.getCityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getCityName());
        }
        if (entity.getSlotDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSlotDate());
        }
        if (entity.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getEndTime());
        }
        if (entity.getUserName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getUserName());
        }
        if (entity.getUserPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUserPhone());
        }
        if (entity.getActivityCityId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getActivityCityId());
        }
        // Status and expiry are bound as integers with no null branch, unlike the string columns.
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getExpireTimeStamp());
        if (entity.getBatchKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getBatchKey());
        }
      }
    };
    this.__preparedStmtOfDeleteOtherBatch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL's <> is never true when either side is NULL. Binding a null key therefore deletes
        // nothing, and rows whose batchKey is NULL survive every call. For example, with keys "A",
        // "B" and NULL stored, passing "A" removes only the "B" row.
        final String _query = "DELETE FROM table_book_order WHERE batchKey<>?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM table_book_order";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to a string or number, so no type
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertList(final List<BookOrderEntity> dataList) {
    // Room check that throws if this blocking call happens inside a suspending transaction; each
    // DAO method below starts with the same guard.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of that call. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookOrderEntity.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOtherBatch(final String batchKey) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement. Argument binding happens before the transaction opens, and
    // release happens after it closes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherBatch.acquire();
    int _argIndex = 1;
    // A null key is bound as NULL, which, per the clause above, makes the delete match no rows.
    if (batchKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, batchKey);
    }
    // The delete gets its own transaction so it commits or rolls back on its own.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally, after endTransaction, returns the statement even when the delete
      // throws.
      __preparedStmtOfDeleteOtherBatch.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, so the acquired statement goes straight into the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Result count is discarded; callers cannot tell how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public BookOrderEntity findByOrderId(final String orderId) {
    // COLLATE NOCASE compares ASCII letters without case, so "ab12" finds a row stored as "AB12".
    // If several rows differ only in case, LIMIT 1 returns whichever SQLite yields first. A null
    // orderId can match nothing, because orderId=NULL is never true.
    final String _sql = "SELECT * FROM table_book_order WHERE orderId=? COLLATE NOCASE LIMIT 1";
    // Takes a pooled query with one argument slot; release() in the finally block gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database; the null argument passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A column missing from
      // the result throws here.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slotDate");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
      final int _cursorIndexOfActivityCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCityId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExpireTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeStamp");
      final int _cursorIndexOfBatchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "batchKey");
      final BookOrderEntity _result;
      // moveToFirst is false when no row matched; the method then returns null rather than an
      // empty entity.
      if (_cursor.moveToFirst()) {
        _result = new BookOrderEntity();
        // Each string column is checked with isNull first, so a stored NULL becomes a null field.
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _result.setOrderId(null);
        } else {
          _result.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        }
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _result.setActivityName(null);
        } else {
          _result.setActivityName(_cursor.getString(_cursorIndexOfActivityName));
        }
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _result.setCityName(null);
        } else {
          _result.setCityName(_cursor.getString(_cursorIndexOfCityName));
        }
        if (_cursor.isNull(_cursorIndexOfSlotDate)) {
          _result.setSlotDate(null);
        } else {
          _result.setSlotDate(_cursor.getString(_cursorIndexOfSlotDate));
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _result.setStartTime(null);
        } else {
          _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        }
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _result.setEndTime(null);
        } else {
          _result.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _result.setUserName(null);
        } else {
          _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        }
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _result.setUserPhone(null);
        } else {
          _result.setUserPhone(_cursor.getString(_cursorIndexOfUserPhone));
        }
        if (_cursor.isNull(_cursorIndexOfActivityCityId)) {
          _result.setActivityCityId(null);
        } else {
          _result.setActivityCityId(_cursor.getString(_cursorIndexOfActivityCityId));
        }
        // Status and expiry are read with getInt and getLong with no isNull check, mirroring how
        // bind writes them.
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setExpireTimeStamp(_cursor.getLong(_cursorIndexOfExpireTimeStamp));
        if (_cursor.isNull(_cursorIndexOfBatchKey)) {
          _result.setBatchKey(null);
        } else {
          _result.setBatchKey(_cursor.getString(_cursorIndexOfBatchKey));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor is closed before the query is returned to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookOrderEntity> getAll() {
    // Loads the full table into memory in one pass.
    final String _sql = "SELECT * FROM table_book_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slotDate");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
      final int _cursorIndexOfActivityCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCityId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExpireTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeStamp");
      final int _cursorIndexOfBatchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "batchKey");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<BookOrderEntity> _result = new ArrayList<BookOrderEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row, starting with
      // the first.
      while(_cursor.moveToNext()) {
        final BookOrderEntity _item;
        _item = new BookOrderEntity();
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.setOrderId(null);
        } else {
          _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        }
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _item.setActivityName(null);
        } else {
          _item.setActivityName(_cursor.getString(_cursorIndexOfActivityName));
        }
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _item.setCityName(null);
        } else {
          _item.setCityName(_cursor.getString(_cursorIndexOfCityName));
        }
        if (_cursor.isNull(_cursorIndexOfSlotDate)) {
          _item.setSlotDate(null);
        } else {
          _item.setSlotDate(_cursor.getString(_cursorIndexOfSlotDate));
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _item.setStartTime(null);
        } else {
          _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        }
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _item.setEndTime(null);
        } else {
          _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.setUserName(null);
        } else {
          _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
        }
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _item.setUserPhone(null);
        } else {
          _item.setUserPhone(_cursor.getString(_cursorIndexOfUserPhone));
        }
        if (_cursor.isNull(_cursorIndexOfActivityCityId)) {
          _item.setActivityCityId(null);
        } else {
          _item.setActivityCityId(_cursor.getString(_cursorIndexOfActivityCityId));
        }
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setExpireTimeStamp(_cursor.getLong(_cursorIndexOfExpireTimeStamp));
        if (_cursor.isNull(_cursorIndexOfBatchKey)) {
          _item.setBatchKey(null);
        } else {
          _item.setBatchKey(_cursor.getString(_cursorIndexOfBatchKey));
        }
        // Rows are appended in cursor order; the query has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookOrderEntity> getByExpire(final String batchKey) {
    // Returns rows whose batchKey equals the argument. A null argument returns an empty list,
    // because batchKey=NULL is never true.
    final String _sql = "SELECT * FROM table_book_order WHERE batchKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (batchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batchKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slotDate");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
      final int _cursorIndexOfActivityCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCityId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExpireTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeStamp");
      final int _cursorIndexOfBatchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "batchKey");
      // Same row-to-entity copy as getAll, restricted to the matching batch.
      final List<BookOrderEntity> _result = new ArrayList<BookOrderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookOrderEntity _item;
        _item = new BookOrderEntity();
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.setOrderId(null);
        } else {
          _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        }
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _item.setActivityName(null);
        } else {
          _item.setActivityName(_cursor.getString(_cursorIndexOfActivityName));
        }
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _item.setCityName(null);
        } else {
          _item.setCityName(_cursor.getString(_cursorIndexOfCityName));
        }
        if (_cursor.isNull(_cursorIndexOfSlotDate)) {
          _item.setSlotDate(null);
        } else {
          _item.setSlotDate(_cursor.getString(_cursorIndexOfSlotDate));
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _item.setStartTime(null);
        } else {
          _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        }
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _item.setEndTime(null);
        } else {
          _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.setUserName(null);
        } else {
          _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
        }
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _item.setUserPhone(null);
        } else {
          _item.setUserPhone(_cursor.getString(_cursorIndexOfUserPhone));
        }
        if (_cursor.isNull(_cursorIndexOfActivityCityId)) {
          _item.setActivityCityId(null);
        } else {
          _item.setActivityCityId(_cursor.getString(_cursorIndexOfActivityCityId));
        }
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setExpireTimeStamp(_cursor.getLong(_cursorIndexOfExpireTimeStamp));
        if (_cursor.isNull(_cursorIndexOfBatchKey)) {
          _item.setBatchKey(null);
        } else {
          _item.setBatchKey(_cursor.getString(_cursorIndexOfBatchKey));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookOrderEntity> getOtherBatch(final String batchKey) {
    // Read-side counterpart of deleteOtherBatch. It returns exactly the rows that call would
    // delete: keys different from the argument, never rows with NULL batchKey, and nothing at all
    // for a null argument.
    final String _sql = "SELECT * FROM table_book_order WHERE batchKey<>?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (batchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batchKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slotDate");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
      final int _cursorIndexOfActivityCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCityId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExpireTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimeStamp");
      final int _cursorIndexOfBatchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "batchKey");
      // Presized from the cursor count; no matching rows gives an empty list.
      final List<BookOrderEntity> _result = new ArrayList<BookOrderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookOrderEntity _item;
        _item = new BookOrderEntity();
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.setOrderId(null);
        } else {
          _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        }
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _item.setActivityName(null);
        } else {
          _item.setActivityName(_cursor.getString(_cursorIndexOfActivityName));
        }
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _item.setCityName(null);
        } else {
          _item.setCityName(_cursor.getString(_cursorIndexOfCityName));
        }
        if (_cursor.isNull(_cursorIndexOfSlotDate)) {
          _item.setSlotDate(null);
        } else {
          _item.setSlotDate(_cursor.getString(_cursorIndexOfSlotDate));
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _item.setStartTime(null);
        } else {
          _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        }
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _item.setEndTime(null);
        } else {
          _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.setUserName(null);
        } else {
          _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
        }
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _item.setUserPhone(null);
        } else {
          _item.setUserPhone(_cursor.getString(_cursorIndexOfUserPhone));
        }
        if (_cursor.isNull(_cursorIndexOfActivityCityId)) {
          _item.setActivityCityId(null);
        } else {
          _item.setActivityCityId(_cursor.getString(_cursorIndexOfActivityCityId));
        }
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setExpireTimeStamp(_cursor.getLong(_cursorIndexOfExpireTimeStamp));
        if (_cursor.isNull(_cursorIndexOfBatchKey)) {
          _item.setBatchKey(null);
        } else {
          _item.setBatchKey(_cursor.getString(_cursorIndexOfBatchKey));
        }
        _result.add(_item);
      }
      // Entities are new objects. Changing them does not touch the table until they are passed
      // back through insertList.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // COUNT(*) counts every row, including rows with NULL columns.
    final String _sql = "SELECT COUNT(*) FROM table_book_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row even for an empty table, where the count is 0. The else
      // branch is only a fallback if no row comes back.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column, holding the count.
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
