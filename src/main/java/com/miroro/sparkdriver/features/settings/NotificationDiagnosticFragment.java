/*
 * Push-notification diagnostics screen. onAttach takes analytics, map helpers and the presenter's
 * dependencies from the application component. onCreate registers a local broadcast receiver that
 * sets the presenter's isRunning flag when the diagnostic push action arrives. onViewCreated
 * attaches the presenter to the view lifecycle, gives it the item, failure and warning string
 * lists from resources and starts loadDiagnostics. The presenter answers through showDiagnostics
 * and updateDiagnosticItem, which both write into the one FlexibleAdapter. The run-tests button
 * clears isRunning and loads again.
 */
package com.miroro.sparkdriver.features.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.BaseAnalyticsEvents;
import app.di2.AppComponent;
import app.di2.AppModule;
import app.settings.ContextHolder;
import app.settings.DiagnosticItem;
import app.settings.DiagnosticsView;
import app.settings.SettingsBaseHelper;
import app.location2.BaseFragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtilsKt;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationDiagnosticFragment extends BaseFragment implements DiagnosticsView {

    /**
     * Created empty in the constructor and kept across view recreations. Its data comes only from
     * the presenter callbacks.
     */
    public final FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    public HashMap viewCache;
    public AppCompatActivity activity;
    /**
     * Built in onAttach, before super.onAttach runs. The receiver and the button action use it
     * without a null check.
     */
    public NotificationDiagnosticsPresenter presenter;

    public NotificationDiagnosticFragment() {
        adapter =  new FlexibleAdapter(EmptyList.INSTANCE, null);
    }

    @Override
    public void showDiagnostics(List<DiagnosticItem> diagnosticItems) {
        Intrinsics.checkNotNullParameter(diagnosticItems, "list");
        // The double cast passes the same list without copying, and the adapter then treats every
        // element as a flexible item.
        adapter.updateDataSet((List<AbstractFlexibleItem<?>>) (List) diagnosticItems);
    }

    @Override
    public void updateDiagnosticItem(int position, DiagnosticItem diagnosticItem) {
        Intrinsics.checkNotNullParameter(diagnosticItem, "itemView");
        // position indexes the adapter's current list. A null payload asks for a full rebind of
        // that row.
        adapter.updateItem(position, diagnosticItem, null);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppComponent component = (AppComponent) SparkDriverApplication.instance.appComponent;
        this.uiAnalyticsManager = component.getUiAnalyticsManager();
        this.mapAnalyticsManager = component.getMapErrorAnalytics();
        this.mapManager = component.getMapIntentLauncher();
        // All dependencies are pulled from the component's providers at attach time, so a new
        // presenter is built on every attach.
        presenter = new NotificationDiagnosticsPresenter(new ContextHolder(AppModule.provideContext(component.appModule)), component.getPushNotificationInteractor(),
                new SettingsBaseHelper(component.aniviaTrackerProvider.get(), component.driverPreferencesProvider.get(),
                        component.devicePreferencesProvider.get(), component.networkStatusProvider.get(), component.getResources()));

        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // activity is assigned in onAttach, which runs before onCreate. Registering here and
        // unregistering in onDestroy keeps the receiver alive across view recreation.
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.diagnosticReceiver, new IntentFilter("NotificationType.PUSH_NOTIFICATION_DIAGNOSTICS"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_notification_diagnostic, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.diagnosticReceiver);
    }

    // Marks that the diagnostic push notification has arrived
    public final BroadcastReceiver diagnosticReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            String action = intent.getAction();
            if (action != null) {
                if (Intrinsics.areEqual(action, "NotificationType.PUSH_NOTIFICATION_DIAGNOSTICS")) {
                    // The run-tests button resets this flag to false before it reloads.
                    presenter.isRunning = true;
                } else {
                    AppUtilsKt.logInfo("NotificationDiagnosticFragment", "not a diagnostic push notification action");
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onViewDestroyed();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanced) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanced);
        LifecyclePresenter presenter =  this.presenter;

        // The presenter is attached to the view's lifecycle rather than the fragment's, so it
        // follows view recreation.
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");

        presenter.attach(this, lifecycle);

        ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Resources resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue( resources, "resources");
        // All three string arrays are read from resources again each time the view is created.
        String[] items = resources.getStringArray(R.array.push_diagnostic_items);
        Intrinsics.checkNotNullExpressionValue(items,"resources.getStringArray\u2026ay.push_diagnostic_items)");
        Resources resources1 = this.getResources();
        Intrinsics.checkNotNullExpressionValue( resources1, "resources");
        String[] errors = resources1.getStringArray(R.array.push_diagnostic_failures);
        Intrinsics.checkNotNullExpressionValue(errors,"resources.getStringArray\u2026push_diagnostic_failures)");
        Resources resources2 = this.getResources();
        Intrinsics.checkNotNullExpressionValue( resources2, "resources");
        String[] warnings = resources2.getStringArray(R.array.push_diagnostic_warnings);
        Intrinsics.checkNotNullExpressionValue(warnings,"resources.getStringArray\u2026push_diagnostic_warnings)");
        NotificationDiagnosticsPresenter notificationDiagnosticsPresenter = this.presenter;

        // Each array is copied into its own ArrayList, and the presenter receives these lists.
        ArrayList itemList = new ArrayList<>();
        kotlin.collections.ArraysKt.toCollection(items, itemList);
        ArrayList errorList = new ArrayList<>();
        kotlin.collections.ArraysKt.toCollection(errors, errorList);
        ArrayList warningList = new ArrayList<>();
        kotlin.collections.ArraysKt.toCollection(warnings, warningList);
        // All three lists are set before loadDiagnostics so that the load can use them.
        notificationDiagnosticsPresenter.resourceList = itemList;
        notificationDiagnosticsPresenter.errorResourceList = errorList;
        notificationDiagnosticsPresenter.warningResourceList = warningList;
        // This runs before the RecyclerView gets the adapter. Results that arrive early are still
        // shown, because they are stored in the adapter, which is attached just below.
        notificationDiagnosticsPresenter.loadDiagnostics();

        // Used without a null check. Inside onViewCreated getView already returns the inflated
        // view, so the lookup has a root to search.
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.rvDiagnostic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        FlexibleAdapter<AbstractFlexibleItem<?>> adapter = this.adapter;
        adapter.setNotifyChangeOfUnfilteredItems(true);
        recyclerView.setAdapter((RecyclerView.Adapter)adapter);

        recyclerView.setLayoutManager(linearLayoutManager);

        // The divider takes the layout manager's orientation, which is vertical by default.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation()));

        Button runTestsButton = (Button) this.getCachedView(R.id.runTestsButton);
        Intrinsics.checkNotNullExpressionValue(runTestsButton,"runTestsButton");
        AppUtilsKt.setClickListenerWithDebounce((View)runTestsButton, new RunTestsClickAction());
    }

    @Override
    public void onViewDestroyed() {
        HashMap map = this.viewCache;

        if (map != null) {
            map.clear();
        }
    }

    public View getCachedView(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View viewById;
        // A view found as null is cached as null and looked up again on the next call.
        if ((viewById = (View) this.viewCache.get(n)) == null) {
            final View view = this.getView();
            if (view == null) {
                return null;
            }
            viewById = view.findViewById(n);
            this.viewCache.put(n, viewById);
        }
        return viewById;
    }

    /**
     * Implements the Kotlin Function0 shape that setClickListenerWithDebounce expects.
     */
    final class RunTestsClickAction extends Lambda implements Function0 {
        RunTestsClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            invoke2();
            return Unit.INSTANCE;
        }

        private void invoke2() {
            // The analytics manager was set in onAttach, so the tap is logged before the reload.
            final BaseAnalyticsEvents tracker = getUiAnalyticsManager();
            tracker.sendEvent(tracker.buildTapEvent("runTests"));
            NotificationDiagnosticsPresenter presenter = NotificationDiagnosticFragment.this.presenter;
            // Cleared before loading, so it becomes true again only when the receiver sees another
            // diagnostic push.
            presenter.isRunning = false;
            presenter.loadDiagnostics();
        }
    }
}
