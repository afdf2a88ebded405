/*
 * Holds the mutable state for choosing a parking bay number: the dependencies and resources passed
 * in, an integer subject, the chosen index, two bay-number strings, the list of available bays, a
 * navigator, and trip and store ids. The constructor sets only the subject, the index and the
 * list; every other non-final field stays null until assigned.
 */
package com.miroro.sparkdriver.features.parkingBayNumber;

import android.content.res.Resources;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;

import java.util.ArrayList;
import java.util.List;

import app.parking.baynumber.ParkingNumberDependencies;
import app.parking.baynumber.ParkingNumberSource;
import app.parking.baynumber.ParkingNumberView;

import io.reactivex.subjects.PublishSubject;

/**
 * Presenter for choosing a parking bay number.
 */
public final class ParkingNumberPresenter extends LifecyclePresenter<ParkingNumberView> {

    public final ParkingNumberDependencies interactor;
    public final Resources resources;

    public PublishSubject<Integer> numberSubject;

    public int selectedIndex;

    public String bayNumberText;
    public String bayNumber;

    public List<ParkingBayNumber> parkingBayNumbers;

    public ParkingNumberSource navigator;

    public ParkingNumberPresenter(ParkingNumberDependencies interactor,
            Resources resources) {
        this.interactor = interactor;
        this.resources = resources;
        // PublishSubject sends each item only to the observers subscribed when it is emitted, so
        // nothing emitted earlier is replayed to later subscribers.
        this.numberSubject = PublishSubject.create();

        // -1 lies outside every valid index of parkingBayNumbers.
        selectedIndex = -1;
        // The list starts empty rather than null.
        parkingBayNumbers = new ArrayList<>();
    }

    public static final String TAG = "ParkingNumberPresenter";

    public String tripId;

    public String storeId;
}
