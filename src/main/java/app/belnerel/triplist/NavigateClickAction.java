/*
 * A zero-argument Kotlin callback that TripListItem gives to the navigate image button through a
 * debounced click listener. When invoked, it sends its stored trip type and task as one pair to
 * the navigation subject.
 */
package app.belnerel.triplist;

import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;

import io.reactivex.subjects.Subject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateClickAction extends Lambda implements Function0 {
    public final Subject observer;
    public final TripType tripType;
    public final BelnerelTask task;

    public NavigateClickAction(Subject observer, TripType tripType, BelnerelTask task) {
        super(0);
        this.observer = observer;
        this.tripType = tripType;
        this.task = task;
    }

    @Override
    public Object invoke() {
        // Subscribers of the subject get the pair; the callback itself does no navigation.
        this.observer.onNext(new TripTypeWithTaskPair(this.tripType, this.task));
        return Unit.INSTANCE;
    }
}
