/*
 * Shows the driver settings screen as a list and turns the presenter's callbacks into screen
 * actions: document dialogs, navigation, the system notification settings and logout. onAttach
 * builds the presenter and tracking controller from the application graph. onViewCreated attaches
 * the presenter to the view lifecycle, starts the driver fetch, loads the item titles and sets up
 * the RecyclerView. The mutable settingsItems list is trimmed by several callbacks and turned into
 * list rows by setNotificationsEnabled. The row adapter is a field that outlives each view, so
 * onDestroyView must detach it.
 */
package com.miroro.sparkdriver.features.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.features.splash.SplashActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.location.TrackingServiceController;
import app.location2.TemplateFragment;
import app.di2.AppComponent;
import app.settings.DriverUseCaseHolder;
import app.settings.PrivacyPolicyDialog;
import app.settings.SettingsDriverConsumer;
import app.settings.SettingsErrorLogger;
import app.settings.SettingsItemClickConsumer;
import app.settings.SettingsListItem;
import app.settings.SettingsView;
import app.settings.TermsDialogFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.disposables.Disposable;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Several SettingsView callbacks do something other than their names say, for example showLoading
 * opens the NDA document and showAppVersion navigates to battery optimization, so check each body
 * before wiring a new call to it.
 */
public final class SettingsListFragment extends TemplateFragment implements SettingsView {
    public AppCompatActivity activity;
    public TrackingServiceController trackingServiceManager;
    public SettingsListPresenter presenter;

    /**
     * Mutable titles for the list rows; the show*Missing callbacks remove entries by exact string
     * match, and only a later setNotificationsEnabled call turns the remaining titles into rows.
     */
    public ArrayList<String> settingsItems = new ArrayList<>();

    /**
     * Created once per fragment rather than per view, so onDestroyView must unset it from the
     * RecyclerView.
     */
    public final FlexibleAdapter<AbstractFlexibleItem<?>> adapter = new FlexibleAdapter<>(EmptyList.INSTANCE, null);
    /**
     * Caches views by id for _$_findCachedViewById; it is cleared when the view is destroyed so
     * lookups never return views from an old layout.
     */
    public HashMap _$_findViewCache;
    /**
     * The current subscription to the presenter's row-click subject, kept so a later list rebuild
     * can dispose it before subscribing again.
     */
    private Disposable itemClickDisposable;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Init graph
        AppComponent graph = (AppComponent) SparkDriverApplication.instance.appComponent;
        this.mapManager = graph.getMapIntentLauncher();
        this.mapAnalyticsManager = graph.getMapErrorAnalytics();
        this.uiAnalyticsManager = graph.getUiAnalyticsManager();

        // Every dependency comes from the application-wide component, so each attach builds a new
        // presenter around the same shared services.
        presenter = new SettingsListPresenter(
                graph.getUiAnalyticsManager(),
                graph.credentialsManagerProvider.get(),
                graph.preferencesManager(),
                new DriverUseCaseHolder(graph.driverRepository()),
                graph.getResources(),
                graph.featureFlagsProvider.get()
        );

        trackingServiceManager = graph.trackingServiceManager();

