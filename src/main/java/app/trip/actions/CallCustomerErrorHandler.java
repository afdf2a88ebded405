/*
 * Error callback for the call-customer flow: logs the throwable with a fixed message, then tells
 * the attached view the customer was dismissed, so a failure ends the flow the same way a
 * dismissal does.
 */
package app.trip.actions;

import com.miroro.sparkdriver.features.trips.CallCustomerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.AppUtilsKt;

public final class CallCustomerErrorHandler extends Lambda implements Function1 {
    public final CallCustomerPresenter presenter;

    public CallCustomerErrorHandler(CallCustomerPresenter callCustomerPresenter) {
        super(1);
        this.presenter = callCustomerPresenter;
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        // A null throwable throws here before anything is logged.
        Intrinsics.checkNotNullParameter(throwable, "it");
        AppUtilsKt.logError("CallCustomerPresenter", throwable, "Something went wrong");
        CallCustomerCallback view = this.presenter.view;
        if (view != null) {
            view.onCustomerDismissed();
        }
        return Unit.INSTANCE;
    }
}
