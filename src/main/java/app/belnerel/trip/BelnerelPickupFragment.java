package app.belnerel.trip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;
import com.miroro.swift.belnerel.model.BelnerelLocation;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.HashMap;
import java.util.Optional;

import app.di2.AppComponent;
import app.delivery.util.FragmentExtensionsKt;
import app.location2.BaseFragment;
import app.pribelor.presenter.ScanAndLoadInstructionBottomSheet;
import app.pribelor.presenter.ScanInstructionArgs;
import app.belnerel.checkout.review.CheckoutReviewDialog;
import app.belnerel.checkout.review.ReviewMessageBundler;
import app.support.DateUtils2;
import app.util.AppUtilsKt;
import kotlin.Unit;

/**
 * Fragment to handle Belnerel Pickup trip.
 */
public final class BelnerelPickupFragment extends TripStepFragment implements BelnerelPickupView, ScanAndLoadInstructionBottomSheet.ScanInstructionListener, CheckoutReviewDialog.DismissListener {

    /**
     * Created in onAttach, so it is null until the fragment is attached; it is disposed in
     * onDestroyView.
     */
    public TripDetailsPresenter2 presenter;

    /**
     * Built on the first request and kept, so later requests show the same sheet instance.
     */
    public ScanAndLoadInstructionBottomSheet scanAndLoadDialog;

    public CheckoutReviewDialog pickupLoadDialog;

    // Lazily filled cache of views looked up by id
    public HashMap<Integer, View> viewCache;

    public BelnerelPickupFragment() {
        super();
    }