        super.onAttach(context);
        // The cast throws if the host is not an AppCompatActivity; the stored activity is later
        // used for the action bar, logout and notification settings.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        return inflater.inflate(R.layout.fragment_settings_list, container, false);
    }

    @Override
    public void onDestroyView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // The adapter field outlives this view, so unsetting it here stops the old RecyclerView
        // from staying attached to it.
        recyclerView.setAdapter(null);
        super.onDestroyView();
        // Runs after super so the view cache is emptied only once the view is gone; the next view
        // then repopulates it.
        onViewDestroyed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        SettingsListPresenter settingsListPresenter = this.presenter;
        if (settingsListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
        Objects.requireNonNull(settingsListPresenter);
        Intrinsics.checkNotNullParameter(this, "view");
        Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
        // Attaching to the view lifecycle rather than the fragment's ties the presenter to this
        // view instance, so a recreated view attaches again.
        settingsListPresenter.attach(this, lifecycle);

        // The driver request runs through the shared scheduler helper, its result goes to
        // SettingsDriverConsumer and its failure to SettingsErrorLogger; the disposable is handed
        // to the presenter so the presenter owns its cancellation.
        Disposable v = app.util.AppUtilsKt.applySchedulersSingle(settingsListPresenter.interactor.driverUseCase.getDriver()).subscribe(new SettingsDriverConsumer<>(settingsListPresenter), SettingsErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(v, "interactor.getDriver()\n \u2026printErrorLog(TAG, it) })");
        settingsListPresenter.addDisposable(v);
        String[] settingsItems2 = settingsListPresenter.resources.getStringArray(R.array.settings_items);
        Intrinsics.checkNotNullExpressionValue(settingsItems2, "resources.getStringArray(R.array.settings_items)");
        // The resource array is copied into a new ArrayList because the removal callbacks need a
        // mutable list; a resource array cannot be changed in place.
        ArrayList<String> current = new ArrayList<>();
        kotlin.collections.ArraysKt.toCollection(settingsItems2, current);
        this.settingsItems = current;
        AppCompatActivity appCompatActivity = this.activity;
        if (appCompatActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
        // The action bar may be absent, in which case the up arrow is skipped.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView versionTextLabel = (TextView) _$_findCachedViewById(R.id.versionTextLabel);
        Intrinsics.checkNotNullExpressionValue(versionTextLabel, "versionTextLabel");
        // The version label is filled from a format string with a fixed literal version, not read
        // from the package.
        versionTextLabel.setText(getString(R.string.app_version_minified, "2.23.3"));
        int recyclerViewId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(recyclerViewId);
        // Both lookups return the same cached RecyclerView; the layout manager reuses its context
        // and the divider follows its orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(recyclerViewId);
        recyclerView2.setAdapter(this.adapter);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.addItemDecoration(new DividerItemDecoration(recyclerView2.getContext(), linearLayoutManager.getOrientation()));
    }

    @Override
    public void showSettingsItems(List<SettingsListItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.adapter.updateDataSet((List<AbstractFlexibleItem<?>>) (List) list);
    }

    @Override
    public void setNotificationsEnabled(boolean isFeatureFlagEnabled) {
        // When the flag argument is true, the terms and NDA rows are dropped before the list is
        // built; ArrayList.remove leaves the list as it is if a title is already missing.
        if (isFeatureFlagEnabled) {
            this.settingsItems.remove(getResources().getString(R.string.terms_and_condition));
            this.settingsItems.remove(getResources().getString(R.string.nda));
        }
        SettingsListPresenter settingsListPresenter = this.presenter;
        if (settingsListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        ArrayList<String> resourceList = this.settingsItems;
        Objects.requireNonNull(settingsListPresenter);
        Intrinsics.checkNotNullParameter(resourceList, "resourceList");
        SettingsView view = settingsListPresenter.view;
        // With no attached view the list is not rebuilt, but the click subscription below is still
        // replaced.
        if (view != null) {
            ArrayList filtered = new ArrayList();
            Iterator iterator = resourceList.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                String str = (String) next;
                // The notification diagnostics entry is only listed when its feature is on
                if ((Boolean) settingsListPresenter.featureFlagProvider.pushDiagnosticsEnabled$delegate.getValue() || !Intrinsics.areEqual(str, settingsListPresenter.resources.getString(R.string.notification_diagnostics))) {
                    filtered.add(next);
                }
            }
            // Since filtered is a collection, its size becomes the starting capacity, so the row
            // list does not grow while it is filled.
            ArrayList<SettingsListItem> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
            Iterator filteredIterator = filtered.iterator();
            while (filteredIterator.hasNext()) {
                // Every row gets the same subject that is subscribed to below, so one subscription
                // serves all rows.
                items.add(new SettingsListItem((String) filteredIterator.next(), settingsListPresenter.resourceStream));
            }
            view.showSettingsItems(items);
        }
        // Without this dispose, each rebuild would add another subscriber and a click would be
        // handled once per earlier call.
        if (this.itemClickDisposable != null) {
            this.itemClickDisposable.dispose();
        }
        // Only the next handler is custom; errors fall to RxJava's default for a missing handler,
        // and the completion and subscription actions do nothing.
        this.itemClickDisposable = settingsListPresenter.resourceStream.subscribe(new SettingsItemClickConsumer<>(settingsListPresenter), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        settingsListPresenter.addDisposable(this.itemClickDisposable);
    }

    @Override
    public void navigateBack() {
        SettingsListPresenter settingsListPresenter = this.presenter;
        if (settingsListPresenter != null) {
            // Opens the terms document through the presenter, which routes it back to
            // setSettingValue or does nothing if no URL is found.
            settingsListPresenter.openDocument(DocumentType.TNC);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void setSettingValue(String uri, boolean isTnC) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Bundle args = new Bundle();
        args.putString("URI", uri);
        args.putBoolean("IS_TERMS_AND_CONDITION", isTnC);
        TermsDialogFragment termsWebviewFragment = new TermsDialogFragment();
        termsWebviewFragment.setArguments(args);
        // Using the child fragment manager ties the dialog to this fragment's lifetime.
        termsWebviewFragment.show(getChildFragmentManager(), termsWebviewFragment.getTag());
    }

    @Override
    public void showMessage(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Bundle args = new Bundle();
        args.putString("URI", uri);
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
        privacyPolicyDialog.setArguments(args);
        privacyPolicyDialog.show(getChildFragmentManager(), privacyPolicyDialog.getTag());
    }

    @Override
    public void showTncMissing() {
        // Only the backing title list changes, so the row disappears only when
        // setNotificationsEnabled next rebuilds the adapter.
        this.settingsItems.remove(getResources().getString(R.string.terms_and_condition));
    }

    @Override
    public void showPrMissing() {
        this.settingsItems.remove(getResources().getString(R.string.privacy_policy));
    }

    @Override
    public void showLogout() {
        // Trip tracking is stopped before driver tracking, and both stop before the splash screen
        // starts, so no tracking keeps running after logout.
        TrackingServiceController trackingServiceController = this.trackingServiceManager;
        if (trackingServiceController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingServiceManager");
            throw null;
        }
        trackingServiceController.stopTripTracking();
        TrackingServiceController trackingServiceController2 = this.trackingServiceManager;
        if (trackingServiceController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingServiceManager");
            throw null;
        }
        trackingServiceController2.stopDriverTracking();
        AppCompatActivity fragmentActivity = this.activity;
        if (fragmentActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // The splash screen is started with its flag set to true, and the current activity is then
        // finished so the back button cannot return to settings.
        startActivity(SplashActivity.newIntent(fragmentActivity, true));
        AppCompatActivity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        activity.finish();
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void showAppVersion() {
        // Although named for the app version, this opens the battery optimization screen through
        // the navigation graph.
        NavHostFragment.findNavController(this).navigate(R.id.action_settingsListFragment_to_batteryOptimizationFragment);
    }

    @Override
    public void showLoading() {
        SettingsListPresenter settingsListPresenter = this.presenter;
        if (settingsListPresenter != null) {
            settingsListPresenter.openDocument(DocumentType.NDA);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Opens the privacy policy document through the presenter; the name does not match what it
     * does.
     */
    @Override
    public void hideLoading() {
        SettingsListPresenter settingsListPresenter = this.presenter;
        if (settingsListPresenter != null) {
            settingsListPresenter.openDocument(DocumentType.PR);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void showDocumentsError() {
        // Removes the NDA title the same way as the terms and privacy removals, so it shows only
        // after the next rebuild.
        this.settingsItems.remove(getResources().getString(R.string.nda));
    }

    @Override
    public void showContactSupport() {
        // Opens the notification diagnostics screen, the destination of the flag-gated diagnostics
        // row.
        NavHostFragment.findNavController(this).navigate(R.id.action_settingsListFragment_to_notificationDiagnosticFragment);
    }

    /**
     * Despite its name, this opens the system notification settings page for this app.
     */
    @Override
    public void showPrivacyPolicy() {
        AppCompatActivity activity2 = this.activity;
        if (activity2 != null) {
            Intrinsics.checkNotNullParameter(activity2, "$this$startAppNotificationSettings");
            Intent intent = new Intent();
            // From Android O the package goes in the platform's app-package extra; older releases
            // use the legacy app_package and app_uid extras with the same action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity2.getPackageName());
            } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", activity2.getPackageName());
                intent.putExtra("app_uid", activity2.getApplicationInfo().uid);
            }
            activity2.startActivity(intent);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    @Override
    public void onViewDestroyed() {
        // Only the cached views are dropped; the map is kept and refilled by later lookups.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view by id with a per-view cache; it returns null when the fragment has no view.
     * A null result from findViewById is also stored, but the null check makes it be looked up
     * again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
