package app.home;

/**
 * Stateless, so one shared instance serves every subscription; the tag names the presenter rather
 * than this class.
 */
public final class HomeTripsErrorLogger2<T> implements r1.b.a0.d {
    public static final HomeTripsErrorLogger2 INSTANCE = new HomeTripsErrorLogger2<>();

    public HomeTripsErrorLogger2() {
    }

    @Override
    public final void accept(Object o) {
        m1.c0.b.H1("HomeTripsPresenter", (Throwable) o, (String) null);
    }
}
