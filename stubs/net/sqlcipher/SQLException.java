/*
 * Stand-in for SQLCipher's net.sqlcipher.SQLException (see net.sqlcipher.database.SQLiteDatabase in
 * this folder). It is an android.database.SQLException too, so code that catches either type sees
 * the failures of the stand-in database.
 */
package net.sqlcipher;

public class SQLException extends android.database.SQLException {
    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
