package app.zonechange;

import com.miroro.sparkdriver.data.model.zonechange.EligibleZonesResponse;
import com.miroro.sparkdriver.data.model.zonechange.Zone;
import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a successful zone list: an empty list goes to handleNoZonesFound, otherwise the zones
 * are shown and the invalid zip message is hidden.
 */
public final class HandleAvailableZonesReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object o) {
        EligibleZonesResponse response = (EligibleZonesResponse) o;
        ZoneChangePresenter presenter = (ZoneChangePresenter) this.receiver;
        List<Zone> zones = response.getEligibleZones();
        if (zones.isEmpty()) {
            presenter.showNoZonesState();
        } else {
            // Every step reads presenter.view again and skips itself when it is null, so a
            // detached view drops that step only.
            ZoneChangeView view = presenter.view;
            if (view != null) {
                // The zones are shown before the empty state is hidden, and the list is shown only
                // after the invalid zip message is hidden.
                view.showZones(zones);
            }
            ZoneChangeView emptyStateView = presenter.view;
            if (emptyStateView != null) {
                emptyStateView.setEmptyState(false);
            }
            ZoneChangeView invalidZipView = presenter.view;
            if (invalidZipView != null) {
                invalidZipView.setInvalidZipVisible(false);
            }
            ZoneChangeView zoneListView = presenter.view;
            if (zoneListView != null) {
                zoneListView.setZoneListVisible(true);
            }
        }
        return Unit.INSTANCE;
    }

    public HandleAvailableZonesReference(ZoneChangePresenter presenter) {
        super(1, presenter, ZoneChangePresenter.class, "handleAvailableZonesApiSuccess",
                "handleAvailableZonesApiSuccess(Lcom/miroro/sparkdriver/data/model/zonechange/EligibleZonesResponse;)V",
                0);
    }
}
