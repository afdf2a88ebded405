/*
 * Holds two Room migrations, one from schema version 1 and one from version 2, both ending at
 * version 3 and running identical SQL. Each rebuilds ParkingBayNumberTask by creating
 * parkingBay_new with three non-null text columns and an autoincrement integer key, dropping the
 * old table, then renaming the new one into place. No rows are copied, so the rebuilt table starts
 * empty.
 */
package app.shopping.persistence;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseMigrations {
    public final androidx.room.migration.Migration migration1To3 = new androidx.room.migration.Migration(1, 3) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            Objects.requireNonNull(DatabaseMigrations.this);
            database.execSQL("CREATE TABLE IF NOT EXISTS parkingBay_new (id TEXT NOT NULL, tripId TEXT NOT NULL, spotNumber TEXT NOT NULL, coursePrimaryKey INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // The drop must come after the create and before the rename, because the new table
            // cannot take the old name while the old table still exists.
            database.execSQL("DROP TABLE ParkingBayNumberTask");
            database.execSQL("ALTER TABLE parkingBay_new RENAME TO ParkingBayNumberTask");
        }
    };
    public final androidx.room.migration.Migration migration2To3 = new androidx.room.migration.Migration(2, 3) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            Objects.requireNonNull(DatabaseMigrations.this);
            database.execSQL("CREATE TABLE IF NOT EXISTS parkingBay_new (id TEXT NOT NULL, tripId TEXT NOT NULL, spotNumber TEXT NOT NULL, coursePrimaryKey INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            database.execSQL("DROP TABLE ParkingBayNumberTask");
            database.execSQL("ALTER TABLE parkingBay_new RENAME TO ParkingBayNumberTask");
        }
    };
}
