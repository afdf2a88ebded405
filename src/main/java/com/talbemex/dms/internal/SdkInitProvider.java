/*
 * Keeps the application context in a static field once Android creates the provider, so other code
 * can reach it without being handed a Context. The provider serves no data: every query, insert,
 * update and delete returns null or zero.
 */
package com.talbemex.dms.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** The scanner SDK's init provider: started with the app, it keeps the application context for the SDK's readers, views and services. */
public class SdkInitProvider extends ContentProvider {
    /**
     * Null until onCreate runs; ReaderException checks for that before reading context.
     */
    public static SdkInitProvider instance;
    public Context context;

    @Override
    public boolean onCreate() {
        // The application context is kept rather than the provider's own, since it lives as long
        // as the process.
        context = getContext().getApplicationContext();
        instance = this;
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
