/*
 * Non-cancelable bottom sheet that reports order reassignment, driven by a TripPresenter built in
 * onAttach that must exist before onCreateDialog sets this sheet as its view. onCreateDialog reads
 * the "task_ids" and "order_ids" arguments and splits the repository's current-task stream into
 * two branches keyed on the first task id. The OK button splits a Boolean status derived from the
 * same stream into four branches, each ending in a consumer given that task id. The presenter
 * calls back through the TripView methods, which either set the title and message or notify the
 * listener and dismiss. onDestroy unbinds the views and disposes the presenter, cancelling every
 * branch.
 */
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
import app.trip.progress.TripStopConsumer;
import app.trip.progress.InvertedBooleanFilter;
import app.trip.progress.TripMapper;
import app.trip.progress.DataSourceMapper;
import app.trip.progress.NotCurrentTaskConsumer;
import app.trip.progress.OtherTaskFilter;
import app.trip.progress.TaskIdMapper;
import app.trip.progress.ReassignedConsumer;
import app.trip.progress.MoreOrdersRefreshConsumer;
import app.trip.progress.NonEmptyListFilter;
import app.trip.progress.NegatedBooleanFilter;
import app.trip.progress.TripOrdersMapper;
import app.trip.progress.ResultMapper;
import app.trip.progress.TaskIdFilter;
import app.trip.progress.TaskIdMismatchFilter;
import app.trip.progress.TaskIndexMapper;
import app.trip.progress.CurrentTaskConsumer;
import app.trip.progress.TaskMatchFilter;
import app.trip.progress.StateMapper;
import app.trip.progress.TrueFilter;
import app.trip.progress.InProgressRefreshConsumer;
import app.trip.progress.SharedStateMapper;
import app.trip.progress.BooleanPassFilter;
import app.trip.progress.TaskOrderMapper;
import app.trip.progress.OrderIdMapper;
import app.trip.progress.TripPresenter;
import app.trip.progress.TripDetailsMapper;
import app.trip.progress.TripView;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.Observable;
import io.reactivex.Single;

public class OrderReassignedBottomSheet extends BottomSheetDialogFragment implements TripView {

    /**
     * Bound by ButterKnife in onCreateDialog and cleared to null by unbind in onDestroy.
     */
    @BindView(R.id.lanleFenTitle)
    public TextView tvTitle;
    @BindView(R.id.lanleFenMessage)
    public TextView tvMessage;
    /**
     * Filled from arguments in onCreateDialog; only element 0 is ever read, so an empty list
     * throws IndexOutOfBoundsException.
     */
    public List<String> taskIds;
    /**
     * Never assigned in this class, so the host must set it before any presenter callback fires,
     * because the callbacks call it without a null check.
     */
    public OrderReassignedListener listener;
    public static final int initialIndex = 0;

    /**
     * Created in onAttach; every stream subscription below is added to it, so disposing it in
     * onDestroy stops them all.
     */
    public TripPresenter presenter;
    public Unbinder unbinder;

    /**
     * Callbacks for the host; each TripView callback with the same name forwards to it and then
     * dismisses the sheet.
     */
    public interface OrderReassignedListener {
        void refreshState();

        void stopTrip();

        void onCurrentTaskCompleted();
    }

    @Override
    public void onTaskReassigned(String orderId) {
        tvTitle.setText(com.miroro.sparkdriver.R.string.current_order_reassigned_title);
        // The order id is the format argument of the message string.
        tvMessage.setText(getString(com.miroro.sparkdriver.R.string.current_order_reassigned_message, orderId));
    }

    @Override
    public void onCurrentTaskCompleted() {
        // The host is notified before dismissal so it hears of the completion even though the
        // sheet closes.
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
        // The presenter is built before super.onAttach and before onCreateDialog, which reads it
        // right away.
        AppComponent component = (AppComponent) SparkDriverApplication.instance.appComponent;
        presenter = new TripPresenter(component.tripRepository(), component.taskRepositoryProvider.get());
        super.onAttach(context);
    }

