/*
 * Holds the setup screen's state for HomeSetupActivity, which reads and writes these public fields
 * directly: the driver from the launch Intent, the current page and the page count.
 */
package com.miroro.sparkdriver.features.onboarding.setup;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;

import app.featureflags.FeatureFlags;
import app.onboarding.setup.HomeSetupDependencies;
import app.onboarding.setup.HomeSetupView;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSetupPresenter extends LifecyclePresenter<HomeSetupView> {
    public static final String TAG;

    /**
     * Set by the activity from the Intent; readers throw while it is still null.
     */
    public Driver driver;
    /**
     * Clamped by the activity to totalPages - 1 when advancing.
     */
    public int currentPage = 0;
    public final HomeSetupDependencies interactor;
    public final FeatureFlags featureFlagProvider;
    /**
     * Number of pages in the pager, set each time the page list is built.
     */
    public int totalPages = 0;

    static {
        String simpleName = HomeSetupPresenter.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "HomeSetupPresenter::class.java.simpleName");
        TAG = simpleName;
    }

    public HomeSetupPresenter(HomeSetupDependencies homeSetupDependencies, FeatureFlags featureFlags) {
        Intrinsics.checkNotNullParameter(homeSetupDependencies, "interactor");
        Intrinsics.checkNotNullParameter(featureFlags, "featureFlagProvider");
        this.interactor = homeSetupDependencies;
        this.featureFlagProvider = featureFlags;
    }
}
