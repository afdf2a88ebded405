/*
 * Base screen that shows a trip's details as a vertical list. Subclasses call initTripDetails
 * after their layout is in place; it titles the screen with the trip's display id, attaches the
 * shared adapter and a layout manager to the list, and makes the toolbar an up-enabled action bar.
 * A help menu entry opens a dialog. The list view is found through a per-id cache and is unhooked
 * from the adapter in onDestroy.
 */
package tripdetails;

import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.canceltrip.HelpDialogFragment;
import app.location2.TripLocationActivity;
import app.trip.details.TopSpacingDecoration;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.Trip;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.HashMap;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public abstract class TripDetailsActivity extends TripLocationActivity {

    /**
     * Starts with an empty item list. It is the one adapter attached to the list view in
     * initTripDetails and detached in onDestroy.
     */
    public final FlexibleAdapter<IFlexible<?>> adapter = new FlexibleAdapter<>(EmptyList.INSTANCE, null);
    public HashMap _$_findViewCache;

    /**
     * Must run after the layout holding tripDetailsListView is set, because each lookup below
     * throws if that view cannot be found.
     */
    public final void initTripDetails(Trip trip, Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        setTitle(getString(R.string.trip_details_title, trip.getDisplayTripId()));
        RecyclerView tripDetailsListView = (RecyclerView) _$_findCachedViewById(R.id.tripDetailsListView);
        Intrinsics.checkNotNullExpressionValue(tripDetailsListView, "tripDetailsListView");
        tripDetailsListView.setAdapter(this.adapter);
        RecyclerView tripDetailsListView2 = (RecyclerView) _$_findCachedViewById(R.id.tripDetailsListView);
        Intrinsics.checkNotNullExpressionValue(tripDetailsListView2, "tripDetailsListView");
        tripDetailsListView2.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(R.id.tripDetailsListView)).addItemDecoration(new TopSpacingDecoration(0, 1));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The back arrow is wired only when an action bar exists after setSupportActionBar, and it
        // goes through onBackPressed so the usual back handling applies.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    TripDetailsActivity.this.onBackPressed();
                }
            });
        }
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.help_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        RecyclerView tripDetailsListView = (RecyclerView) _$_findCachedViewById(R.id.tripDetailsListView);
        Intrinsics.checkNotNullExpressionValue(tripDetailsListView, "tripDetailsListView");
        // Detaching the adapter before super.onDestroy lets the list view drop its adapter while
        // the activity is still intact.
        tripDetailsListView.setAdapter(null);
        super.onDestroy();
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() != R.id.helpAction) {
            return super.onOptionsItemSelected(item);
        }
        item.setEnabled(false);
        AppUtilsKt.showDialog(this, HelpDialogFragment.Companion.newInstance$default(HelpDialogFragment.Companion, false, false, null, null, false, null, 63));
        // Re-enable the help action after a short delay to avoid opening the dialog twice
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                item.setEnabled(true);
            }
        }, 1000L);
        return true;
    }

    private View _$_findCachedViewById(int id) {
        // The first call for an id runs findViewById and stores the result, and later calls return
        // the stored view. A null result is stored too, but get then yields null, so the next call
        // searches again.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
