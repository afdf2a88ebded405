/*
 * Stateless singleton that logs a failed unread-notifications fetch under the HomePresenter tag.
 */
package app.home;

public final class NotificationsCountErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final NotificationsCountErrorLogger INSTANCE = new NotificationsCountErrorLogger<>();

    public NotificationsCountErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        // Only the localized message goes into the log, appended to the text. The throwable
        // argument is passed as null.
        app.util.AppUtilsKt.logError("HomePresenter", (Throwable) null, "fetchUnReadNotificationsCount error details " + throwable.getLocalizedMessage());
    }
}
