/*
 * A no-argument callback on a MyZoneActivity. Kind 0 opens navigation to the LatLng stored as the
 * tag of the navigate-to-store button, but only when the map manager can resolve a map intent;
 * otherwise it shows a snackbar error on the root layout. Kind 1 shows the detail of the zone's
 * first delivery start point. It does nothing if the delivery store, its start points, the first
 * point or the view is missing. Other kinds throw NullPointerException.
 */
package unnamed;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.myzone.MyZoneView;
import app.myzone.ShowMapLocationAction;
import app.util2.MapIntentLauncher;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.myzone.DeliveryStore;
import com.miroro.sparkdriver.data.model.myzone.StoreWithOfferDetail;
import com.miroro.sparkdriver.features.myZone.MyZoneActivity;
import com.miroro.sparkdriver.features.myZone.MyZonePresenter;

import java.util.List;

public final class MyZoneNavigateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public MyZoneNavigateAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                MyZonePresenter presenter = ((MyZoneActivity) this.target).getPresenter();
                DeliveryStore deliveryStore = presenter.deliveryStore;
                if (deliveryStore != null) {
                    List<StoreWithOfferDetail> stores = deliveryStore.getDeliveryStartPoints();
                    if (stores != null) {
                        // firstOrNull returns null for an empty list, so an empty start-point list
                        // is silently ignored.
                        StoreWithOfferDetail storeWithOfferDetail = kotlin.collections.CollectionsKt.firstOrNull(stores);
                        if (storeWithOfferDetail != null) {
                            MyZoneView view = presenter.view;
                            if (view != null) {
                                view.showStoreDetail(storeWithOfferDetail);
                            }
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        MyZoneActivity myZoneActivity = (MyZoneActivity) this.target;
        ImageView imageView = (ImageView) myZoneActivity._$_findCachedViewById(R.id.btnNavigateToStore);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "btnNavigateToStore");
        Object tag = imageView.getTag();
        // A tag of any other type, or no tag at all, becomes null, and ShowMapLocationAction then
        // receives a null location.
        if (!(tag instanceof LatLng)) {
            tag = null;
        }
        ShowMapLocationAction navigateAction = new ShowMapLocationAction(myZoneActivity, (LatLng) tag);
        MapIntentLauncher mapManager = myZoneActivity.mapManager;
        if (mapManager != null) {
            // The intent for (0, 0) is built only as a probe for isResolvable. The real location
            // is launched through navigateAction.
            if (mapManager.isResolvable(mapManager.buildLatLngIntent(new LatLng(0.0d, 0.0d)))) {
                navigateAction.invoke();
            } else {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) myZoneActivity._$_findCachedViewById(R.id.myZoneRoot);
                // If the root layout is not found, no message is shown and the call still returns
                // Unit.
                if (coordinatorLayout != null) {
                    String string = myZoneActivity.getString(R.string.navigation_map_not_available_error);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.navig\u2026_map_not_available_error)");
                    app.util.AppUtilsKt.showSnackBarText(myZoneActivity, coordinatorLayout, string);
                }
            }
            return kotlin.Unit.INSTANCE;
        }
        // An unset mapManager throws after the tag is read but before anything is launched.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapManager");
        throw null;
    }
}
