/*
 * Backs the abstract database with a concrete schema of two tables, offline and cache, at schema
 * version 2, and hands out one lazily built DAO for each. Room passes its configuration to
 * createOpenHelper. The delegate's callbacks then create, drop or check the tables as SQLite
 * creates or opens the file, and onOpen connects the open database to the invalidation tracker,
 * which watches both tables. clearAllTables empties both tables in one transaction and then
 * compacts the file.
 */
package com.pridalio.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lib.httpapi.dao.CacheDao;
import lib.httpapi.dao.CacheDao_Impl;
import lib.httpapi.dao.OfflineDao;
import lib.httpapi.dao.OfflineDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public class HttpApiDatabase_Impl extends HttpApiDatabase {
  public volatile OfflineDao _offlineDao;

  public volatile CacheDao _cacheDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string passed after the delegate is the same identity hash that
    // createAllTables writes into room_master_table. Room compares the two on open to detect a
    // file built for a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted offline rows. The NOT NULL
        // flags here must match those that validateMigration expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `module` TEXT NOT NULL, `url` TEXT NOT NULL, `method` TEXT NOT NULL, `headers` TEXT, `body` TEXT, `processingTime` INTEGER NOT NULL, `attempts` INTEGER, `done` INTEGER, `status` TEXT, `response` TEXT)");
        // cache ids are not AUTOINCREMENT, so they come from the caller or, if none is given, from
        // SQLite's rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`id` INTEGER, `response` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema hash that Room checks on every later open; it must equal the hash
        // given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa5f3c91f2a8242b00f3fc37724ac0ec\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; createAllTables overwrites its row when the
        // tables are rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `offline`");
        _db.execSQL("DROP TABLE IF EXISTS `cache`");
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
        // The connection is stored and change tracking is started before the registered callbacks
        // see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // In each Column, the third argument is the NOT NULL flag and the last is the primary-key
        // position, which is 1 only for id.
        final HashMap<String, TableInfo.Column> _columnsOffline = new HashMap<String, TableInfo.Column>(11);
        _columnsOffline.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsOffline.put("module", new TableInfo.Column("module", "TEXT", true, 0));
        _columnsOffline.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsOffline.put("method", new TableInfo.Column("method", "TEXT", true, 0));
        _columnsOffline.put("headers", new TableInfo.Column("headers", "TEXT", false, 0));
        _columnsOffline.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsOffline.put("processingTime", new TableInfo.Column("processingTime", "INTEGER", true, 0));
        _columnsOffline.put("attempts", new TableInfo.Column("attempts", "INTEGER", false, 0));
        _columnsOffline.put("done", new TableInfo.Column("done", "INTEGER", false, 0));
        _columnsOffline.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsOffline.put("response", new TableInfo.Column("response", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOffline = new TableInfo("offline", _columnsOffline, _foreignKeysOffline, _indicesOffline);
        // Reads the real schema from the file. Any difference in columns, types, nullability, keys
        // or indices aborts opening, and the message shows both the expected and the found schema.
        final TableInfo _existingOffline = TableInfo.read(_db, "offline");
        if (! _infoOffline.equals(_existingOffline)) {
          throw new IllegalStateException("Migration didn't properly handle offline(com.pridalio.entities.Offline).\n"
                  + " Expected:\n" + _infoOffline + "\n"
                  + " Found:\n" + _existingOffline);
        }
        // The same check for cache runs only after offline has passed.
        final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<String, TableInfo.Column>(2);
        _columnsCache.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCache.put("response", new TableInfo.Column("response", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCache = new TableInfo("cache", _columnsCache, _foreignKeysCache, _indicesCache);
        final TableInfo _existingCache = TableInfo.read(_db, "cache");
        if (! _infoCache.equals(_existingCache)) {
          throw new IllegalStateException("Migration didn't properly handle cache(com.pridalio.entities.Cache).\n"
                  + " Expected:\n" + _infoCache + "\n"
                  + " Found:\n" + _existingCache);
        }
      }
    }, "fa5f3c91f2a8242b00f3fc37724ac0ec", "928b99313fae0b22658fb9d4dce43a11");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, only the two base tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline","cache");
  }

  @Override
  public void clearAllTables() {
    // The deletes, checkpoint and VACUUM below all block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offline`");
      _db.execSQL("DELETE FROM `cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when the deletes fail. A full WAL checkpoint moves freed pages into the
      // main file so that VACUUM can reclaim them. VACUUM is skipped inside an enclosing
      // transaction because SQLite rejects it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OfflineDao offlineDao() {
    // Double-checked lazy init on a volatile field: the fast path takes no lock, and the second
    // check under the lock means only one OfflineDao_Impl is created per database.
    if (_offlineDao != null) {
      return _offlineDao;
    } else {
      synchronized(this) {
        if(_offlineDao == null) {
          _offlineDao = new OfflineDao_Impl(this);
        }
        return _offlineDao;
      }
    }
  }

  @Override
  public CacheDao cacheDao() {
    // The cache DAO uses the same pattern on the same monitor.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
