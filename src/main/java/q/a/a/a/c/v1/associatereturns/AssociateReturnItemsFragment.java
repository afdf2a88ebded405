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

import r1.b.s;

import unnamed.ErrorConsumers;

/**
 * Screen listing a trip's return items grouped by product type. Done marks the trip returned to
 * store and then ends the trip through tripListener.
 */
public final class AssociateReturnItemsFragment extends BaseToolbarFragment implements AssociateReturnItemsView {
    public HashMap _$_findViewCache;
    public q1.a.b.f<q1.a.b.k.a<?>> adapter;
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
        t1.m.c.k.e(customer, "customerInfo");
        TextView textView = (TextView) _$_findCachedViewById(R.id.customerName);
        t1.m.c.k.d(textView, "customerName");
        textView.setText(customer.getNormalizedFullName());
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.customerAddress);
        t1.m.c.k.d(textView2, "customerAddress");
        textView2.setText(DeliveryExtensionsKt.displayAddress(customer));
    }

    @Override
    public void showItems(List<? extends q1.a.b.k.a<?>> list) {
        t1.m.c.k.e(list, "items");
        q1.a.b.f flexibleAdapter = this.adapter;
        if (flexibleAdapter == null) {
            t1.m.c.k.k("adapter");
        }
        flexibleAdapter.g0(list);
    }

    @Override
    public void onTripLoaded(Trip trip) {
        t1.m.c.k.e(trip, "trip");
        // Marks the trip as returned to store once the last known location is available.
        final class ReturnToStoreAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o1) {
                Location location = (Location) o1;
                t1.m.c.k.e(location, "it");
                AssociateReturnItemsPresenter associateReturnItemsPresenter = AssociateReturnItemsFragment.this.presenter;
                if (associateReturnItemsPresenter == null) {
                    t1.m.c.k.k("presenter");
                }
                t1.m.c.k.e(location, "location");
                AssociateReturnItemsInteractor interactor = associateReturnItemsPresenter.interactor;
                Trip currentTrip = associateReturnItemsPresenter.trip;
                // presenter.trip is set only by TripUpdateConsumer, so it stays null until
                // getCurrentTrip has emitted.
                if (currentTrip == null) {
                    t1.m.c.k.k("trip");
                }
                Objects.requireNonNull(interactor);
                t1.m.c.k.e(currentTrip, "trip");
                t1.m.c.k.e(location, "location");
                TripRepository tripRepository = interactor.tripRepository;
                Objects.requireNonNull(tripRepository);
                t1.m.c.k.e(location, "location");
                // The update carries the last location. TripReturnedConsumer logs the success
                // event and ReturnedToStoreErrorConsumer logs a failure against the captured trip.
                s single = tripRepository.updateTripStatus(TripStatus.RETURNED_TO_STORE, location)
                        .i(new TripReturnedConsumer<>(interactor))
                        .g(new ReturnedToStoreErrorConsumer<>(interactor, currentTrip));
                t1.m.c.k.d(single, "tripRepository.returnedT\u2026 on returned to store\") }");
                // Success navigates back. Errors are logged under the presenter TAG and the screen
                // stays open. The subscription is added to the presenter's disposables, which
                // onDestroyView disposes.
                associateReturnItemsPresenter.addDisposable(single.v(new ReturnedToStoreCompleteConsumer<>(associateReturnItemsPresenter), ErrorLogConsumer.INSTANCE));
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
        t1.m.c.k.d(application, "SparkDriverApplication.getInstance()");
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
        t1.m.c.k.e(layoutInflater, "inflater");
        // Without a container no view is created.
        return viewGroup != null
                ? m1.c0.b.T0(viewGroup, R.layout.fragment_associate_return_items, false, 2) : null;
    }

    @Override
    public void onDestroyView() {
        AssociateReturnItemsPresenter associateReturnItemsPresenter = this.presenter;
        if (associateReturnItemsPresenter == null) {
            t1.m.c.k.k("presenter");
        }
        associateReturnItemsPresenter.dispose();
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        t1.m.c.k.e(view, "view");
        setTitleRes(R.string.associate_drop_returned_items_title);
        this.adapter = new q1.a.b.f<>(new ArrayList<>(), null);
        this.adapter.c0(false);
        q1.a.b.f flexibleAdapter2 = this.adapter;
        if (flexibleAdapter2 == null) {
            t1.m.c.k.k("adapter");
        }
        flexibleAdapter2.X(true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.returnsList);
        t1.m.c.k.d(recyclerView, "returnsList");
        q1.a.b.f flexibleAdapter3 = this.adapter;
        if (flexibleAdapter3 == null) {
            t1.m.c.k.k("adapter");
        }
        recyclerView.setAdapter(flexibleAdapter3);
        ((RecyclerView) _$_findCachedViewById(R.id.returnsList)).setHasFixedSize(false);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.returnsList);
        t1.m.c.k.d(recyclerView2, "returnsList");
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        ((Button) _$_findCachedViewById(R.id.doneButton)).setOnClickListener(new DoneClickListener(this));
        AssociateReturnItemsPresenter associateReturnItemsPresenter = this.presenter;
        if (associateReturnItemsPresenter == null) {
            t1.m.c.k.k("presenter");
        }
        t1.m.c.k.e(this, "view");
        // Must come before any subscription, since every consumer dereferences presenter.view.
        associateReturnItemsPresenter.view = this;
        s map = associateReturnItemsPresenter.interactor.taskRepository.currentTask.p(TaskCustomerInfoMapper.INSTANCE);
        t1.m.c.k.d(map, "taskRepository.currentTa\u2026 .map { it.customerInfo }");
        associateReturnItemsPresenter.addDisposable(map.v(new CustomerInfoConsumer<>(associateReturnItemsPresenter), ErrorConsumers.customerInfoError));
        // Return items are grouped by product type into a map sorted by key.
        s returnItems = associateReturnItemsPresenter.interactor.returnsUseCase.getReturns().p(ReturnItemsMapper.INSTANCE);
        IdentityListMapper identityListMapper = IdentityListMapper.INSTANCE;
        s grouped = new r1.b.b0.e.f.m<>(returnItems, identityListMapper).v(ReturnItemKeyMapper.INSTANCE);
        SortedMapMapper sortedMapMapper = SortedMapMapper.INSTANCE;
        // The TreeMap copy iterates in the key's natural order, which fixes the order of group
        // headers on screen.
        s map2 = new r1.b.b0.e.f.k<>(grouped, sortedMapMapper);
        t1.m.c.k.d(map2, "returnsUseCase.getReturn\u2026ingle.just(TreeMap(it)) }");
        associateReturnItemsPresenter.addDisposable(map2.v(new ReturnItemsGroupConsumer<>(associateReturnItemsPresenter), ErrorConsumers.returnsError));
        // Stores the current trip for Done. Until it emits, tapping Done has no trip.
        associateReturnItemsPresenter.addDisposable(associateReturnItemsPresenter.interactor.tripRepository.getCurrentTrip().v(new TripUpdateConsumer<>(associateReturnItemsPresenter), ErrorConsumers.tripError));
    }
}
