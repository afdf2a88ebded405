/*
 * Single.create body that sets a trip's pick-ready status on the given Trip object and in its
 * database row, then emits the trip. The row update sets trip_pick_ready_status to the enum
 * constant's name and refreshes last_modified_date inside a transaction. A failure is reported
 * through the data source's errorReporter and logged, then delivered through the emitter rather
 * than thrown.
 */
package app.trip.cache;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.DatabaseDao;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTripPickReadyStatus<T> implements SingleOnSubscribe<Trip> {
    public final TripStore repository;
    public final Trip trip;
    public final TripPickReadyStatus pickReadyStatus;

    @Override
    public final void subscribe(SingleEmitter<Trip> singleEmitter) {
        Intrinsics.checkNotNullParameter(singleEmitter, "it");
        // The in-memory trip is changed before the write, so after a failed update the object
        // holds the new status while the row keeps the old one.
        this.trip.setTripPickReadyStatus(pickReadyStatus);
        DatabaseDao tripDataSource = this.repository.tripDataSource;
        String tripId = this.trip.getTripId();
        Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        // The constant's name is the stored text, so renaming a constant changes what later
        // updates write.
        String name = this.pickReadyStatus.name();
        Objects.requireNonNull(tripDataSource);
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(name, "pickReadyStatus");
        // A single timestamp taken here becomes last_modified_date.
        long currentTimeMillis = System.currentTimeMillis();

        SQLiteDatabase writableDatabase = tripDataSource.writableDatabase();
        writableDatabase.beginTransaction();
        // A failure is reported and logged. endTransaction rolls the update back, and the
        // Single then emits the error.
        Exception failure = null;
        try {
            writableDatabase.execSQL("update trips set trip_pick_ready_status = ? , last_modified_date = ? where trip_id = ?", new Object[]{name, Long.valueOf(currentTimeMillis), tripId});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            tripDataSource.errorReporter.reportDatabaseState(writableDatabase, e.getMessage(), "Error on updating trip:" + tripId + " to pick ready status:" + name);
            app.util.AppUtilsKt.logError("Database", e, "Error on update trip:" + tripId + ", to tripPickReadyStatus:" + name);
            failure = e;
        } finally {
            writableDatabase.endTransaction();
        }
        // The emitter is used only after endTransaction, so subscribers hear the outcome once the
        // transaction is closed, whether committed or rolled back.
        if (failure != null) {
            singleEmitter.onError(failure);
            return;
        }
        singleEmitter.onSuccess(this.trip);
    }

    public UpdateTripPickReadyStatus(TripStore tripStore, Trip trip, TripPickReadyStatus tripPickReadyStatus) {
        this.repository = tripStore;
        this.trip = trip;
        this.pickReadyStatus = tripPickReadyStatus;
    }
}
