/*
 * Answers whether the app holds a runtime permission by comparing
 * ContextCompat.checkSelfPermission against PERMISSION_GRANTED.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionChecker {
    public final Context appContext;

    public LocationPermissionChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Keeps the application context rather than the one passed in, so the checker does not
        // hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    public final boolean hasFineLocationPermission() {
        Intrinsics.checkNotNullParameter("android.permission.ACCESS_FINE_LOCATION", "permission");
        return ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasPermission(String permission) {
        // Accepts any permission string; a permission the app does not hold returns false.
        return ContextCompat.checkSelfPermission(this.appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
