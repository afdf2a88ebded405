/*
 * Bound reference to the presenter's renderMenuSave, used as the adapter's selection callback. It
 * enables the save menu when a zone is selected and disables it for a null argument, which
 * ZoneSearchHandler passes when it clears the results.
 */
package app.zonechange;

import com.miroro.sparkdriver.data.model.zonechange.Zone;
import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RenderMenuSaveReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object o) {
        Zone zone = (Zone) o;
        ZoneChangeView view = ((ZoneChangePresenter) receiver).view;
        // Skipped when the presenter has no view.
        if (view != null) {
            view.setMenuSaveEnabled(zone != null);
        }
        return Unit.INSTANCE;
    }

    public RenderMenuSaveReference(ZoneChangePresenter presenter) {
        super(1, presenter, ZoneChangePresenter.class, "renderMenuSave",
                "renderMenuSave(Lcom/miroro/sparkdriver/data/model/zonechange/Zone;)V", 0);
    }
}
