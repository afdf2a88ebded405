/*
 * Shows the current trip's delivery tasks in a list and passes user actions to the presenter.
 * onCreate builds the dependencies and the presenter from the app component. onViewCreated sets up
 * the adapter and list, attaches the presenter to the view lifecycle, and starts a loading chain.
 * That chain fetches the current trip, fills it with its tasks, stores it on the presenter, and
 * passes its delivery tasks on for display. onViewCreated also subscribes the presenter's handlers
 * to its task subject and its task update stream. Views are found through an id cache that is
 * cleared when the view is destroyed.
 */
package app.trip.deliverynext;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.FragmentExtensionsKt;
import app.di2.AppComponent;
import app.location2.BaseActivity;
import app.trip.actions.BaseToolbarFragment;
import app.trips.nexttask.reject.NextTaskBottomSheet;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity;
import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public final class DeliveryNextTaskFragment extends BaseToolbarFragment implements NextTaskView {
    /**
     * Created in onCreate. Every later method that reads it throws if it is still null.
     */
    public DeliveryNextTaskPresenter presenter;
    /**
     * Created in onViewCreated, so showTasks must not be called before the view exists.
     */
    public FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;

    /**
     * Maps view ids to views under the fragment root. It is emptied in onViewDestroyed so that a
     * recreated view never gets entries from the old one.
     */
    public HashMap viewCache;


    @Override
    public void showDisplayTripId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Inserts the id into the trip-in-progress string resource to set the toolbar title.
        setTitleText(this.getString(R.string.trip_in_progress_title, id));
    }

    @Override
    public void showTasks(List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> taskList) {
        Intrinsics.checkNotNullParameter(taskList, "taskList");
        FlexibleAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            // Replaces the whole list. Because DiffUtil animation is turned on in onViewCreated,
            // the adapter animates the differences.
            adapter.updateDataSet(taskList);
        }
    }

    @Override
    public void showLoading() {
        // Creates and shows a new NextTaskBottomSheet dialog on each call.
        NextTaskBottomSheet dialog = new NextTaskBottomSheet();
        FragmentExtensionsKt.showDialog(this, dialog);
    }

    @Override
    public void refreshTasks() {
        // the delivery started: its progress, where the driver says he is at the customer's
        tripActivity.showTripSummary(presenter.trip);
    }

    @Override
    public void onTaskReturnsChanged(Task task, boolean scanningRequired) {
        Intrinsics.checkNotNullParameter(task, "task");
        OrderLineHostActivity.Companion companion = OrderLineHostActivity.Companion;
        BaseActivity activity = this.host;
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        String taskId = task.getId();
        Intrinsics.checkNotNullExpressionValue(taskId, "task.id");
        String identifier = task.getPackageIdentifier();
        // Falls back to the order id when the task has no package identifier, so the next screen
        // gets one of the two.
        if (identifier == null) {
            identifier = task.getOrderId();
        }

        Intrinsics.checkNotNullExpressionValue(identifier, "task.packageIdentifier ?: task.orderId");
        int totalOrderQty = task.getTotalOrderQty();
        Activity hostActivity = this.host;
        Intrinsics.checkNotNullExpressionValue(hostActivity, "activity");
        Context applicationContext = hostActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        // The drop-off ETA is formatted with the application context rather than with the
        // activity.
        String dropOffEta = DeliveryExtensionsKt.dropOffEtaFormatted(task, applicationContext);
        // Opens the order-line screen for this task and passes along whether scanning is required.
        this.startActivity(companion.createIntent(activity, taskId, identifier, totalOrderQty, dropOffEta, scanningRequired));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Toolbar styling is applied here, once the host activity has been created.
        this.styleGreenToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application singleton must already be initialized, because its component supplies
        // every repository below.
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) application.appComponent;
        DeliveryNextTaskDependencies dependencies = new DeliveryNextTaskDependencies(appComponent.taskRepository(),
                appComponent.tripRepository(), appComponent.tripAnalyticsManager(), appComponent.getSettingsRepository(),
                appComponent.getCallCustomerRepository());
        // The trip analytics manager is passed twice: once inside the dependencies and once
        // directly to the presenter.
        this.presenter = new DeliveryNextTaskPresenter(dependencies, appComponent.featureFlagProvider.get(),
                appComponent.tripAnalyticsManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view;
        // With no parent container, the fragment returns no view, and then onViewCreated and the
        // list setup below do not run.
        if (container != null) {
            view = app.util.AppUtilsKt.inflateView(container, R.layout.fragment_trip_container);
        } else {
            view = null;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A fresh adapter with an empty list is made each time the view is created. The tasks
        // arrive later through showTasks.
        FlexibleAdapter createdAdapter = new FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>(new ArrayList(), (Object) null);
        this.adapter = createdAdapter;
        FlexibleAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            // Headers are displayed from the first data set rather than being hidden at startup.
            adapter.setDisplayHeadersAtStartUp(true);
            adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            } else {
                adapter.setAnimateChangesWithDiffUtil(true);
                RecyclerView listForAdapter = (RecyclerView) this.getCachedView(R.id.taskList);
                Intrinsics.checkNotNullExpressionValue(listForAdapter, "taskList");
                FlexibleAdapter taskAdapter = this.adapter;
                if (taskAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                } else {
                    // The taskList view must exist in fragment_trip_container. getCachedView
                    // returns null when no root view is available.
                    listForAdapter.setAdapter(taskAdapter);
                    RecyclerView listForLayout = (RecyclerView) this.getCachedView(R.id.taskList);
                    Intrinsics.checkNotNullExpressionValue(listForLayout, "taskList");
                    listForLayout.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this.getContext())));
                    RecyclerView listForScrolling = (RecyclerView) this.getCachedView(R.id.taskList);
                    Intrinsics.checkNotNullExpressionValue(listForScrolling, "taskList");
                    // Nested scrolling is turned off, so an enclosing scroll container handles the
                    // scrolling.
                    listForScrolling.setNestedScrollingEnabled(false);
                    DeliveryNextTaskPresenter presenter = this.presenter;
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    } else {
                        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
                        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
                        Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
                        Objects.requireNonNull(presenter);
                        Intrinsics.checkNotNullParameter(this, "view");
                        Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
                        // The presenter receives the view lifecycle rather than the fragment's own
                        // lifecycle.
                        presenter.attachView(this, lifecycle);
                        // Load the current trip together with its tasks
                        DeliveryNextTaskDependencies interactor = presenter.nextTaskInteractor;
                        // TripFetchMapper turns the current trip into a request for all of its
                        // tasks, then sets those tasks on that same trip.
                        Single tripWithTasks = interactor.tripRepository.getCurrentTrip().flatMap(new TripFetchMapper<>(interactor));
                        Intrinsics.checkNotNullExpressionValue(tripWithTasks, "tripRepository.currentTr\u2026          }\n            }");
                        // After scheduling, TripAssignMapper stores the trip on the presenter and
                        // passes its delivery tasks on to TaskListConsumer. Failures anywhere in
                        // the chain go to TaskLoadErrorConsumer.
                        Disposable loadDisposable = app.util.AppUtilsKt.applySchedulersSingle(tripWithTasks).map(new TripAssignMapper<>(presenter))
                                .subscribe(new TaskListConsumer<>(presenter), new TaskLoadErrorConsumer<>(presenter));
                        Intrinsics.checkNotNullExpressionValue(loadDisposable, "interactor.loadTripWithT\u2026          }\n            )");
                        // Handed to the presenter, which also holds the two subscriptions made
                        // below.
                        presenter.addDisposable(loadDisposable);
                        io.reactivex.subjects.PublishSubject<Task> taskSubject = presenter.taskSubject;
                        ArrivedAtCustomerFunction taskSubjectHandler = new ArrivedAtCustomerFunction(presenter);
                        // Each task emitted on taskSubject goes to ArrivedAtCustomerFunction, and
                        // errors go to TripErrorFunction. Completion does nothing.
                        presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(taskSubject, new TripErrorFunction(presenter), () -> kotlin.Unit.INSTANCE, taskSubjectHandler));
                        // Each task update goes to TaskReceivedFunction, and errors go to
                        // GenericErrorFunction. Completion does nothing.
                        presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(presenter.taskUpdates, new GenericErrorFunction(presenter), () -> kotlin.Unit.INSTANCE,
                                new TaskReceivedFunction(presenter)));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Asks for the last known location and, once it arrives, starts the presenter's selected task
     * toward drop-off. The trip argument is only passed to retrieveLastLocation. The handler uses
     * the trip the load chain stored on the presenter instead.
     */
    @Override
    public void onArrivedAtCustomer(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        final class LocationReceivedHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                Location it = (Location) value;
                Intrinsics.checkNotNullParameter(it, "it");
                DeliveryNextTaskPresenter presenter = DeliveryNextTaskFragment.this.presenter;
                // The handler runs later, so it reads the presenter again at that point and throws
                // if it was never created.
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(it, "location");
                DeliveryNextTaskDependencies interactor = presenter.nextTaskInteractor;
                Trip currentTrip = presenter.trip;
                // presenter.trip is set by TripAssignMapper. A location that arrives before the
                // trip has loaded throws here.
                if (currentTrip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                Task selectedTask = presenter.nextTask;
                // presenter.nextTask must already be chosen. If it is null, this throws instead of
                // quietly starting nothing.
                if (selectedTask == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedTask");
                    throw null;
                }
                Objects.requireNonNull(interactor);
                Intrinsics.checkNotNullParameter(currentTrip, "trip");
                Intrinsics.checkNotNullParameter(selectedTask, "task");
                Intrinsics.checkNotNullParameter(it, "location");
                // Mark the selected task as en route and log the outcome
                Single<Task> startNextTask = interactor.taskRepository.startEnrouteToDropoff(currentTrip, selectedTask, it)
                        .doOnSuccess(new StartTaskSuccessConsumer<>(interactor, currentTrip))
                        .doOnError(new StartTaskErrorConsumer<>(interactor, currentTrip, selectedTask));
                Intrinsics.checkNotNullExpressionValue(startNextTask, "taskRepository.enRouteTo\u2026or on start next task\") }");
                // The success and error logging attached with doOnSuccess and doOnError runs
                // before these consumers. The started task then reaches ViewRefreshConsumer, and
                // errors reach GenericErrorConsumer.
                Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(startNextTask).subscribe(new ViewRefreshConsumer<>(presenter),
                        new GenericErrorConsumer<>(presenter));
                Intrinsics.checkNotNullExpressionValue(disposable, "interactor.setStartNextT\u2026printErrorLog(TAG, it) })");
                presenter.addDisposable(disposable);
                return Unit.INSTANCE;
            }

            LocationReceivedHandler() {
                super(1);
            }
        }

        // The handler is invoked with the Location that retrieveLastLocation finds.
        this.retrieveLastLocation(new LocationReceivedHandler(), trip);
    }

    @Override
    public void onViewDestroyed() {
        // Only clears the entries. The map itself stays and is reused when the view is recreated.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    // Finds a view in the fragment's root once and caches it by id
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            View rootView = this.getView();
            // Before the view is created, or after it is gone, there is no root view, so nothing
            // is looked up or cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(resId);
            // Null results are stored too, but because get returns null for them, the search
            // repeats on the next call.
            this.viewCache.put(resId, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the superclass has released the view.
        this.onViewDestroyed();
    }
}
