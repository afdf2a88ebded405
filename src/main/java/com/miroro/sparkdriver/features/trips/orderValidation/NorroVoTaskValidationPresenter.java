package com.miroro.sparkdriver.features.trips.orderValidation;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.TaskValidationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import returns.model.ReturnLineItem;
import app.norrovo.taskvalidation.NorroVoValidationView;
import app.norrovo.taskvalidation.ReturnValidationInteractor;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

/**
 * Presenter for validating digital delivery tasks.
 */

public final class NorroVoTaskValidationPresenter extends LifecyclePresenter<NorroVoValidationView> {

    public final ReturnValidationInteractor interactor;
    public final PublishSubject<Pair<Boolean, TaskValidationType>> validationResults;
    public final PublishSubject<Integer> countChanges;
    public final Set<ReturnLineItem> returnItems;
    public final HashMap<String, Boolean> itemStatuses;
    public ReturnReason returnReason;

    public NorroVoTaskValidationPresenter(ReturnValidationInteractor interactor) {
        this.interactor = interactor;
        validationResults = PublishSubject.create();
        countChanges = PublishSubject.create();
        // LinkedHashSet keeps items in insertion order and drops an item equal to one already
        // held.
        returnItems = new LinkedHashSet<>();
        itemStatuses = new HashMap<>();
    }

    /**
     * Matches are gathered into a separate list first, because removing from returnItems while
     * iterating it would make the set's iterator throw ConcurrentModificationException.
     */
    public final void removeAlcoholItems() {
        ArrayList<ReturnLineItem> alcoholItems = new ArrayList<>();
        for (ReturnLineItem item : returnItems) {
            if (item.getItemType() == OrderItemType.ALCOHOL) {
                alcoholItems.add(item);
            }
        }
        returnItems.removeAll(alcoholItems);
    }

    /**
     * Uses the same two-pass removal as removeAlcoholItems; the remaining items keep their order.
     */
    public final void removePharmacyItems() {
        ArrayList<ReturnLineItem> pharmacyItems = new ArrayList<>();
        for (ReturnLineItem item : returnItems) {
            if (item.getItemType() == OrderItemType.PHARMACY) {
                pharmacyItems.add(item);
            }
        }
        returnItems.removeAll(pharmacyItems);
    }
}
