package app.home;

/**
 * Holds no state, so the one shared INSTANCE serves every subscription.
 */
public final class HomeErrorLogger<T> implements r1.b.a0.d {
    public static final HomeErrorLogger INSTANCE = new HomeErrorLogger();

    @Override 
    public void accept(Object obj) {
        // Errors are passed on with the "HomePresenter" tag.
        m1.c0.b.H1("HomePresenter", (Throwable) obj, null);
    }
}
