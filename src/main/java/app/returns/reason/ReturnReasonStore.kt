/*
 * Adds return reasons to returns_reason marked with is_full_reject 1, also storing each reason's
 * action and program. Nothing is deleted first, so existing rows stay. All inserts share one
 * transaction, which is committed only if every insert runs without throwing. An exception is
 * logged and emitted as the Single's error.
 */
package app.returns.reason

import android.content.ContentValues
import com.miroro.sparkdriver.data.model.reason.ReturnReason
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.Arrays
import app.util.*

class ReturnReasonStore<T>(
        val databaseHolder: ReturnsReasonRepository,
        val returnReasons: List<ReturnReason>) : SingleOnSubscribe<List<ReturnReason>> {
    override fun subscribe(it: SingleEmitter<List<ReturnReason>>) {
        val dbDriver = databaseHolder.dataSource

        if (returnReasons.isNotEmpty()) {
            val database = dbDriver.writableDatabase()
            database.beginTransaction()

            try {
                // Unlike ReturnReasonReplacer, no delete precedes these inserts, so calling this
                // twice with the same list writes each reason twice unless the table rejects
                // duplicates.
                for (reason in returnReasons) {
                    val values = ContentValues()
                    values.put("reason_code", reason.code)
                    values.put("reason_description", reason.description)
                    values.put("is_full_reject", 1)
                    values.put("action", reason.action)
                    values.put("program", reason.program)
                    database.insert("returns_reason", null, values)
                }
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                logError("Database", e, "Error on inserting return reasons" + Arrays.toString(returnReasons.toTypedArray()))
                it.onError(e)
                // Without this return, the onSuccess below would also be called on an emitter that
                // has already reported an error.
                return
            } finally {
                database.endTransaction()
            }
        }

        // This is emitted only when the inserts were committed or nothing was written.
        it.onSuccess(returnReasons)
    }
}