    @OnClick(R.id.okButton)
    public void onClickOkButton() {
        TripPresenter tripPresenter = presenter;
        String taskId = taskIds.get(0);
        // currentTaskStream is a Single, mapped here to a Boolean by TaskStatusNameMapper and then
        // turned into an Observable so it can be shared.
        Single<Boolean> currentStatus = tripPresenter.orderRepository.currentTaskStream.map(TaskStatusNameMapper.INSTANCE);
        Observable<Boolean> statusUpdates = currentStatus.toObservable();
        // one upstream subscription shared by every branch below
        Observable<Boolean> sharedStatus = new ObservableRefCount<>(new ObservablePublishAlt<>(statusUpdates));
        // This branch continues only when the list from TripMapper is empty.
        Observable noTasksLeft = sharedStatus.filter(InvertedBooleanFilter.INSTANCE)
                .flatMapSingle(new DataSourceMapper(tripPresenter))
                .flatMapSingle(new TripMapper(tripPresenter))
                .filter(list -> ((List) list).isEmpty());
        TripStopConsumer noTasksLeftConsumer = new TripStopConsumer(tripPresenter, taskId);
        // ON_ERROR_MISSING passes errors to RxJavaPlugins as OnErrorNotImplementedException, so a
        // failure in any branch is not handled here.
        Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        // Adding each subscription to the presenter lets onDestroy's presenter.dispose cancel it.
        tripPresenter.addDisposable(noTasksLeft.subscribe(noTasksLeftConsumer, onError, onComplete, onSubscribe));
        // The four branches run the same Boolean through their own predicates; a branch acts only
        // if its filter and its later list or task filter pass, so this one refreshes only for a
        // non-empty order list.
        tripPresenter.addDisposable(sharedStatus.filter(NegatedBooleanFilter.INSTANCE)
                .flatMapSingle(new ResultMapper(tripPresenter))
                .flatMapSingle(new TripOrdersMapper(tripPresenter))
                .filter(NonEmptyListFilter.INSTANCE)
                .subscribe(new MoreOrdersRefreshConsumer(tripPresenter, taskId), onError, onComplete, onSubscribe));
        // This branch reaches CurrentTaskConsumer only when the state it looks up passes
        // TaskMatchFilter for the first task id.
        tripPresenter.addDisposable(sharedStatus.filter(TrueFilter.INSTANCE)
                .flatMapSingle(new StateMapper(tripPresenter))
                .filter(new TaskMatchFilter(taskId))
                .subscribe(new CurrentTaskConsumer(tripPresenter, taskId), onError, onComplete, onSubscribe));
        // This branch reaches InProgressRefreshConsumer only when the looked-up state passes
        // TaskIdMismatchFilter for the same id.
        tripPresenter.addDisposable(sharedStatus.filter(BooleanPassFilter.INSTANCE)
                .flatMapSingle(new SharedStateMapper(tripPresenter))
                .filter(new TaskIdMismatchFilter(taskId))
                .subscribe(new InProgressRefreshConsumer(tripPresenter, taskId), onError, onComplete, onSubscribe));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The presenter's view is set before the subscriptions below start, so their callbacks can
        // reach this sheet.
        presenter.value = this;
        View contentView = View.inflate(getContext(), com.miroro.sparkdriver.R.layout.sw_trip_canceled_notification, null);
        dialog.setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setOnShowListener(new BottomSheetShowListener(dialog, contentView));

        // requireNonNull throws NullPointerException when the sheet is shown without an arguments
        // bundle.
        Bundle args = Objects.requireNonNull(getArguments());
        // Both "task_ids" and "order_ids" must hold at least one entry, since element 0 of each is
        // read below.
        taskIds = args.getStringArrayList("task_ids");
        List<String> orderIds = args.getStringArrayList("order_ids");

        // The sheet cannot be closed by back press or an outside touch; it closes only through the
        // dismiss calls in the callbacks.
        this.setCancelable(false);

        TripPresenter tripPresenter = presenter;
        String taskId = taskIds.get(0);
        String orderId = orderIds.get(0);
        Observable tripUpdates = tripPresenter.orderRepository.currentTaskStream.toObservable();
        // one upstream subscription shared by both branches below
        Observable sharedTrip = new ObservableRefCount<>(new ObservablePublishAlt<>(tripUpdates));
        // flatMap through TaskIndexMapper can emit zero or more indexes for each task that passes
        // OtherTaskFilter.
        Observable taskIndexUpdates = sharedTrip.filter(new OtherTaskFilter(taskId))
                .flatMapSingle(new TaskOrderMapper(tripPresenter, taskId))
                .flatMapSingle(new OrderIdMapper(tripPresenter))
                .flatMapSingle(new TripDetailsMapper(tripPresenter))
                .flatMap(new TaskIndexMapper(taskId));
        // only the first emitted index is used
        Single firstTaskIndex = new io.reactivex.internal.operators.observable.ObservableElementAtSingle<>(taskIndexUpdates, 0L, null);
        // With a null default, a stream that completes without any index makes the Single fail
        // with NoSuchElementException, which reaches the ON_ERROR_MISSING handler rather than this
        // consumer.
        NotCurrentTaskConsumer reassignedConsumer = new NotCurrentTaskConsumer(tripPresenter, taskId, orderId);
        Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        tripPresenter.addDisposable(firstTaskIndex.subscribe(reassignedConsumer, onError));
        // The second branch keeps tasks passing TaskIdFilter for the first id, looks them up
        // through TaskIdMapper and passes them to ReassignedConsumer with the first task and order
        // ids.
        tripPresenter.addDisposable(sharedTrip.filter(new TaskIdFilter(taskId))
                .flatMapSingle(new TaskIdMapper(tripPresenter))
                .subscribe(new ReassignedConsumer(tripPresenter, taskId, orderId), onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));

        return dialog;
    }


    @Override
    public void onDestroy() {
        // Views are unbound before the presenter is disposed; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
        presenter.dispose();
        super.onDestroy();
    }
}
