package app.availability.fragment;

import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;
import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import app.support.DateUtils2;

/**
 * Bound to the presenter's handleDrataNiaSuccess.
 */
public final class DrataNiaSuccessHandler
extends t1.m.c.j
implements t1.m.b.l {
    @Override
    public Object invoke(Object o) {
        DrataNiaResponse drataNiaResponse = (DrataNiaResponse) o;
        t1.m.c.k.e(drataNiaResponse, "p1");
        AvailabilityPresenter presenter = (AvailabilityPresenter) this.receiver;
        // The response is stored before any view check, so it is kept even when no view is
        // attached.
        presenter.drataNiaResponse = drataNiaResponse;
        AvailabilityView availabilityView = presenter.view;
        if (availabilityView != null) {
            availabilityView.showDrataNia(drataNiaResponse.getOrderVolumes());
        }
        // When firstDay is null, the day label is left as it was, but the loaded callback still
        // fires.
        OrderVolumeByDate firstDay = t1.i.e.i(drataNiaResponse.getOrderVolumes());
        if (firstDay != null) {
            AvailabilityView dayView = presenter.view;
            if (dayView != null) {
                String dayName = DateUtils2.getDayNameFromDate(firstDay.getDate());
                t1.m.c.k.d(dayName, "DateUtils.getDayNameFromDate(it.date)");
                dayView.showDrataNiaDay(dayName);
            }
        }
        // The view is fetched again before each call rather than once.
        AvailabilityView loadedView = presenter.view;
        if (loadedView != null) {
            loadedView.onDrataNiaLoaded();
        }
        return t1.h.a;
    }

    public DrataNiaSuccessHandler(AvailabilityPresenter availabilityPresenter) {
        super(1, availabilityPresenter, AvailabilityPresenter.class, "handleDrataNiaSuccess", "handleDrataNiaSuccess(Lcom/miroro/sparkdriver/data/model/availability/busyHour/DrataNiaResponse;)V", 0);
    }
}
