/*
 * Loads every returns row whose trip_id equals the given trip's id, turning each cursor row into a
 * ReturnItem through the data source, and emits the list; a trip with no rows yields an empty
 * list, not an error. ReturnsRepository.currentTripReturns builds one per trip.
 */
package app.trip.actions;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;

import app.database.ReturnsDataSource;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import net.sqlcipher.database.SQLiteDatabase;

public final class TripReturnsQuery<T> implements SingleOnSubscribe {
    public final ReturnsRepository repository;
    public final Trip trip;

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ReturnsDataSource returnsDataSource = repository.returnsDataSource;
        Trip trip = this.trip;
        // A null trip throws here before the database is opened.
        Intrinsics.checkNotNullExpressionValue(trip, "trip");
        String tripId = trip.getTripId();
        SQLiteDatabase database = returnsDataSource.readableDatabase();
        ArrayList list = new ArrayList<>();
        // The trip id is bound as a parameter rather than joined into the SQL text.
        Cursor cursor = database.rawQuery("select * from returns r where r.trip_id = ?", new String[]{tripId});
        while (cursor.moveToNext()) {
            list.add(returnsDataSource.readReturnItem(cursor));
        }
        cursor.close();
        it.onSuccess(list);
    }

    public TripReturnsQuery(ReturnsRepository repository, Trip trip) {
        this.repository = repository;
        this.trip = trip;
    }
}
