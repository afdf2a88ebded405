/*
 * Stores return reason codes in the reason_codes table, grouped by a reason_code_type string.
 * saveReasonCodes replaces the rows of one type inside a transaction: it first deletes them
 * through deleteReasonCodes and then inserts the given list. findReasonCodes reads a type back as
 * ReturnReason objects built from code and description alone. Database errors in the write paths
 * are logged and swallowed, so callers get no signal that a save or delete failed.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.util.logError
import com.google.gson.Gson
import com.miroro.sparkdriver.data.model.reason.ReturnReason
import net.sqlcipher.database.SQLiteDatabase

class ReasonCodeDao(val gson: Gson, val context: Context) : DatabaseDao() {
    fun deleteReasonCodes(reasonCodeType: String) {
        val database = writableDatabase()
        database.beginTransaction()
        try {
            // Removes only rows of the given type; rows of other types stay.
            database.delete("reason_codes",
                    "reason_code_type = ?",
                    arrayOf(reasonCodeType))
            database.setTransactionSuccessful()
        } catch (ex: Exception) {
            logError("Database", ex, "Error on deleting reason codes")
        } finally {
            database.endTransaction()
        }
    }

    fun findReasonCodes(reasonCodeType: String): List<ReturnReason> {
        val database = readableDatabase()

        val reason = mutableListOf<ReturnReason>()
        val query =
            " select * from reason_codes " +
                    "where reason_code_type = ?"

        // The type is bound as a query argument rather than concatenated into the SQL.
        val results: Cursor = database.rawQuery(query, arrayOf(reasonCodeType))

        while (results.moveToNext()) {
            val code = results.getString(
                results.getColumnIndexOrThrow(
                    "reason_code"
                )
            )
            val description = results.getString(
                results.getColumnIndexOrThrow(
                    "reason_description"
                )
            )
            // Only code and description are stored, so every row gets null, null and 12 for the
            // remaining fields.
            reason.add(ReturnReason(code, description, null, null, 12))
        }

        results.close()
        return reason
    }

    fun saveReasonCodes(reasonCodes: List<ReturnReason>, reasonCodeType: String) {
        // An empty list returns before anything is deleted, so existing codes of that type are
        // kept.
        if (reasonCodes.isEmpty()) return
        val database = writableDatabase()
        database.beginTransaction()
        try {
            // Existing rows of the type are deleted first, so the save replaces them rather than
            // appending. An exception during the inserts skips setTransactionSuccessful, and
            // endTransaction then rolls the transaction back.
            deleteReasonCodes(reasonCodeType)

            for (returnReason in reasonCodes) {
                val statusValue = ContentValues().apply {
                    put("reason_code", returnReason.code)
                    put("reason_description", returnReason.description)
                    put("reason_code_type", reasonCodeType)
                }
                database.insert("reason_codes", null, statusValue)
            }
            database.setTransactionSuccessful()

        } catch (ex: Exception) {
            // The logged message lists every reason passed in.
            logError("Database", ex, "Error on inserting reason codes${reasonCodes.toTypedArray().contentToString()}")
        } finally {
            database.endTransaction()
        }
    }
}
