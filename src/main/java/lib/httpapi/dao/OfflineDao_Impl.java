/*
 * Stores queued offline requests in the `offline` table with hand-written SQL through Room's open
 * helper. All writes share one column mapping in values, and all reads go through read, which
 * turns each cursor row into an OfflineEntity. The two must list the same columns. The list
 * queries return rows ordered by id.
 */
package lib.httpapi.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import lib.httpapi.entities.OfflineEntity;

public final class OfflineDao_Impl implements OfflineDao {
    private final RoomDatabase __db;

    public OfflineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public long insert(OfflineEntity entity) {
        // With CONFLICT_ABORT, an insert whose id is already in the table fails instead of
        // replacing the row; the result is the row id.
        return __db.getOpenHelper().getWritableDatabase().insert("offline", SQLiteDatabase.CONFLICT_ABORT, values(entity));
    }

    @Override
    public OfflineEntity getById(long id) {
        List<OfflineEntity> found = read("SELECT * FROM `offline` WHERE `id` = ?", new Object[] {id});
        // Null when no row has the id.
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public List<OfflineEntity> getByModule(String module) {
        // A module's requests come back in id order; an unknown module gives an empty list.
        return read("SELECT * FROM `offline` WHERE `module` = ? ORDER BY `id`", new Object[] {module});
    }

    @Override
    public List<OfflineEntity> getAll() {
        return read("SELECT * FROM `offline` ORDER BY `id`", new Object[0]);
    }

    @Override
    public void update(OfflineEntity entity) {
        // Rewrites every column from the entity, including id, on the row that has the entity's
        // id; if no such row exists, nothing changes.
        __db.getOpenHelper().getWritableDatabase().update("offline", SQLiteDatabase.CONFLICT_ABORT, values(entity), "`id` = ?", new Object[] {entity.getId()});
    }

    @Override
    public void delete(OfflineEntity entity) {
        __db.getOpenHelper().getWritableDatabase().delete("offline", "`id` = ?", new Object[] {entity.getId()});
    }

    /**
     * The one column mapping used by both insert and update. A null id, attempts or done is stored
     * as null.
     */
    private static ContentValues values(OfflineEntity entity) {
        ContentValues values = new ContentValues();
        values.put("id", entity.getId());
        values.put("module", entity.getModule());
        values.put("url", entity.getUrl());
        values.put("method", entity.getMethod());
        values.put("headers", entity.getHeaders());
        values.put("body", entity.getBody());
        values.put("processingTime", entity.getProcessingTime());
        values.put("attempts", entity.getAttempts());
        values.put("done", entity.getDone());
        values.put("status", entity.getStatus());
        values.put("response", entity.getResponse());
        return values;
    }

    /**
     * Runs the query and builds one entity per row. Columns are found by name, so their order
     * under SELECT * does not matter, but a missing column throws. Null attempts and done read
     * back as null, and any non-zero stored done becomes true.
     */
    private List<OfflineEntity> read(String sql, Object[] args) {
        List<OfflineEntity> entities = new ArrayList<>();
        try (Cursor cursor = __db.query(sql, args)) {
            while (cursor.moveToNext()) {
                entities.add(new OfflineEntity(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("module")),
                        cursor.getString(cursor.getColumnIndexOrThrow("url")),
                        cursor.getString(cursor.getColumnIndexOrThrow("method")),
                        cursor.getString(cursor.getColumnIndexOrThrow("headers")),
                        cursor.getString(cursor.getColumnIndexOrThrow("body")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("processingTime")),
                        cursor.isNull(cursor.getColumnIndexOrThrow("attempts")) ? null : cursor.getInt(cursor.getColumnIndexOrThrow("attempts")),
                        cursor.isNull(cursor.getColumnIndexOrThrow("done")) ? null : cursor.getInt(cursor.getColumnIndexOrThrow("done")) != 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("status")),
                        cursor.getString(cursor.getColumnIndexOrThrow("response"))));
            }
        }
        // An empty list, never null, when no row matches.
        return entities;
    }
}
