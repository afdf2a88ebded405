/*
 * Presenter for a signature view. It holds the signature interactor and the trip event logger, and
 * it carries the task, trip, signature and optional photo as mutable fields for callers to fill.
 */
package com.miroro.sparkdriver.features.trips.signature;

import app.analytics.events.TripEventLogger;
import app.delivery.signature.SignatureInteractor;
import app.delivery.signature.SignatureView;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.jvm.internal.Intrinsics;

public final class UserSignaturePresenter extends LifecyclePresenter<SignatureView> {

    public final SignatureInteractor interactor;
    public final TripEventLogger tripAnalyticsManager;

    /**
     * task, trip and signature start null until callers assign them.
     */
    public Task task;
    public Trip trip;
    public String signature;

    public UserSignaturePresenter(SignatureInteractor signatureInteractor,
            TripEventLogger tripEventLogger
    ) {
        super();
        // Both dependencies are checked before they are stored, so passing null fails construction
        // with an exception.
        Intrinsics.checkNotNullParameter(signatureInteractor, "interactor");
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        this.interactor = signatureInteractor;
        this.tripAnalyticsManager = tripEventLogger;
    }

    /**
     * The delivery photo sent beside the signature, when one was taken.
     */
    public String photoBase64;
}
