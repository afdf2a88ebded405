/*
 * Deletes every row of the returns table in one transaction when run as an RxJava Action, using
 * the data source held by ReturnsRepositoryHolder.
 */
package app.trip.actions;

import io.reactivex.functions.Action;

import app.util.AppUtilsKt;

import net.sqlcipher.database.SQLiteDatabase;

public final class DeleteReturnsRunnable implements Action {
    public final ReturnsRepositoryHolder helper;

    public DeleteReturnsRunnable(ReturnsRepositoryHolder returnsRepositoryHolder) {
        this.helper = returnsRepositoryHolder;
    }

    @Override
    public final void run() {
        SQLiteDatabase database = this.helper.returnsDataSource.writableDatabase();
        database.beginTransaction();
        try {
            database.delete("returns", (String) null, (String[]) null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // The error is logged and swallowed: the transaction is never marked successful, so it
            // rolls back, and run still returns normally.
            AppUtilsKt.logError("Database", e, "Error on delete returns items");
        } finally {
            database.endTransaction();
        }
    }
}
