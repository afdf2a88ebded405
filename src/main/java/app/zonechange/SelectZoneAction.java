/*
 * Action that, when run, tells the presenter's current view to show the captured zone as selected.
 * It does nothing if the presenter has no view at that moment.
 */
package app.zonechange;

import com.miroro.sparkdriver.data.model.zonechange.Zone;
import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import io.reactivex.functions.Action;

public final class SelectZoneAction implements Action {
    public final ZoneChangePresenter $this_selectZone;
    public final Zone $zone;

    public SelectZoneAction(ZoneChangePresenter zoneChangePresenter, Zone zone) {
        this.$this_selectZone = zoneChangePresenter;
        this.$zone = zone;
    }

    @Override
    public final void run() {
        // Read at run time, so a view detached between creating and running the action is skipped
        // rather than updated.
        ZoneChangeView zoneChangeView = this.$this_selectZone.view;
        if (zoneChangeView != null) {
            zoneChangeView.setSelectedZone(this.$zone);
        }
    }
}
