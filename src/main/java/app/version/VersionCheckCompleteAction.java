/*
 * Rx completion action for a passing version check: it logs success, clears the stored version
 * exception in the presenter's preferences, then tells the listener the version is fine. Clearing
 * means a later failure equal to the old one is reported again instead of being skipped as a
 * repeat.
 */
package app.version;

import java.util.Objects;

public final class VersionCheckCompleteAction
implements io.reactivex.functions.Action {
    public final VersionCheckPresenter presenter;

    public VersionCheckCompleteAction(VersionCheckPresenter versionCheckPresenter) {
        this.presenter = versionCheckPresenter;
    }

    @Override
    public final void run() {
        VersionCheckPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        app.util.AppUtilsKt.logInfo(VersionCheckPresenter.TAG, "App version is good to go");
        presenter.versionRepository.clearVersionConfigException();
        presenter.listener.onVersionOk();
    }
}
