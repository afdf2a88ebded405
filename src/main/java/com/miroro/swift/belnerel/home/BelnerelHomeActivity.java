/*
 * Hosts the home screen, with a navigation drawer that switches between a home fragment and a help
 * fragment. onCreate builds the presenter from the application's component, attaches it to the
 * activity lifecycle, and prepares the drawer header. It then either hands the driver from the
 * intent to the presenter or loads a driver through the driver use case. The presenter calls back
 * through TripLoadListener: onDriverLoaded fills in the header name, onRetry shows the home
 * fragment when no fragment is present, and onTripsLoaded opens the terms screen. Back navigation
 * returns to the home item before it leaves the activity.
 */
package com.miroro.swift.belnerel.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.navigation.NavigationView;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.io.Serializable;
import java.util.HashMap;

import app.di2.AppComponent;
import app.location2.BaseActivity;
import app.belnerel.help.BelnerelHelpFragment;
import app.belnerel.home.DriverConsumer;
import app.belnerel.home.DriverLoadErrorLogger;
import app.belnerel.home.ErrorFallbackFunction;
import app.belnerel.home.HomeUseCases;
import app.belnerel.home.OpenProfileAction;
import app.belnerel.home.BelnerelHomeFragment;
import app.belnerel.home.TripLoadListener;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BelnerelHomeActivity extends BaseActivity implements TripLoadListener {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Maps view ids to views already found, and is created on first use by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    public BelnerelHomePresenter presenter;
    /**
     * The drawer's first header view, assigned in onCreate. Any method that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    private View headerView;
    private final NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(MenuItem it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Every selection first resets the color to sw_blue_100. The help and home branches
            // override it only when their item is not already checked, so reselecting the current
            // item leaves the status bar at sw_blue_100.
            applyStatusBarColor(R.color.sw_blue_100);
            switch (it.getItemId()) {
                case R.id.action_help:
                    // Only switch screens when the item is not already selected
                    if (!it.isChecked()) {
                        applyStatusBarColor(R.color.sw_clear_blue_100);
                        showFragment(new BelnerelHelpFragment(), R.id.action_help);
                    }
                    break;
                case R.id.action_home:
                    if (!it.isChecked()) {
                        showHomeFragment();
                    }
                    break;
                default:
                    break;
            }
            // Returning true tells NavigationView to show the tapped item as the selected one.
            return true;
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public void onRetry() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        if (fragmentManager.getFragments().isEmpty()) {
            showHomeFragment();
        }
    }

    @Override
    public void finishWithTransition() {
        ((DrawerLayout) _$_findCachedViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter's use cases come from the application's AppComponent, and HomeUseCases
        // pairs the driver use case with the belnerel repository.
        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        AppComponent component = (AppComponent) instance.appComponent;
        this.presenter = new BelnerelHomePresenter(new HomeUseCases(component.driverUseCase(), component.belnerelRepository()), component.termsConditionsInteractor());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belnerel_home);
        BelnerelHomePresenter belnerelHomePresenter = this.presenter;
        if (belnerelHomePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // Attaching with the lifecycle makes this activity the presenter's view, which receives
        // the TripLoadListener callbacks.
        belnerelHomePresenter.attachView(this, lifecycle);
        setTitleResource(R.drawable.ic_menu_white);
        ((NavigationView) _$_findCachedViewById(R.id.navigationView)).setNavigationItemSelectedListener(this.navigationItemSelectedListener);
        // Index 0 is the first header of the navigation view, and the header fields below are
        // looked up inside it.
        View headerView = ((NavigationView) _$_findCachedViewById(R.id.navigationView)).getHeaderView(0);
        Intrinsics.checkNotNullExpressionValue(headerView, "navigationView.getHeader\u2026RST_HEADER_ITEM_POSITION)");
        this.headerView = headerView;
        TextView userAccount = (TextView) headerView.findViewById(R.id.userAccount);
        Intrinsics.checkNotNullExpressionValue(userAccount, "headerView.userAccount");
        // The account line shows the profile text, is made visible, and opens the profile through
        // a debounced click listener.
        userAccount.setText(getString(R.string.view_profile));
        View view = this.headerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
        userAccount = (TextView) view.findViewById(R.id.userAccount);
        Intrinsics.checkNotNullExpressionValue(userAccount, "headerView.userAccount");
        app.util.AppUtilsKt.setVisible(userAccount);
        view = this.headerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
        userAccount = (TextView) view.findViewById(R.id.userAccount);
        Intrinsics.checkNotNullExpressionValue(userAccount, "headerView.userAccount");
        app.util.AppUtilsKt.setClickListenerWithDebounce(userAccount, new OpenProfileAction(this));
        view = this.headerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
        View ongoingTripView = view.findViewById(R.id.ongoingTripView);
        Intrinsics.checkNotNullExpressionValue(ongoingTripView, "headerView.ongoingTripView");
        app.util.AppUtilsKt.setGone(ongoingTripView);
        // A driver passed in the intent is used directly; without one, the driver is loaded and
        // fetched asynchronously.
        Serializable driverSavedObject = getIntent().getSerializableExtra("BelnerelHomeActivity.ARGUMENT_DRIVER");
        if (driverSavedObject != null) {
            BelnerelHomePresenter belnerelHomePresenter2 = this.presenter;
            if (belnerelHomePresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            // setDriver calls back into onDriverLoaded, which needs headerView, so this has to run
            // after headerView is assigned above.
            belnerelHomePresenter2.setDriver((Driver) driverSavedObject);
        } else {
            BelnerelHomePresenter belnerelHomePresenter2 = this.presenter;
            if (belnerelHomePresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            HomeUseCases interactor = belnerelHomePresenter2.interactor;
            // getDriverOrFetch(true) is asked for the driver, and on error ErrorFallbackFunction
            // supplies a fallback Single from the interactor.
            Single<Driver> driverSingle = interactor.driverUseCase.getDriverOrFetch(true).onErrorResumeNext((io.reactivex.functions.Function) new ErrorFallbackFunction<>(interactor));
            Intrinsics.checkNotNullExpressionValue(driverSingle, "driverUseCase.getDriver(\u2026 { driverUseCase.driver }");
            // A successful result goes to the presenter through DriverConsumer, and any error that
            // is still left goes to DriverLoadErrorLogger.
            Disposable driverDisposable = app.util.AppUtilsKt.applySchedulersSingle(driverSingle).subscribe(new DriverConsumer<>(belnerelHomePresenter2), DriverLoadErrorLogger.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(driverDisposable, "interactor.driver\n      \u2026g driver\")\n            })");
            // Registering the subscription with the presenter ties its disposal to the presenter.
            belnerelHomePresenter2.addDisposable(driverDisposable);
        }
    }

    @Override
    public void onDriverLoaded(@NotNull Driver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        View view = this.headerView;
        if (view != null) {
            TextView userName = (TextView) view.findViewById(R.id.userName);
            Intrinsics.checkNotNullExpressionValue(userName, "headerView.userName");
            userName.setText(driver.getFullName());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
    }

    @Override
    public void onTripsLoaded(@NotNull Driver driver, boolean isNdaCompleted, boolean unusedFlag) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intent intent = new Intent(this, TermsConditionsActivity.class);
        intent.putExtra("TermsConditionsActivity.ARGUMENT_DRIVER", driver);
        intent.putExtra("TermsConditionsActivity.NDA", isNdaCompleted);
        startActivity(intent);
    }

    /**
     * Replaces whatever fragment is in contentFrame, marks the matching menu item as checked, and
     * closes the drawers. commit schedules the transaction rather than running it at once.
     */
    private final void showFragment(Fragment fragment, int menuSelectedOptionId) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.contentFrame, fragment, null);
        beginTransaction.commit();
        NavigationView navigationView = (NavigationView) _$_findCachedViewById(R.id.navigationView);
        Intrinsics.checkNotNullExpressionValue(navigationView, "navigationView");
        MenuItem findItem = navigationView.getMenu().findItem(menuSelectedOptionId);
        Intrinsics.checkNotNullExpressionValue(findItem, "navigationView.menu.findItem(menuSelectedOptionId)");
        findItem.setChecked(true);
        ((DrawerLayout) _$_findCachedViewById(R.id.drawerLayout)).closeDrawers();
    }

    /**
     * Passes the presenter's driver to a new BelnerelHomeFragment through its arguments. The
     * presenter must already hold a driver, otherwise this throws
     * UninitializedPropertyAccessException.
     */
    private final void showHomeFragment() {
        applyStatusBarColor(R.color.sw_clear_blue_100);
        BelnerelHomePresenter belnerelHomePresenter = this.presenter;
        if (belnerelHomePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Driver driver = belnerelHomePresenter.driver;
        if (driver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        Intrinsics.checkNotNullParameter(driver, "driver");
        Bundle bundle = new Bundle();
        bundle.putSerializable("BelnerelHomeFragment.ARGUMENT_DRIVER", driver);
        BelnerelHomeFragment fragment = new BelnerelHomeFragment();
        fragment.setArguments(bundle);
        showFragment(fragment, R.id.action_home);
    }

    @Override
    public void onBackPressed() {
        NavigationView navigationView = (NavigationView) _$_findCachedViewById(R.id.navigationView);
        Intrinsics.checkNotNullExpressionValue(navigationView, "navigationView");
        MenuItem itemAt = navigationView.getMenu().getItem(0);
        Intrinsics.checkNotNullExpressionValue(itemAt, "navigationView.menu.getI\u2026FIRST_MENU_ITEM_POSITION)");
        if (itemAt.isChecked()) {
            super.onBackPressed();
            return;
        }
        showHomeFragment();
        navigationView = (NavigationView) _$_findCachedViewById(R.id.navigationView);
        Intrinsics.checkNotNullExpressionValue(navigationView, "navigationView");
        MenuItem itemAt2 = navigationView.getMenu().getItem(0);
        Intrinsics.checkNotNullExpressionValue(itemAt2, "navigationView.menu.getI\u2026FIRST_MENU_ITEM_POSITION)");
        itemAt2.setChecked(true);
    }

    /**
     * Views that are found are cached by id. When findViewById returns null, the null is stored
     * but then read as a miss, so that id is looked up again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * colorId is used both as the status bar color and as the inherited toolbar's background
     * resource, so both always change together.
     */
    public final void applyStatusBarColor(int colorId) {
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.setStatusBarColor(ContextCompat.getColor(this, colorId));
        toolbar.setBackgroundResource(colorId);
    }
}
