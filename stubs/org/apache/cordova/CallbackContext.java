/*
 * Stand-in for Apache Cordova's org.apache.cordova.CallbackContext (one JavaScript callback of a
 * plug-in call; its results go to the web view under the callback's id). Not served by Maven.
 * Only the members that the app calls.
 */
package org.apache.cordova;

import org.json.JSONArray;

public class CallbackContext {
    private final String callbackId;
    private final CordovaWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    /** A result without keepCallback closes the callback; later results to it are dropped. */
    public void sendPluginResult(PluginResult pluginResult) {
        synchronized (this) {
            if (finished) return;
            finished = !pluginResult.getKeepCallback();
        }
        webView.sendPluginResult(pluginResult, callbackId);
    }

    public void success() {
        sendPluginResult(new PluginResult(PluginResult.Status.OK));
    }

    public void success(JSONArray message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
