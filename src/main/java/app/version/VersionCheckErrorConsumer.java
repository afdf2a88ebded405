/*
 * Rx error handler for the version check. A VersionException that differs from the stored one is
 * saved as JSON in shared preferences and reported to the listener, marked blocking unless it is a
 * new-app-version notice. Any other throwable is only logged under the presenter's tag.
 */
package app.version;

import android.content.SharedPreferences;

import app.prefs.VersionConfigPreferences;

import com.miroro.sparkdriver.data.model.version.VersionException;

import java.util.Objects;

public final class VersionCheckErrorConsumer
implements io.reactivex.functions.Consumer {
    public final VersionCheckPresenter presenter;

    public VersionCheckErrorConsumer(VersionCheckPresenter versionCheckPresenter) {
        this.presenter = versionCheckPresenter;
    }

    @Override
    public final void accept(Object o) {
        VersionCheckPresenter presenter = this.presenter;
        Throwable throwable = (Throwable) o;
        Objects.requireNonNull(presenter);
        if (throwable instanceof VersionException) {
            VersionException versionException = (VersionException) throwable;
            // Only an exception that differs from the stored one is saved and reported
            if (!versionException.equals(presenter.versionRepository.getVersionConfigException())) {
                VersionConfigPreferences versionRepository = presenter.versionRepository;
                Objects.requireNonNull(versionRepository);
                SharedPreferences.Editor editor = versionRepository.sharedPreferences.edit();
                editor.putString("VersionConfigRepository.CONFIG_VERSION_EXCEPTION", versionRepository.mGson.toJson(versionException));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next comparison already sees this exception.
                editor.apply();
                // NEW_APP_VERSION gives false; every other type, such as OUTDATED_OS or
                // OUTDATED_APP_VERSION, gives true.
                boolean blocking = versionException.getType() != VersionException.Type.NEW_APP_VERSION;
                presenter.listener.onVersionError(blocking);
            }
        } else {
            app.util.AppUtilsKt.logError(VersionCheckPresenter.TAG, throwable, null);
        }
    }
}
