/*
 * Holds the state for the screen of an offer that is still available: the dependencies object, the
 * available offer, the offer, the driver and a subject for task rows. Only the constructor is
 * defined, so the other fields are assigned from outside this class, and disposal comes from
 * LifecyclePresenter.
 */
package com.miroro.sparkdriver.associate.feature.trips.tripDetails.available;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.Offer;

import q.a.a.a.c.e.available.AvailableOfferDependencies;
import app.trip.details.offer.accept.AvailableOfferView;

import io.reactivex.subjects.PublishSubject;

public final class TripDetailsAvailablePresenter
        extends LifecyclePresenter<AvailableOfferView> {
    public final AvailableOfferDependencies interactor;
    public AvailableOffer availableOffer;
    public Offer offer;
    public Driver driver;

    /**
     * Final, unlike the accepted-screen presenter's subject, so every row bound to it keeps
     * pointing at the same stream.
     */
    public final PublishSubject<Task> taskSubject = PublishSubject.create();

    public TripDetailsAvailablePresenter(AvailableOfferDependencies availableOfferDependencies) {
        this.interactor = availableOfferDependencies;
    }

}
