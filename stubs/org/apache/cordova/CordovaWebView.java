/*
 * Stand-in for Apache Cordova's org.apache.cordova.CordovaWebView (the host's web view, which takes
 * the plug-in results to the page's JavaScript callbacks). Not served by Maven; the host is not
 * rebuilt. Only the members that the app calls.
 */
package org.apache.cordova;

import android.view.View;

public interface CordovaWebView {
    View getView();

    void sendPluginResult(PluginResult pluginResult, String callbackId);
}
