/*
 * Bound function reference to the activity's openStoresInZoneLink, letting the activity pass that
 * method as a no-argument callback. Invoking it opens a fixed web page through the view-intent
 * helper.
 */
package app.zonechange;

import com.miroro.sparkdriver.features.zonechange.ZoneChangeActivity;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenStoresLinkReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        ZoneChangeActivity activity = (ZoneChangeActivity) this.receiver;
        // reads a static of the activity; the value is not used
        int initMarker = ZoneChangeActivity.REQUEST_CODE;
        // The activity cast from receiver supplies the context for launching the intent.
        AppUtilsKt.startActionViewIntent(activity, "https://www.delivery-portal.example/open-markets");
        return Unit.INSTANCE;
    }

    public OpenStoresLinkReference(ZoneChangeActivity activity) {
        super(0, activity, ZoneChangeActivity.class, "openStoresInZoneLink", "openStoresInZoneLink()V", 0);
    }
}
