/*
 * Lets one Action class serve TripDetailsAvailablePresenter.rejectOffer twice, choosing its
 * behaviour by the index given at construction: 0 as the after-terminate step, 1 as the completion
 * step.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.available;

import q.a.a.a.c.e.available.AvailableTripView;

import io.reactivex.functions.Action;

// Index 0 hides the progress indicator; index 1 returns the current offer and finishes.
public final class RejectOfferAction implements Action {
    public final int index;
    /**
     * Held as Object and cast on each run, so anything but a TripDetailsAvailablePresenter fails
     * with ClassCastException.
     */
    public final Object presenter;

    public RejectOfferAction(int index, Object object) {
        this.index = index;
        this.presenter = object;
    }

    @Override
    public final void run() {
        int which = this.index;
        if (which != 0) {
            if (which != 1) {
                // Any index other than 0 or 1 throws NullPointerException when run.
                throw null;
            }
            TripDetailsAvailablePresenter tripDetailsAvailablePresenter = (TripDetailsAvailablePresenter) this.presenter;
            AvailableTripView availableTripView = tripDetailsAvailablePresenter.view;
            if (availableTripView != null) {
                availableTripView.finishWithOffer(tripDetailsAvailablePresenter.getAvailableOffer());
            }
        } else {
            AvailableTripView progressView = ((TripDetailsAvailablePresenter) this.presenter).view;
            if (progressView != null) {
                progressView.hideProgress();
            }
        }
    }
}
