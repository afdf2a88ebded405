/*
 * Clears every row of the returns_reason table inside one write transaction, as an Action that
 * runs when invoked.
 */
package app.returns.reason;

import app.util.AppUtilsKt;
import net.sqlcipher.database.SQLiteDatabase;

public final class ReturnsReasonDeleter implements io.reactivex.functions.Action {
    public final ReturnsReasonRepository repository;

    public ReturnsReasonDeleter(ReturnsReasonRepository returnsReasonRepository) {
        this.repository = returnsReasonRepository;
    }

    @Override
    public final void run() {
        SQLiteDatabase database = this.repository.dataSource.writableDatabase();
        database.beginTransaction();
        try {
            // The null where clause and arguments remove full-reject and partial-reject reasons
            // alike.
            database.delete("returns_reason", (String) null, (String[]) null);
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            // The error is logged and not rethrown, so run returns normally; the transaction was
            // not marked successful, so no rows are removed.
            AppUtilsKt.logError("Database", exception, "Error on deleting reasons");
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // delete is rolled back.
            database.endTransaction();
        }
    }
}
