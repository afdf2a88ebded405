/*
 * A shared error consumer that logs each Throwable it receives under the tag
 * SettingsListPresenter. Any value that is not a Throwable fails the cast.
 */
package app.settings;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class SettingsErrorLogger<T> implements Consumer {
    public static final SettingsErrorLogger INSTANCE = new SettingsErrorLogger<>();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("SettingsListPresenter", (Throwable) obj, null);
    }
}
