/*
 * Coroutine exception handler tied to BridaLioViewModel that only logs an uncaught exception
 * through Timber; the state is left unchanged, so a failed coroutine leaves the screen as it was.
 */
package app.bridalio.state;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ViewModelExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BridaLioViewModel viewModel;

    public ViewModelExceptionHandler(kotlin.coroutines.CoroutineContext.Key key, BridaLioViewModel bridaLioViewModel) {
        super(key);
        this.viewModel = bridaLioViewModel;
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        timber.log.Timber.e(exception);
    }
}
