/*
 * Rx consumer for booster slot results: it casts each item to a slot time-range holder and hands
 * its slot list to the presenter's view, substituting a new empty list when that list is missing
 * or empty.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.data.model.availability.realtime.BoosterSlotsTimeRange;
import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.functions.Consumer;

public final class BoosterSlotsConsumer<T>
implements Consumer {
    public final AvailabilityPresenter presenter;

    public BoosterSlotsConsumer(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }

    @Override
    public void accept(Object o) {
        BoosterSlotsTimeRange boosterSlotsTimeRange = (BoosterSlotsTimeRange) o;
        Collection collection = boosterSlotsTimeRange.getTimeRange();
        // A null list becomes an empty one, so the view never receives null; an empty list is
        // replaced too, so the view then gets a fresh list object.
        if (collection == null || collection.isEmpty()) {
            AvailabilityView availabilityView = this.presenter.view;
            if (availabilityView != null) {
                availabilityView.showSlots(new ArrayList<>());
            }
        } else {
            AvailabilityView availabilityView = this.presenter.view;
            if (availabilityView != null) {
                // getTimeRange is called again here rather than reusing collection, so the view
                // gets what the getter returns at this point.
                availabilityView.showSlots(boosterSlotsTimeRange.getTimeRange());
            }
        }
    }
}
