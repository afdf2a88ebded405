/*
 * Shows a single in-app notification. onCreate builds the presenter from the app component's
 * receipt updater, inflates the layout and puts a debounced ReturnDeepLinkAction on the action
 * button. If the intent carries NOTIFICATION_ID, the activity attaches itself to the presenter and
 * loads that message after fetching the driver, with DetailsLoadingConsumer and
 * DetailsHideLoadingAction around the request. Otherwise it renders a Message parcelable taken
 * from the intent directly. showMessage fills the title, body, relative date and action button,
 * and stores the message's page address in actionTarget. All views are looked up through
 * _$_findCachedViewById.
 */
package com.miroro.sparkdriver.features.inapp.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;

import app.location2.BaseActivity;
import app.di2.AppComponent;
import app.inapp.notifications.data.FetchMessageMapper;
import app.inapp.notifications.data.NotificationReceiptUpdater;
import app.spark.core.features.inapp.details.DetailsDependencies;
import app.inapp.notifications.details.DetailsErrorConsumer;
import app.inapp.notifications.details.DetailsHideLoadingAction;
import app.inapp.notifications.details.DetailsLoadingConsumer;
import app.inapp.notifications.details.DetailsMessageConsumer;
import app.inapp.notifications.details.DetailsView;
import app.inapp.notifications.details.ReturnDeepLinkAction;
import app.support.RelativeTimeFormatter;

import app.util.AppUtilsKt;

import io.reactivex.Single;

public final class NotificationDetailsActivity extends BaseActivity implements DetailsView {
    /**
     * Created in onCreate before super.onCreate runs, so it is set for the rest of the activity's
     * life.
     */
    public NotificationDetailsPresenter presenter;
    /**
     * Page address of the last message passed to showMessage; null until showMessage has run.
     */
    public String actionTarget;
    /**
     * Map from view id to view, created on first lookup by _$_findCachedViewById.
     */
    public HashMap viewCache;

    @Override
    public void hideLoading() {
        AppUtilsKt.setGone(_$_findCachedViewById(R.id.progressBar));
    }

    @Override
    public void showLoading() {
        AppUtilsKt.setVisible(_$_findCachedViewById(R.id.progressBar));
    }

    @Override
    public void showError() {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.coordinatorLayout);
        // The error snackbar is anchored in the view with id coordinatorLayout, which is cast to
        // ConstraintLayout.
        AppUtilsKt.showSnackBar(this, constraintLayout, R.string.error_try_again);
    }

    @Override
    public void showMessage(Message message) {
        // Stored before any view is touched, so actionTarget holds the page address of the most
        // recently shown message.
        actionTarget = message.getRequest().getCustomData().getPageAddress();
        TextView textView = (TextView) _$_findCachedViewById(R.id.notificationTitle);
        textView.setText(message.getRequest().getTitle());
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.notificationBody);
        textView2.setText(message.getRequest().getBody());
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.notificationCreatedDate);
        // The created time is turned into relative text by RelativeTimeFormatter, using this
        // activity as the context.
        textView3.setText(RelativeTimeFormatter.formatRelativeDate(message.getCreatedTime(), this));
        MaterialButton materialButton = (MaterialButton) _$_findCachedViewById(R.id.action);
        // The label is set even when it is empty; the check below then hides the button in that
        // case.
        materialButton.setText(message.getRequest().getCustomData().getButtonTitle());
        // noLabel stays true only for a null or empty label, which takes the AppUtilsKt.setGone branch; any other
        // label takes the AppUtilsKt.setVisible branch.
        boolean noLabel = true;
        CharSequence label = message.getRequest().getCustomData().getButtonTitle();
        if (label != null && label.length() != 0) {
            noLabel = false;
        }

        if (noLabel) {
            MaterialButton materialButton2 = (MaterialButton) _$_findCachedViewById(R.id.action);
            AppUtilsKt.setGone(materialButton2);
        } else {
            MaterialButton materialButton3 = (MaterialButton) _$_findCachedViewById(R.id.action);
            AppUtilsKt.setVisible(materialButton3);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        SparkDriverApplication sparkDriverApplicationInstance = SparkDriverApplication.instance;
        AppComponent appComponent = (AppComponent) sparkDriverApplicationInstance.appComponent;
        presenter = new NotificationDetailsPresenter(new DetailsDependencies(appComponent.notificationReceiptUpdater()));
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification_details);
        MaterialButton materialButton = (MaterialButton) _$_findCachedViewById(R.id.action);
        // Clicks go through a debounce helper to ReturnDeepLinkAction, which is given this
        // activity.
        AppUtilsKt.setClickListenerWithDebounce(materialButton, new ReturnDeepLinkAction(this));
        String stringExtra;
        Intent intent = getIntent();

        // Takes the request path only when the intent exists and NOTIFICATION_ID is present. For
        // example, an intent with only a Message extra falls through to the parcelable path below.
        if (!(intent == null || (stringExtra = intent.getStringExtra("NOTIFICATION_ID")) == null)) {
            LifecyclePresenter lifecyclePresenter = presenter;
            Lifecycle lifecycle = getLifecycle();
            // The presenter is attached only on this path; the parcelable path renders with
            // showMessage and leaves the presenter unattached.
            lifecyclePresenter.attachView(this, lifecycle);
            NotificationDetailsPresenter detailsPresenter = presenter;
            NotificationReceiptUpdater repository = detailsPresenter.interactor.repository;
            // FetchMessageMapper receives the repository and the notification id, and runs only
            // after getDriver emits.
            Single single = repository.driverUseCase.getDriver().flatMap(new FetchMessageMapper<>(repository, stringExtra));
            detailsPresenter.addDisposable(single.doOnSubscribe(new DetailsLoadingConsumer<>(detailsPresenter)).doFinally(new DetailsHideLoadingAction(detailsPresenter))
                    .subscribe(new DetailsMessageConsumer<>(detailsPresenter), new DetailsErrorConsumer<>(detailsPresenter)));
            // Returning here keeps the parcelable fallback from also rendering.
            return;
        }

        Intent intent2 = getIntent();
        if (intent2 != null) {
            // The extra key is the fully qualified class name of Message.
            Message message = (Message) intent2.getParcelableExtra(Message.class.getName());
            if (message != null) {
                showMessage(message);
            }
        }
    }

    /**
     * Looks the id up in viewCache and falls back to findViewById on a miss. A null result is
     * stored as null, so the next get also returns null and findViewById runs again for that id.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
