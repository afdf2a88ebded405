package earnings.daily;

public final class DailyEarningsErrorLogger<T> implements r1.b.a0.d {
    public static final DailyEarningsErrorLogger instance = new DailyEarningsErrorLogger();

    public DailyEarningsErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        // Uses the literal presenter name as tag rather than a shared constant.
        Throwable it = (Throwable) obj;
        m1.c0.b.H1("DailyEarningsPresenter", it, null);
    }
}
