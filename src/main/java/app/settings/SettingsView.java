/*
 * Everything the settings presenter can ask of its screen: loading state, the list of rows,
 * messages, navigation targets, per-setting values and notices about missing accepted documents.
 */
package app.settings;

import java.util.List;

public interface SettingsView {
    void showLoading();

    void hideLoading();

    void showSettingsItems(List<SettingsListItem> list);
    void showMessage(String message);

    void navigateBack();

    void showLogout();

    void showContactSupport();

    void showPrivacyPolicy();

    void setSettingValue(String settingItem, boolean newValue);

    void setNotificationsEnabled(boolean enabled);

    void showTncMissing();

    void showPrMissing();

    void showDocumentsError();

    void showAppVersion();
}
