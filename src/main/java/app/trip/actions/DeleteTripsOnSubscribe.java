/*
 * Completable body that deletes every row of the "trips" table through the loader's database DAO
 * and logs how many rows went. A failure is reported with the database state and logged, but the
 * Completable still completes, so subscribers never receive the error.
 */
package app.trip.actions;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.DatabaseDao;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class DeleteTripsOnSubscribe implements CompletableOnSubscribe {
    public final TripReturnsLoader this$0;

    public DeleteTripsOnSubscribe(TripReturnsLoader tripReturnsLoader) {
        this.this$0 = tripReturnsLoader;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "it");
        DatabaseDao databaseDao = this.this$0.tripDataSource;
        SQLiteDatabase writableDatabase = databaseDao.writableDatabase();
        try {
            // A null where clause removes all rows, and the returned count feeds the message, for
            // example "3 were deleted from Trip table".
            app.util.AppUtilsKt.logInfo("Database", writableDatabase.delete("trips", null, null) + " were deleted from Trip table");
        } catch (Exception e) {
            databaseDao.errorReporter.reportDatabaseState(writableDatabase, e.getMessage(), "Error on update delete trips");
            app.util.AppUtilsKt.logError("Database", e, "Error on delete trip table");
        }
        // Placed outside the try block, so completion is signalled after both success and failure.
        emitter.onComplete();
    }
}
