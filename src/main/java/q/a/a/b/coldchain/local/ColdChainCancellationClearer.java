/*
 * An action that deletes every row of cold_chain_cancellation in a single transaction on the
 * store's writable database.
 */
package q.a.a.b.coldchain.local;

import net.sqlcipher.database.SQLiteDatabase;

import app.util.AppUtilsKt;

import io.reactivex.functions.Action;

public final class ColdChainCancellationClearer implements Action {

    public ColdChainCancellationClearer(final ColdChainCancellationLocalStore store) {
        super();
        this.store = store;
    }

    @Override
    public final void run() {
        final SQLiteDatabase database = this.store.dataSource.writableDatabase();
        database.beginTransaction();
        try {
            // A null where clause with null arguments deletes all rows.
            database.delete("cold_chain_cancellation", null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // The error is logged, not rethrown. The transaction ends without being marked
            // successful, so it rolls back, and the action still completes normally.
            AppUtilsKt.logError("Database", e, "Error on deleting feedback causes");
        } finally {
            database.endTransaction();
        }
    }

    public final ColdChainCancellationLocalStore store;
}
