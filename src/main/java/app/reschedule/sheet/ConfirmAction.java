/*
 * Runs one of the two confirm flows of the reschedule bottom sheet when a confirm button is
 * clicked, choosing the flow by the action code given at construction. Both flows read the sheet's
 * presenter, trip and task (the postpone flow also its location) and take the first reason code
 * from a list the presenter has loaded. They build an RxJava Completable whose hooks record
 * request, success and error, and which shows loading while it runs. The subscription goes into
 * the presenter's disposables, and invoke returns without waiting for the network or storage work.
 */
package app.reschedule.sheet;

import android.location.Location;

import app.task.DeliveryOnHoldFunction;
import app.task.TaskRepository;

import com.miroro.sparkdriver.data.model.RescheduleTaskRequest;
import com.miroro.sparkdriver.data.model.RescheduleTrip;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// action 0 confirms the reschedule, action 1 the postpone
public final class ConfirmAction extends Lambda implements Function0 {
    /**
     * 0 selects the reschedule flow and 1 the postpone flow; any other value makes invoke throw.
     */
    public final int action;
    /**
     * The RescheduleBottomSheet whose fields are read again on every click.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            RescheduleBottomSheet rescheduleBottomSheet = (RescheduleBottomSheet) target;
            ReschedulePresenter presenter = rescheduleBottomSheet.presenter;
            // These checks need the presenter (built in onAttach) and the trip, task and location
            // (read from the arguments in onCreateDialog) to exist before the click; otherwise an
            // UninitializedPropertyAccessException names the missing field.
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            Trip trip = rescheduleBottomSheet.trip;
            if (trip == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            Task task = rescheduleBottomSheet.task;
            if (task == null) {
                Intrinsics.throwUninitializedPropertyAccessException("task");
                throw null;
            }
            Location location = rescheduleBottomSheet.location;
            if (location == null) {
                Intrinsics.throwUninitializedPropertyAccessException("location");
                throw null;
            }
            List secondReasonList = presenter.secondReasonList;
            // A null list means the postpone reasons have not arrived yet, so the click does
            // nothing; an empty list would make first throw NoSuchElementException.
            if (secondReasonList != null) {
                String code = ((ReturnReason) kotlin.collections.CollectionsKt.first(secondReasonList)).getCode();
                // The time stored by PostponeDateHandler is sent as its decimal string, for
                // example 5400000 becomes "5400000".
                String rescheduleTime = String.valueOf(presenter.rescheduleTime);
                ReturnReason reason = new ReturnReason(code, rescheduleTime, null, null, 12);
                RescheduleRepositories rescheduleInteractor = presenter.rescheduleInteractor;
                TaskRepository taskRepository = rescheduleInteractor.taskRepository;
                // Marks the task DELIVERY_ON_HOLD in local storage with this reason. The updated
                // task feeds DeliveryOnHoldFunction, and TaskPostponedFunction turns that result
                // into the Completable that ends the flow.
                io.reactivex.Single updatedTask = taskRepository.localTaskData.returnTask(task, TaskStatusType.DELIVERY_ON_HOLD, reason);
                io.reactivex.internal.operators.single.SingleFlatMap onHold = new io.reactivex.internal.operators.single.SingleFlatMap(updatedTask, new DeliveryOnHoldFunction(taskRepository, trip, task, location));
                // The inner hooks report the postpone request on subscription, its success on
                // completion and any error, all through the repositories object for this trip and
                // task.
                io.reactivex.Completable postponed = new io.reactivex.internal.operators.single.SingleFlatMapCompletable(onHold, new TaskPostponedFunction(rescheduleInteractor))
                        .doOnSubscribe(new PostponeRequestedConsumer(rescheduleInteractor, trip, task))
                        .doOnComplete(new PostponeRequestedAction(rescheduleInteractor, trip, task))
                        .doOnError(new PostponeErrorConsumer(rescheduleInteractor, trip, task));
                // The loading hooks sit outside the scheduler step, so loading shows when the
                // subscription starts and hides after either completion or error.
                io.reactivex.Completable withLoading = app.util.AppUtilsKt.applySchedulersCompletable(postponed)
                        .doOnSubscribe(new ShowLoadingForTripConsumer(presenter, trip, task, location))
                        .doAfterTerminate(new HideLoadingForTripAction(presenter, trip, task, location));
                // On completion ShowRescheduleViewAction runs, and on error ThrowableLogger runs.
                presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(withLoading, new ThrowableLogger(presenter, trip, task, location),
                        new ShowRescheduleViewAction(presenter, trip, task, location)));
            }
            return Unit.INSTANCE;
        }
        RescheduleBottomSheet rescheduleBottomSheet = (RescheduleBottomSheet) target;
        ReschedulePresenter presenter = rescheduleBottomSheet.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Trip trip = rescheduleBottomSheet.trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        Task task = rescheduleBottomSheet.task;
        if (task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        // The reschedule flow needs no location; it proceeds only once reschedule reasons have
        // loaded, and uses the first one's code.
        List reasonList = presenter.reasonList;
        if (reasonList != null) {
            RescheduleRepositories rescheduleInteractor = presenter.rescheduleInteractor;
            String code = ((ReturnReason) kotlin.collections.CollectionsKt.first(reasonList)).getCode();
            String tripId = trip.getTripId();
            // The request covers exactly one trip and one order: for trip id T and order id O the
            // body holds a single RescheduleTrip(T, [O]).
            List orderIds = kotlin.collections.CollectionsKt.listOf(task.getOrderId());
            List trips = kotlin.collections.CollectionsKt.listOf(new RescheduleTrip(tripId, orderIds));
            RescheduleTaskRequest request = new RescheduleTaskRequest(trips, code, null, 4);
            io.reactivex.Single response = app.util.AppUtilsKt.applySchedulersSingle(rescheduleInteractor.rescheduleRepository.apiService.releaseDelivery(request));
            // DeleteTaskFunction turns the releaseDelivery response into the Completable, and the
            // hooks record request, success and error.
            io.reactivex.Completable rescheduled = new io.reactivex.internal.operators.single.SingleFlatMapCompletable(response, new DeleteTaskFunction(rescheduleInteractor, trip, task))
                    .doOnSubscribe(new RescheduleRequestedConsumer(rescheduleInteractor, trip, task))
                    .doOnComplete(new RescheduleSuccessAction(rescheduleInteractor, trip, task))
                    .doOnError(new RescheduleErrorConsumer(rescheduleInteractor, trip, task));
            io.reactivex.Completable withLoading = app.util.AppUtilsKt.applySchedulersCompletable(rescheduled)
                    .doOnSubscribe(new ShowLoadingForTaskConsumer(presenter, trip, task))
                    .doAfterTerminate(new HideLoadingForTaskAction(presenter, trip, task));
            // Errors are logged together with their message; on completion
            // HideRescheduleViewAction runs.
            presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(withLoading, new ErrorWithMessageLogger(presenter, trip, task),
                    new HideRescheduleViewAction(presenter, trip, task)));
        }
        return Unit.INSTANCE;
    }

    public ConfirmAction(int action, Object target) {
        super(0);
        this.action = action;
        this.target = target;
    }
}
