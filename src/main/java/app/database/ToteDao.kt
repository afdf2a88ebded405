/*
 * Reads, updates and deletes rows in the totes table, where each row links a tote to a trip and a
 * task and stores its status as a ToteStatus name. readTote maps one cursor row to a Tote and is
 * shared by the finders and deleteTotes. deleteToteById takes an already open database, so
 * deleteTotes can run its deletes inside its own transaction. Failures in the delete and update
 * paths are logged and not rethrown.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import app.util.logError
import app.util.logInfo
import com.miroro.sparkdriver.data.model.tote.Tote
import com.miroro.sparkdriver.data.model.tote.ToteStatus
import net.sqlcipher.database.SQLiteDatabase

class ToteDao : DatabaseDao() {

    /**
     * Uses the caller's database and opens no transaction of its own, so deleteTotes can batch
     * these deletes in its transaction.
     */
    fun deleteToteById(database: SQLiteDatabase, toteId: String) {
        val selectionArgs = arrayOf(toteId)
        val selection = String.format("%s=?", "tote_id")

        try {
            // The count is 0 when no row has that id, which is logged rather than treated as an
            // error.
            val count = database.delete("totes", selection, selectionArgs)
            logInfo("Database", "$count was deleted from Tote table for toteId:$toteId")
        } catch (e: Exception) {
            logError("Database", e, "Error on delete totes for toteId:$toteId")
        }
    }

    fun deleteByTripId(tripId: String) {
        val db = readableDatabase()
        val selectionArgs = arrayOf(tripId)
        val selection = String.format("%s=?", "trip_id")

        try {
            // Removes every tote of the trip in a single statement, without a transaction.
            val count = db.delete("totes", selection, selectionArgs)
            logInfo("Database", "$count was deleted from Tote table for tripId:$tripId")
        } catch (e: Exception) {
            logError("Database", e, "Error on delete totes for trip:$tripId")
        }
    }

    fun deleteTotes(currentIds: MutableList<String>) {
        val db = readableDatabase()
        db.beginTransaction()

        try {

            // Selects totes whose id is not among currentIds. For example, ids [a, b] give NOT IN
            // (?,?) bound to a and b, so every stored tote outside the current set is deleted.
            val query = buildNotInQuery(currentIds)
            val results = db.rawQuery(query, currentIds.map { it }.toTypedArray())

            while (results.moveToNext()) {
                val tote = readTote(results)
                // Each delete reuses db, keeping all of them in this transaction. An exception
                // while reading rows leaves the transaction unsuccessful, so endTransaction rolls
                // the deletes back.
                deleteToteById(db, tote.toteId)

            }
            results.close()

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            logError("Database", e, "Error on delete tote for totes:$currentIds")
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Emits one placeholder for the first id and one more for each further id, so 3 ids give
     * (?,?,?).
     */
    fun buildNotInQuery(currentIds: MutableList<String>): String {
        var selectQuery = "select * from totes where tote_id NOT IN (?"
        for (i in 1 until currentIds.size) {
            selectQuery += ",?"
        }
        selectQuery += ")"
        return selectQuery
    }

    fun findByTaskId(taskId: String): List<Tote> {
        val db = readableDatabase()
        val query = "select * from totes where task_id = ?"
        val results = db.rawQuery(query, arrayOf(taskId))
        val totes = ArrayList<Tote>()
        // Returns an empty list when no tote has the task id.
        while (results.moveToNext()) {
            totes.add(readTote(results))
        }
        results.close()
        return totes
    }

    fun findByTripId(tripId: String): List<Tote> {
        val db = readableDatabase()
        val query = "select * from totes where trip_id = ?"
        val results = db.rawQuery(query, arrayOf(tripId))
        val totes = ArrayList<Tote>()
        // Returns an empty list when no tote has the trip id.
        while (results.moveToNext()) {
            totes.add(readTote(results))
        }
        results.close()
        return totes
    }

    fun readTote(cursor: Cursor): Tote {
        val toteId = cursor.getString(cursor.getColumnIndexOrThrow("tote_id"))
        val status = cursor.getString(cursor.getColumnIndexOrThrow("status"))
        val barcode = cursor.getString(cursor.getColumnIndexOrThrow("barcode"))
        val tripId = cursor.getString(cursor.getColumnIndexOrThrow("trip_id"))
        val taskId = cursor.getString(cursor.getColumnIndexOrThrow("task_id"))
        // valueOf throws IllegalArgumentException when the stored status is not an exact
        // ToteStatus name; updateToteStatus writes status.name, which always matches.
        return Tote(toteId, ToteStatus.valueOf(status), barcode, tripId, taskId)
    }

    fun updateToteStatus(taskId: String, status: ToteStatus, toteId: String) {
        val database = writableDatabase()
        database.beginTransaction()
        try {
            val statusValue = ContentValues().apply {
                put("tote_id", toteId)
                put("task_id", taskId)
                put("status", status.name)
            }
            // Only an existing row with this tote_id changes; when none exists, zero rows are
            // updated and nothing is inserted. tote_id is rewritten with its same value, while
            // task_id and status are replaced.
            database.update("totes", statusValue, "tote_id = ?", arrayOf(toteId))

            database.setTransactionSuccessful()

        } catch (ex: Exception) {
            logError("Database", ex, "Error on update toteId:$toteId")

        } finally {
            database.endTransaction()
        }
    }

}
