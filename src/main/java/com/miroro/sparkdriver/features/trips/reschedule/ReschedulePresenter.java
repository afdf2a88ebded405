package com.miroro.sparkdriver.features.trips.reschedule;

import app.reschedule.sheet.RescheduleRepositories;
import app.reschedule.sheet.RescheduleView;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Presenter of the reschedule sheet. It holds the loaded reschedule and postpone reason codes and
 * the postpone time picked in the list; the sheet's handlers do the work through its fields.
 */
public final class ReschedulePresenter extends LifecyclePresenter<RescheduleView> {
    public final RescheduleRepositories rescheduleInteractor;
    public final PublishSubject<Long> postponeSubject = PublishSubject.create();
    public final PublishSubject<Integer> notifyDataChangedSubject = PublishSubject.create();
    public List<ReturnReason> reasonList;
    public List<ReturnReason> secondReasonList;
    public long rescheduleTime;

    public ReschedulePresenter(RescheduleRepositories rescheduleInteractor) {
        this.rescheduleInteractor = rescheduleInteractor;
    }
}
