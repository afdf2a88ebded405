/*
 * Holds the state of a return validation flow: the return line items, a map of validation flags
 * keyed by string, and the chosen return reason. The Boolean and TaskValidationType pairs in
 * validationResults flow to ValidationStatusFunction once trackValidationResults subscribes.
 * fetchReasons defers a reason-code refresh from the interactor's repository, shows progress while
 * it runs and hands the result to BuildValidationItemsFunction with the task. cancelOrder sends
 * the order lines to the interactor with the stored reason. Every subscription is registered
 * through addDisposable, so it belongs to the LifecyclePresenter.
 */
package com.miroro.sparkdriver.features.trips.orderValidation;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.TaskValidationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import returns.model.ReturnLineItem;
import app.norrovo.taskvalidation.BuildValidationItemsFunction;
import app.norrovo.taskvalidation.HideProgressAction;
import app.norrovo.taskvalidation.HideProgressTaskAction;
import app.norrovo.taskvalidation.NorroVoValidationView;
import app.norrovo.taskvalidation.PresenterErrorLogFunction;
import app.norrovo.taskvalidation.ReturnValidationInteractor;
import app.norrovo.taskvalidation.ShowProgressConsumer;
import app.norrovo.taskvalidation.ShowProgressConsumer2;
import app.norrovo.taskvalidation.TaskCompletedFunction;
import app.norrovo.taskvalidation.TaskErrorLogFunction;
import app.norrovo.taskvalidation.ValidationErrorLogFunction;
import app.norrovo.taskvalidation.ValidationStatusFunction;
import app.util.AppUtilsKt;
import q.a.a.b.reasons.ReasonCodesRefreshCallable;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Presenter for validating digital delivery tasks.
 */

public final class NorroVoTaskValidationPresenter extends LifecyclePresenter<NorroVoValidationView> {

    public final ReturnValidationInteractor interactor;
    public final PublishSubject<Pair<Boolean, TaskValidationType>> validationResults;
    public final PublishSubject<Integer> countChanges;
    /**
     * LinkedHashSet keeps items in insertion order and drops any item equal to one already
     * present; both remove methods filter it in place.
     */
    public final Set<ReturnLineItem> returnItems;
    public final HashMap<String, Boolean> validationSet;
    /**
     * Stays null until something assigns it, and while it is null cancelOrder returns without
     * submitting anything.
     */
    public ReturnReason returnReason;

    public NorroVoTaskValidationPresenter(ReturnValidationInteractor interactor) {
        this.interactor = interactor;
        validationResults = PublishSubject.create();
        countChanges = PublishSubject.create();
        returnItems = new LinkedHashSet<>();
        validationSet = new HashMap<>();
    }

    public final void removeAlcoholItems() {
        // Matches are gathered first and removed afterwards, because removing from a LinkedHashSet
        // while iterating it throws ConcurrentModificationException; for example {A alcohol, B
        // grocery} becomes {B}.
        ArrayList<ReturnLineItem> alcoholItems = new ArrayList<>();
        for (ReturnLineItem item : returnItems) {
            if (item.getProductType() == OrderItemType.ALCOHOL) {
                alcoholItems.add(item);
            }
        }
        returnItems.removeAll(alcoholItems);
    }

    public final void removePharmacyItems() {
        // The same two-pass removal as removeAlcoholItems, keyed on PHARMACY, so items of every
        // other type stay.
        ArrayList<ReturnLineItem> pharmacyItems = new ArrayList<>();
        for (ReturnLineItem item : returnItems) {
            if (item.getProductType() == OrderItemType.PHARMACY) {
                pharmacyItems.add(item);
            }
        }
        returnItems.removeAll(pharmacyItems);
    }

    /**
     * Each result the validation items publish is recorded in validationSet and reported to the
     * view.
     */
    public final void trackValidationResults() {
        // PublishSubject does not replay, so results published before this call are never seen;
        // errors go to ValidationErrorLogFunction, and completion just returns Unit.
        addDisposable(SubscribersKt.subscribeBy(validationResults, ValidationErrorLogFunction.INSTANCE, () -> Unit.INSTANCE, new ValidationStatusFunction(this)));
    }

    /**
     * Loads the reason codes, keeps the first as the return reason and shows the task's
     * validation items.
     */
    public final void fetchReasons(Task task) {
        // SingleDefer builds the refresh callable only at subscription time, so each call to
        // fetchReasons triggers its own refresh; doFinally hides progress on success, on error and
        // on disposal alike.
        Single reasons = AppUtilsKt.applySchedulersSingle(new SingleDefer<>(new ReasonCodesRefreshCallable<>(interactor.reasonCodesRepository)))
                .doOnSubscribe(new ShowProgressConsumer<>(this))
                .doFinally(new HideProgressAction(this));
        // A failure goes only to PresenterErrorLogFunction, so no validation items are built for
        // that attempt.
        addDisposable(SubscribersKt.subscribeBy(reasons, PresenterErrorLogFunction.INSTANCE, new BuildValidationItemsFunction(this, task)));
    }

    /**
     * Cancels the whole order: every order line is returned with the current return reason. Does
     * nothing while no return reason is loaded.
     */
    public final void cancelOrder(Task task) {
        // Reading the field once means the null check and the submit below use the same reason
        // even if the field changes in between.
        ReturnReason reason = returnReason;
        if (reason == null) {
            return;
        }
        // Each order line becomes one ReturnLineItem in line order; lines that produce equal items
        // collapse into one entry.
        Set<ReturnLineItem> items = new LinkedHashSet<>();
        for (OrderItem orderLine : task.getOrderLines()) {
            items.add(new ReturnLineItem(orderLine));
        }
        // The progress actions receive the task, so showing and hiding are tied to this task, and
        // hiding also runs on error or disposal.
        Single cancelled = AppUtilsKt.applySchedulersSingle(interactor.submitReturnItems(task, items, reason))
                .doOnSubscribe(new ShowProgressConsumer2<>(this, task))
                .doFinally(new HideProgressTaskAction(this, task));
        // Success goes to TaskCompletedFunction with the task; failures are only logged by
        // TaskErrorLogFunction.
        addDisposable(SubscribersKt.subscribeBy(cancelled, TaskErrorLogFunction.INSTANCE, new TaskCompletedFunction(this, task)));
    }
}
