/*
 * Holds the state of a trip cancellation screen for a CancelTripView: a PublishSubject of selected
 * positions, the chosen index and reason, the reason list, a comment, the reject action type and
 * the trip id, plus the HelpRepositories passed in. The constructor only initialises these fields
 * and starts no subscriptions.
 */
package com.miroro.sparkdriver.features.help;

import app.canceltrip.CancelTripView;
import app.canceltrip.HelpRepositories;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public final class CancelTripPresenter extends LifecyclePresenter<CancelTripView> {
    public PublishSubject<Integer> selectionSubject;
    public String rejectComment;
    public int selectedIndex;
    public RejectActionType rejectActionType;
    public final HelpRepositories interactor;
    public List<ReturnReason> reasons;
    public ReturnReason selectedReason;
    public String tripId;

    public CancelTripPresenter(HelpRepositories interactor) {
        super();
        selectionSubject = PublishSubject.create();
        // -1 lies outside every list index, so no reason counts as selected at first.
        selectedIndex = -1;
        reasons = new ArrayList<>();
        this.interactor = interactor;
    }
}