    /**
     * Dependencies and the presenter are assigned before super.onAttach so they are already set
     * when the base class attach logic runs.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        SparkDriverApplication app = SparkDriverApplication.getInstance();
        AppComponent appComp = (AppComponent) app.appComponent;
        mapManager = appComp.getMapIntentLauncher();
        mapAnalyticsManager = appComp.getMapErrorAnalytics();
        uiAnalyticsManager = appComp.getUiAnalyticsManager();

        presenter = new TripDetailsPresenter2(appComp.getPickupDependencies(), appComp.networkStatusProvider.get());
        super.onAttach(context);
    }

    /**
     * With no container nothing is inflated and null is returned, and getCachedView then yields
     * null for every id.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return Optional.ofNullable(container)
                .map(view -> AppUtilsKt.inflateView(view, R.layout.fragment_belnerel_pickup))
                .orElse(null);
    }

    /**
     * The presenter is disposed before the view goes away. The cache is cleared because its
     * entries belong to the destroyed hierarchy and would be stale once the view is recreated.
     */
    @Override
    public void onDestroyView() {
        presenter.dispose();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The view must be set before the first load, since the presenter reports results back
        // through it.
        presenter.value = this;
        // Passes false for the first load; the pull-to-refresh listener below passes true.
        presenter.loadCurrentTrip(false);
        showCloseIcon();
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getCachedView(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCurrentTrip(true);
            }
        });
        refreshLayout.setColorSchemeColors(refreshLayout.getResources().getIntArray(R.array.swipe_refresh_colors));
    }

    /**
     * A null task shows no location: null is passed into the sort center name format and the
     * address text is cleared.
     */
    @Override
    public void showBelnerelTask(@Nullable BelnerelTask belnerelTask) {
        TripDetailsBaseItemView sortCenterInfoView = (TripDetailsBaseItemView) getCachedView(R.id.sortCenterInfoView);
        sortCenterInfoView.setValueText(getString(R.string.sort_center_name, Optional.ofNullable(belnerelTask).map(BelnerelTask::getDropOffLocation).map(BelnerelLocation::getExternalId).orElse(null)));
        TextView storeAddressView = (TextView) getCachedView(R.id.storeAddressView);
        storeAddressView.setText(Optional.ofNullable(belnerelTask).map(BelnerelTask::getDropOffLocation).map(BelnerelLocation::getShortAddress).orElse(null));
        ImageButton navigateBtn = (ImageButton) getCachedView(R.id.btnNavigate);
        // Click handlers are set again each time a task is shown. The tap is tracked every time,
        // but navigation only runs through navigateIfMapAvailable.
        AppUtilsKt.setClickListenerWithDebounce(navigateBtn, () -> {
            getUiAnalyticsManager().trackMap();
            navigateIfMapAvailable(() -> {
                presenter.navigateToPickupLocation();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        SwipeButton confirmArrivalButton = (SwipeButton) getCachedView(R.id.btnConfirmArrival);
        AppUtilsKt.setClickListenerWithDebounce(confirmArrivalButton, () -> {
            presenter.processTripAction();
            return Unit.INSTANCE;
        });
    }


    /**
     * Writes the same rows as showBelnerelTask, but from the trip's pickup location, so whichever
     * of the two runs last decides what is shown.
     */
    @Override
    public void showTripDetails(@NonNull final BelnerelTrip trip) {
        TripDetailsBaseItemView sortCenterInfoView = (TripDetailsBaseItemView) getCachedView(R.id.sortCenterInfoView);
        sortCenterInfoView.setValueText(trip.getPickupLocation().getExternalId());
        TextView storeAddressView = (TextView) getCachedView(R.id.storeAddressView);
        storeAddressView.setText(trip.getPickupLocation().getShortAddress());
        TripDetailsBaseItemView pickupTimeView = (TripDetailsBaseItemView) getCachedView(R.id.pickupTimeInfoView);
        pickupTimeView.setValueText(DateUtils2.formatTime(trip.getDisplayShiftStart()));
        TripDetailsBaseItemView stopsInfoView = (TripDetailsBaseItemView) getCachedView(R.id.stopsInfoView);
        stopsInfoView.setValueText(String.valueOf(trip.getTotalDeliveryTasks()));
        ImageButton navigateBtn = (ImageButton) getCachedView(R.id.btnNavigate);
        AppUtilsKt.setClickListenerWithDebounce(navigateBtn, () -> {
            getUiAnalyticsManager().trackMap();
            navigateIfMapAvailable(() -> {
                presenter.navigateToPickupLocation();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        SwipeButton confirmArrivalButton = (SwipeButton) getCachedView(R.id.btnConfirmArrival);
        AppUtilsKt.setClickListenerWithDebounce(confirmArrivalButton, () -> {
            presenter.processTripAction();
            return Unit.INSTANCE;
        });
    }

    public final TripDetailsPresenter2 getPresenter() {
        return presenter;
    }

    /**
     * Only the door row is made visible here. The pickup time and stops rows keep whatever
     * visibility an earlier header left them in.
     */
    @Override
    public void showPickupAtSortCenterHeader() {
        TextView headerTitleView = (TextView) getCachedView(R.id.headerTitleView);
        headerTitleView.setText(getString(R.string.pickup_at_the_sort_center));
        TripDetailsBaseItemView sortCenterInfoView = (TripDetailsBaseItemView) getCachedView(R.id.sortCenterInfoView);
        sortCenterInfoView.setLabelText(R.string.sort_center);
        TripDetailsBaseItemView doorNoInfoView = (TripDetailsBaseItemView) getCachedView(R.id.doorNoInfoView);
        AppUtilsKt.setVisible(doorNoInfoView);
    }

    @Override
    public void showDeliverAtSortCenterHeader() {
        TextView headerTitleView = (TextView) getCachedView(R.id.headerTitleView);
        headerTitleView.setText(getString(R.string.deliver_at_the_sort_center));
        TripDetailsBaseItemView sortCenterInfoView = (TripDetailsBaseItemView) getCachedView(R.id.sortCenterInfoView);
        sortCenterInfoView.setLabelText(R.string.sort_center);
        TripDetailsBaseItemView pickupTimeInfoView = (TripDetailsBaseItemView) getCachedView(R.id.pickupTimeInfoView);
        AppUtilsKt.setGone(pickupTimeInfoView);
        TripDetailsBaseItemView doorNoInfoView = (TripDetailsBaseItemView) getCachedView(R.id.doorNoInfoView);
        AppUtilsKt.setGone(doorNoInfoView);
        TripDetailsBaseItemView stopsInfoView = (TripDetailsBaseItemView) getCachedView(R.id.stopsInfoView);
        AppUtilsKt.setGone(stopsInfoView);
    }

    /**
     * Only the door row is hidden; the other rows keep their current visibility.
     */
    @Override
    public void showPickupAtCrossdockHeader() {
        TextView headerTitleView = (TextView) getCachedView(R.id.headerTitleView);
        headerTitleView.setText(getString(R.string.pickup_at_the_crossdock));
        TripDetailsBaseItemView sortCenterInfoView = (TripDetailsBaseItemView) getCachedView(R.id.sortCenterInfoView);
        sortCenterInfoView.setLabelText(R.string.cross_dock);
        TripDetailsBaseItemView doorNoInfoView = (TripDetailsBaseItemView) getCachedView(R.id.doorNoInfoView);
        AppUtilsKt.setGone(doorNoInfoView);
    }

    /**
     * A stored default navigation component takes precedence; without one, the base class fallback
     * shows the location.
     */
    @Override
    public void navigateToAddress(@NonNull String address, @NonNull LatLng latLng) {
        DefaultNavComponentInfo navigationComponent = getPresenter().interactor.settingsRepository.getDefaultNavComponentInfo();
        if (navigationComponent != null) {
            showStoreLocationOnMap(address, latLng, navigationComponent);
        } else {
            BaseFragment.showStoreLocation(this, address, latLng, null, 4, null);
        }
    }


    @Override
    public void hideRefreshing() {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getCachedView(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        ProgressBar loadingProgressBar = (ProgressBar) getCachedView(R.id.loadingProgressBar);
        AppUtilsKt.setVisible(loadingProgressBar);
    }

    @Override
    public void hideLoading() {
        ProgressBar loadingProgressBar = (ProgressBar) getCachedView(R.id.loadingProgressBar);
        AppUtilsKt.setGone(loadingProgressBar);
    }

    /**
     * Retry, dialog dismissal and the OK button all end in reloadTrip.
     */
    @Override
    public void retryAfterError() {
        reloadTrip();
    }

    @Override
    public void resetConfirmButton() {
        SwipeButton confirmArrivalButton = (SwipeButton) getCachedView(R.id.btnConfirmArrival);
        confirmArrivalButton.reset();
    }

    /**
     * Reloading is delegated to the listener; with none attached the call does nothing.
     */
    @Override
    public void reloadTrip() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * The dialog is created once and kept. An existing instance is shown again only when it is not
     * already visible, so repeated calls do not show it twice.
     */
    @Override
    public void showPickupLoadDialog() {
        if (pickupLoadDialog != null) {
            if (!pickupLoadDialog.isVisible()) {
                BaseFragment.showBottomSheet(this, pickupLoadDialog, null, null, 6, null);
            }
        } else {
            pickupLoadDialog = CheckoutReviewDialog.Companion.newInstance(new ReviewMessageBundler(R.string.pickup_load, R.string.checkout_instruction), this);
            BaseFragment.showBottomSheet(this, pickupLoadDialog, null, null, 6, null);
        }
    }

    @Override
    public void onDismissRequested() {
        reloadTrip();
    }

    @Override
    public void showScanAndLoadDialog() {
        if (scanAndLoadDialog != null) {
            if (!scanAndLoadDialog.isVisible()) {
                BaseFragment.showBottomSheet(this, scanAndLoadDialog, null, null, 6, null);
            }
        } else {
            scanAndLoadDialog = ScanAndLoadInstructionBottomSheet.Companion.newInstance(
                    new ScanInstructionArgs(R.string.scan_and_load_instr_title, R.string.scan_and_load_container_instruction), this);
            BaseFragment.showBottomSheet(this, scanAndLoadDialog, null, null, 6, null);
        }
    }

    @Override
    public void onOkClicked() {
        reloadTrip();
    }

    /**
     * The confirm swipe is reset so the driver can swipe again after the error.
     */
    @Override
    public void showNetworkError() {
        resetConfirmButton();
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getCachedView(R.id.swipeRefreshLayout);
        FragmentExtensionsKt.showSnackbarWithColor(refreshLayout, getString(R.string.network_error), R.color.sw_dark_red);
    }

    /**
     * The message goes to the toolbar title, not to a snackbar.
     */
    @Override
    public void showMessageRes(@StringRes int messageRes) {
        setToolbarTitle(messageRes);
    }

    @Override
    public void showDefaultDoorNumber() {
        TripDetailsBaseItemView doorNoInfoView = (TripDetailsBaseItemView) getCachedView(R.id.doorNoInfoView);
        doorNoInfoView.setValueText(R.string.door_no_default_msg);
    }

    @Override
    public void showDoorNumber(@NonNull String doorNumber) {
        TripDetailsBaseItemView doorNoInfoView = (TripDetailsBaseItemView) getCachedView(R.id.doorNoInfoView);
        doorNoInfoView.setValueText(doorNumber);
    }

    /**
     * Must run when the view is destroyed, otherwise views from the old hierarchy would be
     * returned.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null while there is no root view. Callers here cast and use the result directly, so
     * call this only while the view exists. An id with no view is looked up again on each call,
     * because a stored null reads as absent.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
