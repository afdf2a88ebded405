package app.earnings;

import com.miroro.sparkdriver.features.earning.EarningsPresenter;

public final class EarningsErrorLogger<T> implements r1.b.a0.d {
    public static final EarningsErrorLogger instance = new EarningsErrorLogger();

    public EarningsErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        m1.c0.b.H1(EarningsPresenter.TAG, it, null);
    }
}
