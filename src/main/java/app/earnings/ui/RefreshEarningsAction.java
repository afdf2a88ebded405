/*
 * Wraps one earnings entry and its list item as a no-argument callback; invoking it pushes the
 * entry's task provider value into the item's observer and returns Unit.
 */
package app.earnings.ui;

import com.miroro.sparkdriver.data.model.taskproviders.earnings.Earnings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that hands this earnings' task provider id to the earnings item's
 * observer.
 */
public final class RefreshEarningsAction extends Lambda implements Function0 {
    public final Earnings earnings;
    public final EarningsItem parent;

    @Override
    public Object invoke() {
        this.parent.getObserver().onNext(this.earnings.getTaskProvider().getValue());
        return Unit.INSTANCE;
    }

    public RefreshEarningsAction(Earnings earnings, EarningsItem earningsItem) {
        // super(0) declares that the callback takes zero arguments.
        super(0);
        this.earnings = earnings;
        this.parent = earningsItem;
    }
}
