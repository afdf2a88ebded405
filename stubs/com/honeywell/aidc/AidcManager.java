/*
 * Stand-in for the Honeywell AIDC SDK's com.honeywell.aidc.AidcManager (the connection to the scanner
 * service of a Honeywell handheld). The device is not rebuilt: this machine has no Honeywell scanner,
 * so the manager is handed over at once and its reader reports the scanner as unavailable on claim().
 * Only the members that the app calls.
 */
package com.honeywell.aidc;

import android.content.Context;

public final class AidcManager {
    private BarcodeReader reader;

    private AidcManager() {
    }

    public interface CreatedCallback {
        void onCreated(AidcManager aidcManager);
    }

    public static void create(Context context, CreatedCallback callback) {
        callback.onCreated(new AidcManager());
    }

    public BarcodeReader createBarcodeReader() {
        if (reader == null) {
            reader = new BarcodeReader();
        }
        return reader;
    }

    public void close() {
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
