/*
 * On every Boolean it receives, whatever its value, sets the refreshing flag to true on both the
 * failsafe and the token authenticators held in SplashDependencies.
 */
package app.splash;

public final class FlagSetConsumer<T> implements io.reactivex.functions.Consumer<Boolean> {
    public final SplashDependencies dependencies;

    public FlagSetConsumer(SplashDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Boolean isAppBackground) {
        this.dependencies.failsafeAuthenticator.refreshing = true;
        this.dependencies.tokenAuthenticator.refreshing = true;
    }
}
