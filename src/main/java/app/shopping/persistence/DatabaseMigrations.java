package app.shopping.persistence;

import java.util.Objects;

import t1.m.c.k;

public final class DatabaseMigrations {
    /**
     * Migration from version 1 straight to 3, using the same SQL as 2 to 3.
     */
    public final m1.y.l.a migration1To3 = new m1.y.l.a(1, 3) {
        @Override
        public void a(m1.a0.a.b database) {
            k.e(database, "database");
            Objects.requireNonNull(DatabaseMigrations.this);
            // Rebuilds ParkingBayNumberTask with an autoincrement coursePrimaryKey. No rows are
            // copied, so the table is empty afterwards.
            String sql = "CREATE TABLE IF NOT EXISTS parkingBay_new (id TEXT NOT NULL, tripId TEXT NOT NULL, spotNumber TEXT NOT NULL, coursePrimaryKey INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";
            database.execSQL(sql);
            String sql2 = "DROP TABLE ParkingBayNumberTask";
            database.execSQL(sql2);
            // The rename runs after the drop, because the old name must be free first.
            String sql3 = "ALTER TABLE parkingBay_new RENAME TO ParkingBayNumberTask";
            database.execSQL(sql3);
        }
    };
    /**
     * Same SQL as migration1To3; edit both together.
     */
    public final m1.y.l.a migration2To3 = new m1.y.l.a(2, 3) {
        @Override
        public void a(m1.a0.a.b database) {
            k.e(database, "database");
            Objects.requireNonNull(DatabaseMigrations.this);
            String sql = "CREATE TABLE IF NOT EXISTS parkingBay_new (id TEXT NOT NULL, tripId TEXT NOT NULL, spotNumber TEXT NOT NULL, coursePrimaryKey INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";
            database.execSQL(sql);
            String sql2 = "DROP TABLE ParkingBayNumberTask";
            database.execSQL(sql2);
            String sql3 = "ALTER TABLE parkingBay_new RENAME TO ParkingBayNumberTask";
            database.execSQL(sql3);
        }
    };
}
