/*
 * Shows the zones a driver can move to and returns the chosen zone name to the caller. onCreate
 * builds the dependencies from the application component, creates the presenter, attaches this
 * activity as its view, and starts a zone fetch for the area name passed in the launching intent.
 * The presenter then drives the screen through the view callbacks below: progress, empty state,
 * invalid zip, list contents, save enablement and errors. setSelectedZone ends the activity with a
 * result. View lookups go through a per-activity cache, and the save menu item may not exist yet
 * when the presenter calls in.
 */
package com.miroro.sparkdriver.features.zonechange;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.location2.BaseActivity;
import app.di2.AppComponent;
import app.zonechange.OpenStoresLinkReference;
import app.zonechange.RenderMenuSaveReference;
import app.zonechange.SaveZoneAction;
import app.zonechange.ZoneChangeDependencies;
import app.zonechange.ZoneChangeView;
import app.zonechange.ZoneListAdapter;
import app.zonechange.ZoneSearchHandler;
import app.zonechange.sheet.ZoneChangeConfirmationSheet;
import app.zonechange.sheet.ZoneChangeErrorSheet;
import app.analytics.events.SimpleTracker;
import app.delivery.util.MinLengthTextWatcher;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.zonechange.Zone;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;

public final class ZoneChangeActivity extends BaseActivity implements ZoneChangeView {

    /**
     * Maps view ids to views found by findViewById; the map is created on the first lookup.
     */
    public HashMap _$_findViewCache;

    public ZoneChangePresenter presenter;
    public ZoneListAdapter zonesAdapter;
    /**
     * Set when the options menu is inflated, so it is null until then.
     */
    public MenuItem saveMenuItem;
    public static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SparkDriverApplication app = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) app.appComponent;
        // Dependencies handed to the presenter, whose fetch reads the API service and passes this
        // object to the result consumers.
        ZoneChangeDependencies arrivedNowInteractor = new ZoneChangeDependencies(
                appComponent.driverApi2Provider.get(),
                appComponent.getDriverUseCase(),
                appComponent.getFeatureFlagManager(),
                new SimpleTracker(
                        appComponent.aniviaTrackerProvider.get(),
                        appComponent.driverPreferencesProvider.get(),
                        appComponent.devicePreferencesProvider.get(),
                        appComponent.networkStatusProvider.get(),
                        appComponent.getResources()));
        presenter = new ZoneChangePresenter(arrivedNowInteractor);
        setContentView(R.layout.activity_zone_list);
        // Attached before any fetch starts so the view callbacks have a target to call.
        presenter.attach(this, getLifecycle());
        zonesAdapter = new ZoneListAdapter(new RenderMenuSaveReference(presenter), new OpenStoresLinkReference(this), null, 4);

        RecyclerView rvZones = (RecyclerView) _$_findCachedViewById(R.id.rvZones);
        RecyclerView recyclerView = rvZones;
        // The adapter is installed only when the list has none, so an existing adapter is left in
        // place.
        if (recyclerView.getAdapter() == null) {
            RecyclerView rvZones2 = (RecyclerView) _$_findCachedViewById(R.id.rvZones);
            recyclerView = rvZones2;
            recyclerView.setAdapter(zonesAdapter);
        }
        EditText editText = (EditText) _$_findCachedViewById(R.id.enterZipCode);
        // Zip code input reaches ZoneSearchHandler through a watcher configured with a length of
        // 4.
        editText.addTextChangedListener(new MinLengthTextWatcher(4, new ZoneSearchHandler(this)));

        Intent intent = getIntent();

        // A missing intent or extra gives null; then no fetch is made and the list stays empty.
        String currentZoneName = intent != null ? intent.getStringExtra("CURRENT_AREA_NAME") : null;
        if (currentZoneName != null) {
            // Mask 2 sets only bit 2. Bit 1 is clear, so the area name is kept, and bit 2 replaces
            // the zip code with null, so the request carries the area name alone.
            ZoneChangePresenter.fetchEligibleZones$default(presenter, currentZoneName, null, 2);
        }
    }

    @Override
    public void setInvalidZipVisible(boolean show) {
        View inValidZipCodeView = _$_findCachedViewById(R.id.inValidZipCodeView);
        AppUtilsKt.changeVisibility(inValidZipCodeView, show);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.availability_update_day_menu, menu);
        saveMenuItem = menu.findItem(R.id.availabilitySave);
        MenuItem menuItem = saveMenuItem;
        if (menuItem != null) {
            // Save starts disabled; setMenuSaveEnabled turns it on when the presenter allows it.
            menuItem.setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.availabilitySave) {
            return super.onOptionsItemSelected(item);
        }

        // The save action runs when the confirmation sheet is dismissed, not when the item is
        // tapped.
        SaveZoneAction arrivedNowActionListener = new SaveZoneAction(this);

        ZoneChangeConfirmationSheet confirmationSheet = new ZoneChangeConfirmationSheet(0, null, 3);

        confirmationSheet.onDismiss = arrivedNowActionListener;

        confirmationSheet.show(getSupportFragmentManager().beginTransaction(), ZoneChangeConfirmationSheet.class.getName());
        return true;
    }

    @Override
    public void showZoneError() {
        ZoneChangeErrorSheet errorSheet = new ZoneChangeErrorSheet(0, null, 3);

        errorSheet.show(getSupportFragmentManager().beginTransaction(), ZoneChangeErrorSheet.class.getName());
    }

    @Override
    public void setEmptyState(boolean show) {
        View noZonesAvailableView = _$_findCachedViewById(R.id.noZonesAvailableView);
        AppUtilsKt.changeVisibility(noZonesAvailableView, show);
    }

    @Override
    public void setZoneListVisible(boolean visible) {
        RecyclerView rvZones = (RecyclerView) _$_findCachedViewById(R.id.rvZones);
        AppUtilsKt.changeVisibility(rvZones, visible);
    }

    @Override
    public void setMenuSaveEnabled(boolean enabled) {
        MenuItem menuItem = saveMenuItem;
        // The presenter can call this before onCreateOptionsMenu, while the item is still null;
        // the call is then ignored.
        if (menuItem != null) {
            menuItem.setEnabled(enabled);
        }
    }

    @Override
    public void showGenericError() {
        ConstraintLayout constrainLayout = (ConstraintLayout) _$_findCachedViewById(R.id.constrainLayout);
        AppUtilsKt.showSnackBar(this, constrainLayout, R.string.error_try_again);
    }

    @Override
    public void showZones(List<Zone> zones) {
        ZoneListAdapter zoneListAdapter = zonesAdapter;
        if (zoneListAdapter != null) {
            // The whole list is replaced and redrawn; with a null adapter the update is ignored.
            zoneListAdapter.zones = zones;
            zoneListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onToggled(boolean b) {
        View progressBar = _$_findCachedViewById(R.id.progressBar);
        AppUtilsKt.changeVisibility(progressBar, b);
    }

    @Override
    public void setSelectedZone(Zone migratedZone) {
        // The caller reads the zone name from the MIGRATE_ZONE_RESULT extra, delivered with
        // RESULT_OK.
        Intent data = new Intent().putExtra("MIGRATE_ZONE_RESULT", migratedZone.getZoneName());
        setResult(RESULT_OK, data);
        finish();
        // Called right after finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        // A view that is not found is cached as null and is looked up again on the next call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
