/*
 * Runs SDK setup at app start through the content provider lifecycle: attachInfo checks the
 * manifest authority, then onCreate calls FieldAgent.init with the provider's context. Every data
 * method rejects a null uri and otherwise returns null or 0, so the provider exposes no data.
 */
package net.brivovex.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Initializes the FieldAgent class externally from AndroidManifest mechanisms.
 */
public final class FieldAgentInitProvider extends ContentProvider {

    @Override
    public void attachInfo(final Context context, ProviderInfo info) {
        Intrinsics.checkNotNullParameter(context, "context");
        Objects.requireNonNull(info, "FieldAgentInitProvider ProviderInfo cannot be null.");

        // An authority equal to this class's full name is rejected here, before super.attachInfo,
        // so the provider never attaches and init never runs with that manifest entry.
        if (net.brivovex.sdk.FieldAgentInitProvider.class.getName().equals(info.authority)) {
            throw new IllegalStateException("Incorrect provider authority in manifest. Most likely due to a "
                    + "missing applicationId variable in application's build.gradle.");
        }

        // The base attachInfo invokes onCreate, so the authority check has to come before this
        // call.
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        // FieldAgentClient.init prints its failures instead of throwing, so app start continues
        // with the SDK uninitialized.
        FieldAgent.init(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
