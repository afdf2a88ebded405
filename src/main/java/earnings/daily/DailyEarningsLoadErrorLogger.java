package earnings.daily;

public final class DailyEarningsLoadErrorLogger<T> implements r1.b.a0.d {
    public static final DailyEarningsLoadErrorLogger instance = new DailyEarningsLoadErrorLogger();

    public DailyEarningsLoadErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        // Same as DailyEarningsErrorLogger: logs under the literal "DailyEarningsPresenter" tag.
        Throwable throwable = (Throwable) obj;
        m1.c0.b.H1("DailyEarningsPresenter", throwable, null);
    }
}
