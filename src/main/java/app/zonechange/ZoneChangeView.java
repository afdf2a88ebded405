/*
 * Screen contract driven by the zone-change presenter and its helpers. onToggled, inherited from
 * BooleanCallback, is the progress switch used by the show and hide progress hooks, and each
 * setter toggles one part of the screen separately.
 */
package app.zonechange;

import app.callbacks.BooleanCallback;
import com.miroro.sparkdriver.data.model.zonechange.Zone;

import java.util.List;

public interface ZoneChangeView extends BooleanCallback {

    void setInvalidZipVisible(boolean visible);

    void setEmptyState(boolean show);

    void setZoneListVisible(boolean visible);

    /**
     * RenderMenuSaveReference passes true exactly when a zone is selected.
     */
    void setMenuSaveEnabled(boolean shouldEnableSaveMenu);

    void setSelectedZone(Zone zone);

    void showGenericError();

    void showZoneError();

    void showZones(List<Zone> zones);
}
