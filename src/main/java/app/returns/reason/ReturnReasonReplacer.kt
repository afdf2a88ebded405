/*
 * Writes return reasons into returns_reason with is_full_reject set to 0, inside a transaction
 * that first calls the data source's deleteReasons(false). Any exception is logged and emitted as
 * the Single's error. Otherwise the input list is emitted. An empty list touches nothing and
 * succeeds immediately.
 */
package app.returns.reason

import android.content.ContentValues
import com.miroro.sparkdriver.data.model.reason.ReturnReason
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.Arrays
import app.util.*

class ReturnReasonReplacer<T>(
    val databaseHolder: ReturnsReasonRepository,
    val returnReasons: List<ReturnReason>
) : SingleOnSubscribe<List<ReturnReason>> {
    override fun subscribe(it: SingleEmitter<List<ReturnReason>>) {
        val dbDriver = databaseHolder.dataSource

        if (returnReasons.isNotEmpty()) {
            var database = dbDriver.writableDatabase()
            database.beginTransaction()

            try {
                dbDriver.deleteReasons(false)
                for (reason in returnReasons) {
                    val values = ContentValues()
                    values.put("reason_code", reason.code)
                    values.put("reason_description", reason.description)
                    // Every row from this class is marked 0, while ReturnReasonStore writes 1, so
                    // the two kinds of reason share one table and are told apart by this column.
                    values.put("is_full_reject", 0)
                    database.insert("returns_reason", null, values)
                }
                // If anything above throws, this is skipped and the inserts are rolled back. The
                // error is emitted instead of the list.
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                logError("Database", e, "Error on inserting return reasons" + Arrays.toString(returnReasons.toTypedArray()))
                it.onError(e)
                // Returning here keeps onSuccess below from firing after onError on the same
                // emitter; finally still ends the transaction first.
                return
            } finally {
                database.endTransaction()
            }
        }
        it.onSuccess(returnReasons)
    }
}
