/*
 * Receives a Long from the presenter's stream and passes it to the attached view's
 * onCustomerTimeout; while no view is attached the value is dropped.
 */
package app.trip.actions;

import com.miroro.sparkdriver.features.trips.CallCustomerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallCustomerAlertHandler extends Lambda implements Function1 {
    public final CallCustomerPresenter presenter;

    public CallCustomerAlertHandler(CallCustomerPresenter callCustomerPresenter) {
        super(1);
        this.presenter = callCustomerPresenter;
    }

    @Override
    public Object invoke(Object o) {
        Long l = (Long) o;
        CallCustomerCallback view = this.presenter.view;
        if (view != null) {
            // A null value throws here instead of reaching the view.
            Intrinsics.checkNotNullExpressionValue(l, "it");
            view.onCustomerTimeout(l.longValue());
        }
        return Unit.INSTANCE;
    }
}
