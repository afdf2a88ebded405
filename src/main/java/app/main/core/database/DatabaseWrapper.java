package app.main.core.database;

/**
 * Handed to SpadeDatabaseHelper, which keeps it for recreating SPADE.db after the database fails
 * to open (SparkDriverApplication.onCreate opens the new file itself).
 */
public final class DatabaseWrapper {
}
