/*
 * Deletes every row of the feedback_causes table inside one transaction, run as an RxJava Action
 * against the repository's writable database.
 */
package app.feedback.cause;

import net.sqlcipher.database.SQLiteDatabase;

import io.reactivex.functions.Action;

public final class ClearFeedbackCausesAction implements Action {
    public final FeedbackCausesRepository causesRepository;

    @Override
    public final void run() {
        SQLiteDatabase database = causesRepository.dataSource.writableDatabase();
        database.beginTransaction();
        try {
            // Null where-clause and arguments remove all rows; if this throws, the catch only
            // logs, setTransactionSuccessful is skipped so endTransaction rolls the delete back,
            // and the Action still completes normally.
            database.delete("feedback_causes", null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            app.util.AppUtilsKt.logError("Database", e, "Error on deleting feedback causes");
        } finally {
            database.endTransaction();
        }
    }

    public ClearFeedbackCausesAction(FeedbackCausesRepository causesRepository) {
        this.causesRepository = causesRepository;
    }
}
