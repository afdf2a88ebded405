/*
 * Hosts the sort-center authorization step: it creates its presenter, hands itself to it as the
 * view, and renders what the presenter pushes through the AuthorizationView callbacks. Order
 * matters across the lifecycle: onAttach builds the presenter, onViewCreated binds the view and
 * starts the first trip load, and onDestroyView disposes the presenter before the views go away.
 * Pull-to-refresh reloads with a forced refresh through RefreshListener, and swiping the proceed
 * button runs ArriveAtDockDoorAction. View lookups go through a per-fragment id cache that is
 * emptied each time the view is destroyed.
 */
package belnerel.authorization;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di2.AppComponent;
import app.delivery.util.FragmentExtensionsKt;
import app.barcode.scan.TripCompletionCallback;
import app.belnerel.trip.TripStepFragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.swift.belnerel.model.TripType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public final class AuthorizationFragment extends TripStepFragment implements AuthorizationView {
    /**
     * Assigned in onAttach. onViewCreated, onDestroyView, RefreshListener and
     * ArriveAtDockDoorAction throw if it is still null when they run.
     */
    public AuthorizationPresenter presenter;
    /**
     * Maps view ids to found views. It is created lazily and cleared in onDestroyView, so lookups
     * after the view is recreated search the new hierarchy.
     */
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Caches view lookups by id, including misses
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before onCreateView, or once the view is gone, there is no root, so null is
                // returned and nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            // A failed lookup stores null, which the get above treats as absent, so such an id is
            // searched again on every call.
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        SparkDriverApplication application = SparkDriverApplication.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) application.appComponent;
        // mapManager, mapAnalyticsManager and uiAnalyticsManager are inherited fields, and all of
        // them plus the presenter's dependencies come from the application-wide AppComponent.
        this.mapManager = appComponent.getMapIntentLauncher();
        this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
        this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();
        // A fresh presenter is built on each attach, so it starts with no trip stored.
        this.presenter = new AuthorizationPresenter(appComponent.getPickupDependencies());
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Without a parent container nothing is inflated and null is returned, leaving the
        // fragment with no view.
        return viewGroup != null ? app.util.AppUtilsKt.inflateView(viewGroup, R.layout.sort_center_authorization) : null;
    }

    @Override
    public void onDestroyView() {
        AuthorizationPresenter authorizationPresenter = this.presenter;
        if (authorizationPresenter != null) {
            // The presenter is disposed before super.onDestroyView and before the cache is
            // cleared, while the cached views still exist.
            authorizationPresenter.dispose();
            super.onDestroyView();
            _$_clearFindViewByIdCache();
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AuthorizationPresenter authorizationPresenter = this.presenter;
        if (authorizationPresenter != null) {
            Objects.requireNonNull(authorizationPresenter);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "view");
            // The view must be set before loadTrip, because subscribing immediately calls
            // showLoading on it.
            authorizationPresenter.value = this;
            // false fetches the current trip without forcing a refresh; pull-to-refresh passes
            // true instead.
            authorizationPresenter.loadTrip(false);
            showCloseIcon();
            setToolbarTitle(R.string.authorization_required);
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
            int[] intArray = swipeRefreshLayout.getResources().getIntArray(R.array.swipe_refresh_colors);
            // copyOf turns the resource color array into the varargs list of spinner colors.
            swipeRefreshLayout.setColorSchemeColors(Arrays.copyOf(intArray, intArray.length));
            // Proceed starts disabled and stays so until TripLoadedConsumer enables it for a
            // loaded trip.
            disableProceedButton();
            SwipeButton swipeButton = (SwipeButton) _$_findCachedViewById(R.id.btnProceed);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeButton, "btnProceed");
            // Swipes are debounced and handled by ArriveAtDockDoorAction, which only acts on
            // SC_DDU trips.
            app.util.AppUtilsKt.setClickListenerWithDebounce(swipeButton, new ArriveAtDockDoorAction(this));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onArrivalComplete() {
        // listener is inherited from TripStepFragment; when it is null, finishing the arrival has
        // no effect here.
        TripCompletionCallback tripCompletionCallback = this.listener;
        if (tripCompletionCallback != null) {
            tripCompletionCallback.onComplete();
        }
    }

    @Override
    public void showNetworkError() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        // Stops the pull-to-refresh spinner before the red snackbar is shown on the same layout.
        swipeRefreshLayout.setRefreshing(false);
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout2, "swipeRefreshLayout");
        String string = getString(R.string.network_error);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.network_error)");
        FragmentExtensionsKt.showSnackbarWithColor(swipeRefreshLayout2, string, R.color.sw_dark_red);
    }

    @Override
    public void showLoading() {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.loadingProgressBar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgressBar");
        app.util.AppUtilsKt.setVisible(progressBar);
    }

    @Override
    public void hideLoading() {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.loadingProgressBar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgressBar");
        app.util.AppUtilsKt.setGone(progressBar);
    }

    @Override
    public void hideRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showAccessCode(String accessCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessCode, "accessCode");
        TextView textView = (TextView) _$_findCachedViewById(R.id.securityCodeValueView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "securityCodeValueView");
        textView.setText(accessCode);
    }

    @Override
    public void showTripType(TripType tripType) {
        int proceedTextRes;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripType, "type");
        // Branches on enum position: the first TripType constant gets the scan-door text, and
        // every other type gets the generic proceed text.
        if (tripType.ordinal() == 0) {
            proceedTextRes = R.string.proceed_to_scan_door;
        } else {
            proceedTextRes = R.string.proceed;
        }
        String string = getString(proceedTextRes);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "when (type) {\n          …string.proceed)\n        }");
        ((SwipeButton) _$_findCachedViewById(R.id.btnProceed)).setButtonTitle(string);
    }

    @Override
    public void showProceedButton() {
        SwipeButton swipeButton = (SwipeButton) _$_findCachedViewById(R.id.btnProceed);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeButton, "btnProceed");
        // Enabled state and full opacity are set together. disableProceedButton does the reverse
        // and uses half opacity.
        app.util.AppUtilsKt.setEnabledState(swipeButton, true);
        ViewGroup viewGroup = (SwipeButton) _$_findCachedViewById(R.id.btnProceed);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewGroup, "btnProceed");
        viewGroup.setAlpha(1.0f);
    }

    @Override
    public void disableProceedButton() {
        ViewGroup viewGroup = (SwipeButton) _$_findCachedViewById(R.id.btnProceed);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewGroup, "btnProceed");
        viewGroup.setAlpha(0.5f);
        SwipeButton swipeButton = (SwipeButton) _$_findCachedViewById(R.id.btnProceed);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeButton, "btnProceed");
        app.util.AppUtilsKt.setEnabledState(swipeButton, false);
    }

    @Override
    public void showAccessInstruction() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.accessInstructionView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "accessInstructionView");
        app.util.AppUtilsKt.setVisible(textView);
    }

    @Override
    public void hideAccessInstruction() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.accessInstructionView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "accessInstructionView");
        app.util.AppUtilsKt.setInvisible(textView);
    }
}
