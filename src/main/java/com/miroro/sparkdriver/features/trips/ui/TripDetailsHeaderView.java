/*
 * Trip header that shows item count, mileage and pay, and a non-interactive map of the delivery
 * route. Its constructor creates a TripMapPresenter and sets this view as the presenter's value.
 * bindTrip or bindOffer stores the FragmentManager and hands the trip to that presenter. The view
 * then answers the TripMapView calls: setupMap adds a SupportMapFragment whose ready callback
 * fills map, and once the map reports loaded the view reads the presenter's trip and draws markers
 * and arcs. A FragmentManager must be stored before setupMap runs, and map must be set before any
 * drawing; otherwise an uninitialized-property exception is thrown.
 */
package com.miroro.sparkdriver.features.trips.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.di2.AppComponent;
import app.trip.details.TripMapPresenter;
import app.trip.details.TripMapView;
import app.delivery.util.DeliveryExtensionsKt;
import app.util.AppUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class TripDetailsHeaderView extends ConstraintLayout implements GoogleMap.OnMapLoadedCallback, TripMapView {
    /**
     * View-id cache used by _$_findCachedViewById, created on first use.
     */
    public HashMap _$_findViewCache;
    /**
     * Set only by bindTrip or bindOffer; setupMap needs it to attach the map fragment.
     */
    public FragmentManager fragmentManager;
    /**
     * Stays null until the async map callback in setupMap fires; every drawing method throws if it
     * is still unset.
     */
    public GoogleMap map;
    public TripMapPresenter presenter;

    public TripDetailsHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.trip_details_header_view, this, true);
        // In the layout editor no presenter is built, so getPresenter would throw there.
        if (!isInEditMode()) {
            SparkDriverApplication instance = SparkDriverApplication.instance;
            Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
            AppComponent appComponent = (AppComponent) instance.appComponent;
            TripMapPresenter tripMapPresenter = new TripMapPresenter(appComponent.featureFlagProvider.get());
            this.presenter = tripMapPresenter;
            tripMapPresenter.value = this;
        }
    }

    /**
     * Draws the route: a store marker at the start point, then for each delivery task a drop pin
     * and a grey arc from the previous stop, and finally a blue arc from the last stop back to the
     * store. The camera is fitted to the route only when there are delivery tasks; the 60 degree
     * bearing at the end is applied in every case.
     */
    private final void setupMarkers(Trip trip) {
        DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
        Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "deliveryStartPoint");
        LatLng latLng = AppUtilsKt.getLatLng(deliveryStartPoint);
        List points = CollectionsKt.mutableListOf(new LatLng[]{latLng});
        addMarkerWithIcon(latLng, R.drawable.store_dot);
        if (trip.hasDeliveryTasks()) {
            Iterable<Task> deliveryTasks = trip.getDeliveryTasks();
            Intrinsics.checkNotNullExpressionValue(deliveryTasks, "deliveryTasks");
            LatLng latLng2 = latLng;
            for (Task task : deliveryTasks) {
                Intrinsics.checkNotNullExpressionValue(task, "it");
                Customer customerInfo = task.getCustomerInfo();
                Intrinsics.checkNotNullExpressionValue(customerInfo, "customerInfo");
                LatLng coordinate = DeliveryExtensionsKt.coordinate(customerInfo);
                addMarkerWithIcon(coordinate, R.drawable.ic_drop_pin);
                // latLng2 trails one stop behind, so each grey arc links consecutive stops: store
                // to first drop, first to second, and so on.
                drawCurvedPolyline(latLng2, coordinate, R.color.slate_grey_100);
                points.add(coordinate);
                latLng2 = coordinate;
            }
            drawCurvedPolyline(latLng2, latLng, R.color.sw_blue_100);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Iterator it = points.iterator();
            while (it.hasNext()) {
                builder.include((LatLng) it.next());
            }
            builder.include((LatLng) points.get(0));
            LatLng center = builder.build().getCenter();
            // Two points placed 707 on either side of the bounds centre are added, so a route
            // whose stops lie close together still yields a box of some minimum size.
            LatLng offsetLatLng = AppUtilsKt.offsetLatLng(center, 707.0d, 707.0d);
            builder.include(AppUtilsKt.offsetLatLng(center, -707.0d, -707.0d));
            builder.include(offsetLatLng);
            LatLngBounds build = builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
            // Padding 0 fits the box edge to edge; the zoom step below then pulls out by 1.5
            // levels to leave a margin.
            CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(build, 0);
            GoogleMap googleMap = this.map;
            if (googleMap != null) {
                googleMap.moveCamera(newLatLngBounds);
                GoogleMap googleMap2 = this.map;
                if (googleMap2 != null) {
                    googleMap2.moveCamera(CameraUpdateFactory.zoomTo(googleMap2.getCameraPosition().zoom - 1.5f));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("map");
                throw null;
            }
        }
        GoogleMap googleMap3 = this.map;
        if (googleMap3 != null) {
            // Copies the current position so target and zoom stay as they are, and only the
            // bearing is reset to 60.
            CameraPosition build2 = CameraPosition.builder(googleMap3.getCameraPosition()).bearing(60.0f).build();
            GoogleMap googleMap4 = this.map;
            if (googleMap4 != null) {
                googleMap4.moveCamera(CameraUpdateFactory.newCameraPosition(build2));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("map");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
    }

    /**
     * Looks up orderAmount on this view, then looks up the same id again inside the found item,
     * and sets that inner item's value text.
     */
    private final void setupOrderAmount(int orderQty) {
        int orderAmount = R.id.orderAmount;
        ((TripDetailsBaseItemView) ((TripDetailsBaseItemView) _$_findCachedViewById(orderAmount))._$_findCachedViewById(orderAmount)).setValueText(String.valueOf(orderQty));
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void showTripSummary(Trip trip, int orderQty, double totalMileage, String currencyAmount, boolean isOffersEnabled) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(currencyAmount, "value");
        setupOrderAmount(orderQty);
        setMileageText(orderQty, totalMileage);
        if (isOffersEnabled) {
            TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) _$_findCachedViewById(R.id.tripDetailPay);
            tripDetailsBaseItemView.setValueText(currencyAmount);
            AppUtilsKt.changeVisibility(tripDetailsBaseItemView, currencyAmount.length() > 0);
        }
    }

    @Override
    public void setupMap(Trip trip) {
        // With no trip or no start point, the map frame is made invisible and no fragment is
        // created, so onMapLoaded never fires and no markers are drawn.
        if (trip == null || !trip.hasDeliveryStartPoint()) {
            FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.frameLayoutMap);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "frameLayoutMap");
            AppUtilsKt.setInvisible(frameLayout);
            return;
        }
        DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
        Double latitude = deliveryStartPoint.getLatitude();
        Intrinsics.checkNotNullExpressionValue(latitude, "latitude");
        double doubleValue = latitude.doubleValue();
        Double longitude = deliveryStartPoint.getLongitude();
        Intrinsics.checkNotNullExpressionValue(longitude, "longitude");
        // Opens the map on the store at zoom 9 with a 60 degree bearing, matching the bearing that
        // setupMarkers sets later.
        CameraPosition add = CameraPosition.builder().bearing(60.0f).zoom(9.0f).target(new LatLng(doubleValue, longitude.doubleValue())).build();
        SupportMapFragment newInstance = SupportMapFragment.newInstance(new GoogleMapOptions().camera(add).compassEnabled(false));
        // Runs after the fragment attaches. It stores the map, registers this view for
        // onMapLoaded, turns off all gestures, and makes marker taps do nothing.
        newInstance.getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap googleMap) {
                TripDetailsHeaderView tripDetailsHeaderView = TripDetailsHeaderView.this;
                Intrinsics.checkNotNullExpressionValue(googleMap, "it");
                tripDetailsHeaderView.map = googleMap;
                TripDetailsHeaderView.getMap(TripDetailsHeaderView.this).setOnMapLoadedCallback(TripDetailsHeaderView.this);
                TripDetailsHeaderView.getMap(TripDetailsHeaderView.this).getUiSettings().setAllGesturesEnabled(false);
                TripDetailsHeaderView.getMap(TripDetailsHeaderView.this).setOnMarkerClickListener(ConsumingMarkerClickListener.instance);
            }
        });
        FragmentManager manager = this.fragmentManager;
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // Replacing rather than adding means a second setupMap call swaps in a new map
            // fragment instead of stacking another one.
            transaction.replace(com.miroro.sparkdriver.mx.R.id.frameLayoutMap, newInstance, null);
            transaction.commit();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
        throw null;
    }

    @Override
    public void showItemsAndMileage(int quantity, double mileage) {
        setupOrderAmount(quantity);
        setMileageText(quantity, mileage);
        ConstraintSet constraintSet = new ConstraintSet();
        int headerViewRoot = R.id.headerViewRoot;
        // The constraint set is cloned from the root and applied back to it, so only the mileage
        // width changes.
        constraintSet.clone((ConstraintLayout) _$_findCachedViewById(headerViewRoot));
        constraintSet.constrainWidth(com.miroro.sparkdriver.mx.R.id.tripDetailMileage, -2);
        constraintSet.applyTo((ConstraintLayout) _$_findCachedViewById(headerViewRoot));
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) _$_findCachedViewById(R.id.tripDetailPay);
        Intrinsics.checkNotNullExpressionValue(tripDetailsBaseItemView, "tripDetailPay");
        AppUtilsKt.setGone(tripDetailsBaseItemView);
    }

    public final void setMileageText(int orderQty, double totalMileage) {
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) _$_findCachedViewById(R.id.tripDetailMileage);
        // The plural form comes from the rounded value, while the text keeps up to two decimals.
        // For example, 3.5 picks the form for 4 and shows "3.5", and 2.0 picks the form for 2 and
        // shows "2".
        int roundToInt = MathKt.roundToInt(totalMileage);
        String mileageText = new DecimalFormat("0.##").format(totalMileage).toString();
        // isGreaterThan(orderQty, 1) selects the batching wording, otherwise the single-trip one is used.
        String pluralStringFromView = AppUtilsKt.isGreaterThan(orderQty, 1) ? AppUtilsKt.getPluralStringFromView(tripDetailsBaseItemView, R.plurals.batching_mileage_approximation, roundToInt, mileageText) : AppUtilsKt.getPluralStringFromView(tripDetailsBaseItemView, R.plurals.mileage_approximation, roundToInt, mileageText);
        tripDetailsBaseItemView.setValueText(pluralStringFromView);
    }

    @Override
    public void setRouteVisible(boolean isVisible) {
        Group group = (Group) _$_findCachedViewById(R.id.alertGroup);
        Intrinsics.checkNotNullExpressionValue(group, "alertGroup");
        AppUtilsKt.changeVisibility(group, isVisible);
    }

    @Override
    public void showNoRoute() {
        Group group = (Group) _$_findCachedViewById(R.id.headerInfoGroup);
        Intrinsics.checkNotNullExpressionValue(group, "headerInfoGroup");
        AppUtilsKt.setGone(group);
    }

    /**
     * Throws when the constructor skipped creating the presenter (edit mode) and setPresenter was
     * never called.
     */
    public final TripMapPresenter getPresenter() {
        TripMapPresenter tripMapPresenter = this.presenter;
        if (tripMapPresenter != null) {
            return tripMapPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Adds a marker, then redraws the drawable at its intrinsic size into an ARGB_8888 bitmap to
     * use as the marker icon. If the drawable cannot be loaded, setIcon receives null.
     */
    public final void addMarkerWithIcon(LatLng latLng, int iconRes) {
        GoogleMap googleMap = this.map;
        BitmapDescriptor descriptor = null;
        if (googleMap != null) {
            Marker addMarker = googleMap.addMarker(new MarkerOptions().position(latLng));
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "$this$bitmapDescriptorFromVector");
            Drawable drawable = context.getDrawable(iconRes);
            if (drawable != null) {
                Intrinsics.checkNotNullExpressionValue(drawable, "it");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                drawable.draw(new Canvas(bitmap));
                descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            }
            addMarker.setIcon(descriptor);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("map");
        throw null;
    }

    /**
     * Uses the offer's first trip. The formatted offer value is placed in the presenter's
     * cachedLabel before bindTrip, so it is already set when bindTrip runs.
     */
    public final void bindOffer(Offer offer, Driver driver, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(offer, "offer");
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
        TripMapPresenter presenter = getPresenter();
        String offerValueFormatted = DeliveryExtensionsKt.offerValueFormatted(offer);
        Trip trip = offer.getFirstTrip();
        Intrinsics.checkNotNullExpressionValue(trip, "offer.trip");
        Intrinsics.checkNotNullParameter(offerValueFormatted, "offerValue");
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(driver, "driver");
        presenter.cachedLabel = offerValueFormatted;
        presenter.bindTrip(trip, driver);
    }

    public final void bindTrip(Trip trip, Driver driver, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
        getPresenter().bindTrip(trip, driver);
    }

    /**
     * Draws a flat arc between two points. SphericalUtil works in metres and degrees, so D is the
     * distance in metres and H is the heading from start to end. The midpoint lies D/2 along H;
     * the arc centre sits 0.91·D/1.05 to the right of the midpoint (heading H+90), and the radius
     * is 1.09·D/1.05. Example: D=1050 gives 910 to the centre and a 1090 radius.
     */
    public final void drawCurvedPolyline(LatLng from, LatLng to, int colorRes) {
        double computeDistanceBetween = SphericalUtil.computeDistanceBetween(from, to);
        double computeHeading = SphericalUtil.computeHeading(from, to);
        double d = 2.0d;
        double d2 = computeDistanceBetween / d;
        LatLng computeOffset = SphericalUtil.computeOffset(from, d2, computeHeading);
        double d3 = computeDistanceBetween / 1.05d;
        double d4 = 0.09d;
        double d5 = (double) 1;
        double d8 = (d5 - d4) * d3;
        double d9 = (d5 + d4) * d3;
        // Arc points around a center placed beside the segment's midpoint.
        LatLng arcCenter = SphericalUtil.computeOffset(computeOffset, d8, computeHeading + 90.0d);
        double computeHeading2 = SphericalUtil.computeHeading(arcCenter, from);
        // The per-step angle is twice atan((D/2)/offset), divided into 100 steps. With D=1050,
        // atan(525/910) is about 30°, so the sweep is about 60° and each step about 0.6°.
        double degrees = (Math.toDegrees(Math.atan(d2 / d8)) * d) / ((double) 100);
        ArrayList arrayList = new ArrayList();
        int step = 0;
        // Steps 0 to 99 sweep from the heading toward the start, so the first point lies on the
        // line from the centre through the start.
        while (step < 100) {
            arrayList.add(SphericalUtil.computeOffset(arcCenter, d9, (((double) step) * degrees) + computeHeading2));
            step++;
        }
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            // geodesic(false) joins the computed points with straight screen segments, so the
            // curve comes only from the arc points.
            googleMap.addPolyline(new PolylineOptions().addAll(arrayList).width(5.0f).color(ContextCompat.getColor(getContext(), colorRes)).geodesic(false));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
    }

    @Override
    public void onMapLoaded() {
        Trip trip = getPresenter().trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        if (trip.hasDeliveryStartPoint()) {
            setupMarkers(trip);
        }
    }

    public final void setPresenter(TripMapPresenter tripMapPresenter) {
        Intrinsics.checkNotNullParameter(tripMapPresenter, "<set-?>");
        this.presenter = tripMapPresenter;
    }

    /**
     * Non-null accessor used inside the ready callback; it throws if map has not been stored yet.
     */
    public static final GoogleMap getMap(TripDetailsHeaderView tripDetailsHeaderView) {
        GoogleMap googleMap = tripDetailsHeaderView.map;
        if (googleMap != null) {
            return googleMap;
        }
        Intrinsics.throwUninitializedPropertyAccessException("map");
        throw null;
    }
}
