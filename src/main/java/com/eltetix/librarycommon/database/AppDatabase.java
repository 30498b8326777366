/*
 * Declares a Room database over the shield, book order and verify record tables, with one DAO
 * accessor per table and one lazily built instance per process. Callers use getInstance, which
 * builds the database once from the application context, registers the version 1 to 2 migration
 * and allows main-thread queries; later calls return that same object.
 */
package com.eltetix.librarycommon.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.librarycommon.database.entity.BookOrderEntity;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.database.entity.VerifyRecordEntity;

import unnamed.BookOrderDao;
import androidx.room.Database;
import androidx.room.migration.Migration;
import androidx.annotation.NonNull;
import androidx.room.Room;
import unnamed.ShieldRecordDao;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.VerifyRecordDao;

/**
 * The version must equal the end version of migration1To2, or an older file on disk has no
 * migration path; exportSchema false writes no schema files.
 */
@Database(entities = {ShieldEntity.class, BookOrderEntity.class, VerifyRecordEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String databaseName = "kurogames_db_basic.db";

    // Volatile so the unlocked read in getInstance never sees a partly built object from another
    // thread.
    private static volatile AppDatabase instance = null;

    public abstract ShieldRecordDao shieldRecordDao();

    public abstract BookOrderDao bookOrderDao();

    public abstract VerifyRecordDao verifyRecordDao();

    private static AppDatabase buildDatabase(final Context appContext) {
        // allowMainThreadQueries stops Room from throwing when a DAO call runs on the UI thread.
        return Room.databaseBuilder(appContext, AppDatabase.class, databaseName)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                }).addMigrations(migration1To2)
                .allowMainThreadQueries()
                .build();
    }

    public static AppDatabase getInstance() {
        return getInstance(BaseApplication.getInstance());
    }


    public static AppDatabase getInstance(final Context context) {
        if (null == instance) {
            synchronized (AppDatabase.class) {
                if (null == instance) {
                    // Only the first caller's context is used; taking the application context
                    // keeps the singleton from holding an Activity.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // Version 2 adds the book order and verify record tables.
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // These column lists must match createAllTables exactly, because Room validates the
            // migrated tables against the entities and fails the open on any difference.
            database.execSQL("CREATE TABLE IF NOT EXISTS `table_book_order` (`orderId` TEXT NOT NULL, `activityName` TEXT, `cityName` TEXT, `slotDate` TEXT, `startTime` TEXT, `endTime` TEXT, `userName` TEXT, `userPhone` TEXT, `activityCityId` TEXT, `status` INTEGER NOT NULL, `expireTimeStamp` INTEGER NOT NULL, `batchKey` TEXT, PRIMARY KEY(`orderId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `table_verify_record` (`orderId` TEXT NOT NULL, `verifyChannel` INTEGER NOT NULL, `verifyTime` INTEGER NOT NULL, `verifyUserId` TEXT, `verifyDeviceId` TEXT, `activityName` TEXT, `cityName` TEXT, `activityCityId` TEXT, `slotDate` TEXT, PRIMARY KEY(`orderId`))");
        }
    };
}
