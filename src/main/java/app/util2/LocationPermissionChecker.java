package app.util2;

import android.content.Context;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionChecker {
    public final Context appContext;

    public LocationPermissionChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Keeps the application context so the checker never holds on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    public final boolean hasFineLocationPermission() {
        Intrinsics.checkNotNullParameter("android.permission.ACCESS_FINE_LOCATION", "permission");
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    public final boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this.appContext, permission) == 0;
    }
}
