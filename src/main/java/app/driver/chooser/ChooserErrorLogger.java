/*
 * RxJava error consumer that logs a throwable under a tag derived from the chooser presenter it
 * was built with.
 */
package app.driver.chooser;

import com.miroro.swift.belnerel.profile.ChooserPresenter;

import io.reactivex.functions.Consumer;

public final class ChooserErrorLogger<T> implements Consumer {
    public final ChooserPresenter presenter;

    @Override
    public void accept(Object it) {
        // Used as the error callback of a subscription, so the value is a Throwable.
        Throwable throwable = (Throwable) it;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
    }

    public ChooserErrorLogger(ChooserPresenter chooserPresenter) {
        this.presenter = chooserPresenter;
    }
}
