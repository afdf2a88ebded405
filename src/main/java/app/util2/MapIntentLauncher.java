/*
 * Opens a map app on an address or a coordinate through geo: VIEW intents. Both launch methods use
 * the address when it is present, otherwise a coordinate that DeliveryExtensionsKt.isValid
 * accepts, and otherwise throw. The build methods make the intent, and an optional component pins
 * it to one app. isResolvable gates startActivity, so an intent no app handles is dropped without
 * error.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.delivery.util.DeliveryExtensionsKt;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class MapIntentLauncher {
    public final Context context;

    public MapIntentLauncher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Intent buildAddressIntent(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // Example: 1 Main St encodes to 1%20Main%20St, giving geo:0,0?q=1%20Main%20St.
        Object[] args = {Uri.encode(address)};
        // The 0,0 position is a placeholder and the map app searches for the q value. The address
        // goes in URI-encoded.
        String format = String.format(Locale.US, "geo:0,0?q=%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        Uri parse = Uri.parse(format);
        Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(\n             …          )\n            )");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public final Intent buildLatLngIntent(LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Double latitude = Double.valueOf(latLng.latitude);
        Double longitude = Double.valueOf(latLng.longitude);
        Object[] args = {latitude, longitude};
        // Locale.US keeps the dot as decimal separator; a comma locale would clash with the comma
        // between the two numbers. %f prints six decimals, so 37.5 and -122.25 give
        // geo:0,0?q=37.500000,-122.250000.
        String format = String.format(Locale.US, "geo:0,0?q=%f,%f", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        Uri parse = Uri.parse(format);
        Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(\n             …          )\n            )");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public final boolean isResolvable(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "mapIntent");
        // resolveActivity returns null when no installed activity accepts the intent, including
        // when setClassName names an app that is not installed.
        return intent.resolveActivity(this.context.getPackageManager()) != null;
    }

    /**
     * latLng must be non-null even when the address is the one used.
     */
    public final void launchMapNavigation(String address, LatLng latLng, boolean useAddress, DefaultNavComponentInfo defaultNavComponentInfo) throws Exception {
        Intent intent;
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        // The address wins only when it is non-empty and useAddress is true; an empty string
        // counts as null.
        if (!(address == null || address.length() == 0) && useAddress) {
            intent = buildAddressIntent(address);
        } else if (DeliveryExtensionsKt.isValid(latLng)) {
            intent = buildLatLngIntent(latLng);
        } else {
            throw new Exception("Invalid location/address");
        }
        if (defaultNavComponentInfo != null) {
            // Pinning the component leaves only that activity able to handle the intent, with no
            // fallback to other map apps.
            intent.setClassName(defaultNavComponentInfo.getPackageName(), defaultNavComponentInfo.getClassName());
        }
        // An intent that nothing resolves is dropped without an exception; only the
        // invalid-location case throws.
        if (isResolvable(intent)) {
            this.context.startActivity(intent);
        }
    }

    public final void launchMapNavigationDefault(String address, LatLng latLng, DefaultNavComponentInfo defaultNavComponentInfo) throws Exception {
        Intent intent;
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        // Same choice as launchMapNavigation, except that any non-empty address is used.
        if (!(address == null || address.length() == 0)) {
            intent = buildAddressIntent(address);
        } else if (DeliveryExtensionsKt.isValid(latLng)) {
            intent = buildLatLngIntent(latLng);
        } else {
            throw new Exception("Invalid location/address");
        }
        if (defaultNavComponentInfo != null) {
            intent.setClassName(defaultNavComponentInfo.getPackageName(), defaultNavComponentInfo.getClassName());
        }
        if (isResolvable(intent)) {
            this.context.startActivity(intent);
        }
    }
}
