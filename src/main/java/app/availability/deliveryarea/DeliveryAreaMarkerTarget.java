/*
 * Picasso target that places a store marker on the delivery-area map through the activity's
 * addStoreMarker, whatever the outcome of the image load. Before loading and on failure, it uses
 * the fallback icon given at construction; once the image arrives, it uses the loaded bitmap
 * instead. Position, title and view are fixed at construction and reused on every call.
 */
package app.availability.deliveryarea;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.miroro.sparkdriver.features.availability.deliveryArea.AvailabilityDeliveryAreaUpdateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryAreaMarkerTarget implements Target {
    public final AvailabilityDeliveryAreaUpdateActivity activity;
    /**
     * Fallback marker image. It must be non-null when onPrepareLoad or onBitmapFailed runs, or
     * that callback throws.
     */
    public final Bitmap icon;
    public final LatLng position;
    public final String title;
    /**
     * Each callback checks this view and throws if it is null.
     */
    public final View view;

    public DeliveryAreaMarkerTarget(AvailabilityDeliveryAreaUpdateActivity availabilityDeliveryAreaUpdateActivity, String str, LatLng latLng, String title, View view, Bitmap bitmap) {
        this.activity = availabilityDeliveryAreaUpdateActivity;
        this.position = latLng;
        this.title = title;
        this.view = view;
        this.icon = bitmap;
    }

    @Override
    public void onBitmapFailed(Exception exc, Drawable drawable) {
        AvailabilityDeliveryAreaUpdateActivity availabilityDeliveryAreaUpdateActivity = this.activity;
        LatLng latLng = this.position;
        String str = this.title;
        View view2 = this.view;
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        Bitmap bitmap = this.icon;
        Intrinsics.checkNotNullExpressionValue(bitmap, "icon");
        availabilityDeliveryAreaUpdateActivity.addStoreMarker(latLng, str, view2, bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        // Runs before the load starts, so a marker with the fallback icon is requested at once. A
        // later onBitmapLoaded or onBitmapFailed calls addStoreMarker again for the same target.
        AvailabilityDeliveryAreaUpdateActivity availabilityDeliveryAreaUpdateActivity = this.activity;
        LatLng latLng = this.position;
        String str = this.title;
        View view2 = this.view;
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        Bitmap bitmap = this.icon;
        Intrinsics.checkNotNullExpressionValue(bitmap, "icon");
        availabilityDeliveryAreaUpdateActivity.addStoreMarker(latLng, str, view2, bitmap);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The bitmap that Picasso supplies replaces icon for this marker; a null bitmap or source
        // throws.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(loadedFrom, "from");
        AvailabilityDeliveryAreaUpdateActivity availabilityDeliveryAreaUpdateActivity = this.activity;
        LatLng latLng = this.position;
        String str = this.title;
        View view2 = this.view;
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        availabilityDeliveryAreaUpdateActivity.addStoreMarker(latLng, str, view2, bitmap);
    }
}
