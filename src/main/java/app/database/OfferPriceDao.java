/*
 * Deletes the offer_price rows for one trip id and logs how many were removed. Errors are logged
 * and swallowed, so callers such as TripDao.deleteTrip continue without knowing that the deletion
 * failed.
 */
package app.database;

import java.util.Arrays;

import app.util.AppUtilsKt;

import net.sqlcipher.database.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class OfferPriceDao extends DatabaseDao {

    public final void deleteOfferPrice(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");

        String[] whereArgs = {tripId};
        // Formats to the clause trip_id=?, so the id is bound through whereArgs rather than
        // spliced into the SQL.
        String where = String.format("%s=?", Arrays.copyOf(new Object[]{"trip_id"}, 1));
        Intrinsics.checkNotNullExpressionValue(where, "java.lang.String.format(format, *args)");

        SQLiteDatabase db = writableDatabase();
        try {
            // Returns the number of deleted rows, which is 0 when the trip has no offer price.
            int deleted = db.delete("offer_price", where, whereArgs);
            String stringBuilder = deleted + " was deleted from offer_price table for tripId:" + tripId;
            AppUtilsKt.logInfo("Database", stringBuilder);
        } catch (Exception exception) {
            AppUtilsKt.logError("Database", exception, "Error on deleting offer price for trip:" + tripId);
        }
    }
}
