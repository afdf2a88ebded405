/*
 * Completed-orders screen that shows the driver's name, the trip's delivery tasks and a done
 * button. onAttach pulls dependencies from the application component and builds the presenter.
 * onViewCreated sets up the task list, attaches the presenter and starts loading the current trip
 * with its driver, and the result comes back through AlneZaDataConsumer into the view methods
 * here. Pressing done completes the trip, clears stored data and, on success or failure alike,
 * hands off to openVendorDeepLink. Views are looked up through findViewCached, whose cache is
 * emptied when the view is destroyed.
 */
package app.alneza;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.cspd.alneZa.AlneZaPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.di2.AppComponent;
import app.trips.complete.BaseTripFragment;
import app.trips.complete.TripCompletionManager;
import app.location2.BaseActivity;

import app.util.AppUtilsKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AlneZaFragment extends BaseTripFragment implements AlneZaView {

	/**
	 * Created in onViewCreated; showTasks throws while it is still unset.
	 */
	public FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter;
	public AlneZaPresenter presenter;
	/**
	 * Maps layout ids to found views; filled lazily by findViewCached and cleared by
	 * onViewDestroyed.
	 */
	public HashMap viewCache;

	@Override // app.alneza.AlneZaView
	public void showDriverName(Driver driver) {
		Intrinsics.checkNotNullParameter(driver, "driver");
		TextView title = (TextView) findViewCached(R.id.title);
		Intrinsics.checkNotNullExpressionValue(title, "title");
		// The title is a string resource formatted with the driver's full name.
		title.setText(getString(R.string.completed_order_title_prefix, driver.getFullName()));
	}

	@Override // app.alneza.AlneZaView
	public void setupDoneButton() {
		Button btnDone = (Button) findViewCached(R.id.btnDone);
		Intrinsics.checkNotNullExpressionValue(btnDone, "btnDone");
		// The debounced listener reads the presenter's trip at click time, so it relies on
		// AlneZaDataConsumer having stored it; that consumer only sets up the button after storing
		// the trip.
		AppUtilsKt.setClickListenerWithDebounce(btnDone, new Function0<Unit>() {
			@Override // Function0
			public Unit invoke() {
				AlneZaPresenter alneZaPresenter = AlneZaFragment.this.presenter;
				if (alneZaPresenter != null) {
					TripCompletionManager interactor = alneZaPresenter.interactor;
					Trip trip = alneZaPresenter.trip;
					if (trip == null) {
						Intrinsics.throwUninitializedPropertyAccessException("trip");
						throw null;
					}
					// complete the trip, then clear the stored data
					Completable completion = interactor.completeTrip(trip).andThen(alneZaPresenter.interactor.repositoryDataManager.cleanData());
					// On success AlneZaRunnable runs, and on failure AlneZaFailureConsumer runs;
					// both open the vendor deep link, so the screen is left either way. The
					// disposable is handed to the presenter.
					Disposable disposable = AppUtilsKt.applySchedulersCompletable(completion)
							.subscribe(new AlneZaRunnable(alneZaPresenter), new AlneZaFailureConsumer<>(alneZaPresenter));
					alneZaPresenter.addDisposable(disposable);
					return Unit.INSTANCE;
				}
				Intrinsics.throwUninitializedPropertyAccessException("presenter");
				throw null;
			}
		});
	}

	@Override
	public void openVendorDeepLink(Trip trip) {
		Intrinsics.checkNotNullParameter(trip, "trip");
		String vendorDeepLinkUrl = trip.getVendorDeepLinkUrl();
		// A null or empty URL closes the host activity, together with the activities below it in
		// the task that share its affinity, instead of opening a link.
		if (vendorDeepLinkUrl == null || vendorDeepLinkUrl.length() == 0) {
			this.host.finishAffinity();
			return;
		}
		BaseActivity baseActivity = this.host;
		// Otherwise the URL is passed to startActionViewIntent from the host activity; with no
		// host nothing happens.
		if (baseActivity != null) {
			String vendorDeepLinkUrl2 = trip.getVendorDeepLinkUrl();
			Intrinsics.checkNotNullExpressionValue(vendorDeepLinkUrl2, "trip.vendorDeepLinkUrl");
			AppUtilsKt.startActionViewIntent(baseActivity, vendorDeepLinkUrl2);
		}
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		styleBlueToolbar();
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		SparkDriverApplication application = SparkDriverApplication.instance;
		Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
		// The fields are filled before super.onAttach runs. The presenter is built here from
		// tripViewState() and the trip analytics manager, so it exists before onViewCreated uses
		// it.
		AppComponent appComponent = (AppComponent) application.appComponent;
		this.mapManager = appComponent.getMapIntentLauncher();
		this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
		this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();
		this.tripLocationPresenter = appComponent.getCheckTripLocationPresenter();
		this.locationAnalyticsManager = appComponent.getLocationEventTracker();
		this.presenter = new AlneZaPresenter(appComponent.tripViewState(), appComponent.getTripAnalyticsManager());
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		// Without a container no view is returned, and Android then skips onViewCreated.
		if (viewGroup != null) {
			return AppUtilsKt.inflateView(viewGroup, R.layout.fragment_completed_orders, false);
		}
		return null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		onViewDestroyed();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		Intrinsics.checkNotNullParameter(menu, "menu");
		// Removes every menu item so no options show on this screen.
		menu.clear();
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		// The adapter must exist before loading starts, because the data consumer calls showTasks,
		// which throws while the adapter is unset.
		this.adapter = new FlexibleAdapter<>(new ArrayList<>(), null);
		RecyclerView taskList = (RecyclerView) findViewCached(R.id.taskList);
		Intrinsics.checkNotNullExpressionValue(taskList, "taskList");
		FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = this.adapter;
		if (flexibleAdapter != null) {
			taskList.setAdapter(flexibleAdapter);
			RecyclerView taskList2 = (RecyclerView) findViewCached(R.id.taskList);
			Intrinsics.checkNotNullExpressionValue(taskList2, "taskList");
			taskList2.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this.host, R.anim.layout_animation_from_bottom));
			AlneZaPresenter alneZaPresenter = this.presenter;
			if (alneZaPresenter != null) {
				LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
				Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
				Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
				Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
				// Attaching first, bound to the view lifecycle, gives the presenter its view
				// before the load delivers results; AlneZaDataConsumer skips each view call while
				// the view is null.
				alneZaPresenter.attach(this, lifecycle);
				Disposable disposable = AppUtilsKt.applySchedulersSingle(alneZaPresenter.interactor.loadCurrentTripWithDriver())
						.subscribe(new AlneZaDataConsumer<>(alneZaPresenter), new AlneZaErrorConsumer<>(alneZaPresenter));
				alneZaPresenter.addDisposable(disposable);
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}
		Intrinsics.throwUninitializedPropertyAccessException("adapter");
		throw null;
	}

	@Override // app.alneza.AlneZaView
	public void showTasks(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items) {
		Intrinsics.checkNotNullParameter(items, "items");
		FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> flexibleAdapter = this.adapter;
		if (flexibleAdapter != null) {
			flexibleAdapter.updateDataSet((List) items);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			throw null;
		}
	}

	@Override
	public void onViewDestroyed() {
		// Dropping cached views keeps findViewCached from returning views of a destroyed
		// hierarchy.
		HashMap hashMap = this.viewCache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	/**
	 * Returns the cached view for an id, else finds it under the fragment's root view and caches
	 * it. With no root view it returns null and caches nothing; an id not found is cached as null,
	 * so the next call searches again.
	 */
	public View findViewCached(int i) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(Integer.valueOf(i));
		if (view == null) {
			View rootView = getView();
			if (rootView == null) {
				return null;
			}
			view = rootView.findViewById(i);
			this.viewCache.put(Integer.valueOf(i), view);
		}
		return view;
	}
}
