package app.splash;

public final class FlagSetConsumer<T> implements r1.b.a0.d<Boolean> {
    public final SplashDependencies dependencies;

    public FlagSetConsumer(SplashDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override // r1.b.a0.d
    public void accept(Boolean isAppBackground) {
        // The emitted value is ignored; every emission marks both authenticators as refreshing.
        this.dependencies.failsafeAuthenticator.refreshing = true;
        this.dependencies.tokenAuthenticator.refreshing = true;
    }
}
