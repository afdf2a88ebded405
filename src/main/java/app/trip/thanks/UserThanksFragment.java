/*
 * Fragment for the thank-the-customer screen. onCreate wires its collaborators and builds a
 * UserThanksPresenter from the application component. onViewCreated binds the fragment as the
 * presenter's view, loads the current trip into the presenter and starts a two-second timer that
 * reveals the continue button. A continue click runs the thank chain, and both its success and its
 * error end by asking the trip activity to refresh the current trip. All subscriptions live on the
 * presenter and are disposed in onDestroyView.
 */
package app.trip.thanks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.di2.AppComponent;
import app.trip.actions.BaseToolbarFragment;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class UserThanksFragment extends BaseToolbarFragment implements UserThanksView {
    /**
     * Id-to-view cache, created on first lookup and cleared in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Built in onCreate, so it exists before onViewCreated binds this fragment as its view.
     */
    public UserThanksPresenter presenter;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Window window = host.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        // The status bar and the action bar get the same blue, and the title and home button are
        // removed.
        window.setStatusBarColor(ContextCompat.getColor(host, R.color.sw_blue_100));
        host.setActionBarColor(R.color.sw_blue_100);
        host.clearActionBarTitle();
        host.hideHomeButton();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SparkDriverApplication application = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) application.appComponent;
        // The base-class collaborators are filled from the same component before the presenter is
        // built.
        this.mapManager = appComponent.getMapIntentLauncher();
        this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
        uiAnalyticsManager = appComponent.getUiAnalyticsManager();
        tripLocationPresenter = appComponent.getCheckTripLocationPresenter();
        locationAnalyticsManager = appComponent.getLocationEventTracker();
        // The trip analytics manager is requested from the component twice, once for the
        // interactor and once for the presenter.
        presenter = new UserThanksPresenter(new ThankCustomerInteractor(appComponent.tripReturnsLoaderProvider.get(), appComponent.taskRepositoryProvider.get(), appComponent.getTripAnalyticsManager()), appComponent.getTripAnalyticsManager());
        // Opting into the options menu is what makes onPrepareOptionsMenu run, and that clears
        // every item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_user_thanks, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops the timer and the pending chains before the views they touch go
        // away; the cache is cleared afterwards.
        this.presenter.dispose();
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Button button = (Button) _$_findCachedViewById(R.id.continueButton);
        // Clicks go through a debounced listener to ContinueClickAction.
        AppUtilsKt.setClickListenerWithDebounce(button, new ContinueClickAction(this));
        UserThanksPresenter userThanksPresenter = this.presenter;
        // The view is bound before the subscriptions below, so their callbacks can reach this
        // fragment.
        userThanksPresenter.value = this;
        // TripLoadHandler saves the loaded trip on the presenter. If the continue click comes
        // first, TripInitCheck loads the trip itself.
        userThanksPresenter.addDisposable(userThanksPresenter.interactor.tripUseCase.currentTrip().subscribe(new TripLoadHandler<>(userThanksPresenter), TripLoadErrorLogger.INSTANCE));
        // Reveal the continue button after a short delay
        userThanksPresenter.addDisposable(Completable.timer(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShowContinueRunnable(userThanksPresenter)));
    }

    @Override
    public void onThanksSuccess() {
        this.tripActivity.refreshCurrentTrip();
    }

    @Override
    public void showContinueButton() {
        Button button = (Button) _$_findCachedViewById(R.id.continueButton);
        AppUtilsKt.setVisible(button);
    }

    @Override
    public void showThanksError() {
        // Same as onThanksSuccess: the trip activity reloads the current trip, whatever the
        // outcome.
        this.tripActivity.refreshCurrentTrip();
    }


    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, or finds it in the current root and caches it. It returns null with
     * no view, and a missing id is looked up again on each call.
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
