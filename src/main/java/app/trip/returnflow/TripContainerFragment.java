/*
 * Fragment for a trip's return screen, which shows a title, the trip's tasks and a swipe button
 * that sends the driver back to the store. It builds its ReturnTripPresenter in onAttach. In
 * onViewCreated it sets up the list adapter and binds itself as the presenter's view. It then
 * subscribes the task-list load, the return-to-store subject and the task-selection subject, each
 * held by the presenter so that onDestroyView disposes them. The swipe button leads to
 * onReturnToStoreRequested, which gets the last location and sets the trip status to
 * ENROUTE_TO_STORE through the interactor's trip repository.
 */
package app.trip.returnflow;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SwipeButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.trip.TripRepository;
import app.di2.AppComponent;
import app.delivery.util.DeliveryExtensionsKt;
import app.location2.BaseActivity;
import app.trip.actions.BaseToolbarFragment;
import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TripContainerFragment extends BaseToolbarFragment implements TripReturnView {
    /**
     * Id-to-view cache, created on first lookup by _$_findCachedViewById and emptied in
     * onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Assigned in onViewCreated, so showTaskList depends on the view having been created first.
     */
    public FlexibleAdapter<IFlexible<?>> taskAdapter;
    /**
     * Built in onAttach and disposed in onDestroyView; from onViewCreated on, its value field
     * points back at this fragment.
     */
    public ReturnTripPresenter presenter;

    @Override
    public void showTripReturnTitle(String id) {
        // The id is formatted into the trip_return_title string resource and set as the toolbar
        // title.
        setTitleText(getString(R.string.trip_return_title, id));
    }

    @Override
    public void showTaskList(List<? extends IFlexible<RecyclerView.ViewHolder>> list) {
        FlexibleAdapter flexibleAdapter = this.taskAdapter;
        // updateDataSet replaces the adapter's item list with the given one; onViewCreated turned
        // on diff-based change animation.
        flexibleAdapter.updateDataSet(list);
    }

    @Override
    public void onReturnToStoreRequested(Trip trip) {
        // Callback for retrieveLastLocation. It runs with the location obtained and reads the
        // presenter, interactor and trip at that time, not when the request was made.
        final class LocationAction extends Lambda<Unit> implements Function1<Location, Unit> {
            @Override
            public Unit invoke(Location obj) {
                Location location = obj;
                ReturnTripPresenter returnTripPresenter = TripContainerFragment.this.presenter;
                TripReturnPresenter interactor = returnTripPresenter.interactor;
                Trip currentTrip = returnTripPresenter.trip;
                // The status becomes ENROUTE_TO_STORE with the location attached. On success a
                // tripToReturn event is logged, and on failure a trip error is logged against the
                // presenter's trip, before the outcome reaches the subscriber.
                Single single = interactor.tripRepository.updateTripStatus(TripStatus.ENROUTE_TO_STORE, location).doOnSuccess(new ReturnTaskTracker<>(interactor)).doOnError(new ReturnTaskErrorLogger<>(interactor, currentTrip));
                // The presenter holds the subscription, so onDestroyView disposes it. The updated
                // trip goes to TripLoadedConsumer and errors go to GenericErrorLogger.
                returnTripPresenter.addDisposable(single.subscribe(new TripLoadedConsumer<>(returnTripPresenter), GenericErrorLogger.INSTANCE));
                return Unit.INSTANCE;
            }

            LocationAction() {
                super(1);
            }
        }
        // The trip argument only goes to retrieveLastLocation; the callback above uses the
        // presenter's own trip for the error log.
        retrieveLastLocation(new LocationAction(), trip);
    }

    @Override
    public void onTaskReturnsChanged(Task task, boolean isReturn) {
        OrderLineHostActivity.Companion companion = OrderLineHostActivity.Companion;
        BaseActivity baseActivity = this.host;
        String id = task.getId();
        String packageIdentifier = task.getPackageIdentifier();
        // When the task has no package identifier, its order id is passed in that slot instead.
        if (packageIdentifier == null) {
            packageIdentifier = task.getOrderId();
        }
        int totalOrderQty = task.getTotalOrderQty();
        Context applicationContext = this.host.getApplicationContext();
        // The drop-off ETA is formatted with the application context. isReturn is passed through
        // unchanged; the list's selection subscription always passes false.
        Intent createIntent = companion.createIntent(baseActivity, id, packageIdentifier, totalOrderQty, DeliveryExtensionsKt.dropOffEtaFormatted(task, applicationContext), isReturn);
        startActivity(createIntent);
    }

    @Override
    public void onTripReturnComplete() {
        // Hands control back to the hosting trip activity, which reloads the current trip.
        this.tripActivity.refreshCurrentTrip();
    }

    @Override
    public void showSwipeButton() {
        // Goes through the view cache, so this only finds the button container while the
        // fragment's view exists.
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.swipeButtonView);
        AppUtilsKt.setVisible(linearLayout);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        styleGreenToolbar();
    }

    @Override
    public void onAttach(Context context) {
        // The presenter is wired from the application component before super.onAttach, so it
        // exists before any later lifecycle callback uses it.
        SparkDriverApplication application = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) application.appComponent;
        this.presenter = new ReturnTripPresenter(new TripReturnPresenter(appComponent.driverUseCase(), appComponent.taskRepository(), appComponent.tripRepository(), appComponent.tripAnalyticsManager()), appComponent.featureFlagProvider.get());
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With no parent container, no view is inflated and null is returned.
        if (viewGroup != null) {
            return AppUtilsKt.inflateView(viewGroup, R.layout.fragment_trip_container);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops subscriptions whose callbacks touch views. The view cache is
        // cleared afterwards, so a recreated view is looked up afresh.
        this.presenter.dispose();
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter starts empty and showTaskList fills it later. Headers are shown from the
        // start, and updates are diffed and animated.
        this.taskAdapter = new FlexibleAdapter<>(new ArrayList<>(), null);
        this.taskAdapter.setDisplayHeadersAtStartUp(true);
        this.taskAdapter.setAnimateChangesWithDiffUtil(true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.taskList);
        recyclerView.setAdapter(this.taskAdapter);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.taskList);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.taskList);
        recyclerView3.setNestedScrollingEnabled(false);
        SwipeButton swipeButton = (SwipeButton) _$_findCachedViewById(R.id.returnToStoreButton);
        // Clicks go through a debounced listener to ReturnToStoreClickAction.
        AppUtilsKt.setClickListenerWithDebounce(swipeButton, new ReturnToStoreClickAction(this));
        ReturnTripPresenter returnTripPresenter = this.presenter;
        // The view is bound before the subscriptions below, so their callbacks can reach this
        // fragment.
        returnTripPresenter.value = this;
        TripReturnPresenter interactor = returnTripPresenter.interactor;
        // The current trip, with all its tasks attached, feeds the chain that builds the list
        // items. Failures go to TaskListLoadErrorLogger.
        returnTripPresenter.tasks.clear();
        Single single = interactor.tripRepository.getCurrentTrip().flatMap(new TripTasksLoader<>(interactor));
        // Each loaded trip is split into items by TripTaskSplitter and emitted one item at a time.
        // The items are collected into a multimap keyed by TaskStatusMapper, which is emitted once
        // the stream completes, mapped by TreeMapCopier and handed to ReturnTaskListConsumer.
        returnTripPresenter.addDisposable(single.map(new TripTaskSplitter<>(returnTripPresenter)).flattenAsObservable(ListPassThrough.INSTANCE).toMultimap(TaskStatusMapper.INSTANCE).map(TreeMapCopier.INSTANCE)
                .subscribe(new ReturnTaskListConsumer<>(returnTripPresenter), TaskListLoadErrorLogger.INSTANCE));
        // Every emission of returnToStoreSubject goes to ReturnTripConsumer; errors are logged,
        // and completion and the subscription itself are ignored.
        returnTripPresenter.addDisposable(returnTripPresenter.returnToStoreSubject.subscribe(new ReturnTripConsumer<>(returnTripPresenter), TripErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // A task tapped in the list opens its order lines.
        returnTripPresenter.addDisposable(returnTripPresenter.taskSelectedSubject.subscribe(task -> returnTripPresenter.value.onTaskReturnsChanged(task, false), TripErrorLogger.INSTANCE));
    }

    /**
     * Called from onDestroyView, so lookups after a view is recreated never return views from the
     * old one.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or finds it in the current root view and caches it. It
     * returns null while the fragment has no view. A missing id is cached as null, so the next
     * call repeats the lookup.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
