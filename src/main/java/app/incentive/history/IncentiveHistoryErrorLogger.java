package app.incentive.history;

public final class IncentiveHistoryErrorLogger<T> implements r1.b.a0.d {
    /**
     * Shared stateless instance. accept casts its input to Throwable, so any other value throws
     * ClassCastException.
     */
    public static final IncentiveHistoryErrorLogger INSTANCE = new IncentiveHistoryErrorLogger<>();

    @Override
    public void accept(Object obj) {
        m1.c0.b.H1("IncentiveHistoryPresenter", (Throwable) obj, null);
    }
}
