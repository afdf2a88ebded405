/*
 * A Kotlin no-argument lambda that starts external map navigation to a stored location from the My
 * Zone activity. A null location makes it do nothing. Otherwise it asks the activity's map
 * launcher to navigate. Any exception from that attempt, including an uninitialised launcher, is
 * caught and shown as a retry snackbar on the activity's root layout. The lambda always returns
 * Unit.
 */
package app.myzone;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util2.MapIntentLauncher;
import app.util.AppUtilsKt;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.myZone.MyZoneActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowMapLocationAction extends Lambda implements Function0 {
    public final MyZoneActivity activity;
    public final LatLng location;

    public ShowMapLocationAction(MyZoneActivity myZoneActivity, LatLng latLng) {
        super(0);
        this.activity = myZoneActivity;
        this.location = latLng;
    }

    @Override
    public Object invoke() {
        LatLng latLng = this.location;
        if (latLng != null) {
            MyZoneActivity myZoneActivity = this.activity;
            int i = MyZoneActivity.DEFAULT_VALUE;
            Objects.requireNonNull(myZoneActivity);
            try {
                MapIntentLauncher mapIntentLauncher = myZoneActivity.mapManager;
                if (mapIntentLauncher != null) {
                    mapIntentLauncher.launchMapNavigation(null, latLng, true, null);
                } else {
                    // A null mapManager means the lateinit property was never set. The exception
                    // thrown here is caught by the handler below, so the user sees the snackbar
                    // instead of a crash.
                    Intrinsics.throwUninitializedPropertyAccessException("mapManager");
                    throw null;
                }
            } catch (Exception unused) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) myZoneActivity._$_findCachedViewById(R.id.myZoneRoot);
                // If the root layout can't be found, the failure is swallowed without any message.
                if (coordinatorLayout != null) {
                    AppUtilsKt.showSnackBar(myZoneActivity, coordinatorLayout, R.string.unknown_error_try_again);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
