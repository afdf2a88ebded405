package app.home;

public final class NotificationsCountErrorLogger<T> implements r1.b.a0.d {
    public static final NotificationsCountErrorLogger INSTANCE = new NotificationsCountErrorLogger<>();

    public NotificationsCountErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        t1.m.c.Intrinsics.d(th, "it");
        // Only the message text is passed, with no throwable; a null message prints as "null"
        // through string concatenation.
        m1.c0.b.H1("HomePresenter", (Throwable) null, "fetchUnReadNotificationsCount error details " + th.getLocalizedMessage());
    }
}
