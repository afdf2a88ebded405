package app.belnerel.triplist;

import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;

import r1.b.i0.c;

import t1.h;
import t1.m.b.a;
import t1.m.c.l;

/**
 * Click callback that sends the trip type and task to the navigation observer as one pair.
 */
public final class NavigateClickAction extends l implements a {
    public final c observer;
    public final TripType tripType;
    public final BelnerelTask task;

    public NavigateClickAction(c observer, TripType tripType, BelnerelTask task) {
        super(0);
        this.observer = observer;
        this.tripType = tripType;
        this.task = task;
    }

    @Override
    public Object invoke() {
        // Each click emits a new pair built from the values captured when the row was bound.
        this.observer.g(new TripTypeWithTaskPair(this.tripType, this.task));
        return h.a;
    }
}
