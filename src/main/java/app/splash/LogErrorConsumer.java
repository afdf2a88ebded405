package app.splash;

public final class LogErrorConsumer<T> implements r1.b.a0.d<Throwable> {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer<>();

    @Override // r1.b.a0.d
    public void accept(Throwable it) {
        m1.c0.b.H1("SplashPresenter", it, it.getMessage());
    }
}
