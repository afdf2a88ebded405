/*
 * Runs when the add-custom row is tapped and pushes the captured AvailabilityTime into the
 * holder's addCustomButtonSubject. Subscribers to AvailabilityTimeAdapter.addCustomTimeSubject
 * then receive it.
 */
package app.availability.ui;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CustomTimeClickAction extends Lambda implements Function0 {
    public final AddCustomTimeViewHolder this$0;
    public final AvailabilityTime $availabilityTime;

    public CustomTimeClickAction(AddCustomTimeViewHolder holder, AvailabilityTime availabilityTime) {
        super(0);
        this.this$0 = holder;
        this.$availabilityTime = availabilityTime;
    }

    @Override
    public Object invoke() {
        this.this$0.addCustomButtonSubject.onNext(this.$availabilityTime);
        return Unit.INSTANCE;
    }
}
