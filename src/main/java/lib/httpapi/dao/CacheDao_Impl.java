/*
 * Implements the cache table's operations with direct SQLite calls through the Room database's
 * open helper; each call runs on its own, with no explicit transaction.
 */
package lib.httpapi.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import lib.httpapi.entities.CacheEntity;

public final class CacheDao_Impl implements CacheDao {
    private final RoomDatabase __db;

    public CacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void insert(CacheEntity entity) {
        ContentValues values = new ContentValues();
        values.put("id", entity.getId());
        values.put("response", entity.getResponse());
        // CONFLICT_REPLACE makes this an upsert: a second insert with the same id replaces the
        // stored response.
        __db.getOpenHelper().getWritableDatabase().insert("cache", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public CacheEntity get(long id) {
        try (Cursor cursor = __db.query("SELECT `id`, `response` FROM `cache` WHERE `id` = ?", new Object[] {id})) {
            // Returns null when no row has the id; only the first row is read because the id is
            // matched exactly.
            return cursor.moveToFirst() ? new CacheEntity(cursor.getLong(0), cursor.getString(1)) : null;
        }
    }

    @Override
    public void delete(CacheEntity entity) {
        __db.getOpenHelper().getWritableDatabase().delete("cache", "`id` = ?", new Object[] {entity.getId()});
    }

    @Override
    public void deleteAll() {
        // A null where-clause removes every row.
        __db.getOpenHelper().getWritableDatabase().delete("cache", null, null);
    }
}
