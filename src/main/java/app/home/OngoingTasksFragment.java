/*
 * Fragment that lists the driver's reserved field-agent jobs in a swipe-refreshable RecyclerView
 * and reacts to the field agent SDK's job callbacks. onAttach stores the host HomeActivity.
 * onCreate then builds a ReservedJobsPresenter, binds itself as the presenter's view, requests the
 * last known location and subscribes to the presenter's result subject. The location callbacks and
 * onResume trigger presenter.loadReservedJobs. Job outcomes from FieldAgentClient become snackbars
 * on swipeRefreshLayout and TaasAnalytics error events. onDestroyView disposes the presenter's
 * subscriptions and clears the view cache that all view lookups share.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.partners.PartnerHelpActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.GardaViaView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import net.brivovex.sdk.FieldAgentClient;
import net.brivovex.sdk.FieldAgentJob;
import net.brivovex.sdk.FieldAgentTimeWindow;

import org.joda.time.format.DateTimeFormatter;

import app.analytics.events.TaasAnalytics;
import app.auth.credentials.JobDetailLauncher;
import app.delivery.util.FragmentExtensionsKt;
import app.di2.AppComponent;
import app.home.items.TaskSpacingDecoration;
import app.location2.LocationBaseFragment;
import app.location2.LocationFailureListener;
import app.location2.LocationSuccessListener;
import app.partners.settings.EnableLocationBottomSheet.LocationListener;
import app.prefs.AppStatePreferences;
import app.support.DateUtils2;

public final class OngoingTasksFragment extends LocationBaseFragment implements HomeTripsListView, FieldAgentClient.OnJobCanceledListener, FieldAgentClient.OnActionBarReadyListener, FieldAgentClient.OnJobExecuteListener, LocationListener {
    /**
     * Constant fixed at 0 by the static initializer below.
     */
    public static final int INITIAL_VALUE;
    /**
     * Host activity, cast in onAttach; onCreate, onViewCreated, showListEmptyState and the help
     * action throw UninitializedPropertyAccessException while it is null.
     */
    public HomeActivity activity;
    /**
     * Lazily created cache from view ID to View; it must be cleared whenever the view hierarchy is
     * destroyed, or lookups would hand out views of the old layout.
     */
    public HashMap cachedViews;
    /**
     * Driver read from the fragment arguments in onCreate; a missing or non-Driver argument leaves
     * the previous value in place.
     */
    public Driver driver;
    /**
     * Wraps this fragment as the host for job execution; onCreate creates it, and executeJob and
     * cancelJob throw without it.
     */
    public JobDetailLauncher<Fragment> fieldAgentManager;
    /**
     * Created in onCreate and bound to this fragment as its view; every method that uses it throws
     * UninitializedPropertyAccessException if it does not exist yet.
     */
    public ReservedJobsPresenter presenter;
    /**
     * Settings store from the app component; onCreate throws if the component supplies none.
     */
    public AppStatePreferences settingsRepository;
    /**
     * Analytics source for the tab, help and job error events, fetched from the app component in
     * onCreate.
     */
    public TaasAnalytics taasAnalyticsManager;
    /**
     * Starts with an empty list so it can be attached in onViewCreated before any data arrives;
     * updateDataSet replaces its contents wholesale.
     */
    public final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> taskAdapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList(), null);

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Empties the view cache without creating it, so this does nothing before the first lookup.
     */
    @Override 
    public void clearViews() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the ID, or looks it up under the fragment's root view and caches
     * it. Before a view exists, an uncached ID yields null, which the callers' null checks turn
     * into NullPointerException. A null lookup result is stored, but because get then returns null
     * the lookup is retried on the next call.
     */
    public View findCachedView(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Hides the loading overlay; throws NullPointerException if called while the fragment has no
     * view.
     */
    @Override
    public void hideProgress() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.loadingProgressBar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        app.util.AppUtilsKt.setGone(constraintLayout);
    }

    @Override
    public void onLocationAvailable(Location location) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
        loadReservedJobs(location);
    }

    @Override
    public void onLocationFailed(Exception exc) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "exception");
        loadReservedJobs(null);
    }

    // Opens the partner help screen from the action bar's help button
    public final class HelpClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        /**
         * Arity 0: invoke takes no arguments and returns Unit after starting the help screen.
         */
        public HelpClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Both analytics and the host activity must be set, or invoke throws
            // UninitializedPropertyAccessException instead of opening the screen; the
            // TAASClickedHelp event is sent before the activity is checked.
            TaasAnalytics taasAnalytics = OngoingTasksFragment.this.taasAnalyticsManager;
            if (taasAnalytics != null) {
                taasAnalytics.sendEvent(taasAnalytics.buildTaasEvent("taas", "TAASClickedHelp", "FieldAgent", "taskExecution"));
                OngoingTasksFragment ongoingTasksFragment = OngoingTasksFragment.this;
                HomeActivity homeActivity = ongoingTasksFragment.activity;
                if (homeActivity != null) {
                    ongoingTasksFragment.startActivity(PartnerHelpActivity.createIntent(homeActivity, true));
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
            throw null;
        }
    }

    /**
     * Same path as onLocationAvailable: the fix becomes the presenter's location and triggers a
     * reload.
     */
    @Override
    public void onLocationReceived(Location location) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
        loadReservedJobs(location);
    }

    /**
     * Stores the position on the presenter before asking it to load, and a null argument clears
     * any earlier position; throws if onCreate has not created the presenter yet.
     */
    public final void loadReservedJobs(Location location) {
        ReservedJobsPresenter reservedJobsPresenter = this.presenter;
        if (reservedJobsPresenter != null) {
            reservedJobsPresenter.location = location;
            reservedJobsPresenter.loadReservedJobs();
            app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), "Loading reserved Job List");
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Applies the custom action bar setup, then looks up the help view inside the bar's custom
     * view; a missing custom view or help view throws NullPointerException before any listener is
     * set.
     */
    @Override
    public void onActionBarReady(androidx.appcompat.app.ActionBar actionBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionBar, "actionBar");
        app.util.AppUtilsKt.setCustomActionbar(actionBar);
        View customView = actionBar.getCustomView();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(customView, "actionBar.customView");
        TextView textView = (TextView) customView.findViewById(R.id.help);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "actionBar.customView.help");
        app.util.AppUtilsKt.setClickListenerWithDebounce(textView, new HelpClickAction());
    }

    /**
     * Chooses the FieldAgentClient overload that matches the launcher's host. onCreate builds the
     * launcher with this fragment, so the Fragment branch is the one taken, and a host of any
     * other type makes the call do nothing. The false flag is passed through, and this fragment
     * receives the execution outcome callbacks.
     */
    @Override
    public void executeJob(long jobId) {
        JobDetailLauncher jobDetailLauncher = this.fieldAgentManager;
        if (jobDetailLauncher != null) {
            Object host = jobDetailLauncher.target;
            if (host instanceof Fragment) {
                FieldAgentClient.getInstance().executeJob((Fragment) jobDetailLauncher.target, jobId, false, this);
            } else if (host instanceof Activity) {
                FieldAgentClient.getInstance().executeJob((Activity) jobDetailLauncher.target, jobId, false, this);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fieldAgentManager");
            throw null;
        }
    }

    /**
     * Replaces the whole list and makes the empty-state image and text visible; showPastTrips does
     * the same replacement but hides them.
     */
    @Override
    public void showCurrentTrips(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> prepareListItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prepareListItems, "prepareListItems");
        this.taskAdapter.updateDataSet((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) (List) prepareListItems);
        ImageView imageView = (ImageView) findCachedView(R.id.emptyViewImage);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "emptyViewImage");
        app.util.AppUtilsKt.setVisible(imageView);
        TextView textView = (TextView) findCachedView(R.id.emptyViewText);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "emptyViewText");
        app.util.AppUtilsKt.setVisible(textView);
    }

    @Override
    public void showPastTrips(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> reservedJobList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reservedJobList, "reservedJobList");
        this.taskAdapter.updateDataSet((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) (List) reservedJobList);
        ImageView imageView = (ImageView) findCachedView(R.id.emptyViewImage);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "emptyViewImage");
        app.util.AppUtilsKt.setGone(imageView);
        TextView textView = (TextView) findCachedView(R.id.emptyViewText);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "emptyViewText");
        app.util.AppUtilsKt.setGone(textView);
    }

    /**
     * Wraps errorMessage in the partner_task_execution_not_ready format string and shows it as a
     * snackbar; onJobNotReady passes a formatted month-day date here, so errorMessage can be a
     * date rather than an error text.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        String string = getString(R.string.partner_task_execution_not_ready, errorMessage);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.partn\u2026_not_ready, errorMessage)");
        FragmentExtensionsKt.showSnackbarWithText(swipeRefreshLayout, string);
    }

    /**
     * Every result goes to FieldAgentClient first, with this fragment as listener, before the
     * superclass handles it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        FieldAgentClient.processJobExecuteOnActivityResult(requestCode, resultCode, intent, this);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Runs before onCreate, which depends on activity being set; the cast throws
     * ClassCastException if the host is not a HomeActivity.
     */
    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.activity = (HomeActivity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SparkDriverApplication sparkDriverApplication = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) sparkDriverApplication.appComponent;
        // A new presenter and interactor are built on every onCreate, and the presenter gets its
        // analytics from the application-wide component.
        ReservedJobsPresenter jobsPresenter = new ReservedJobsPresenter(new ReservedJobsInteractor());
        jobsPresenter.taasAnalytics = appComponent.getTaasAnalyticsManager();
        this.presenter = jobsPresenter;
        this.taasAnalyticsManager = appComponent.getTaasAnalyticsManager();
        AppStatePreferences appStatePreferences = appComponent.getSettingsRepository();
        this.settingsRepository = appStatePreferences;
        this.fieldAgentManager = new JobDetailLauncher<>(this);
        if (appStatePreferences != null) {
            // The TAAS_ONBOARDED flag is removed each time the fragment is created.
            SharedPreferences.Editor editor = appStatePreferences.sharedPreferences.edit();
            editor.remove("TAAS_ONBOARDED");
            editor.apply();
            HomeActivity homeActivity = this.activity;
            if (homeActivity == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            } else if (app.util.AppUtilsKt.checkPlayServices(homeActivity)) {
                LocationSuccessListener successListener = new LocationSuccessListener<>(this);
                LocationFailureListener failureListener = new LocationFailureListener(this);
                Context context = getContext();
                if (context != null) {
                    FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                    // getLastLocation is called twice, so the success and failure listeners sit on
                    // two separate tasks; both listeners are built with this fragment.
                    fusedLocationProviderClient.getLastLocation().addOnSuccessListener(successListener);
                    fusedLocationProviderClient.getLastLocation().addOnFailureListener(failureListener);
                }
            }
            Bundle arguments = getArguments();
            // A missing argument, or one that is not a Driver, is treated as absent.
            Object obj = arguments != null ? arguments.getSerializable("OngoingTasksFragment.ARGUMENT_DRIVER") : null;
            if (!(obj instanceof Driver)) {
                obj = null;
            }
            Driver driver = (Driver) obj;
            if (driver != null) {
                this.driver = driver;
            }
            ReservedJobsPresenter reservedJobsPresenter = this.presenter;
            if (reservedJobsPresenter != null) {
                // Binds this fragment as the presenter's view and clears any location; in this
                // class only loadReservedJobs sets one again.
                reservedJobsPresenter.value = this;
                reservedJobsPresenter.location = null;
                // Errors from the subject go to RxJava's global handler as not implemented, and
                // the subscription is kept in the presenter's disposables, so dispose in
                // onDestroyView ends it.
                reservedJobsPresenter.addDisposable(reservedJobsPresenter.resultSubject.subscribe(new TaskActionConsumer<>(reservedJobsPresenter), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        } else {
            // Thrown if the app component supplied no settings store; none of the later setup runs
            // in that case.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
            throw null;
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_ongoing_tasks, viewGroup, false);
    }

    /**
     * Disposes the presenter's subscriptions, including the one made in onCreate, then clears the
     * view cache so later lookups cannot return views from the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        ReservedJobsPresenter reservedJobsPresenter = this.presenter;
        if (reservedJobsPresenter != null) {
            reservedJobsPresenter.dispose();
            super.onDestroyView();
            HashMap hashMap = this.cachedViews;
            if (hashMap != null) {
                hashMap.clear();
                return;
            }
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * A successful cancel reloads the list. A failure shows the message through the presenter's
     * bound view, which is this fragment, and a failure with a null message shows nothing.
     */
    @Override
    public void onJobCanceled(boolean success, String message) {
        ReservedJobsPresenter reservedJobsPresenter = this.presenter;
        if (reservedJobsPresenter != null) {
            if (success) {
                reservedJobsPresenter.loadReservedJobs();
            } else if (message != null) {
                reservedJobsPresenter.value.showErrorMessage(message);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Only logs; jobId, success and message are ignored, so the list is not reloaded here.
     */
    @Override
    public void onJobExecuteCompleted(long jobId, boolean success, String message) {
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), getString(R.string.jobexecutecompleted));
    }

    /**
     * Logs, records an analytics error under taskExecution with the job ID as a string, then shows
     * the same not-reserved snackbar as onJobNotReserved.
     */
    @Override
    public void onJobExpired(long jobId) {
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), getString(R.string.taasjobexpired));
        TaasAnalytics taasAnalytics = this.taasAnalyticsManager;
        if (taasAnalytics != null) {
            String string = getString(R.string.taasjobexpired);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.taasjobexpired)");
            taasAnalytics.trackError(string, String.valueOf(jobId), "taskExecution");
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
            FragmentExtensionsKt.showSnackbarWithResId(swipeRefreshLayout, R.string.taas_task_not_reserved);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
        throw null;
    }

    /**
     * Same sequence as onJobExpired, but with the not-found strings and snackbar.
     */
    @Override
    public void onJobNotFound(long jobId) {
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), getString(R.string.taasjobnotfound));
        TaasAnalytics taasAnalytics = this.taasAnalyticsManager;
        if (taasAnalytics != null) {
            String string = getString(R.string.taasjobnotfound);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.taasjobnotfound)");
            taasAnalytics.trackError(string, String.valueOf(jobId), "taskExecution");
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
            FragmentExtensionsKt.showSnackbarWithResId(swipeRefreshLayout, R.string.taas_task_not_found);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
        throw null;
    }

    /**
     * Searches the presenter's reserved jobs in order for one whose jobTargetId equals jobId. The
     * first match with an executable window and an earliest date shows that date in month-day form
     * through showErrorMessage and stops the search. A match missing either keeps the search
     * going, and if no job yields a date the generic not-ready snackbar is shown. With jobs 7 and
     * 9, jobId 9 shows 9's date, while jobId 4 reaches the end. Logging and the analytics error
     * follow in every case.
     */
    @Override
    public void onJobNotReady(long jobId) {
        ReservedJobsPresenter reservedJobsPresenter = this.presenter;
        if (reservedJobsPresenter != null) {
            // A null job list throws UninitializedPropertyAccessException before anything is shown
            // or tracked.
            Iterable<FieldAgentJob> reservedJobs = (Iterable<FieldAgentJob>) reservedJobsPresenter.reservedJobs;
            if (reservedJobs != null) {
                Iterator<FieldAgentJob> it = reservedJobs.iterator();
                while (true) {
                    if (it.hasNext()) {
                        FieldAgentJob next = it.next();
                        if (next.jobTargetId == jobId) {
                            FieldAgentTimeWindow executableTimeWindow = next.executableTimeWindow;
                            if (executableTimeWindow != null) {
                                Date date = executableTimeWindow.earliestDate;
                                if (date != null) {
                                    HomeTripsListView view = reservedJobsPresenter.value;
                                    DateTimeFormatter formatter = DateUtils2.monthDayFormatter;
                                    Calendar.getInstance(TimeZone.getDefault()).setTime(date);
                                    String formattedDate = DateUtils2.formatDateTime(date, DateUtils2.monthDayFormatter);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formattedDate, "DateUtils.formatMonthDay\u2026eTimeWindow.earliestDate)");
                                    view.showErrorMessage(formattedDate);
                                    break;
                                }
                            }
                        }
                    } else {
                        reservedJobsPresenter.value.showNetworkError();
                        break;
                    }
                }
                app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), getString(R.string.taasjobnotready));
                TaasAnalytics taasAnalytics = this.taasAnalyticsManager;
                if (taasAnalytics != null) {
                    String string = getString(R.string.taasjobnotready);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.taasjobnotready)");
                    taasAnalytics.trackError(string, String.valueOf(jobId), "taskExecution");
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("taskList");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Unlike the other job callbacks, the snackbar is shown before analytics is checked, so a
     * missing analytics instance still throws after the message appears.
     */
    @Override
    public void onJobNotReserved(long jobId) {
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), getString(R.string.taasjobnotreserved));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        FragmentExtensionsKt.showSnackbarWithResId(swipeRefreshLayout, R.string.taas_task_not_reserved);
        TaasAnalytics taasAnalytics = this.taasAnalyticsManager;
        if (taasAnalytics != null) {
            String string = getString(R.string.taasjobnotreserved);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.taasjobnotreserved)");
            taasAnalytics.trackError(string, String.valueOf(jobId), "taskExecution");
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
        throw null;
    }

    /**
     * Reloads each time the fragment resumes, using whatever location the presenter holds, which
     * is null unless loadReservedJobs has stored one since onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        ReservedJobsPresenter reservedJobsPresenter = this.presenter;
        if (reservedJobsPresenter != null) {
            reservedJobsPresenter.loadReservedJobs();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Logs and shows the authentication error snackbar; no analytics event is sent.
     */
    @Override
    public void onUserAuthenticationFailed() {
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), getString(R.string.taasonuserauthenticationfailed));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        FragmentExtensionsKt.showSnackbarWithResId(swipeRefreshLayout, R.string.taas_authentication_error);
    }

    /**
     * Disables the activity's gardaViaView while this list is shown; showListEmptyState is the
     * only method here that enables it again.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        HomeActivity homeActivity = this.activity;
        if (homeActivity != null) {
            GardaViaView gardaViaView = (GardaViaView) homeActivity.findViewById(R.id.gardaViaView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gardaViaView, "activity.gardaViaView");
            app.util.AppUtilsKt.disable(gardaViaView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Each onViewCreated works on a freshly inflated list because the cache was cleared in
            // onDestroyView, so the adapter, vertical layout manager and spacing decoration are
            // not applied twice to one view.
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.taskList);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "taskList");
            recyclerView.setAdapter(this.taskAdapter);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.taskList);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "taskList");
            recyclerView2.setLayoutManager(linearLayoutManager);
            ((RecyclerView) findCachedView(R.id.taskList)).addItemDecoration(new TaskSpacingDecoration());
            TaasAnalytics taasAnalytics = this.taasAnalyticsManager;
            if (taasAnalytics != null) {
                // The TAASClickedTaskTab event is sent every time the view is created.
                taasAnalytics.sendEvent(taasAnalytics.buildTaasEvent("taas", "TAASClickedTaskTab", "FieldAgent", "availableTasks"));
                ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setOnRefreshListener(new TaskRefreshListener(this));
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
                int[] intArray = getResources().getIntArray(R.array.swipe_refresh_colors);
                // The color array from resources is copied and passed as the varargs color list.
                swipeRefreshLayout.setColorSchemeColors(Arrays.copyOf(intArray, intArray.length));
                Button button = (Button) findCachedView(R.id.btnFindMoreTasks);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "btnFindMoreTasks");
                app.util.AppUtilsKt.setClickListenerWithDebounce(button, new TaskListLauncher(this));
                return;
            }
            // Missing analytics throws here after the list is set up but before the refresh and
            // button listeners are attached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * Requires the launcher from onCreate to exist, although the cancel goes straight to the
     * FieldAgentClient singleton without using it.
     */
    @Override
    public void cancelJob(long jobId) {
        JobDetailLauncher<Fragment> jobDetailLauncher = this.fieldAgentManager;
        if (jobDetailLauncher != null) {
            // Cancels job jobId with this fragment as the cancel listener, so the outcome reaches
            // onJobCanceled.
            FieldAgentClient.getInstance().cancelJob(jobId, this);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fieldAgentManager");
            throw null;
        }
    }

    /**
     * Only re-enables the activity's gardaViaView that onViewCreated disabled; the list and the
     * empty-state views are left as they are.
     */
    @Override
    public void showListEmptyState() {
        HomeActivity homeActivity = this.activity;
        if (homeActivity != null) {
            GardaViaView gardaViaView = (GardaViaView) homeActivity.findViewById(R.id.gardaViaView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gardaViaView, "activity.gardaViaView");
            app.util.AppUtilsKt.enable(gardaViaView);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * Generic not-ready snackbar; onJobNotReady also falls back to it when no matching job has an
     * earliest date.
     */
    @Override
    public void showNetworkError() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        FragmentExtensionsKt.showSnackbarWithResId(swipeRefreshLayout, R.string.partners_task_not_ready_generic_msg);
    }

    /**
     * Shows the loading overlay and turns off the swipe-refresh spinner, leaving the overlay as
     * the single loading indicator.
     */
    @Override
    public void showProgress() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.loadingProgressBar);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        app.util.AppUtilsKt.setVisible(constraintLayout);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Nothing is reloaded on cancellation; the list still loads from onResume with the presenter's
     * current location.
     */
    @Override
    public void onLocationRequestCancelled() {
    }
}
