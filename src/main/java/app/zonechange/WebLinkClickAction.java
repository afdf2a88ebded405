/*
 * Click handler for the web-link row in the zone list. It forwards to the owning adapter's
 * openWebViewOnDeeplinkSelection callback, which it reaches through the view holder.
 */
package app.zonechange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebLinkClickAction extends Lambda implements Function0 {
    public final ZoneListAdapter.WebLinkViewHolder holder;

    @Override
    public Object invoke() {
        holder.getAdapter().openWebViewOnDeeplinkSelection.invoke();
        return Unit.INSTANCE;
    }

    public WebLinkClickAction(ZoneListAdapter.WebLinkViewHolder holder) {
        super(0);
        this.holder = holder;
    }
}
