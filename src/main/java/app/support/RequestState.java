/*
 * Mutable holder pairing a SpadeDatabaseHelper response with a message; both fields start as null.
 */
package app.support;

import app.database.SpadeDatabaseHelper;

public class RequestState {

    public SpadeDatabaseHelper response;
    public String message;

}
