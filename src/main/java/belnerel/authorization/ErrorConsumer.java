/*
 * Error handler for the arrive-at-dock-door update. It only logs the throwable under the
 * presenter's tag, so the screen and proceed button stay as they were.
 */
package belnerel.authorization;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final AuthorizationPresenter presenter;

    public ErrorConsumer(AuthorizationPresenter authorizationPresenter) {
        this.presenter = authorizationPresenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, "Error on arrive at dock door");
    }
}
