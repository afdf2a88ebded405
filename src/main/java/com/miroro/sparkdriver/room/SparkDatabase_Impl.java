/*
 * The concrete Room database behind SparkDatabase, at schema version 3, with the two tables EvviVo
 * and ParkingBayNumberTask. createOpenHelper wires a RoomOpenHelper delegate that creates or drops
 * the tables, checks the on-disk schema against the expected columns and, on open, records the
 * connection and starts the invalidation tracker. The tracker built in createInvalidationTracker
 * watches the same two tables. clearAllTables empties both tables in one transaction. The DAO
 * accessors each build one instance lazily and share it, using double-checked locking on the
 * database object.
 */
package com.miroro.sparkdriver.room;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.shopping.persistence.EvviVoDao;
import app.shopping.persistence.EvviVoDaoImpl;
import app.evvivo.parking.ParkingBayDao;
import app.evvivo.parking.ParkingBayDaoImpl;

public final class SparkDatabase_Impl extends SparkDatabase {
   /**
    * These are volatile so that a DAO written inside the synchronized block is visible to threads
    * that read it on the lock-free fast path.
    */
   public volatile EvviVoDao cachedEvviVoDao;
   public volatile ParkingBayDao cachedParkingBayDao;

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // The empty maps mean there are no shadow or view tables to resolve, so the tracker reports
      // changes only for the two tables named.
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTables, viewTables, "EvviVo", "ParkingBayNumberTask");
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 3 is the schema version. The first hash after the delegate is the identity hash, which
      // must equal the value createAllTables writes to room_master_table. The second is the legacy
      // hash that Room also accepts.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `EvviVo` (`id` TEXT NOT NULL, `eventStatus` TEXT NOT NULL, `shoppingTimeInMinutes` TEXT NOT NULL, `itemCount` INTEGER NOT NULL, `orderSize` TEXT NOT NULL, `customerOrderNumber` TEXT NOT NULL, `poNumbers` TEXT NOT NULL, `customerPhoneNumber` TEXT NOT NULL, `tripId` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // Here coursePrimaryKey is the auto-incrementing key, so id and tripId may repeat
            // across rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ParkingBayNumberTask` (`id` TEXT NOT NULL, `tripId` TEXT NOT NULL, `spotNumber` TEXT NOT NULL, `coursePrimaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // room_master_table holds one fixed row with the identity hash; on later opens Room
            // compares it against the expected hash.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65ca0a22296f8375092f27a9336a56fa')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `EvviVo`");
            db.execSQL("DROP TABLE IF EXISTS `ParkingBayNumberTask`");
            // Each registered callback is only required to be non-null here, so a null entry in
            // mCallbacks throws NullPointerException.
            if(SparkDatabase_Impl.this.mCallbacks != null) {
               int size = SparkDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  Objects.requireNonNull(SparkDatabase_Impl.this.mCallbacks.get(i));
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            if(SparkDatabase_Impl.this.mCallbacks != null) {
               int size = SparkDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  Objects.requireNonNull(SparkDatabase_Impl.this.mCallbacks.get(i));
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored and the invalidation tracker initialised on it before the
            // user callbacks get onOpen, so those callbacks already see a working tracker.
            SparkDatabase_Impl.this.mDatabase = db;
            SparkDatabase_Impl.this.internalInitInvalidationTracker(db);
            if(SparkDatabase_Impl.this.mCallbacks != null) {
               int size = SparkDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  SparkDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
               }
            }

         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // This runs before any migration, so triggers dropped here cannot fire while migration
            // statements change tables.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // TableInfo.Column takes the name, type, not-null flag, primary-key position (0 means
            // not part of the key), default value and created-from mode. Each expected table is
            // compared with TableInfo.read on the live database. Adding or changing a column in
            // createAllTables without the same change here makes validation fail.
            HashMap<String, TableInfo.Column> evviVoColumns = new HashMap<>(9);
            evviVoColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            evviVoColumns.put("eventStatus", new TableInfo.Column("eventStatus", "TEXT", true, 0, null, 1));
            evviVoColumns.put("shoppingTimeInMinutes", new TableInfo.Column("shoppingTimeInMinutes", "TEXT", true, 0, null, 1));
            evviVoColumns.put("itemCount", new TableInfo.Column("itemCount", "INTEGER", true, 0, null, 1));
            evviVoColumns.put("orderSize", new TableInfo.Column("orderSize", "TEXT", true, 0, null, 1));
            evviVoColumns.put("customerOrderNumber", new TableInfo.Column("customerOrderNumber", "TEXT", true, 0, null, 1));
            evviVoColumns.put("poNumbers", new TableInfo.Column("poNumbers", "TEXT", true, 0, null, 1));
            evviVoColumns.put("customerPhoneNumber", new TableInfo.Column("customerPhoneNumber", "TEXT", true, 0, null, 1));
            evviVoColumns.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> evviVoForeignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> evviVoIndices = new HashSet<>(0);
            TableInfo expectedEvviVo = new TableInfo("EvviVo", evviVoColumns, evviVoForeignKeys, evviVoIndices);
            TableInfo existingEvviVo = TableInfo.read(db, "EvviVo");
            String message;
            // EvviVo is checked first. On a mismatch this returns early, and
            // ParkingBayNumberTask is not validated.
            if(!expectedEvviVo.equals(existingEvviVo)) {
               StringBuilder builder = new StringBuilder();
               builder.append("EvviVo(com.miroro.sparkdriver.room.EvviVo).\n Expected:\n");
               builder.append(expectedEvviVo);
               builder.append("\n Found:\n");
               builder.append(existingEvviVo);
               message = builder.toString();
               // A false result carries a message naming the table and entity class, followed by
               // the expected and found schemas, and Room reports that message as the failure.
               return new RoomOpenHelper.ValidationResult(false, message);
            } else {
               HashMap<String, TableInfo.Column> parkingColumns = new HashMap<>(4);
               parkingColumns.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
               parkingColumns.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 0, null, 1));
               parkingColumns.put("spotNumber", new TableInfo.Column("spotNumber", "TEXT", true, 0, null, 1));
               // coursePrimaryKey is the only primary-key column (position 1). id here has
               // position 0, unlike in EvviVo.
               parkingColumns.put("coursePrimaryKey", new TableInfo.Column("coursePrimaryKey", "INTEGER", true, 1, null, 1));
               HashSet<TableInfo.ForeignKey> parkingForeignKeys = new HashSet<>(0);
               HashSet<TableInfo.Index> parkingIndices = new HashSet<>(0);
               TableInfo expectedParking = new TableInfo("ParkingBayNumberTask", parkingColumns, parkingForeignKeys, parkingIndices);
               TableInfo existingParking = TableInfo.read(db, "ParkingBayNumberTask");
               if(!expectedParking.equals(existingParking)) {
                  StringBuilder builder = new StringBuilder();
                  builder.append("ParkingBayNumberTask(com.miroro.sparkdriver.room.parkingBayNumber.ParkingBayNumberTask).\n Expected:\n");
                  builder.append(expectedParking);
                  builder.append("\n Found:\n");
                  builder.append(existingParking);
                  message = builder.toString();
                  return new RoomOpenHelper.ValidationResult(false, message);
               } else {
                  // The schema counts as valid only when both tables match exactly.
                  return new RoomOpenHelper.ValidationResult(true, null);
               }
            }
         }
      }, "65ca0a22296f8375092f27a9336a56fa", "cfa20fd300ad190dd30b513770e05ffd");
      Context context = configuration.context;
      String name = configuration.name;
      // A null context is rejected here, before any helper is built.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      // The helper is configured with the name from the Room configuration and the RoomOpenHelper
      // as its callback. The factory from the configuration decides which SupportSQLiteOpenHelper
      // is returned.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public void clearAllTables() {
      // This throws when called on the main thread, unless the configuration allows main-thread
      // queries.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // Both DELETEs share one transaction. If either one throws, setTransactionSuccessful is
         // skipped and endTransaction rolls both back.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `EvviVo`");
         _db.execSQL("DELETE FROM `ParkingBayNumberTask`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Being inside finally, this cleanup runs even after a failed delete. The FULL checkpoint
         // copies the write-ahead log into the main file, and VACUUM runs only when no transaction
         // is open, because SQLite rejects VACUUM inside one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public ParkingBayDao parkingBayDao() {
      // Double-checked locking: if two threads both see null on the first call, the one that gets
      // the lock second finds the field already set and returns the same instance.
      if(this.cachedParkingBayDao != null) {
         return this.cachedParkingBayDao;
      }
      synchronized(this) {
         if(this.cachedParkingBayDao == null) {
            this.cachedParkingBayDao = new ParkingBayDaoImpl(this);
         }
         return this.cachedParkingBayDao;
      }
   }

   @Override
   public EvviVoDao evviVoDao() {
      if(this.cachedEvviVoDao != null) {
         return this.cachedEvviVoDao;
      }
      synchronized(this) {
         if(this.cachedEvviVoDao == null) {
            this.cachedEvviVoDao = new EvviVoDaoImpl(this);
         }
         return this.cachedEvviVoDao;
      }
   }
}
