package app.database;

import app.analytics.events.DatabaseErrorTracker;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Base class of the DAOs; the fields are set by the providers.
 */
public abstract class DatabaseDao {

    /**
     * These stay null until a provider assigns them, so opening a database before that fails.
     */
    public DatabaseErrorTracker errorReporter;
    public String databaseName;
    public SpadeDatabaseHelper dbHelper;

    /**
     * Each call goes back to the helper; no handle is cached here.
     */
    public SQLiteDatabase readableDatabase() {
        return dbHelper.getReadableDatabase(databaseName);
    }
    public SQLiteDatabase writableDatabase() {
        return dbHelper.getWritableDatabase(databaseName);
    }
}
