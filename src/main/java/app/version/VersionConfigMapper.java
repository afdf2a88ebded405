/*
 * Rx function that turns a config response into a Completable for the version check. It stores the
 * response on the checker and saves the response's alert as JSON, or null when there is none. It
 * then runs three checks in order: OS level, oldest supported build, latest published build. The
 * first failing check yields a Completable that errors with its exception; if none fails, the
 * result completes at once.
 */
package app.version;

import android.content.SharedPreferences;
import android.os.Build;

import app.prefs.VersionConfigPreferences;

import com.miroro.sparkdriver.data.model.version.ConfigResponse;
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo;
import com.miroro.sparkdriver.data.model.version.VersionException;

public final class VersionConfigMapper
implements io.reactivex.functions.Function {
    public final VersionChecker checker;

    public VersionConfigMapper(VersionChecker versionChecker) {
        this.checker = versionChecker;
    }

    @Override
    public final Object apply(Object o) {
        VersionChecker checker = this.checker;
        // Must come before the checks, since checkVersion reads its messages from this field.
        ConfigResponse configResponse = checker.configResponse = (ConfigResponse) o;
        VersionConfigPreferences versionRepository = checker.versionRepository;
        ConfigVersionInfo alert = configResponse.getAlert();
        String alertJson = alert != null ? versionRepository.mGson.toJson(alert) : null;
        SharedPreferences.Editor editor = versionRepository.sharedPreferences.edit();
        // Putting null removes the key, so a response without an alert clears one saved earlier.
        editor.putString("VersionConfigRepository.ALERT", alertJson);
        editor.apply();
        try {
            // A device on API 26 with a minimum of 28 fails here, and the two app-version checks
            // are skipped.
            checker.checkVersion(Build.VERSION.SDK_INT < checker.configResponse.getMinOSVersion(), VersionException.Type.OUTDATED_OS);
            // 2030005 is this build's version code
            checker.checkVersion(2030005 < checker.configResponse.getOldestSupportedVersion(), VersionException.Type.OUTDATED_APP_VERSION);
            // The oldest-supported check runs first, so an unsupported build is reported as
            // outdated rather than as having a newer release.
            checker.checkVersion(2030005 < checker.configResponse.getLatestPublishedVersion(), VersionException.Type.NEW_APP_VERSION);
        }
        catch (VersionException versionException) {
            // Returned rather than thrown, so the exception reaches subscribers as the
            // Completable's error.
            return new io.reactivex.internal.operators.completable.CompletableError(versionException);
        }
        return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
    }
}
