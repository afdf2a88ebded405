/*
 * Click handler shared by both buttons of BatteryOptimizationFragment, selected by actionType.
 * Type 0 pops the fragment, opens the system battery-optimization settings from the host activity
 * and logs a "settings" tap. Type 1 logs a "notNowSettings" tap, then pops the fragment.
 */
package com.miroro.sparkdriver.features.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.analytics.events.BaseAnalyticsEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunTestsOrSettingsAction extends Lambda implements Function0 {
    /**
     * Only 0 and 1 are handled. Any other value makes invoke throw a NullPointerException.
     */
    public final int actionType;
    public final Object fragment;

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController((BatteryOptimizationFragment) this.fragment).navigateUp();
                // Read after navigating up. The field was set in onAttach and is not cleared by
                // navigation.
                Activity activity = ((BatteryOptimizationFragment) this.fragment).activity;
                Intent intent = new Intent();
                // Both branches use the same action. On API 26 and later the intent gets
                // FLAG_ACTIVITY_NEW_TASK; earlier versions instead carry the package name and uid
                // as extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    intent.putExtra("app_package", activity.getPackageName());
                    intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                }
                activity.startActivity(intent);
                BaseAnalyticsEvents tracker = ((BatteryOptimizationFragment) this.fragment).getUiAnalyticsManager();
                tracker.sendEvent(tracker.buildTapEvent("settings"));
                return Unit.INSTANCE;
            case 1:
                // Type 1 logs the tap before navigating, which is the reverse of type 0's order.
                BaseAnalyticsEvents notNowTracker = ((BatteryOptimizationFragment) this.fragment).getUiAnalyticsManager();
                notNowTracker.sendEvent(notNowTracker.buildTapEvent("notNowSettings"));
                androidx.navigation.fragment.NavHostFragment.findNavController((BatteryOptimizationFragment) this.fragment).navigateUp();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * fragment must be a BatteryOptimizationFragment, because invoke casts it without checking.
     */
    public RunTestsOrSettingsAction(int actionType, Object fragment) {
        super(0);
        this.actionType = actionType;
        this.fragment = fragment;
    }
}
