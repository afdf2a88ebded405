package com.miroro.sparkdriver.features.trips.reject.associate.selectReason;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtilsKt;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import returns.model.ReturnLineItem;
import returns.reject.selectreason.ErrorLogConsumer;
import returns.reject.selectreason.SelectReasonDependencies;
import returns.reject.selectreason.SelectReasonView;

/**
 * Holds the items of SelectReasonActivity and the loaded return reasons; SelectReasonLambda saves
 * the chosen reasons through it.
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

    public ArrayList<ReturnLineItem> returnItems;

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
}
