/*
 * RxJava error consumer that logs a failed trip load under the presenter's tag and then calls
 * waitForApproval with the stored trip id, so a failed fetch schedules another delayed approval
 * check.
 */
package com.miroro.swift.belnerel.trips.pribeLorContainer;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class ErrorRetryConsumer<T> implements Consumer {
    public final String tripId;
    public final ManifestReviewPresenter presenter;

    public ErrorRetryConsumer(String tripId, ManifestReviewPresenter presenter) {
        this.tripId = tripId;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error on load current trip");
        this.presenter.waitForApproval(this.tripId);
    }
}
