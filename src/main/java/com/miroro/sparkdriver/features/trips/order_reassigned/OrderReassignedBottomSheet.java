package com.miroro.sparkdriver.features.trips.order_reassigned;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.miroro.sparkdriver.mx.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.List;
import java.util.Objects;

import app.base.core.data.task.status.TaskStatusNameMapper;
import app.di2.AppComponent;
import app.trip.progress.BottomSheetShowListener;
import app.base.core.ui.screens.reassigned.NoTasksLeftConsumer;
import app.base.core.ui.screens.reassigned.NoTasksLeftStatusFilter;
import app.base.core.ui.screens.reassigned.NoTasksLeftTaskLoader;
import app.base.core.ui.screens.reassigned.NoTasksLeftTripLoader;
import app.base.core.ui.screens.reassigned.OtherTaskConsumer;
import app.trip.progress.OtherTaskFilter;
import app.base.core.ui.screens.reassigned.OtherTaskLoader;
import app.trip.progress.ReassignedConsumer;
import app.base.core.ui.screens.reassigned.RemainingTasksConsumer;
import app.base.core.ui.screens.reassigned.RemainingTasksFilter;
import app.base.core.ui.screens.reassigned.RemainingTasksStatusFilter;
import app.base.core.ui.screens.reassigned.RemainingTasksTaskLoader;
import app.base.core.ui.screens.reassigned.RemainingTasksTripLoader;
import app.trip.progress.TaskIdFilter;
import app.trip.progress.TaskIdMismatchFilter;
import app.trip.progress.TaskIndexMapper;
import app.base.core.ui.screens.reassigned.TaskMatchConsumer;
import app.trip.progress.TaskMatchFilter;
import app.base.core.ui.screens.reassigned.TaskMatchLoader;
import app.base.core.ui.screens.reassigned.TaskMatchStatusFilter;
import app.base.core.ui.screens.reassigned.TaskMismatchConsumer;
import app.base.core.ui.screens.reassigned.TaskMismatchLoader;
import app.base.core.ui.screens.reassigned.TaskMismatchStatusFilter;
import app.base.core.ui.screens.reassigned.TaskTripLoader;
import app.base.core.ui.screens.reassigned.TripOrdersLoader;
import app.trip.progress.TripPresenter;
import app.base.core.ui.screens.reassigned.TripTasksLoader;
import app.trip.progress.TripView;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Shown when a task was reassigned. TripPresenter sets the text through the TripView callbacks,
 * and the listener carries the follow-up action back to the host.
 */
public class OrderReassignedBottomSheet extends BottomSheetDialogFragment implements TripView {

    @BindView(R.id.lanleFenTitle)
    public TextView tvTitle;
    @BindView(R.id.lanleFenMessage)
    public TextView tvMessage;
    public List<String> taskIds;
    public OrderReassignedListener listener;
    public static final int initialIndex = 0;

    public TripPresenter presenter;
    public Unbinder unbinder;

    public interface OrderReassignedListener {
        void refreshState();

        void stopTrip();

        void onCurrentTaskCompleted();
    }

    @Override
    public void onTaskReassigned(String orderId) {
        tvTitle.setText(com.miroro.sparkdriver.R.string.current_order_reassigned_title);
        tvMessage.setText(getString(com.miroro.sparkdriver.R.string.current_order_reassigned_message, orderId));
    }

    /**
     * listener must be set before the presenter calls any of these forwarding callbacks, or this
     * throws NullPointerException.
     */
    @Override
    public void onCurrentTaskCompleted() {
        listener.onCurrentTaskCompleted();
        dismiss();
    }

    @Override
    public void showNextOrder(int taskIndex, String orderId) {
        tvTitle.setText(getString(com.miroro.sparkdriver.R.string.order_reassigned_title, taskIndex));
        tvMessage.setText(getString(com.miroro.sparkdriver.R.string.order_reassigned_message, orderId));
    }

    @Override
    public void refreshState() {
        listener.refreshState();
        dismiss();
    }

    @Override
    public void stopTrip() {
        listener.stopTrip();
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        // The presenter is built before super.onAttach so that it already exists when
        // onCreateDialog attaches the view. The cast fails with ClassCastException unless
        // appComponent is an AppComponent.
        AppComponent component = (AppComponent) SparkDriverApplication.instance.appComponent;
        presenter = new TripPresenter(component.tripRepository(), component.accountService());
        super.onAttach(context);
    }

