/*
 * Stateless consumer for errors on the help screen's click stream. It logs the throwable's
 * localized message under the HelpPresenter tag.
 */
package app.canceltrip;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class HelpClickErrorLogger<T> implements Consumer {
    public static final HelpClickErrorLogger INSTANCE = new HelpClickErrorLogger<>();

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        // Only the message text goes into the log line. The throwable argument of logError is
        // passed as null.
        AppUtilsKt.logError("HelpPresenter", null, "Error on clickObserver: " + error.getLocalizedMessage());
    }
}
