/*
 * Raises a typed VersionException when a version condition holds, filling its payload with
 * messages from the latest config response. That public response field must be set before any call
 * that passes true, as the config mapper does, or the lookups throw NullPointerException. A false
 * condition returns at once without reading the response.
 */
package app.version;

import com.miroro.sparkdriver.data.model.version.ConfigResponse;
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo;
import com.miroro.sparkdriver.data.model.version.VersionException;

import app.network.AuthApi;
import app.prefs.VersionConfigPreferences;

public class VersionChecker {
    public final AuthApi configService;
    public ConfigResponse configResponse;
    public final VersionConfigPreferences versionRepository;

    public VersionChecker(AuthApi authApi, VersionConfigPreferences versionRepository) {
        this.configService = authApi;
        this.versionRepository = versionRepository;
    }

    public final void checkVersion(boolean checkForError, VersionException.Type type) throws VersionException {
        if (checkForError) {
            VersionException e = new VersionException(type);
            ConfigVersionInfo payload = e.getConfigVersionInfo();
            // Fill the payload from the config section that belongs to the type
            switch (type.ordinal()) {
                case 0:
                    payload.setMessagingTitle(configResponse.getUpgradeUnsupportedInfo().getMessagingTitle());
                    payload.setMessagingText(configResponse.getUpgradeUnsupportedInfo().getMessagingText());
                    break;
                case 1:
                    payload.setMessagingTitle(configResponse.getUpgradeRequiredInfo().getMessagingTitle());
                    payload.setMessagingText(configResponse.getUpgradeRequiredInfo().getMessagingText());
                    payload.setButtonText(configResponse.getUpgradeRequiredInfo().getButtonText());
                    payload.setButtonActionUri(configResponse.getUpgradeRequiredInfo().getButtonActionUri());
                    break;
                // This section supplies no title, so the title stays as the exception set it up.
                case 2:
                    payload.setMessagingText(configResponse.getNewReleaseAvailableInfo().getMessagingText());
                    payload.setButtonText(configResponse.getNewReleaseAvailableInfo().getButtonText());
                    payload.setButtonActionUri(configResponse.getNewReleaseAvailableInfo().getButtonActionUri());
                    break;
            }
            // Thrown for every type once the condition is true, so in a sequence of checks the
            // first true one stops the rest.
            throw e;
        }
    }
}
