package belnerel.authorization;

/**
 * Only logs the failure. The view gets no error state and proceed stays as it was.
 */
public final class ErrorConsumer<T> implements r1.b.a0.d {
    public final AuthorizationPresenter presenter;

    public ErrorConsumer(AuthorizationPresenter authorizationPresenter) {
        this.presenter = authorizationPresenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), th, "Error on arrive at dock door");
    }
}
