package app.bridalio.state;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * An uncaught coroutine exception is only handed on; the view state is left as it is.
 */
public final class ViewModelExceptionHandler extends t1.k.a implements CoroutineExceptionHandler {
    public final BridaLioViewModel viewModel;

    public ViewModelExceptionHandler(t1.k.f.b key, BridaLioViewModel bridaLioViewModel) {
        super(key);
        this.viewModel = bridaLioViewModel;
    }

    @Override
    public void handleException(t1.k.f context, Throwable exception) {
        a2.a.a.d.c(exception);
    }
}
