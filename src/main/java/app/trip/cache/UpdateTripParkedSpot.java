/*
 * RxJava Action that records a trip's parking spot. It updates the trip row's parked_spot and
 * last_modified_date inside a database transaction, then passes the ParkingBayNumber to the
 * TripStore. Rows are matched by trip_id, so an id with no row updates nothing, still commits, and
 * still saves the bay number.
 */
package app.trip.cache;

import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;

import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.DatabaseDao;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTripParkedSpot implements Action {
    public final TripStore repository;
    public final String tripId;
    public final ParkingBayNumber parkingBayNumber;

    @Override
    public final void run() {
        DatabaseDao tripDataSource = this.repository.tripDataSource;
        String str = this.tripId;
        // Null checks on the trip id and spot number throw before the database is opened.
        String spotNumber = parkingBayNumber.getSpotNumber();
        Objects.requireNonNull(tripDataSource);
        Intrinsics.checkNotNullParameter(str, "tripId");
        Intrinsics.checkNotNullParameter(spotNumber, "parkedSpot");
        // One timestamp, taken before the transaction begins, becomes last_modified_date.
        long currentTimeMillis = System.currentTimeMillis();

        SQLiteDatabase writableDatabase = tripDataSource.writableDatabase();
        // A failed update is reported, logged and rethrown. setTransactionSuccessful is
        // then never reached, so endTransaction rolls the update back.
        writableDatabase.beginTransaction();
        try {
            // The spot number, time and trip id are bound as statement arguments in placeholder
            // order, not joined into the SQL text.
            writableDatabase.execSQL("update trips set parked_spot = ? , last_modified_date = ? where trip_id = ?", new Object[]{spotNumber, Long.valueOf(currentTimeMillis), str});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            tripDataSource.errorReporter.reportDatabaseState(writableDatabase, e.getMessage(), "Error on updating trip:" + str + " to parked spot:" + spotNumber);
            app.util.AppUtilsKt.logError("Database", e, "Error on update trip:" + str + ", to ParkedSpot:" + spotNumber);
            // The original exception travels as the cause, and leaving run here also skips the
            // TripStore save below.
            throw new RuntimeException(e);
        } finally {
            writableDatabase.endTransaction();
        }
        // This runs only after the row update committed.
        repository.saveParkingBayNumber(parkingBayNumber);
    }

    public UpdateTripParkedSpot(TripStore tripStore, String tripId, ParkingBayNumber parkingBayNumber) {
        this.repository = tripStore;
        this.tripId = tripId;
        this.parkingBayNumber = parkingBayNumber;
    }
}
