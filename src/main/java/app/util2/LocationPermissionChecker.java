package app.util2;

import android.content.Context;

import m1.k.b.ContextCompat;
import t1.m.c.Intrinsics;

public final class LocationPermissionChecker {
    public final Context appContext;

    public LocationPermissionChecker(Context context) {
        Intrinsics.e(context, "context");
        // Keeps the application context so the checker never holds on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    public final boolean hasFineLocationPermission() {
        Intrinsics.e("android.permission.ACCESS_FINE_LOCATION", "permission");
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.a(this.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }
}
