/*
 * Screen shown while a trip is taken back to its store: it builds a StoreReturnPresenter in
 * onAttach, attaches itself as that presenter's view in onViewCreated, and then renders whatever
 * the presenter pushes back through the ReturnToStoreView methods. onAttach must run before
 * onViewCreated, because the presenter is only set in onAttach and onViewCreated throws without
 * it. Store details appear once loadTripData finishes, through ShowStoreInfoAction. The online,
 * offline and loading states hand off to other screens of the hosting trip activity. Views are
 * looked up through a per-id cache that is cleared when the view is destroyed.
 */
package app.trip.returntostore;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.storeReturn.StoreReturnPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.IconButton;
import com.miroro.sparkdriver.ui.view.SwipeButton;

import java.util.HashMap;
import java.util.Objects;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.di2.AppComponent;
import app.driver.DriverUseCase;
import app.location2.BaseFragment;
import app.trip.actions.BaseToolbarFragment;
import app.trip.actions.ReturnsRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.StoreReturnAction;

public final class ReturnToStoreFragment extends BaseToolbarFragment implements ReturnToStoreView {

    /**
     * Zero is used both as the StoreReturnAction index for confirming arrival and as the
     * visibility value in showArrivalButton, where Android reads 0 as View.VISIBLE.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onAttach. Until then, getPresenter and onViewCreated throw Kotlin's
     * uninitialized-property exception.
     */
    public StoreReturnPresenter presenter;
    /**
     * Maps a view id to the View found under the current root view. It is created lazily in
     * findViewByIdCached and emptied in onViewDestroyed.
     */
    public HashMap viewsById;


