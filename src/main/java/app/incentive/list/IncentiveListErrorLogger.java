package app.incentive.list;

public final class IncentiveListErrorLogger<T> implements r1.b.a0.d {
    /**
     * Shared stateless instance. accept casts its input to Throwable, so any other value throws
     * ClassCastException.
     */
    public static final IncentiveListErrorLogger INSTANCE = new IncentiveListErrorLogger<>();

    @Override
    public void accept(Object obj) {
        m1.c0.b.H1("IncentiveListPresenter", (Throwable) obj, null);
    }
}
