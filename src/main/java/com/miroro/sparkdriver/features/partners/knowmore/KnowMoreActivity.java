/*
 * Shows the know-more onboarding screen and acts as the view for a KnowMorePresenter. onCreate
 * builds the presenter from the application's AppComponent, attaches this activity to it, and
 * binds the two buttons to ClickAction ids 0 and 1. The presenter calls back through the
 * TaasOnboardingView methods to show or hide progress and to move on to the home screen. onDestroy
 * disposes the presenter. The presenter field must therefore be set before any click, back press
 * or destroy, or the Kotlin uninitialized-property exception is thrown.
 */
package com.miroro.sparkdriver.features.partners.knowmore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;

import app.util.AppUtilsKt;

import app.location2.BaseActivity;
import app.taas.onboarding.KnowMorePresenter;
import app.taas.onboarding.TaasOnboardingInteractor;
import app.taas.onboarding.TaasOnboardingView;
import app.analytics.events.TaasAnalytics;
import app.di2.AppComponent;
import app.util2.DisposableHolder;

import kotlin.jvm.internal.Intrinsics;

public final class KnowMoreActivity extends BaseActivity implements TaasOnboardingView {

    /**
     * Created lazily on the first lookup; maps a view id to the View found for it, so each id is
     * searched in the layout at most once while found.
     */
    public HashMap _$_findViewCache;
    public KnowMorePresenter presenter;
    public TaasAnalytics analyticsManager;

    @Override
    public void restartHome() {
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so home
        // becomes the task's only screen; finish also ends this one explicitly.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_know_more);
        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) instance.appComponent;
        TaasOnboardingInteractor taasOnboardingInteractor = new TaasOnboardingInteractor(appComponent.driverApiProvider.get(), appComponent.getDriverUseCase(), appComponent.getTaasAnalyticsManager());
        this.presenter = new KnowMorePresenter(taasOnboardingInteractor, appComponent.getAppStatePreferences());
        this.analyticsManager = appComponent.getTaasAnalyticsManager();
        clearActionBarTitle();
        // Assigning this to the holder's value attaches the activity as the presenter's view; it
        // happens before the listeners are set, so presenter callbacks triggered by a click can
        // already reach the screen.
        DisposableHolder disposableHolder = this.presenter;
        if (disposableHolder != null) {
            disposableHolder.value = this;
            Button button = (Button) _$_findCachedViewById(R.id.btnKnowMore);
            Intrinsics.checkNotNullExpressionValue(button, "btnKnowMore");
            // The debounced listeners ignore rapid repeat taps, so a double tap does not open the
            // opt-in screen twice or send duplicate events.
            AppUtilsKt.setClickListenerWithDebounce(button, new ClickAction(0, this));
            TextView textView = (TextView) _$_findCachedViewById(R.id.notNowTextView);
            Intrinsics.checkNotNullExpressionValue(textView, "notNowTextView");
            AppUtilsKt.setClickListenerWithDebounce(textView, new ClickAction(1, this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onDestroy() {
        DisposableHolder disposableHolder = this.presenter;
        if (disposableHolder != null) {
            // The presenter is disposed before super.onDestroy, while the activity it was given as
            // view still exists.
            disposableHolder.dispose();
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onBackPressed() {
        // Back is treated as "not now" and super is not called, so the default finish does not
        // happen; the presenter decides where to go. Unlike the not-now button, no analytics event
        // is sent here.
        KnowMorePresenter knowMorePresenter = this.presenter;
        if (knowMorePresenter != null) {
            knowMorePresenter.onNotNowClicked();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void hideProgress() {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        // The loading overlay is a ConstraintLayout laid over the content; this method and
        // showProgress only toggle its visibility.
        AppUtilsKt.setGone(constraintLayout);
    }

    @Override
    public void showProgress() {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        AppUtilsKt.setVisible(constraintLayout);
    }

    @Override
    public void openHome(Driver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        // startHomeActivity comes from BaseActivity; finish then removes this screen so back does
        // not return to it.
        startHomeActivity(driver);
        finish();
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null result from findViewById is also stored, but get then returns null again. A
        // missing id is therefore looked up in the layout on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
