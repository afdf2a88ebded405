/*
 * Stateless RxJava error consumer that logs each throwable under the fixed tag "ProfilePresenter";
 * one shared instance serves all uses.
 */
package app.driver.chooser;

import io.reactivex.functions.Consumer;

public final class ProfileErrorLogger<T> implements Consumer {
    public static final ProfileErrorLogger<?> instance = new ProfileErrorLogger<>();

    @Override
    public void accept(Object it) {
        Throwable throwable = (Throwable) it;
        app.util.AppUtilsKt.logError("ProfilePresenter", throwable, null);
    }
}
