/*
 * Screen that shows a driver's task-provider earnings as a list, with a total amount and date
 * range, acting as the EarningsView for EarningsPresenter. onCreate builds the presenter from the
 * application component. onViewCreated binds the presenter, reads the driver argument, starts the
 * first load and subscribes to item actions, and onDestroyView disposes it. Item actions come back
 * through the presenter to open either the earnings activity or the FieldAgentClient cash-out
 * screen. Views are looked up through findCachedView, whose cache is cleared when the view goes
 * away.
 */
package app.taas.earnings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.partners.PartnerHelpActivity;
import com.miroro.sparkdriver.features.partners.earning.TAASEarningActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.brivovex.sdk.FieldAgentClient;

import app.analytics.events.TaasAnalytics;
import app.location2.BaseFragment;
import app.auth.credentials.JobDetailLauncher;
import app.di2.AppComponent;
import app.driver.DriverUseCase;
import app.home.items.TaskSpacingDecoration;
import app.network.DriverApi;

/**
 * TaasEarningsFragment displays the task earning details from
 * task providers such as FieldAgent, together with the total
 * earnings amount.
 */
public final class TaasEarningsFragment extends BaseFragment implements EarningsView, FieldAgentClient.OnActionBarReadyListener {
    public TaasAnalytics taasAnalyticsManager;

    /**
     * Built in onCreate with this fragment as its target, so showCashOutScreen2 takes its Fragment
     * branch.
     */
    public JobDetailLauncher<Fragment> partnerTaskManager;

    public EarningsPresenter presenter;

