package q.a.a.a.c.v1.associatereturns;

/**
 * Final error handler for the returned-to-store update. It logs under the presenter TAG.
 */
public final class ErrorLogConsumer<T> implements r1.b.a0.d {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        m1.c0.b.H1(AssociateReturnItemsPresenter.TAG, th, null);
    }
}
