/*
 * Dispatches a tapped settings row by its displayed title. Each branch compares the title with a
 * string from the presenter's resources and, on a match, calls one SettingsView method and sends
 * one analytics event. Comparison is exact string equality in declaration order, so the first
 * matching string wins. A title that matches none does nothing. Resource strings are fetched again
 * on each comparison, so a tap that reaches the last branch performs seven lookups.
 */
package app.settings;

import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.settings.SettingsListPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItemClickConsumer<T> implements Consumer {
    public final SettingsListPresenter presenter;

    public SettingsItemClickConsumer(SettingsListPresenter settingsListPresenter) {
        this.presenter = settingsListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        String title = (String) obj;
        // Matching on displayed text means that editing a string resource, or switching locale,
        // changes which branch a title reaches. If two resources had equal text, the later branch
        // would never run.
        if (Intrinsics.areEqual(title, this.presenter.resources.getString(R.string.notification_settings))) {
            SettingsView settingsView = this.presenter.view;
            if (settingsView != null) {
                settingsView.showPrivacyPolicy();
            }
            // The tap event is sent after the view call, and it is sent even when no view is
            // present.
            BaseAnalyticsEvents baseAnalyticsEvents = this.presenter.uiAnalyticsManager;
            baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildTapEvent("notificationSettings"));
        } else if (Intrinsics.areEqual(title, this.presenter.resources.getString(R.string.turn_off_battery_optimization))) {
            SettingsView settingsView2 = this.presenter.view;
            if (settingsView2 != null) {
                settingsView2.showAppVersion();
            }
            BaseAnalyticsEvents baseAnalyticsEvents2 = this.presenter.uiAnalyticsManager;
            baseAnalyticsEvents2.sendEvent(baseAnalyticsEvents2.buildTapEvent("batteryOptimization"));
        } else if (Intrinsics.areEqual(title, this.presenter.resources.getString(R.string.terms_and_condition))) {
            SettingsView settingsView3 = this.presenter.view;
            if (settingsView3 != null) {
                settingsView3.navigateBack();
            }
            BaseAnalyticsEvents baseAnalyticsEvents3 = this.presenter.uiAnalyticsManager;
            baseAnalyticsEvents3.sendEvent(baseAnalyticsEvents3.buildTapEvent("termsAndConditions"));
        } else if (Intrinsics.areEqual(title, this.presenter.resources.getString(R.string.nda))) {
            SettingsView settingsView4 = this.presenter.view;
            if (settingsView4 != null) {
                settingsView4.showLoading();
            }
            BaseAnalyticsEvents baseAnalyticsEvents4 = this.presenter.uiAnalyticsManager;
            baseAnalyticsEvents4.sendEvent(baseAnalyticsEvents4.buildTapEvent("nda"));
        } else if (Intrinsics.areEqual(title, this.presenter.resources.getString(R.string.privacy_policy_item))) {
            SettingsView settingsView5 = this.presenter.view;
            if (settingsView5 != null) {
                settingsView5.hideLoading();
            }
            BaseAnalyticsEvents baseAnalyticsEvents5 = this.presenter.uiAnalyticsManager;
            baseAnalyticsEvents5.sendEvent(baseAnalyticsEvents5.buildTapEvent("privacyPolicy"));
        } else if (Intrinsics.areEqual(title, this.presenter.resources.getString(R.string.logout))) {
            // Logout resets the logged-in flag and silent login before the view call, so both are
            // cleared even when the view is null. Its event comes from logoutAnalyticsManager
            // through buildEvent2, not from a tap event.
            this.presenter.logoutAnalyticsManager.setUserLoggedIn(false);
            BaseAnalyticsEvents baseAnalyticsEvents6 = this.presenter.logoutAnalyticsManager;
            baseAnalyticsEvents6.sendEvent(baseAnalyticsEvents6.buildEvent2("logoutTap", "tapped"));
            this.presenter.credentialsManager.setSilentLogin(false);
            SettingsView settingsView6 = this.presenter.view;
            if (settingsView6 != null) {
                settingsView6.showLogout();
            }
        } else if (Intrinsics.areEqual(title, this.presenter.resources.getString(R.string.notification_diagnostics))) {
            // Here the tap event is sent before the view call, the reverse of the earlier
            // branches.
            BaseAnalyticsEvents baseAnalyticsEvents7 = this.presenter.uiAnalyticsManager;
            baseAnalyticsEvents7.sendEvent(baseAnalyticsEvents7.buildTapEvent("notificationDiagnostics"));
            SettingsView settingsView7 = this.presenter.view;
            if (settingsView7 != null) {
                settingsView7.showContactSupport();
            }
        }
    }
}
