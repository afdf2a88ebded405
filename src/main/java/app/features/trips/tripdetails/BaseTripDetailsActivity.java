/*
 * Base screen for trip details: it sets the title, list and toolbar for a trip and offers a help
 * menu action that opens a help dialog. configureToolbar attaches the shared FlexibleAdapter and a
 * layout manager to the details list, which is found through a per-activity id cache. It also
 * clears showHelpAction for picker trips. That flag is read when the options menu is built, so a
 * picker trip hides help only if configureToolbar has run by then. onDestroy detaches the adapter
 * from the list again.
 */
package app.features.trips.tripdetails;

import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.canceltrip.HelpDialogFragment;
import app.delivery.util.TripUtilsKt;
import app.location2.TripLocationActivity;
import app.trip.details.TopSpacingDecoration;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTripDetailsActivity extends TripLocationActivity {
    public HashMap _$_findViewCache;
    /**
     * Shared adapter, created with an empty item list and attached to the details list in
     * configureToolbar.
     */
    public final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(kotlin.collections.EmptyList.INSTANCE, null);
    /**
     * True by default; only configureToolbar sets it false, and only for picker trips.
     */
    public boolean showHelpAction = true;

    /**
     * Remembers each found view by id; a null result is stored too, but the null check means that
     * id is searched again on the next call.
     */
    private View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void configureToolbar(Trip trip, Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        String title;
        if (TripUtilsKt.isPickerFlow(trip)) {
            // Picker trips get their own title and no help action
            this.showHelpAction = false;
            title = getString(R.string.picker_trip_details_title);
        } else {
            // Titles for trips that are not picker trips are formatted with the trip's display id.
            title = getString(R.string.trip_details_title, trip.getDisplayTripId());
        }
        setTitle(title);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.tripDetailsListView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "tripDetailsListView");
        recyclerView.setAdapter(this.adapter);
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.tripDetailsListView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "tripDetailsListView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(R.id.tripDetailsListView)).addItemDecoration(new TopSpacingDecoration(0, 1));
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        // The up arrow and the navigation click are wired only when setSupportActionBar leaves an
        // action bar in place.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BaseTripDetailsActivity.this.onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.help_menu, menu);
        MenuItem findItem = menu.findItem(R.id.helpAction);
        if (findItem != null) {
            findItem.setVisible(this.showHelpAction);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != R.id.helpAction) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The help item is disabled on tap, and MenuItemEnabler re-enables it after 1000 ms, so
        // further taps within that second do not open more dialogs from this item.
        menuItem.setEnabled(false);
        // 63 marks every argument as defaulted
        app.util.AppUtilsKt.showDialog(this, HelpDialogFragment.Companion.newInstance$default(HelpDialogFragment.Companion, false, false, null, null, false, null, 63));
        new Handler().postDelayed(new MenuItemEnabler(menuItem), 1000L);
        return true;
    }

    @Override
    public void onDestroy() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.tripDetailsListView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "tripDetailsListView");
        // Detaching unregisters the list from the adapter, which the activity keeps in a field,
        // before the activity is torn down.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }
}