    /**
     * Returns the presenter created in onAttach, or throws UninitializedPropertyAccessException if
     * the fragment was never attached; ShowStoreMapAction and the location action in onTripLoaded
     * reach the presenter this way.
     */
    public final StoreReturnPresenter getPresenter() {
        StoreReturnPresenter storeReturnPresenter = this.presenter;
        if (storeReturnPresenter != null) {
            return storeReturnPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        styleBlueToolbar();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        // Every collaborator comes from the application-wide component; the inherited map,
        // analytics and location fields are filled here before the presenter is built.
        AppComponent appComponent = (AppComponent) application.appComponent;
        this.mapManager = appComponent.getMapIntentLauncher();
        this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
        this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();
        this.tripLocationPresenter = appComponent.getCheckTripLocationPresenter();
        this.locationAnalyticsManager = appComponent.getLocationEventTracker();
        DriverUseCase driverUseCase = appComponent.getDriverUseCase();
        TripRepository tripRepository = appComponent.getTripRepository();
        ReturnsRepository returnsRepository = appComponent.getReturnsRepository();
        TripEventLogger tripAnalyticsManager = appComponent.getTripAnalyticsManager();
        // The four trip-related collaborators are bundled into one object that the presenter
        // receives; its constructor throws if any of them is null.
        ReturnToStoreDependencies returnToStoreDependencies = new ReturnToStoreDependencies(driverUseCase, tripRepository, returnsRepository, tripAnalyticsManager);
        // A new presenter is created on every attach, so a re-attached fragment gets a fresh one
        // before onViewCreated uses it.
        this.presenter = new StoreReturnPresenter(returnToStoreDependencies, appComponent.featureFlagProvider.get());
        // The base attach runs only after all the fields above are filled.
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Without a parent container nothing is inflated and null is returned, so the fragment has
        // no view and onViewCreated does not run.
        if (container != null) {
            return app.util.AppUtilsKt.inflateView(container, R.layout.fragment_return_to_store);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        StoreReturnPresenter storeReturnPresenter = this.presenter;
        // Requires onAttach to have run; otherwise control falls through to the throw below.
        if (storeReturnPresenter != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
            Intrinsics.checkNotNullParameter(this, "view");
            Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
            // Passing the view lifecycle, not the fragment lifecycle, ties this attachment to the
            // current view instance.
            storeReturnPresenter.attachView(this, lifecycle);
            final ShowStoreInfoAction showStoreInfoAction = new ShowStoreInfoAction(storeReturnPresenter);
            // Loads the trip data, then runs ShowStoreInfoAction, which fills in the store name,
            // address and title and may reveal the arrival-instructions button.
            storeReturnPresenter.loadTripData(showStoreInfoAction);
            ((Button) findViewByIdCached(R.id.btnNavigate)).setOnClickListener(new NavigateClickListener(this));
            SwipeButton confirmArrivalButton = (SwipeButton) findViewByIdCached(R.id.btnConfirmArrival);
            Intrinsics.checkNotNullExpressionValue(confirmArrivalButton, "btnConfirmArrival");
            // Action index 0 confirms the arrival, index 1 shows the arrival instructions
            app.util.AppUtilsKt.setClickListenerWithDebounce(confirmArrivalButton, new StoreReturnAction(DEFAULT_INDEX, this));
            IconButton arrivalInstructionsButton = (IconButton) findViewByIdCached(R.id.btnArrivalInstructions);
            Intrinsics.checkNotNullExpressionValue(arrivalInstructionsButton, "btnArrivalInstructions");
            // The same StoreReturnAction type serves both buttons, told apart only by the index (0
            // for confirm, 1 for instructions); both are registered through the same debounce
            // helper.
            app.util.AppUtilsKt.setClickListenerWithDebounce(arrivalInstructionsButton, new StoreReturnAction(1, this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void showStoreMap(String storeAddress, LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        // latLng must be non-null, while storeAddress is passed through unchecked and may be null.
        BaseFragment.showStoreLocation(this, storeAddress, latLng, null, 4, null);
    }

    @Override
    public void showStoreInfo(DeliveryStartPoint deliveryStartPoint, String displayTripId) {
        Intrinsics.checkNotNullParameter(deliveryStartPoint, "deliveryStartPoint");
        // Both arguments must be non-null. The display trip id fills the trip_return_title string
        // resource to form the toolbar title.
        Intrinsics.checkNotNullParameter(displayTripId, "displayTripId");
        TextView storeName = (TextView) findViewByIdCached(R.id.storeName);
        Intrinsics.checkNotNullExpressionValue(storeName, "storeName");
        storeName.setText(deliveryStartPoint.getStoreName());
        TextView storeAddress = (TextView) findViewByIdCached(R.id.storeAddress);
        Intrinsics.checkNotNullExpressionValue(storeAddress, "storeAddress");
        storeAddress.setText(deliveryStartPoint.getStoreAddress());
        setTitleText(getString(R.string.trip_return_title, displayTripId));
    }

    @Override
    public void showOnlineState() {
        // The online state, reached for associate drivers through DriverStatusConsumer, hands off
        // to the trip activity's photo screen.
        this.tripActivity.showPhotoScreen();
    }

    @Override
    public void showLoadingState() {
        // returns left at the store's return arrival, the trip not yet returned: a driver who is no associate drops
        // them off (ReturnItemsFragment, returnItems/nonAssociate), which reports them returned and completes the trip
        StoreReturnPresenter returns = getPresenter();
        // Needs the presenter's trip and driver to be set and the trip to have at least one
        // delivery task. Only the first task is passed on, and an empty task list makes get(0)
        // throw.
        this.tripActivity.showReturnFragment(returns.trip, returns.trip.getDeliveryTasks().get(0), returns.driver);
    }

    @Override
    public void showOfflineState() {
        // The offline state, reached for drivers who are not associates, hands off to the trip
        // activity's verification screen.
        this.tripActivity.showVerificationScreen();
    }

    /**
     * Reveals the arrival-instructions button, which ShowStoreInfoAction calls only for a
     * non-associate driver with arrival instructions enabled.
     */
    @Override
    public void showArrivalButton() {
        ((IconButton) findViewByIdCached(R.id.btnArrivalInstructions)).setVisibility(DEFAULT_INDEX);
    }

    @Override
    public void onTripLoaded(Trip trip) {
        // The trip must be non-null; it is passed to retrieveLastLocation together with the action
        // below.
        Intrinsics.checkNotNullParameter(trip, "trip");
        // Returns the trip to the store from the last known location, loading the trip data first if needed
        final class LastLocationAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                Location location = (Location) o;
                // The action expects a non-null Location and throws otherwise.
                Intrinsics.checkNotNullParameter(location, "it");
                StoreReturnPresenter storeReturnPresenter = ReturnToStoreFragment.this.getPresenter();
                Objects.requireNonNull(storeReturnPresenter);
                Intrinsics.checkNotNullParameter(location, "location");
                // Without a loaded trip the return is deferred: loadTripData runs first, and
                // PresenterLocationAction then returns the trip using this same location. With a
                // trip already loaded, the return happens at once.
                if (storeReturnPresenter.trip == null) {
                    storeReturnPresenter.loadTripData(new PresenterLocationAction(storeReturnPresenter, location));
                } else {
                    storeReturnPresenter.returnTripToStore(location);
                }
                return Unit.INSTANCE;
            }

            public LastLocationAction() {
                super(1);
            }
        }
        retrieveLastLocation(new LastLocationAction(), trip);
    }

    @Override
    public void onViewDestroyed() {
        // Dropping the cached views here stops findViewByIdCached from handing out views of a
        // destroyed layout after the view is recreated.
        HashMap hashMap = this.viewsById;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view by id under the current root view and caches the result per id. Returns null
     * when the fragment has no view. A null lookup result is stored too, but the cache check
     * treats null as a miss, so that id is searched again on the next call.
     */
    public View findViewByIdCached(int i2) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }
        View view = (View) this.viewsById.get(Integer.valueOf(i2));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i2);
            this.viewsById.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base class has torn down the view.
        onViewDestroyed();
    }
}
