package q.a.a.a.c.v1.associatereturns;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.trip.TripRepository;
import app.di2.AppComponent;
import app.trip.actions.BaseToolbarFragment;
import app.delivery.util.DeliveryExtensionsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Single;

import unnamed.ErrorConsumers;

/**
 * Screen listing a trip's return items grouped by product type. Done marks the trip returned to
 * store and then ends the trip through tripListener.
 */
public final class AssociateReturnItemsFragment extends BaseToolbarFragment implements AssociateReturnItemsView {
    public HashMap _$_findViewCache;
    public eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;
    public AssociateReturnItemsPresenter presenter;

    /**
     * Caches view lookups by id. It returns null while there is no view. A lookup that found
     * nothing is stored as null and so is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void navigateBack() {
        tripListener.onTripCompleted();
    }

    @Override
    public void showCustomerInfo(Customer customer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customer, "customerInfo");
        TextView textView = (TextView) _$_findCachedViewById(R.id.customerName);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "customerName");
        textView.setText(customer.getNormalizedFullName());
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.customerAddress);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "customerAddress");
        textView2.setText(DeliveryExtensionsKt.displayAddress(customer));
    }

    @Override
    public void showItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter = this.adapter;
        if (flexibleAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        flexibleAdapter.updateDataSet(list);
    }

    @Override
    public void onTripLoaded(Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        // Marks the trip as returned to store once the last known location is available.
        final class ReturnToStoreAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o1) {
                Location location = (Location) o1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "it");
                AssociateReturnItemsPresenter associateReturnItemsPresenter = AssociateReturnItemsFragment.this.presenter;
                if (associateReturnItemsPresenter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
                AssociateReturnItemsInteractor interactor = associateReturnItemsPresenter.interactor;
                Trip currentTrip = associateReturnItemsPresenter.trip;
                // presenter.trip is set only by TripUpdateConsumer, so it stays null until
                // getCurrentTrip has emitted.
                if (currentTrip == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                }
                Objects.requireNonNull(interactor);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentTrip, "trip");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
                TripRepository tripRepository = interactor.tripRepository;
                Objects.requireNonNull(tripRepository);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
                // The update carries the last location. TripReturnedConsumer logs the success
                // event and ReturnedToStoreErrorConsumer logs a failure against the captured trip.
                Single single = tripRepository.updateTripStatus(TripStatus.RETURNED_TO_STORE, location)
                        .i(new TripReturnedConsumer<>(interactor))
                        .g(new ReturnedToStoreErrorConsumer<>(interactor, currentTrip));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "tripRepository.returnedT\u2026 on returned to store\") }");
                // Success navigates back. Errors are logged under the presenter TAG and the screen
                // stays open. The subscription is added to the presenter's disposables, which
                // onDestroyView disposes.
                associateReturnItemsPresenter.addDisposable(single.subscribe(new ReturnedToStoreCompleteConsumer<>(associateReturnItemsPresenter), ErrorLogConsumer.INSTANCE));
                return Unit.INSTANCE;
            }

            public ReturnToStoreAction() {
                super(1);
            }
        }
        // The location is fetched first because the status update needs it.
        retrieveLastLocation(new ReturnToStoreAction(), trip);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SparkDriverApplication application = SparkDriverApplication.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) application.appComponent;
        this.sessionManager = appComponent.getSessionManager();
        this.preferences = appComponent.getPreferences();
        locationProvider = appComponent.getLocationProvider();
        networkMonitor = appComponent.getNetworkMonitor();
        tripStateManager = appComponent.getTripStateManager();
        this.presenter = new AssociateReturnItemsPresenter(new AssociateReturnItemsInteractor(appComponent.returnsRepositoryProvider.get(), appComponent.getTaskRepository(), appComponent.getTripRepository(), appComponent.getTripAnalyticsManager()));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Without a container no view is created.
        return viewGroup != null
                ? app.util.AppUtilsKt.inflateView(viewGroup, R.layout.fragment_associate_return_items) : null;
    }

    @Override
    public void onDestroyView() {
        AssociateReturnItemsPresenter associateReturnItemsPresenter = this.presenter;
        if (associateReturnItemsPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        associateReturnItemsPresenter.dispose();
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        setTitleRes(R.string.associate_drop_returned_items_title);
        this.adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);
        this.adapter.setNotifyMoveOfFilteredItems(false);
        eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter2 = this.adapter;
        if (flexibleAdapter2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        flexibleAdapter2.setDisplayHeadersAtStartUp(true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.returnsList);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "returnsList");
        eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter3 = this.adapter;
        if (flexibleAdapter3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(flexibleAdapter3);
        ((RecyclerView) _$_findCachedViewById(R.id.returnsList)).setHasFixedSize(false);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.returnsList);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "returnsList");
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        ((Button) _$_findCachedViewById(R.id.doneButton)).setOnClickListener(new DoneClickListener(this));
        AssociateReturnItemsPresenter associateReturnItemsPresenter = this.presenter;
        if (associateReturnItemsPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "view");
        // Must come before any subscription, since every consumer dereferences presenter.view.
        associateReturnItemsPresenter.view = this;
        Single map = associateReturnItemsPresenter.interactor.taskRepository.currentTask.p(TaskCustomerInfoMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(map, "taskRepository.currentTa\u2026 .map { it.customerInfo }");
        associateReturnItemsPresenter.addDisposable(map.subscribe(new CustomerInfoConsumer<>(associateReturnItemsPresenter), ErrorConsumers.customerInfoError));
        // Return items are grouped by product type into a map sorted by key.
        Single returnItems = associateReturnItemsPresenter.interactor.returnsUseCase.getReturns().p(ReturnItemsMapper.INSTANCE);
        IdentityListMapper identityListMapper = IdentityListMapper.INSTANCE;
        Single grouped = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(returnItems, identityListMapper).v(ReturnItemKeyMapper.INSTANCE);
        SortedMapMapper sortedMapMapper = SortedMapMapper.INSTANCE;
        // The TreeMap copy iterates in the key's natural order, which fixes the order of group
        // headers on screen.
        Single map2 = new io.reactivex.internal.operators.single.SingleFlatMap<>(grouped, sortedMapMapper);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(map2, "returnsUseCase.getReturn\u2026ingle.just(TreeMap(it)) }");
        associateReturnItemsPresenter.addDisposable(map2.subscribe(new ReturnItemsGroupConsumer<>(associateReturnItemsPresenter), ErrorConsumers.returnsError));
        // Stores the current trip for Done. Until it emits, tapping Done has no trip.
        associateReturnItemsPresenter.addDisposable(associateReturnItemsPresenter.interactor.tripRepository.getCurrentTrip().v(new TripUpdateConsumer<>(associateReturnItemsPresenter), ErrorConsumers.tripError));
    }
}
