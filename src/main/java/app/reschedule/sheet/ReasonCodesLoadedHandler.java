/*
 * Stores a loaded pair of reason-code lists on the presenter and then asks the view to show the
 * reschedule times.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReasonCodesLoadedHandler extends Lambda<Unit> implements Function1<Pair, Unit> {

    public final ReschedulePresenter presenter;

    @Override
    public Unit invoke(Pair codesPair) {
        ReschedulePresenter reschedulePresenter = this.presenter;
        // The first element goes to reasonList and the second to secondReasonList; for a pair from
        // CodesPairCombiner, that means postpone codes, then reschedule codes. Both are set before
        // the view is called.
        reschedulePresenter.reasonList = (List) codesPair.getFirst();
        reschedulePresenter.secondReasonList = (List) codesPair.getSecond();
        RescheduleView rescheduleView = reschedulePresenter.view;
        if (rescheduleView != null) {
            rescheduleView.showRescheduleTimes();
        }
        return Unit.INSTANCE;
    }

    public ReasonCodesLoadedHandler(ReschedulePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
