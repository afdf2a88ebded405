/*
 * RecyclerView adapter for the zone picker: one row per zone, followed by a single web-link row
 * when the list is not empty. It owns the mutable zones list and the current selection, and zone
 * rows draw their checked state from selectedZone. Click actions built during binding update the
 * selection and call back through renderMenuOnSelection or openWebViewOnDeeplinkSelection. Other
 * classes clear and read zones and selectedZone directly, then notify the adapter themselves.
 */
package app.zonechange;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.zonechange.Zone;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These type values link getItemViewType to onCreateViewHolder, so both must use the same
     * constants.
     */
    private static final int TYPE_ZONE = 1;
    private static final int TYPE_WEBLINK = 2;

    /**
     * Null means no selection. Binding compares by equality, so an equal Zone instance also counts
     * as selected.
     */
    public Zone selectedZone;
    /**
     * Receives the new selection, or null when the selection is cleared.
     */
    public final Function1<Zone, Unit> renderMenuOnSelection;
    /**
     * Invoked when the web-link row is clicked.
     */
    public final Function0<Unit> openWebViewOnDeeplinkSelection;
    /**
     * ZoneSearchHandler clears this list in place, so the list given to the constructor must
     * support clear.
     */
    public List<Zone> zones;

    public ZoneListAdapter(Function1 renderMenuOnSelection, Function0 openWebViewOnDeeplinkSelection, List list,
            int defaultsMask) {
        super();
        List<Zone> zoneList;
        // Bit 4 of defaultsMask marks the list argument as omitted, and a new empty ArrayList is
        // used instead. For example, mask 4 ignores list, while mask 0 keeps the caller's list,
        // which the adapter then shares as the same object.
        if ((defaultsMask & 4) != 0) {
            zoneList = new ArrayList<>();
        } else {
            zoneList = list;
        }
        this.renderMenuOnSelection = renderMenuOnSelection;
        this.openWebViewOnDeeplinkSelection = openWebViewOnDeeplinkSelection;
        zones = zoneList;
    }

    @Override
    public int getItemCount() {
        // one extra row for the web link button when there are zones
        return zones.size() + (!zones.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 zones, positions 0 to 2 are zones and position 3 is the web link.
        return position < zones.size() ? TYPE_ZONE : TYPE_WEBLINK;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ZoneViewHolder) {
            ZoneViewHolder zoneHolder = (ZoneViewHolder) holder;
            // Position is below zones.size() here, because only zone positions get a
            // ZoneViewHolder.
            Zone zone = zones.get(position);
            View containerView = zoneHolder.containerView;
            TextView storeName = (TextView) containerView.findViewById(R.id.storeName);
            storeName.setText(zone.getZoneName());
            TextView storeCount = (TextView) containerView.findViewById(R.id.storeCount);
            // The store count is formatted into a string resource as its argument.
            storeCount.setText(AppUtilsKt.getStringFromViewArgs(zoneHolder.containerView, R.string.walmart_stores_in_area,
                    zone.getStoreCount()));
            RadioButton radioButton = (AppCompatRadioButton) containerView.findViewById(R.id.radioButton);
            // Every bind resets the radio button from selectedZone, so a recycled row never keeps
            // an old check.
            radioButton.setChecked(Intrinsics.areEqual(zoneHolder.getAdapter().selectedZone, zone));
            ConstraintLayout constrainLayout = (ConstraintLayout) containerView.findViewById(R.id.constrainLayout);
            // A new ZoneClickAction on each bind captures the zone this row currently shows, so a
            // recycled holder acts on its current zone.
            AppUtilsKt.setClickListenerWithDebounce(constrainLayout,
                    new ZoneClickAction(containerView, zoneHolder, zone));
        } else if (holder instanceof WebLinkViewHolder) {
            WebLinkViewHolder webLinkHolder = (WebLinkViewHolder) holder;
            View itemView = webLinkHolder.itemView;
            AppUtilsKt.setClickListenerWithDebounce(itemView, new WebLinkClickAction(webLinkHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ZONE inflates the web-link row.
        return viewType == TYPE_ZONE
                ? new ZoneViewHolder(AppUtilsKt.inflateView(parent, R.layout.item_zone, false))
                : new WebLinkViewHolder(
                        AppUtilsKt.inflateView(parent, R.layout.item_weblink_button_zone_stores, false));
    }

    /**
     * Holder for a zone row; containerView is the inflated item layout in which the name, count
     * and radio views are looked up.
     */
    public final class ZoneViewHolder extends RecyclerView.ViewHolder {
        public final View containerView;

        public ZoneViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }

        // lets click actions outside this class reach the owning adapter
        ZoneListAdapter getAdapter() {
            return ZoneListAdapter.this;
        }
    }

    /**
     * Holder for the single web-link row that follows the zones.
     */
    public final class WebLinkViewHolder extends RecyclerView.ViewHolder {
        public final View containerView;

        public WebLinkViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }

        // lets click actions outside this class reach the owning adapter
        ZoneListAdapter getAdapter() {
            return ZoneListAdapter.this;
        }
    }
}
