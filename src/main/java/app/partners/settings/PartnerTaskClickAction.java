/*
 * Zero-argument callback that PartnerTaskItem attaches to its details button. On click it sends
 * the PartnerTask captured at bind time to the details observer of the item that created the
 * holder, then returns Unit.
 */
package app.partners.settings;

import com.miroro.sparkdriver.data.model.partners.PartnerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PartnerTaskClickAction extends Lambda implements Function0 {
    public final PartnerTaskItem.PartnerTaskHolder holder;
    public final PartnerTask partnerTask;

    @Override
    public Object invoke() {
        holder.getPartnerTaskItem().partnerTaskDetailsObserver.onNext(partnerTask);
        return Unit.INSTANCE;
    }

    public PartnerTaskClickAction(PartnerTaskItem.PartnerTaskHolder holder, PartnerTask partnerTask) {
        super(0);
        this.holder = holder;
        this.partnerTask = partnerTask;
    }
}
