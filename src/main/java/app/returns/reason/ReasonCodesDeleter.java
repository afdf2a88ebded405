/*
 * Clears every row of the reason_codes table inside one write transaction, as an Action that runs
 * when invoked.
 */
package app.returns.reason;

import app.util.AppUtilsKt;
import net.sqlcipher.database.SQLiteDatabase;

public final class ReasonCodesDeleter implements io.reactivex.functions.Action {
    public final ReasonCodesRepository repository;

    public ReasonCodesDeleter(ReasonCodesRepository reasonCodesRepository) {
        this.repository = reasonCodesRepository;
    }

    @Override
    public final void run() {
        SQLiteDatabase database = this.repository.dataSource.writableDatabase();
        database.beginTransaction();
        try {
            // The null where clause and arguments delete all rows, whatever category they were
            // saved under.
            database.delete("reason_codes", (String) null, (String[]) null);
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            // The error is logged and not rethrown, so run returns normally;
            // setTransactionSuccessful was skipped, so nothing is deleted.
            AppUtilsKt.logError("Database", exception, "Error on deleting reason codes");
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // delete is rolled back.
            database.endTransaction();
        }
    }
}
