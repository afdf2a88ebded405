/*
 * Zero-argument Kotlin callback that PartnerOptItem attaches to its opt button with a debounce.
 * The provider is fixed when the action is built during bind. The adapter position is read only
 * when the click fires, so it reflects the holder's position at that moment.
 */
package app.partners.settings;

import com.miroro.sparkdriver.data.model.partners.TaskProvider;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PartnerOptClickAction extends Lambda implements Function0 {
    public final PartnerOptItem.PartnerOptHolder holder;
    public final TaskProvider taskProvider;

    @Override
    public Object invoke() {
        PartnerOptItem.PartnerOptHolder holder = this.holder;
        // Sends the provider captured at bind time, paired with holder.getFlexibleAdapterPosition(), to
        // partnerOptInOutObserver of the owning item.
        holder.getPartnerOptItem().partnerOptInOutObserver.onNext(new Pair<>(taskProvider, holder.getFlexibleAdapterPosition()));
        return Unit.INSTANCE;
    }

    public PartnerOptClickAction(PartnerOptItem.PartnerOptHolder holder, TaskProvider taskProvider) {
        super(0);
        this.holder = holder;
        this.taskProvider = taskProvider;
    }
}
