/*
 * Shared Throwable consumer with no state that logs each error under the SplashPresenter tag with
 * the throwable's own message.
 */
package app.splash;

public final class LogErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable it) {
        app.util.AppUtilsKt.logError("SplashPresenter", it, it.getMessage());
    }
}
