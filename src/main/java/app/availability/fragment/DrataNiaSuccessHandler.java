/*
 * Handles a successful busy-hour response. It stores the response on the presenter, hands the
 * per-date order volumes to the view, shows the day name of the first entry, and finally shows the
 * time picker. Each view step re-reads the presenter's view and is skipped when none is attached.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;
import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import app.support.DateUtils2;

/**
 * Bound to the presenter's handleDrataNiaSuccess.
 */
public final class DrataNiaSuccessHandler
extends kotlin.jvm.internal.FunctionReferenceImpl
implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object o) {
        DrataNiaResponse drataNiaResponse = (DrataNiaResponse) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drataNiaResponse, "p1");
        AvailabilityPresenter presenter = (AvailabilityPresenter) this.receiver;
        // Stored before any view check, so the presenter keeps the latest response even when no
        // view is attached.
        presenter.drataNia = drataNiaResponse;
        AvailabilityView availabilityView = presenter.view;
        if (availabilityView != null) {
            availabilityView.showOrderVolumes(drataNiaResponse.getOrderVolumeByDate());
        }
        // An empty volume list gives null here, so no day message is shown, but the time picker
        // below still is.
        OrderVolumeByDate firstDay = kotlin.collections.CollectionsKt.firstOrNull(drataNiaResponse.getOrderVolumeByDate());
        if (firstDay != null) {
            AvailabilityView dayView = presenter.view;
            if (dayView != null) {
                String dayName = DateUtils2.getDayOfWeek(firstDay.getDate());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dayName, "DateUtils.getDayNameFromDate(it.date)");
                dayView.showMessage(dayName);
            }
        }
        // The time picker is shown last, after the volumes and the day message.
        AvailabilityView loadedView = presenter.view;
        if (loadedView != null) {
            loadedView.showTimePicker();
        }
        return kotlin.Unit.INSTANCE;
    }

    public DrataNiaSuccessHandler(AvailabilityPresenter availabilityPresenter) {
        super(1, availabilityPresenter, AvailabilityPresenter.class, "handleDrataNiaSuccess", "handleDrataNiaSuccess(Lcom/miroro/sparkdriver/data/model/availability/busyHour/DrataNiaResponse;)V", 0);
    }
}
