/*
 * Shows a congratulations screen and acts as the DriverView for a DriverPresenter built from the
 * application component's driver repository. The button stores the TAAS_ONBOARDED preference as
 * true and then asks the presenter to load the driver. A back press triggers the same load but
 * skips the preference. The view callbacks show or hide the progress layout, restart the home
 * task, or open home with a driver and close this screen. onDestroy disposes the presenter before
 * the activity is torn down.
 */
package com.miroro.sparkdriver.features.partners.congratulations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;

import app.di2.AppComponent;
import app.driver.partners.DriverInteractor;
import app.driver.partners.DriverPresenter;
import app.driver.partners.DriverView;
import app.prefs.AppStatePreferences;
import app.location2.BaseActivity;
import app.ui.helpers.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class PartnerCongratulationsActivity extends BaseActivity implements DriverView {

    public DriverPresenter presenter;

    public AppStatePreferences settingsRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner_congratulations_screen);

        AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
        // A new presenter and interactor are built for each activity instance. This fails with a
        // NullPointerException if the application component has not been set up.
        presenter = new DriverPresenter(new DriverInteractor(appComponent.driverRepository()));
        settingsRepository = appComponent.getAppStatePreferences();

        clearActionBarTitle();
        // This is assigned before the click listener is attached, so every loadDriver call from
        // this screen comes after it.
        presenter.value = this;

        Button letsGetStartedButton = (Button) _$_findCachedViewById(R.id.letsGetStartedButton);
        AppUtilsKt.setClickListenerWithDebounce(letsGetStartedButton, new Function0() {
            @Override
            public Object invoke() {
                // The flag is written before loadDriver runs, whatever the load later reports.
                Helpers.putBooleanPreference(settingsRepository.sharedPreferences, "TAAS_ONBOARDED", true);
                presenter.loadDriver();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showProgress() {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        AppUtilsKt.setVisible(loadingProgressBar);
    }

    @Override
    public void hideProgress() {
        ConstraintLayout loadingProgressBar = (ConstraintLayout) _$_findCachedViewById(R.id.loadingProgressBar);
        AppUtilsKt.setGone(loadingProgressBar);
    }

    @Override
    public void restartHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task, so HomeActivity becomes its
        // root and Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void openHome(Driver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        // finish removes this screen after home has been started, so it does not stay on the back
        // stack.
        startHomeActivity(driver);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. It starts the same driver load as the button
        // but does not set the onboarding flag.
        presenter.loadDriver();
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before super.onDestroy.
        presenter.dispose();
        super.onDestroy();
    }

    /**
     * Uses the same lazy view-id cache as the help screen. Missing views are stored as null and
     * looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public HashMap viewCache;
}
