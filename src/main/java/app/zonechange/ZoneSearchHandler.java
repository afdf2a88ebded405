/*
 * Runs a new zone search for the query text. It first empties the list adapter, clears its
 * selection and reports null through the selection callback, so that saving is disabled, and then
 * refreshes the list. After that it asks the presenter to fetch the eligible zones for the query.
 */
package app.zonechange;

import com.miroro.sparkdriver.features.zonechange.ZoneChangeActivity;
import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZoneSearchHandler extends Lambda implements Function1 {
    public final ZoneChangeActivity activity;

    @Override
    public Object invoke(Object o) {
        String query = (String) o;
        ZoneListAdapter zonesAdapter = activity.zonesAdapter;
        if (zonesAdapter != null) {
            // Clearing in place empties the list the adapter shares, so old zones disappear before
            // new results arrive.
            zonesAdapter.zones.clear();
            zonesAdapter.selectedZone = null;
            zonesAdapter.renderMenuOnSelection.invoke(null);
            zonesAdapter.notifyDataSetChanged();
        }
        ZoneChangePresenter presenter = activity.presenter;
        // The adapter has already been cleared by the time an uninitialized presenter throws here.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zoneChangePresenter");
            throw null;
        }
        // Mask 1 leaves the first parameter at its default, and the query is passed as the second
        // argument.
        ZoneChangePresenter.fetchEligibleZones$default(presenter, null, query, 1);
        return Unit.INSTANCE;
    }

    public ZoneSearchHandler(ZoneChangeActivity activity) {
        super(1);
        this.activity = activity;
    }
}