    /**
     * Created once per fragment, so it outlives view recreation; showEarningsList replaces its
     * data set.
     */
    public final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);

    /**
     * Set in onAttach; the cast there requires the host to be a HomeActivity.
     */
    public HomeActivity activity;

    /**
     * Maps a view id to its View for the current view hierarchy; created lazily in findCachedView.
     */
    public HashMap viewCache;

    @Override
    public void onViewDestroyed() {
        // Clearing drops Views from the old hierarchy so that later lookups search the new one.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void showProgress() {
        View loadingProgressBar = this.findCachedView(R.id.loadingProgressBar);
        app.util.AppUtilsKt.setVisible(loadingProgressBar);
    }

    @Override
    public void openEarningsScreen(Driver driver) {
        // The driver goes in under the activity's argument key; it may be null when the fragment
        // had no driver argument.
        Intent startIntent = new Intent(this.activity, TAASEarningActivity.class);
        int flags = TAASEarningActivity.NO_FLAGS;
        startIntent.putExtra("TAASEarningActivity.ARGUMENT_DRIVER", driver);
        this.startActivity(startIntent);
    }

    @Override
    public void showCashOutScreen2() {
        JobDetailLauncher<Fragment> launcher = partnerTaskManager;
        Object host = launcher.target;
        // The launcher's target decides which FieldAgentClient overload is used. If the target is
        // neither a Fragment nor an Activity, no screen opens, but the Cashout event is still
        // sent.
        if (host instanceof Fragment) {
            FieldAgentClient.getInstance().showCashOutScreen(launcher.target, this);
        } else if (host instanceof Activity) {
            FieldAgentClient.getInstance().showCashOutScreen((Activity) host, this);
        }
        TaasAnalytics analytics = this.taasAnalyticsManager;
        analytics.sendEvent(analytics.buildTaasEvent("taas", "Cashout", "FieldAgent", "earnings"));
    }

    @Override
    public void showTotalEarnings(String totalEarnings, String startDateForEarning, String endDateForEarning) {
        TextView txtTotalEarning = (TextView) this.findCachedView(R.id.txtTotalEarning);
        txtTotalEarning.setText(totalEarnings);

        TextView heading = (TextView) this.findCachedView(R.id.txtDuration);
        heading.setText(this.getString(R.string.earning_duration, startDateForEarning, endDateForEarning));
    }

    @Override
    public void hideProgress() {
        View loadingProgressBar = this.findCachedView(R.id.loadingProgressBar);
        app.util.AppUtilsKt.setGone(loadingProgressBar);
        // The swipe indicator is stopped here too, because a pull-to-refresh load ends through the
        // same call.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findCachedView(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorWithRetry() {
        // Tapping the snackbar action reloads with showLoading false.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findCachedView(R.id.swipeRefreshLayout);
        // 12 is the default-argument mask for the omitted parameters
        BaseFragment.showSnackbarWithAction(this, swipeRefreshLayout,
                R.string.error_try_again,
                0, null, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object it) {
                presenter.loadEarnings(false);
                return kotlin.Unit.INSTANCE;
            }
        }, 12, null);
    }

    @Override
    public void onActionBarReady(androidx.appcompat.app.ActionBar actionBar) {
        // Called by FieldAgentClient once its action bar is ready; the custom view must contain a
        // TextView with id help for the click setup below.
        app.util.AppUtilsKt.setCustomActionbar(actionBar);
        View customView = actionBar.getCustomView();
        TextView textView = (TextView) customView.findViewById(R.id.help);

        // The debounced click sends the help analytics event and then opens PartnerHelpActivity.
        app.util.AppUtilsKt.setClickListenerWithDebounce(textView, new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                TaasAnalytics analytics = taasAnalyticsManager;
                analytics.sendEvent(analytics.buildTaasEvent("taas", "TAASClickedHelp", "FieldAgent", "earnings"));
                startActivity(PartnerHelpActivity.createIntent(activity, true));

                return kotlin.Unit.INSTANCE;
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity or this cast throws; the title is set on attach.
        this.activity = (HomeActivity) context;
        this.activity.setTitle(R.string.menu_earnings_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependencies come from the application's component. The interactor must exist before the
        // presenter, which keeps it for every load.
        SparkDriverApplication application = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) application.appComponent;

        this.mapManager = appComponent.getMapIntentLauncher();
        this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
        this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();

        DriverApi driverApi = appComponent.driverApiProvider.get();
        DriverUseCase driverUseCase = appComponent.getDriverUseCase();

        EarningsInteractor interactor = new EarningsInteractor(driverApi,
                driverUseCase,
                appComponent.getTaasAnalyticsManager());
        this.presenter = new EarningsPresenter(interactor);

        this.taasAnalyticsManager = appComponent.getTaasAnalyticsManager();
        this.partnerTaskManager = new JobDetailLauncher<>(this);

        TaasAnalytics analytics = this.taasAnalyticsManager;
        // Opening this screen is recorded once per fragment creation.
        analytics.sendEvent(analytics.buildTaasEvent("taas", "TAASClickedTaskEarning", "FieldAgent", "earnings"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taas_earnings, container, false);
    }

    @Override
    public void onDestroyView() {
        // The presenter is disposed first, while the views its callbacks touch still exist.
        presenter.dispose();
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Disables the activity's menu each time the screen resumes.
        this.activity.setMenuEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());

        this.activity.showEarnings = false;
        // The list uses the single adapter field, so reattaching it after view recreation shows
        // the last data set.
        RecyclerView taasEarningList = (RecyclerView) this.findCachedView(R.id.taasEarningList);
        taasEarningList.setAdapter(adapter);

        RecyclerView taasEarningList1 = (RecyclerView) this.findCachedView(R.id.taasEarningList);
        taasEarningList1.setLayoutManager(linearLayoutManager);

        ((RecyclerView) this.findCachedView(R.id.taasEarningList)).
                addItemDecoration(new TaskSpacingDecoration());

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findCachedView(R.id.swipeRefreshLayout);
        // Pull-to-refresh reloads without the progress bar, since the swipe indicator already
        // shows.
        swipeRefreshLayout.setOnRefreshListener(new TaasRefreshListener
                (this));

        SwipeRefreshLayout swipeRefreshLayout1 = (SwipeRefreshLayout) this.findCachedView(R.id.swipeRefreshLayout);
        int[] colors = this.getResources().
                getIntArray(R.array.swipe_refresh_colors);
        // The colors come from a resource array and are passed as a copied varargs array.
        swipeRefreshLayout1.setColorSchemeColors(Arrays.copyOf(colors, colors.length));

        Bundle arguments = this.getArguments();
        Serializable serializable;

        if (arguments != null) {
            serializable = arguments.getSerializable("TAASEarningsFragment.ARGUMENT_DRIVER");
        } else {
            serializable = null;
        }

        // A missing bundle, a missing key or a value of another type all leave the driver null.
        Driver driver = serializable instanceof Driver ? (Driver) serializable : null;

        EarningsPresenter presenter = this.presenter;
        // The view and driver must be set before loadEarnings, because its callbacks and the
        // action handling read them.
        presenter.value = this;
        presenter.driver = driver;
        presenter.loadEarnings(true);

        // Actions from every item flow here. ActionSelectionConsumer handles them,
        // EarningsLoadErrorConsumer logs any error, and the subscription is disposed with the
        // presenter.
        presenter.addDisposable(presenter.
                actionSubject.subscribe(new ActionSelectionConsumer<>(presenter),
                new EarningsLoadErrorConsumer<>(presenter), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }

    @Override
    public void showEarningsList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> taasEarningsList) {
        // The whole data set is replaced on each successful load; the unchecked cast only widens
        // the element type.
        adapter.updateDataSet((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) (List) taasEarningsList);
    }

    /**
     * Returns null when the fragment has no view yet or after it is destroyed. A null from
     * findViewById is also cached, but a null entry makes the next call search again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }
}
