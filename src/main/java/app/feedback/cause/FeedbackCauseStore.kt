/*
 * Replaces the contents of the feedback_causes table with the given causes inside one database
 * transaction, then emits the same list to the Single subscriber. The delete and all inserts
 * commit together or not at all. An empty list skips the database entirely, so the stored causes
 * are left untouched and the empty list is still emitted.
 */
package app.feedback.cause

import android.content.ContentValues
import com.miroro.sparkdriver.data.model.feedback.FeedbackCause
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.Arrays
import app.util.*

class FeedbackCauseStore<T>(
    val databaseHolder: FeedbackCausesRepository,
    val feedbackCauses: List<FeedbackCause>
) : SingleOnSubscribe<List<FeedbackCause>> {
    override fun subscribe(it: SingleEmitter<List<FeedbackCause>>) {
        val dbDriver = databaseHolder.dataSource

        // Guarding on emptiness keeps the table from being wiped when no causes were received.
        if (feedbackCauses.isNotEmpty()) {
            var database = dbDriver.writableDatabase()
            database.beginTransaction()

            try {
                database.delete("feedback_causes", null, null)
                for (cause in feedbackCauses) {
                    val values = ContentValues()
                    values.put("cause_name", cause.causeName)
                    values.put("cause_code", cause.causeCode)
                    database.insert("feedback_causes", null, values)
                }
                // Reached only if the delete and every insert ran without throwing; otherwise
                // endTransaction in finally rolls all of them back, so the old rows survive.
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                logError("Database", e, "Error on inserting feedback causes:" + Arrays.toString(feedbackCauses.toTypedArray()))
            } finally {
                database.endTransaction()
            }
        }
        it.onSuccess(feedbackCauses)
    }
}
