/*
 * Drives the manifest review step of a trip: a list of stop summaries, a status line, one swipe
 * button whose title and action change with the trip's state, and a more-options bottom sheet.
 * onAttach builds a ManifestReviewPresenter from the application component. onViewCreated prepares
 * the list and pull-to-refresh, attaches the presenter to the view lifecycle, then either shows a
 * trip restored from saved state or asks the presenter to load one. The presenter and the Rx
 * callbacks in this package then call the LoadView methods here, while the button actions
 * installed here call back into the presenter's interactor. View lookups go through
 * findViewCached, whose cache is emptied when the view is destroyed.
 */
package app.pribelor.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.pribeLorContainer.ManifestReviewPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.delivery.util.FragmentExtensionsKt;
import app.di2.AppComponent;
import app.barcode.scan.TripCompletionCallback;
import app.belnerel.load.list.StopSummaryItem;
import app.belnerel.trip.TripStepFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ManifestReviewFragment
        extends TripStepFragment
        implements LoadView, ScanMoreConfirmationSheet.ScanMoreListener {
    /**
     * Created in onAttach; reads go through a check that throws
     * UninitializedPropertyAccessException if the fragment has not been attached yet.
     */
    public ManifestReviewPresenter presenter;

    /**
     * Built empty in onViewCreated; showItems throws if items arrive before then.
     */
    public FlexibleAdapter<StopSummaryItem> adapter;

    /**
     * Set by showTripLoading and showNoItems and cleared in onDestroyView; DepartTripAction and
     * showDepartButton skip the sheet while it is null.
     */
    public BottomSheetBehavior<View> moreOptionsBehavior;

    /**
     * The scan-more confirmation sheet last created by showScanHint, or null; onKeepScanning and
     * onScanMore drop it so the next hint builds a fresh sheet.
     */
    public ScanMoreConfirmationSheet listener2;

    /**
     * Maps view ids to looked-up views; it is created on the first lookup and emptied, not
     * discarded, when the view is destroyed.
     */
    public HashMap viewCache;

    @Override
    public void showEmptyState() {
        // Shows the waiting-for-action text and arms the swipe button for checkout.
        TextView statusView = (TextView) this.findViewCached(R.id.tripStatusView);
        Intrinsics.checkNotNullExpressionValue(statusView, "tripStatusView");
        statusView.setText(this.getString(R.string.waiting_for_action));
        this.setupProceedButton();
    }

    @Override
    public void showTripLoading() {
        // The insert-code button is relabelled to scan more loads, and a debounced click
        // re-fetches the trip through GetTripAction.
        Button insertCodeButton = (Button) this.findViewCached(R.id.btnInsertCode);
        Intrinsics.checkNotNullExpressionValue(insertCodeButton, "btnInsertCode");
        insertCodeButton.setText(this.getString(R.string.scan_more_loads));
        Button clickableButton = (Button) this.findViewCached(R.id.btnInsertCode);
        Intrinsics.checkNotNullExpressionValue(clickableButton, "btnInsertCode");
        app.util.AppUtilsKt.setClickListenerWithDebounce(clickableButton, new GetTripAction(this));
        // The swipe button is dimmed and disabled while the trip waits for approval, and a new
        // more-options behavior is created and expanded.
        this.showWaitingForApproval();
        this.moreOptionsBehavior = this.createMoreOptionsBehavior();
    }

    public final ManifestReviewPresenter getPresenter() {
        ManifestReviewPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            // This is Kotlin's lateinit check, which throws if onAttach has not run.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return currentPresenter;
    }

    public final BottomSheetBehavior<View> createMoreOptionsBehavior() {
        // Binds a behavior to moreOptionsBtmSheet, makes taps on the sheet toggle it, and starts
        // it expanded; each call makes a new binding, which the caller stores in
        // moreOptionsBehavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(this.findViewCached(R.id.moreOptionsBtmSheet));
        View sheetView = this.findViewCached(R.id.moreOptionsBtmSheet);
        Intrinsics.checkNotNullExpressionValue(sheetView, "moreOptionsBtmSheet");
        Intrinsics.checkNotNullExpressionValue(behavior, "this");
        app.util.AppUtilsKt.toggleBottomSheetOnClick(sheetView, behavior);
        app.util.AppUtilsKt.expandSheet(behavior);
        Intrinsics.checkNotNullExpressionValue(behavior, "BottomSheetBehavior.from…ttomSheet(this)\n        }");
        return behavior;
    }

    public final void setupProceedButton() {
        ((SwipeButton) this.findViewCached(R.id.btnProceed))
                .setButtonTitle(R.string.request_checkout);
        SwipeButton proceedButton = (SwipeButton) this.findViewCached(R.id.btnProceed);
        Intrinsics.checkNotNullExpressionValue(proceedButton, "btnProceed");
        // Requests checkout for the current trip when the button is swiped
        final class ProceedToCheckoutAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The trip is read when the swipe happens, not when the action is installed, so a
                // trip loaded later is used; without a trip the swipe does nothing.
                ManifestReviewPresenter presenter = ManifestReviewFragment.this.getPresenter();
                BelnerelTrip trip = presenter.currentTrip;
                if (trip != null) {
                    // Progress shows on subscribe, and PresenterAction runs after the stream ends
                    // either way; on success TripDepartAction receives the trip, and errors go to
                    // PresenterCheckoutErrorConsumer.
                    Disposable disposable = app.util.AppUtilsKt.applySchedulersCompletable(presenter.interactor.proceedToCheckout(trip))
                            .doOnSubscribe(new ManifestProgressConsumer<>(presenter))
                            .doFinally(new PresenterAction(presenter))
                            .subscribe(new TripDepartAction(trip, presenter), new PresenterCheckoutErrorConsumer<>(presenter));
                    Intrinsics.checkNotNullExpressionValue(disposable, "interactor.proceedToChec…kBar()\n                })");
                    presenter.addDisposable(disposable);
                }
                return Unit.INSTANCE;
            }

            public ProceedToCheckoutAction() {
                super(0);
            }
        }
        app.util.AppUtilsKt.setClickListenerWithDebounce(proceedButton, new ProceedToCheckoutAction());
    }

    public final void showWaitingForApproval() {
        ((SwipeButton) this.findViewCached(R.id.btnProceed))
                .setButtonTitle(R.string.wait_for_approval);
        SwipeButton proceedButton = (SwipeButton) this.findViewCached(R.id.btnProceed);
        Intrinsics.checkNotNullExpressionValue(proceedButton, "btnProceed");
        // Half alpha marks the disabled state; showDepartButton restores full alpha and enables
        // the button again.
        proceedButton.setAlpha(0.5F);
        proceedButton = (SwipeButton) this.findViewCached(R.id.btnProceed);
        Intrinsics.checkNotNullExpressionValue(proceedButton, "btnProceed");
        app.util.AppUtilsKt.setEnabledState(proceedButton, false);
    }

    @Override
    public void onKeepScanning() {
        // The sheet reference is dropped before the button switches to depart, so a later
        // showScanHint builds a new sheet.
        this.listener2 = null;
        this.showDepartButton();
    }

    @Override
    public void hideLoading() {
        ConstraintLayout progressLayout = (ConstraintLayout) this.findViewCached(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(progressLayout, "loadingProgressBar");
        app.util.AppUtilsKt.setGone(progressLayout);
    }

    @Override
    public void showProgress() {
        ConstraintLayout progressLayout = (ConstraintLayout) this.findViewCached(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(progressLayout, "loadingProgressBar");
        app.util.AppUtilsKt.setVisible(progressLayout);
    }

    @Override
    public void hideProgress() {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findViewCached(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "swipeRefreshLayout");
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showScanHint() {
        // An existing sheet is shown again only when it is not visible, so repeated calls do not
        // stack sheets; otherwise a new sheet is built with this fragment as its listener and kept
        // in listener2.
        ScanMoreConfirmationSheet sheet = this.listener2;
        if (sheet != null) {
            if (!sheet.isVisible()) {
                showBottomSheet(this, sheet, null, null, 6, null);
            }
        } else {
            Intrinsics.checkNotNullParameter(this, "listener");
            ScanMoreConfirmationSheet newSheet = new ScanMoreConfirmationSheet(0, null, 3);
            newSheet.listener = this;
            this.listener2 = newSheet;
            if (newSheet != null) {
                showBottomSheet(this, newSheet, null, null, 6, null);
            }
        }
    }

    @Override
    public void showItems(List<StopSummaryItem> stopItemList) {
        // Replaces the whole data set of the list; the adapter must already have been built in
        // onViewCreated.
        Intrinsics.checkNotNullParameter(stopItemList, "stopItemList");
        FlexibleAdapter<StopSummaryItem> currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        currentAdapter.updateDataSet(stopItemList);
    }

    @Override
    public void showNoItems() {
        // With no items, the insert-code button is hidden, the checkout swipe is armed, and the
        // more-options sheet is created and expanded.
        Button insertCodeButton = (Button) this.findViewCached(R.id.btnInsertCode);
        Intrinsics.checkNotNullExpressionValue(insertCodeButton, "btnInsertCode");
        app.util.AppUtilsKt.setGone(insertCodeButton);
        this.setupProceedButton();
        this.moreOptionsBehavior = this.createMoreOptionsBehavior();
    }

    @Override
    public void showScanField() {
        // Forwards to the TripCompletionCallback held in listener; with no callback nothing
        // happens.
        TripCompletionCallback callback = this.listener;
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Dependencies and the presenter are set before super.onAttach runs, so the presenter
        // exists for every later lifecycle callback; each attach builds a new presenter.
        Intrinsics.checkNotNullParameter(context, "context");
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent component = (AppComponent) application.appComponent;
        this.mapManager = component.getMapIntentLauncher();
        this.mapAnalyticsManager = component.getMapErrorAnalytics();
        this.uiAnalyticsManager = component.getUiAnalyticsManager();
        this.presenter = new ManifestReviewPresenter(component.getBelnerelTripInteractor(), component.networkStatusProvider.get());
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Without a container no view is inflated, and findViewCached then returns null for every
        // id.
        return container != null ?
                app.util.AppUtilsKt.inflateView(container, R.layout.belnerel_manifest_review)
                : null;
    }

    @Override
    public void onDestroyView() {
        // The behavior is nulled so DepartTripAction cannot touch a sheet of the old view, and the
        // cache is cleared after super so a later view is not served views from this one.
        this.moreOptionsBehavior = null;
        super.onDestroyView();
        this.onViewDestroyed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        ManifestReviewPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // The current trip, possibly null, is saved under the key that onViewCreated reads back.
        outState.putSerializable("PribeLorFragment.CURRENT_TRIP", currentPresenter.currentTrip);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.showCloseIcon();
        this.setToolbarTitle(R.string.load_review);

        // The adapter must exist before the presenter is attached below, because showItems throws
        // on a missing adapter.
        adapter = new FlexibleAdapter<>(new ArrayList<>(), null);
        RecyclerView stopList = (RecyclerView) this.findViewCached(R.id.belnerelStopList);
        Intrinsics.checkNotNullExpressionValue(stopList, "belnerelStopList");
        stopList.setAdapter(this.adapter);
        stopList = (RecyclerView) this.findViewCached(R.id.belnerelStopList);
        Intrinsics.checkNotNullExpressionValue(stopList, "belnerelStopList");
        stopList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findViewCached(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new LoadRefreshListener(this));
        int[] colors = refreshLayout.getResources().getIntArray(R.array.swipe_refresh_colors);
        refreshLayout.setColorSchemeColors(Arrays.copyOf(colors, colors.length));
        LifecyclePresenter lifecyclePresenter = this.presenter;
        if (lifecyclePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
        // The presenter is tied to the view lifecycle owner's lifecycle, which begins anew with
        // each created view rather than with the fragment.
        lifecyclePresenter.attachView(this, lifecycle);
        ManifestReviewPresenter presenter3 = this.presenter;
        if (presenter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // A restored BelnerelTrip is shown without a network load. A missing value, null or
        // another type falls through to loadCurrentTrip.
        if (savedInstanceState != null) {
            Serializable savedTrip = savedInstanceState.getSerializable("PribeLorFragment.CURRENT_TRIP");
            BelnerelTrip trip = savedTrip instanceof BelnerelTrip ? (BelnerelTrip) savedTrip : null;

            // The restored value is stored on the presenter even when it is null, so a trip left
            // from an earlier view does not survive.
            presenter3.currentTrip = trip;
            if (trip != null) {
                presenter3.showTrip(trip);
                return;
            }
        }
        presenter3.loadCurrentTrip(false);
    }

    @Override
    public void showRetry() {
        ((SwipeButton) this.findViewCached(R.id.btnProceed)).reset();
    }

    @Override
    public void showCompleteButton() {
        TextView statusView = (TextView) this.findViewCached(R.id.tripStatusView);
        Intrinsics.checkNotNullExpressionValue(statusView, "tripStatusView");
        statusView.setText(this.getString(R.string.waiting_for_review));
        this.showWaitingForApproval();
    }

    @Override
    public void onScanMore() {
        this.listener2 = null;
        ManifestReviewPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        currentPresenter.scanMoreLoads();
    }

    @Override
    public void showNetworkError() {
        ((SwipeButton) this.findViewCached(R.id.btnProceed)).reset();
        CoordinatorLayout rootLayout = (CoordinatorLayout) this.findViewCached(R.id.rootLayout);
        Intrinsics.checkNotNullExpressionValue(rootLayout, "rootLayout");
        String message = this.getString(R.string.network_error);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.network_error)");
        FragmentExtensionsKt.showSnackbarWithColor(rootLayout, message, R.color.sw_dark_red);
    }

    @Override
    public void showDepartButton() {
        // Restores the full alpha and enabled state that showWaitingForApproval removed, retitles
        // the button to depart and installs DepartTripAction; the more-options sheet is expanded
        // if it exists.
        TextView statusView = (TextView) this.findViewCached(R.id.tripStatusView);
        Intrinsics.checkNotNullExpressionValue(statusView, "tripStatusView");
        statusView.setText(this.getString(R.string.approved_to_depart));
        ((SwipeButton) this.findViewCached(R.id.btnProceed))
                .setButtonTitle(R.string.depart_trip);
        SwipeButton proceedButton = (SwipeButton) this.findViewCached(R.id.btnProceed);
        Intrinsics.checkNotNullExpressionValue(proceedButton, "btnProceed");
        proceedButton.setAlpha(1.0F);
        proceedButton = (SwipeButton) this.findViewCached(R.id.btnProceed);
        Intrinsics.checkNotNullExpressionValue(proceedButton, "btnProceed");
        app.util.AppUtilsKt.setEnabledState(proceedButton, true);
        SwipeButton departButton = (SwipeButton) this.findViewCached(R.id.btnProceed);
        Intrinsics.checkNotNullExpressionValue(departButton, "btnProceed");
        app.util.AppUtilsKt.setClickListenerWithDebounce(departButton, new DepartTripAction(this));
        BottomSheetBehavior<View> behavior = this.moreOptionsBehavior;
        if (behavior != null) {
            app.util.AppUtilsKt.expandSheet(behavior);
        }

    }

    @Override
    public void onViewDestroyed() {
        // Only empties the cache; the map itself is reused by the next view.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Searches the root view for an id once and keeps the result in viewCache; for example, the
     * three btnProceed lookups in showDepartButton cost one tree search and then map reads.
     * Without a root view it returns null and caches nothing, and an id the tree lacks is stored
     * as null, so it is searched again on every call.
     */
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            this.viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

}
