/*
 * Builds the open helper for the banner database. On first open it creates the bannerimgage table
 * and Room's master table. On every open it checks the table's actual columns against the expected
 * ones and starts invalidation tracking. The invalidation tracker watches that single table, and
 * clearAllTables empties it in one transaction.
 */
package com.ralrorex.ralrorexThumb2Thief.DataBase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's implementation of BannerAppDatabase, written by hand in the form room-compiler gives it:
 * it creates, checks and opens the "bannerimgage" table of BannerImageEntity.
 */
public final class BannerAppDatabase_Impl extends BannerAppDatabase {
    // Stored in room_master_table; a changed schema needs a new hash and a migration.
    private static final String IDENTITY_HASH = "b4e1f0c2a7d94c3e8f5a6b7c8d9e0f12";

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 given to Delegate matches the version declared on BannerAppDatabase.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `bannerimgage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `bannerimgage`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database on the RoomDatabase base class, then sets up
                // invalidation tracking on that same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>();
                // Expected shape: id is a not-null INTEGER primary key at position 1, and image is
                // nullable TEXT with no default; there are no foreign keys or indices.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("bannerimgage", columns, new HashSet<>(), new HashSet<>());
                TableInfo existing = TableInfo.read(db, "bannerimgage");
                // Any difference, such as a missing column or a changed type, returns a failed
                // result whose message lists both the expected and the found table.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "bannerimgage(BannerImageEntity).\n Expected:\n"
                            + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH);
        // The helper is named after config.name and built by whatever factory the configuration
        // carries, with the Room callback attached.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "bannerimgage");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `bannerimgage`");
            setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally, so a failed delete ends the transaction without it
            // being marked successful, and the rows are kept.
            endTransaction();
        }
    }
}
