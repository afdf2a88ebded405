/*
 * Stand-in for Apache Cordova's org.apache.cordova.CordovaInterface (what the Cordova host activity
 * hands to its plug-ins). Cordova's Android framework is not served by Maven; the host program that
 * loads the plug-in is not rebuilt. Only the members that the app calls.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

public interface CordovaInterface {
    Activity getActivity();

    /** The host starts the intent and hands its result to the plug-in's onActivityResult. */
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);
}