    @OnClick(R.id.okButton)
    public void onClickOkButton() {
        TripPresenter tripPresenter = presenter;
        // Only the first task id is used. This relies on onCreateDialog having filled taskIds with
        // at least one entry.
        String taskId = taskIds.get(0);
        Single<String> currentStatus = tripPresenter.interactor.taskStore.getCurrentTask().p(TaskStatusNameMapper.INSTANCE);
        Observable<String> statusUpdates = currentStatus.toObservable();
        // one upstream subscription shared by every branch below
        Observable<String> sharedStatus = new ObservableRefCount<>(new ObservablePublishAlt<>(statusUpdates));
        // This branch continues only when the list from NoTasksLeftTaskLoader is empty.
        Observable noTasksLeft = sharedStatus.filter(NoTasksLeftStatusFilter.INSTANCE)
                .i(new NoTasksLeftTripLoader(tripPresenter))
                .i(new NoTasksLeftTaskLoader(tripPresenter))
                .f(List::isEmpty);
        NoTasksLeftConsumer noTasksLeftConsumer = new NoTasksLeftConsumer(tripPresenter, taskId);
        // The same three handlers are passed to every subscription below.
        Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        tripPresenter.addDisposable(noTasksLeft.subscribe(noTasksLeftConsumer, onError, onComplete, onSubscribe));
        tripPresenter.addDisposable(sharedStatus.filter(RemainingTasksStatusFilter.INSTANCE)
                .i(new RemainingTasksTripLoader(tripPresenter))
                .i(new RemainingTasksTaskLoader(tripPresenter))
                .f(RemainingTasksFilter.INSTANCE)
                .p(new RemainingTasksConsumer(tripPresenter, taskId), onError, onComplete, onSubscribe));
        // The match and mismatch branches are built from the same taskId, so any change to one
        // filter should be checked against the other.
        tripPresenter.addDisposable(sharedStatus.filter(TaskMatchStatusFilter.INSTANCE)
                .i(new TaskMatchLoader(tripPresenter))
                .f(new TaskMatchFilter(taskId))
                .p(new TaskMatchConsumer(tripPresenter, taskId), onError, onComplete, onSubscribe));
        tripPresenter.addDisposable(sharedStatus.filter(TaskMismatchStatusFilter.INSTANCE)
                .i(new TaskMismatchLoader(tripPresenter))
                .f(new TaskIdMismatchFilter(taskId))
                .p(new TaskMismatchConsumer(tripPresenter, taskId), onError, onComplete, onSubscribe));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The view is set before any subscription below, so presenter callbacks reach this sheet.
        presenter.view = this;
        View contentView = View.inflate(getContext(), com.miroro.sparkdriver.R.layout.sw_trip_canceled_notification, null);
        dialog.setContentView(contentView);
        // Binding comes after setContentView, because tvTitle and tvMessage are looked up in
        // contentView. A callback arriving before this point would find them null.
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setOnShowListener(new BottomSheetShowListener(dialog, contentView));

        // Arguments are required. "task_ids" and "order_ids" must both be non-empty lists because
        // index 0 is read below. A missing key gives null and fails at get(0), and an empty list
        // throws IndexOutOfBoundsException.
        Bundle args = Objects.requireNonNull(getArguments());
        taskIds = args.getStringArrayList("task_ids");
        List<String> orderIds = args.getStringArrayList("order_ids");

        // Back presses and outside touches do not close the sheet. It closes only through the
        // callbacks that call dismiss().
        this.setCancelable(false);

        TripPresenter tripPresenter = presenter;
        String taskId = taskIds.get(0);
        String orderId = orderIds.get(0);
        Observable tripUpdates = tripPresenter.interactor.currentTrip.y();
        // one upstream subscription shared by both branches below
        Observable sharedTrip = new ObservableRefCount<>(new ObservablePublishAlt<>(tripUpdates));
        Observable taskIndexUpdates = sharedTrip.filter(new TaskIdFilter(taskId))
                .i(new TaskTripLoader(tripPresenter, taskId))
                .i(new TripOrdersLoader(tripPresenter))
                .i(new TripTasksLoader(tripPresenter))
                .h(new TaskIndexMapper(taskId));
        // only the first emitted index is used
        Single firstTaskIndex = new io.reactivex.internal.operators.observable.ObservableElementAtSingle<>(taskIndexUpdates, 0L, null);
        ReassignedConsumer reassignedConsumer = new ReassignedConsumer(tripPresenter, taskId, orderId);
        Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        tripPresenter.addDisposable(firstTaskIndex.subscribe(reassignedConsumer, onError));
        tripPresenter.addDisposable(sharedTrip.filter(new OtherTaskFilter(taskId))
                .i(new OtherTaskLoader(tripPresenter))
                .p(new OtherTaskConsumer(tripPresenter, taskId, orderId), onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));

        return dialog;
    }


    @Override
    public void onDestroy() {
        // This requires onCreateDialog to have run, because unbinder is assigned there. Unbinding
        // a second time throws IllegalStateException.
        unbinder.unbind();
        presenter.detachView();
        super.onDestroy();
    }
}
