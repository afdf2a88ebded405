/*
 * Drives the screen once a task is chosen. The view gets the task details first, then a
 * returnable-items request is built and subscribed, and its result flows through
 * ReturnableItemsMapper and GroupItemsByTypeFunction into the view.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import app.trip.actions.ReturnsRepository;
import app.util.AppUtilsKt;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

// Shows the task and loads its returnable items.
public final class TaskSelectedFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ReturnOrderItemsPresenter presenter;

    public TaskSelectedFunction(ReturnOrderItemsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        Task task = (Task) o;
        Intrinsics.checkNotNullParameter(task, "task");
        ReturnOrderItemsView view = this.presenter.view;
        if (view != null) {
            view.showTaskDetails(task);
        }
        ReturnsRepository returnsUseCase = this.presenter.interactor.returnsUseCase;
        String id = task.getId();
        // The mapper needs the task itself to read its order lines, so a new one is created for
        // each selected task.
        Single returnableItems = returnsUseCase.returnsForTask(id).flatMap(new ReturnableItemsMapper<>(task));
        Single scheduler = AppUtilsKt.applySchedulersSingle(returnableItems);
        GroupItemsByTypeFunction groupItems = new GroupItemsByTypeFunction(this.presenter);
        // Failures are only logged, success goes to the grouping function, and the disposable is
        // registered with the presenter through addDisposable.
        this.presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(scheduler, ReturnItemsErrorFunction.INSTANCE, groupItems));
        return kotlin.Unit.INSTANCE;
    }
}
