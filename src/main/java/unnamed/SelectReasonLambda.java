/*
 * A zero-argument Kotlin function for SelectReasonActivity whose behaviour is chosen by kind. Kind
 * 0 looks at the presenter's first return item: without reason text, the view only shows loading.
 * With reason text, the items are mapped and passed as one RxJava Single through ReturnItemMerger,
 * CreateReturnsSingle, ReturnsListToTaskMapper, AddReturnsToTaskMapper, UpdateTaskMapper and
 * TaskStatusMapper, in that order. That Single's subscription reports loading, success, error and
 * completion back to the presenter. Kind 1 clears the activity's selection to -1 and asks the
 * presenter to show the reasons again.
 */
package unnamed;

import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonActivity;
import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonPresenter;

import returns.model.ReturnLineItem;
import returns.reject.selectreason.AddReturnsToTaskMapper;
import returns.reject.selectreason.CreateReturnsSingle;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Shared action handler for the select-reason screen: kind 0 saves the chosen return items, kind 1 resets the selection.
public final class SelectReasonLambda extends Lambda implements Function0 {
    public final int kind;
    /**
     * Holds the SelectReasonActivity; both branches cast it to that type.
     */
    public final Object activity;

    public SelectReasonLambda(int kind, Object activity) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // hasReason starts true and is cleared when the item picked below is null or has a null or empty
        // reasonText.
        boolean hasReason = true;
        if (i == 0) {
            SelectReasonPresenter presenter = ((SelectReasonActivity) this.activity).presenter;
            if (presenter != null) {
                // Only the first item's reasonText decides whether to save; the other items are
                // not checked.
                ArrayList<ReturnLineItem> arrayList = presenter.returnItems;
                if (arrayList != null) {
                    ReturnLineItem firstItem = kotlin.collections.CollectionsKt.firstOrNull(arrayList);
                    String reasonText;
                    if (firstItem == null || (reasonText = firstItem.reasonText) == null || reasonText.length() == 0) {
                        hasReason = false;
                    }
                    // An empty list counts as having no reason, because firstOrNull returns null.
                    // In that case no save starts; the view only gets showLoading and invoke
                    // returns Unit.
                    if (!hasReason) {
                        SelectReasonView view = presenter.view;
                        if (view != null) {
                            view.showLoading();
                        }
                    } else {
                        SelectReasonDependencies interactor = presenter.interactor;
                        ArrayList<ReturnLineItem> arrayList2 = presenter.returnItems;
                        if (arrayList2 != null) {
                            // fullReject is read once here, so later changes to it do not
                            // affect this save.
                            boolean z2 = presenter.fullReject;
                            Objects.requireNonNull(interactor);
                            Intrinsics.checkNotNullParameter(arrayList2, "returnItemList");
                            // Presized to the source list's size (collectionSizeOrDefault falls
                            // back to 10 only for non-collections), then each ReturnLineItem is
                            // converted with mapToReturnItem in list order.
                            ArrayList mutableList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                            for (ReturnLineItem lineItem : arrayList2) {
                                mutableList.add(app.util.AppUtilsKt.mapToReturnItem(lineItem));
                            }
                            // This same list reference is given to ReturnItemMerger,
                            // CreateReturnsSingle and AddReturnsToTaskMapper.
                            List selectedItems = kotlin.collections.CollectionsKt.toMutableList(mutableList);
                            // Each step runs only after the previous one succeeds; an error at any
                            // step skips the rest and goes to SelectReasonErrorConsumer.
                            io.reactivex.Single merged = interactor.returnsUseCase.currentTaskReturns().map(new ReturnItemMerger<>(interactor, selectedItems));
                            CreateReturnsSingle createReturns = new CreateReturnsSingle<>(interactor, selectedItems);
                            io.reactivex.internal.operators.single.SingleFlatMap kVar = new io.reactivex.internal.operators.single.SingleFlatMap<>(merged, createReturns);
                            ReturnsListToTaskMapper toTaskMapper = new ReturnsListToTaskMapper<>(interactor);
                            io.reactivex.Single p2 = new io.reactivex.internal.operators.single.SingleFlatMap<>(kVar, toTaskMapper).map(new AddReturnsToTaskMapper<>(interactor, selectedItems));
                            UpdateTaskMapper updateTaskMapper = new UpdateTaskMapper<>(interactor);
                            io.reactivex.internal.operators.single.SingleFlatMap kVar2 = new io.reactivex.internal.operators.single.SingleFlatMap<>(p2, updateTaskMapper);
                            // Receives z2, the fullReject value captured above.
                            TaskStatusMapper statusMapper = new TaskStatusMapper<>(interactor, z2);
                            io.reactivex.internal.operators.single.SingleFlatMap kVar3 = new io.reactivex.internal.operators.single.SingleFlatMap<>(kVar2, statusMapper);
                            Intrinsics.checkNotNullExpressionValue(kVar3, "returnsUseCase.getReturn\u2026          }\n            }");
                            // The whole chain goes through applySchedulersSingle before the
                            // loading and completion callbacks are attached.
                            io.reactivex.Single scheduled = app.util.AppUtilsKt.applySchedulersSingle(kVar3);
                            SelectReasonLoadingConsumer loadingConsumer = new SelectReasonLoadingConsumer<>(presenter);
                            // SelectReasonLoadingConsumer runs on subscription, before any step of
                            // the chain emits.
                            io.reactivex.internal.operators.single.SingleDoOnSubscribe withLoading = new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(scheduled, loadingConsumer);
                            SelectReasonCompleteAction completeAction = new SelectReasonCompleteAction(presenter);
                            // SelectReasonCompleteAction runs after the success or error consumer
                            // has handled the result, because doAfterTerminate fires after the
                            // terminal event is delivered downstream.
                            io.reactivex.disposables.Disposable v = new io.reactivex.internal.operators.single.SingleDoAfterTerminate<>(withLoading, completeAction).subscribe(new SelectReasonTaskConsumer<>(presenter), new SelectReasonErrorConsumer<>(presenter));
                            Intrinsics.checkNotNullExpressionValue(v, "interactor.saveReturnsIt\u2026saving returns items\") })");
                            presenter.addDisposable(v);
                            return Unit.INSTANCE;
                        }
                        // A null returnItems is reported under its own name.
                        Intrinsics.throwUninitializedPropertyAccessException("returnItems");
                        throw null;
                    }
                    return Unit.INSTANCE;
                }
                // A null returnItems at the first read throws UninitializedPropertyAccessException
                // naming returnItems.
                Intrinsics.throwUninitializedPropertyAccessException("returnItems");
                throw null;
            }
            // A null presenter throws naming presenter, before any item is read.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else if (i == 1) {
            SelectReasonActivity selectReasonActivity = (SelectReasonActivity) this.activity;
            // -1 means no row is selected. It is written before the presenter is checked, so the
            // selection is cleared even when a null presenter then throws.
            selectReasonActivity.selectedPosition = -1;
            SelectReasonPresenter presenter2 = selectReasonActivity.presenter;
            if (presenter2 != null) {
                presenter2.showReasons();
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            // Kinds other than 0 and 1 throw a NullPointerException.
            throw null;
        }
    }
}
