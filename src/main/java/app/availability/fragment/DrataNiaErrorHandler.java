/*
 * Function object bound to an availability presenter that handles a failed busy-hour request. It
 * logs the throwable under the presenter's tag, shows the day name of the current time on the
 * view, then asks the view to refresh. The presenter is held by the base class as the receiver and
 * read back on each call.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import java.util.Objects;

import app.support.DateUtils2;

public final class DrataNiaErrorHandler
extends kotlin.jvm.internal.FunctionReferenceImpl
implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object o) {
        // An argument that is not a Throwable fails this cast with ClassCastException.
        Throwable throwable = (Throwable) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "p1");
        LifecyclePresenter presenter = (AvailabilityPresenter) this.receiver;
        Objects.requireNonNull(presenter);
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(presenter), throwable, null);
        // On failure the day name comes from the current time, where the success path uses the
        // first returned date.
        Long currentTimeEpoch = DateUtils2.getCurrentTimeEpoch();
        AvailabilityView availabilityView = (AvailabilityView) presenter.view;
        if (availabilityView != null) {
            String dayName = DateUtils2.getDayOfWeek(currentTimeEpoch);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dayName, "DateUtils.getDayNameFromDate(currentTimeEpoch)");
            availabilityView.showMessage(dayName);
        }
        // The refresh runs whether or not the message was shown, each step guarded by its own view
        // check.
        AvailabilityView failedView = (AvailabilityView) presenter.view;
        if (failedView != null) {
            failedView.refreshView();
        }
        return kotlin.Unit.INSTANCE;
    }

    public DrataNiaErrorHandler(AvailabilityPresenter availabilityPresenter) {
        super(1, availabilityPresenter, AvailabilityPresenter.class, "handleDrataNiaError", "handleDrataNiaError(Ljava/lang/Throwable;)V", 0);
    }
}
