/*
 * Trip-details home screen that builds its dependencies from the application instance, creates a
 * TripDetailsPresenter and attaches to it, and maps the view callbacks onto display methods of the
 * base activity. onCreate fills every field and the presenter before calling super.onCreate, then
 * attaches the presenter to this activity and its lifecycle. getPresenter throws while the
 * presenter is still null. When a task's returns change, the task data goes into an Intent that
 * opens OrderLineHostActivity.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.delivery.util.DeliveryExtensionsKt;
import app.di2.AppComponent;
import app.features.trips.tripdetails.TripDetailsActivity;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TripDetailsHomeActivity extends TripDetailsActivity<TripDetailsPresenter> {
    /**
     * Assigned in onCreate, before the base onCreate runs; getPresenter throws until then.
     */
    public TripDetailsPresenter presenter;
    /**
     * Created on first lookup and maps a view id to the view found for it. A null result is
     * stored, but it counts as a miss and is looked up again next time.
     */
    public HashMap cachedViews;
    public app.main.core.support.EncryptedDatabaseWrapper databaseHelper;
    public app.driver.DriverUseCase driverHolder;
    public com.lanletra.electrode.util.logging.DefaultLogger logger;

    /**
     * Opens the order-line screen for the task. The osn extra prefers the package identifier and
     * falls back to the order id: a task with no package identifier and order id X sends X. If
     * both are null, the not-null check throws before any Intent is built. The item count is the
     * task's total order quantity. The drop-off text is formatted with the application context.
     */
    @Override
    public void onTaskReturnsChanged(Task task, boolean showOrderLineWarning) {
        Intrinsics.checkNotNullParameter(task, "task");
        String taskId = task.getId();
        Intrinsics.checkNotNullExpressionValue(taskId, "task.id");
        String osn = task.getPackageIdentifier();
        if (osn == null) {
            osn = task.getOrderId();
        }
        Intrinsics.checkNotNullExpressionValue(osn, "task.packageIdentifier ?: task.orderId");
        int itemCount = task.getTotalOrderQty();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        String dropOffBy = DeliveryExtensionsKt.dropOffEtaFormatted(task, applicationContext);

        Intrinsics.checkNotNullParameter(this, "context");

        Intrinsics.checkNotNullParameter(taskId, "taskId");

        Intrinsics.checkNotNullParameter(osn, "osn");

        Intrinsics.checkNotNullParameter(dropOffBy, "dropOffBy");

        Intent intent = new Intent(this, OrderLineHostActivity.class);

        // The keys are plain strings prefixed with the target class name, so they must match the
        // keys OrderLineHostActivity reads.
        intent.putExtra("OrderLineHostActivity.TASK_ID", taskId);
        intent.putExtra("OrderLineHostActivity.OSN", osn);
        intent.putExtra("OrderLineHostActivity.ITEM_COUNT", itemCount);
        intent.putExtra("OrderLineHostActivity.DROP_OFF_BY", dropOffBy);
        // putExtra returns the same Intent, so intentWithWarning is the intent above with the
        // warning flag added.
        Intent intentWithWarning = intent.putExtra("OrderLineHostActivity.SHOW_ORDERLINE_WARNING", showOrderLineWarning);
        Intrinsics.checkNotNullExpressionValue(intentWithWarning, "with(Intent(context, Ord\u2026ineWarning)\n            }");
        startActivity(intentWithWarning);
    }

    /**
     * Dependencies come from SparkDriverApplication and its AppComponent, not from injection. The
     * presenter receives the trip-details interactor, the trip event logger and the feature flags.
     */
    @Override
    public void onCreate(Bundle bundle) {

        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) instance.appComponent;
        databaseHelper = instance.databaseHelper;
        driverHolder = appComponent.getDriverUseCase();
        logger = instance.logger;
        setAppNotificationManager(appComponent.appNotificationManagerProvider.get());
        this.presenter = new TripDetailsPresenter(
            appComponent.getTripDetailsInteractor(),
            appComponent.tripEventLoggerProvider.get(),
            appComponent.featureFlagsProvider.get()
        );


        // The base onCreate runs only after the notification manager and the presenter are already
        // set.
        super.onCreate(bundle);

        LifecyclePresenter presenter = getPresenter();
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");

        // Attach comes after super.onCreate, so it runs on a fully created activity.
        presenter.attach(this, lifecycle);
    }

    /**
     * Returns the presenter from onCreate. Before that it throws an uninitialized-property
     * exception, so the trailing throw null is never reached.
     */
    @Override
    public TripDetailsPresenter getPresenter() {
        TripDetailsPresenter tripDetailsPresenter = this.presenter;
        if (tripDetailsPresenter != null) {
            return tripDetailsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * On this screen, hiding the loading state and hiding progress both end in hideTripDetails.
     */
    @Override
    public void hideLoading() {
        hideTripDetails();
    }

    @Override
    public void hideProgress() {
        hideTripDetails();
    }

    /**
     * Showing details here only hides the another-trip-in-progress view.
     */
    @Override
    public void showDetails() {
        hideAnotherTripInProgress();
    }

    // Nothing calls it on this screen.
    @Override
    public void updateView() {
    }

    /**
     * Entering the trip flow always means starting a new trip through navigateToNewTrip.
     */
    @Override
    public void navigateToTripFlow() {
        navigateToNewTrip();
    }
}
