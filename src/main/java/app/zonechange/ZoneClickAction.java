/*
 * Click handler for one zone row, created on each bind by ZoneListAdapter. When the row's radio
 * button is not already checked, it asks the adapter to redraw the previously selected row and
 * this row, then stores this zone as the selection. It reports the new selection through the
 * adapter's selection callback so that the save menu updates.
 */
package app.zonechange;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.zonechange.Zone;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZoneClickAction extends Lambda implements Function0 {
    public final View view;
    public final ZoneListAdapter.ZoneViewHolder holder;
    public final Zone zone;

    @Override
    public Object invoke() {
        RadioButton radioButton = (AppCompatRadioButton) view.findViewById(R.id.radioButton);
        // A click on the row that is already checked does nothing, so repeated taps cause no extra
        // redraws.
        if (!radioButton.isChecked()) {
            ZoneListAdapter adapter = holder.getAdapter();
            List<Zone> zones = adapter.zones;
            Zone previousZone = adapter.selectedZone;
            // notifyItemChanged only schedules a rebind, and the rebinds run after selectedZone is
            // set below. Each row's radio state is therefore computed from the new selection.
            adapter.notifyItemChanged(zones.indexOf(previousZone));
            ZoneListAdapter currentAdapter = holder.getAdapter();
            currentAdapter.notifyItemChanged(currentAdapter.zones.indexOf(zone));
            ZoneListAdapter selectingAdapter = holder.getAdapter();
            Zone selected = selectingAdapter.selectedZone = zone;
            selectingAdapter.renderMenuOnSelection.invoke(selected);
        }
        return Unit.INSTANCE;
    }

    public ZoneClickAction(View view, ZoneListAdapter.ZoneViewHolder holder, Zone zone) {
        super(0);
        this.view = view;
        this.holder = holder;
        this.zone = zone;
    }
}
