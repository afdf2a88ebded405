/*
 * Stand-in for Apache Cordova's org.apache.cordova.PluginResult (a status and a message for a
 * JavaScript callback). Not served by Maven. Only the members that the app calls.
 */
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginResult {
    public enum Status { OK, ERROR }

    private final Status status;
    private final String message;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        this(status, (String) null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public PluginResult(Status status, JSONObject message) {
        this(status, message.toString());
    }

    public PluginResult(Status status, JSONArray message) {
        this(status, message.toString());
    }

    public void setKeepCallback(boolean b) {
        this.keepCallback = b;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public Status getStatus() {
        return status;
    }

    /** The message as the web view's JavaScript receives it (JSON text, or the plain string). */
    public String getMessage() {
        return message;
    }
}
