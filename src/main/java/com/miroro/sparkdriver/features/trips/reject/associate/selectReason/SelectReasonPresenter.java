package com.miroro.sparkdriver.features.trips.reject.associate.selectReason;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtilsKt;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import returns.model.ReturnLineItem;
import returns.reject.selectreason.AddReturnsToTaskMapper;
import returns.reject.selectreason.CreateReturnsSingle;
import returns.reject.selectreason.ErrorLogConsumer;
import returns.reject.selectreason.ReturnItemMerger;
import returns.reject.selectreason.ReturnsListToTaskMapper;
import returns.reject.selectreason.SelectReasonCompleteAction;
import returns.reject.selectreason.SelectReasonDependencies;
import returns.reject.selectreason.SelectReasonErrorConsumer;
import returns.reject.selectreason.SelectReasonLoadingConsumer;
import returns.reject.selectreason.SelectReasonTaskConsumer;
import returns.reject.selectreason.SelectReasonView;
import returns.reject.selectreason.TaskStatusMapper;
import returns.reject.selectreason.UpdateTaskMapper;

/**
 * Holds the items of SelectReasonActivity and the loaded return reasons, and saves the chosen
 * reasons to the current task through the steps in returns.reject.selectreason.
 */
public final class SelectReasonPresenter extends LifecyclePresenter<SelectReasonView> {
    public static final String TAG = "SelectReasonPresenter";

    public final SelectReasonDependencies interactor;

    /**
     * Given to every row; a row emits its adapter position when tapped.
     */
    public final PublishSubject<Integer> selectionItemObserver = PublishSubject.create();

    /**
     * Set from the activity's REJECT_TYPE_EXTRA; picks the reason list and the task status.
     */
    public boolean fullReject;

    public List<ReturnLineItem> returnItems;

    public List<ReturnReason> returnReasons = new ArrayList<>();

    public SelectReasonPresenter(SelectReasonDependencies interactor) {
        this.interactor = interactor;
    }

    /**
     * Keeps the reasons once loaded; showReasons hands them to the view.
     */
    public final void loadReasons(Single<List<ReturnReason>> reasons) {
        addDisposable(AppUtilsKt.applySchedulersSingle(reasons).subscribe(new Consumer<List<ReturnReason>>() {
            @Override
            public void accept(List<ReturnReason> list) {
                returnReasons = list;
            }
        }, ErrorLogConsumer.instance));
    }

    public final void showReasons() {
        SelectReasonView view = this.view;
        if (view != null) {
            view.showReturnReasons(returnReasons);
        }
    }

    /**
     * Without a reason on the first item only the view's showLoading runs; otherwise the items are
     * merged with the task's returns, saved, added to the current task and its status is updated.
     */
    public final void showSelectReasons() {
        ReturnLineItem firstItem = returnItems == null || returnItems.isEmpty() ? null : returnItems.get(0);
        if (firstItem == null || firstItem.reasonText == null || firstItem.reasonText.length() == 0) {
            SelectReasonView view = this.view;
            if (view != null) {
                view.showLoading();
            }
            return;
        }
        List<ReturnItem> selectedItems = new ArrayList<>();
        for (ReturnLineItem lineItem : returnItems) {
            selectedItems.add(AppUtilsKt.mapToReturnItem(lineItem));
        }
        Single saved = interactor.returnsUseCase.currentTaskReturns()
                .map(new ReturnItemMerger<>(interactor, selectedItems));
        saved = saved.flatMap(new CreateReturnsSingle<>(interactor, selectedItems))
                .flatMap(new ReturnsListToTaskMapper<>(interactor))
                .map(new AddReturnsToTaskMapper<>(interactor, selectedItems))
                .flatMap(new UpdateTaskMapper<>(interactor))
                .flatMap(new TaskStatusMapper<>(interactor, fullReject));
        addDisposable(AppUtilsKt.applySchedulersSingle(saved)
                .doOnSubscribe(new SelectReasonLoadingConsumer<>(this))
                .doAfterTerminate(new SelectReasonCompleteAction(this))
                .subscribe(new SelectReasonTaskConsumer<>(this), new SelectReasonErrorConsumer<>(this)));
    }
}
