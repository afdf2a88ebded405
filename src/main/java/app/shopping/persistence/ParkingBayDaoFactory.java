/*
 * Returns the ParkingBayDao owned by whatever SparkDatabase the provider supplies, so the DAO
 * shares that database instance. The database is fetched first; after that, a null migrations
 * object, a null database and a null DAO each throw, in that order.
 */
package app.shopping.persistence;

import com.miroro.sparkdriver.room.SparkDatabase;

import java.util.Objects;

import javax.inject.Provider;

import app.evvivo.parking.ParkingBayDao;
import kotlin.jvm.internal.Intrinsics;

public final class ParkingBayDaoFactory implements Provider {

    public final DatabaseMigrations migrations;

    public final Provider<SparkDatabase> databaseProvider;

    public ParkingBayDaoFactory(DatabaseMigrations migrations, Provider<SparkDatabase> databaseProvider) {
        this.migrations = migrations;
        this.databaseProvider = databaseProvider;
    }


    @Override
    public Object get() {
        DatabaseMigrations instance = migrations;
        SparkDatabase db = databaseProvider.get();
        Objects.requireNonNull(instance);
        Intrinsics.checkNotNullParameter(db, "db");
        ParkingBayDao parkingBayDao = db.parkingBayDao();
        // A null DAO throws NullPointerException with this message rather than being handed to
        // callers.
        Objects.requireNonNull(parkingBayDao, "Cannot return null from a non-@Nullable @Provides method");
        return parkingBayDao;
    }
}
