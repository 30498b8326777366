/*
 * Implements the Room database by supplying the open helper, the invalidation tracker and the
 * three DAOs. Room calls createOpenHelper during setup; the SQLite open helper then routes
 * lifecycle events to the RoomOpenHelper delegate. That delegate builds the tables on a fresh
 * file, runs onPreMigrate, migrations and onValidateSchema on a version change, and finishes each
 * open in onOpen. The identity hash written to room_master_table lets Room detect a file whose
 * schema no longer matches. Each DAO is created once, on first request, and cached in a volatile
 * field guarded by a lock on this database object.
 */
package com.eltetix.librarycommon.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import unnamed.BookOrderDao;
import unnamed.BookOrderDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import unnamed.ShieldRecordDao;
import unnamed.ShieldRecordDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import unnamed.VerifyRecordDao;
import unnamed.VerifyRecordDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile ShieldRecordDao _shieldRecordDao;

  private volatile BookOrderDao _bookOrderDao;

  private volatile VerifyRecordDao _verifyRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed here must equal the @Database version. The two hash strings after the delegate
    // are compared with the value stored in room_master_table on open, and a mismatch stops the
    // open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing the _id of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_shield_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postId` TEXT, `userId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_book_order` (`orderId` TEXT NOT NULL, `activityName` TEXT, `cityName` TEXT, `slotDate` TEXT, `startTime` TEXT, `endTime` TEXT, `userName` TEXT, `userPhone` TEXT, `activityCityId` TEXT, `status` INTEGER NOT NULL, `expireTimeStamp` INTEGER NOT NULL, `batchKey` TEXT, PRIMARY KEY(`orderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_verify_record` (`orderId` TEXT NOT NULL, `verifyChannel` INTEGER NOT NULL, `verifyTime` INTEGER NOT NULL, `verifyUserId` TEXT, `verifyDeviceId` TEXT, `activityName` TEXT, `cityName` TEXT, `activityCityId` TEXT, `slotDate` TEXT, PRIMARY KEY(`orderId`))");
        // room_master_table holds a single row under a fixed id, so INSERT OR REPLACE overwrites
        // the stored hash rather than adding rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7721ee190aa999814f2fa6e60b80b01')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a destructive migration. room_master_table is left in place, and callbacks
        // hear of the drop after all three tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `table_shield_record`");
        _db.execSQL("DROP TABLE IF EXISTS `table_book_order`");
        _db.execSQL("DROP TABLE IF EXISTS `table_verify_record`");
        // mCallbacks is null when the builder registered no callbacks; AppDatabase registers one,
        // which only overrides onCreate.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before user callbacks run, so a
        // callback that queries or observes tables finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text sync triggers so migrations can alter tables; none of these three
        // tables is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTableShieldRecord = new HashMap<String, TableInfo.Column>(3);
        // Arguments are name, type, not-null flag, primary key position, default value and how the
        // column was declared; _id is not null and first in the key, while a position of 0, as for
        // postId, means not part of the key.
        _columnsTableShieldRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsTableShieldRecord.put("postId", new TableInfo.Column("postId", "TEXT", false, 0, null, 1));
        _columnsTableShieldRecord.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableShieldRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableShieldRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableShieldRecord = new TableInfo("table_shield_record", _columnsTableShieldRecord, _foreignKeysTableShieldRecord, _indicesTableShieldRecord);
        final TableInfo _existingTableShieldRecord = TableInfo.read(_db, "table_shield_record");
        if (!_infoTableShieldRecord.equals(_existingTableShieldRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "table_shield_record(com.eltetix.librarycommon.database.entity.ShieldEntity).\n"
                  + " Expected:\n" + _infoTableShieldRecord + "\n"
                  + " Found:\n" + _existingTableShieldRecord);
        }
        // Capacity 12 matches the twelve columns of table_book_order, one entry per column.
        final HashMap<String, TableInfo.Column> _columnsTableBookOrder = new HashMap<String, TableInfo.Column>(12);
        _columnsTableBookOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsTableBookOrder.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0, null, 1));
        _columnsTableBookOrder.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, 1));
        _columnsTableBookOrder.put("slotDate", new TableInfo.Column("slotDate", "TEXT", false, 0, null, 1));
        _columnsTableBookOrder.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsTableBookOrder.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        _columnsTableBookOrder.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsTableBookOrder.put("userPhone", new TableInfo.Column("userPhone", "TEXT", false, 0, null, 1));
        _columnsTableBookOrder.put("activityCityId", new TableInfo.Column("activityCityId", "TEXT", false, 0, null, 1));
        // status and expireTimeStamp are declared not null, matching INTEGER NOT NULL in both
        // createAllTables and migration1To2; making either nullable in the entity without a new
        // migration would fail this check.
        _columnsTableBookOrder.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsTableBookOrder.put("expireTimeStamp", new TableInfo.Column("expireTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsTableBookOrder.put("batchKey", new TableInfo.Column("batchKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableBookOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableBookOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableBookOrder = new TableInfo("table_book_order", _columnsTableBookOrder, _foreignKeysTableBookOrder, _indicesTableBookOrder);
        final TableInfo _existingTableBookOrder = TableInfo.read(_db, "table_book_order");
        if (!_infoTableBookOrder.equals(_existingTableBookOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "table_book_order(com.eltetix.librarycommon.database.entity.BookOrderEntity).\n"
                  + " Expected:\n" + _infoTableBookOrder + "\n"
                  + " Found:\n" + _existingTableBookOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsTableVerifyRecord = new HashMap<String, TableInfo.Column>(9);
        // orderId is the sole primary key here too, so each order has at most one verify record,
        // and inserting a second for the same order hits the key.
        _columnsTableVerifyRecord.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsTableVerifyRecord.put("verifyChannel", new TableInfo.Column("verifyChannel", "INTEGER", true, 0, null, 1));
        _columnsTableVerifyRecord.put("verifyTime", new TableInfo.Column("verifyTime", "INTEGER", true, 0, null, 1));
        _columnsTableVerifyRecord.put("verifyUserId", new TableInfo.Column("verifyUserId", "TEXT", false, 0, null, 1));
        _columnsTableVerifyRecord.put("verifyDeviceId", new TableInfo.Column("verifyDeviceId", "TEXT", false, 0, null, 1));
        _columnsTableVerifyRecord.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0, null, 1));
        _columnsTableVerifyRecord.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, 1));
        _columnsTableVerifyRecord.put("activityCityId", new TableInfo.Column("activityCityId", "TEXT", false, 0, null, 1));
        _columnsTableVerifyRecord.put("slotDate", new TableInfo.Column("slotDate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableVerifyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableVerifyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableVerifyRecord = new TableInfo("table_verify_record", _columnsTableVerifyRecord, _foreignKeysTableVerifyRecord, _indicesTableVerifyRecord);
        final TableInfo _existingTableVerifyRecord = TableInfo.read(_db, "table_verify_record");
        if (!_infoTableVerifyRecord.equals(_existingTableVerifyRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "table_verify_record(com.eltetix.librarycommon.database.entity.VerifyRecordEntity).\n"
                  + " Expected:\n" + _infoTableVerifyRecord + "\n"
                  + " Found:\n" + _existingTableVerifyRecord);
        }
        // Reached only when all three tables match, letting the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c7721ee190aa999814f2fa6e60b80b01", "d105bbd992f2a0c0bfc028ce0b45b479");
    // The file name comes from the Room configuration, which is the name given in AppDatabase, and
    // the RoomOpenHelper is installed as the SQLite callback so create, upgrade and open events
    // reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and the tracker watches only the
    // three tables named below, letting observed queries rerun after writes to them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_shield_record","table_book_order","table_verify_record");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed; AppDatabase's builder
    // allows them, so this passes there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_shield_record`");
      _db.execSQL("DELETE FROM `table_book_order`");
      _db.execSQL("DELETE FROM `table_verify_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint folds the write-ahead log into the main file so the following VACUUM can
      // shrink it. VACUUM cannot run inside a transaction, so it is skipped when a caller still
      // holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires, so Room can
    // check at build time that each one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShieldRecordDao.class, ShieldRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookOrderDao.class, BookOrderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VerifyRecordDao.class, VerifyRecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the only schema change is the manual migration1To2; no automatic migrations
    // exist.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list, matching the empty set of automatic migration specs above.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ShieldRecordDao shieldRecordDao() {
    // The unlocked check returns the cached DAO without locking; the second check inside the lock
    // stops two threads from each creating one, so every call returns the same instance.
    if (_shieldRecordDao != null) {
      return _shieldRecordDao;
    } else {
      synchronized(this) {
        if(_shieldRecordDao == null) {
          _shieldRecordDao = new ShieldRecordDaoImpl(this);
        }
        return _shieldRecordDao;
      }
    }
  }

  @Override
  public BookOrderDao bookOrderDao() {
    // Same double-checked creation as shieldRecordDao, sharing the lock on this database object.
    if (_bookOrderDao != null) {
      return _bookOrderDao;
    } else {
      synchronized(this) {
        if(_bookOrderDao == null) {
          _bookOrderDao = new BookOrderDaoImpl(this);
        }
        return _bookOrderDao;
      }
    }
  }

  @Override
  public VerifyRecordDao verifyRecordDao() {
    // Same double-checked creation as the other accessors; the three accessors share one lock, so
    // creating one DAO briefly blocks the others.
    if (_verifyRecordDao != null) {
      return _verifyRecordDao;
    } else {
      synchronized(this) {
        if(_verifyRecordDao == null) {
          _verifyRecordDao = new VerifyRecordDaoImpl(this);
        }
        return _verifyRecordDao;
      }
    }
  }
}
