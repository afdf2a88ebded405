/*
 * Converts between legal_documents rows and AcceptTermsAndConditions using the same five column
 * names in both directions. The readableDatabase and writableDatabase that the query, save and
 * clear classes call come from DatabaseDao.
 */
package app.terms.accept.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;

import app.database.DatabaseDao;

/**
 * The legal_documents table of SPADE.db: the terms and NDA decisions that the driver made on this
 * device.
 */
public final class LocalTermsDataSource extends DatabaseDao {

    /**
     * Each column is found by name, so the order of columns in the query does not matter.
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
     * cursor.
     */
    public final AcceptTermsAndConditions fromCursor(Cursor cursor) {
        return new AcceptTermsAndConditions(
                cursor.getString(cursor.getColumnIndexOrThrow("driverUserId")),
                cursor.getString(cursor.getColumnIndexOrThrow("docType")),
                cursor.getString(cursor.getColumnIndexOrThrow("version")),
                cursor.getLong(cursor.getColumnIndexOrThrow("actionTime")),
                cursor.getString(cursor.getColumnIndexOrThrow("status")));
    }

    /**
     * Puts the same names that fromCursor reads, so a saved document reads back field for field.
     * No _id is put.
     */
    public final ContentValues toContentValues(AcceptTermsAndConditions document) {
        ContentValues values = new ContentValues();
        values.put("driverUserId", document.getDriverUserId());
        values.put("docType", document.getDocType());
        values.put("version", document.getVersion());
        values.put("actionTime", document.getActionTime());
        values.put("status", document.getStatus());
        return values;
    }
}
