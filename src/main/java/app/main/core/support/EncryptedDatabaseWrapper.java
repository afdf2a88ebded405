package app.main.core.support;

import app.database.SpadeDatabaseHelper;

/**
 * Pairs the database helper with the key that opens the encrypted SPADE.db. SparkDriverApplication
 * fills both fields from the component and opens the database with them.
 */
public final class EncryptedDatabaseWrapper {
    public SpadeDatabaseHelper spadeDatabaseHelper;
    public String key;
}
