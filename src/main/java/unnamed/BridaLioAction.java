/*
 * A no-argument callback that switches on kind to act on a BridaLioActivity's view model. Kind 0
 * launches a coroutine in the view model's scope that runs a SaveIdScanStatusContinuation, with a
 * ViewModelExceptionHandler receiving its failures. Kinds 1 to 3 each push one state update
 * through BridaLioStateUpdater.update, each with a different flag set to true. Every branch casts
 * the target to BridaLioActivity, so a callback built with another target type throws
 * ClassCastException when invoked. Any kind above 3 throws a NullPointerException.
 */
package unnamed;

import app.bridalio.state.ViewModelExceptionHandler;
import app.bridalio.state.SaveIdScanStatusContinuation;
import app.bridalio.state.BridaLioViewModel;
import app.bridalio.state.BridaLioStateUpdater;

import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;

import java.util.Objects;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class BridaLioAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public BridaLioAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                BridaLioActivity bridaLioActivity = (BridaLioActivity) this.target;
                int defaultValue = bridaLioActivity.DEFAULT_VALUE;
                // Kind 1 sets the twelfth flag to true. The three update calls pass the same
                // values except for one boolean and the final int.
                BridaLioStateUpdater.update(bridaLioActivity.getViewModel().state, false, false, null, false, false, null, false, false, false, false, null, true, null, null, 0, false, 63487);
                return kotlin.Unit.INSTANCE;
            } else if (kind == 2) {
                BridaLioActivity bridaLioActivity2 = (BridaLioActivity) this.target;
                int defaultValue = bridaLioActivity2.DEFAULT_VALUE;
                // Kind 2 sets the fifth flag to true instead.
                BridaLioStateUpdater.update(bridaLioActivity2.getViewModel().state, false, false, null, false, true, null, false, false, false, false, null, false, null, null, 0, false, 65519);
                return kotlin.Unit.INSTANCE;
            } else if (kind == 3) {
                BridaLioActivity bridaLioActivity3 = (BridaLioActivity) this.target;
                int defaultValue = bridaLioActivity3.DEFAULT_VALUE;
                // Kind 3 sets the eighth flag to true.
                BridaLioStateUpdater.update(bridaLioActivity3.getViewModel().state, false, false, null, false, false, null, false, true, false, false, null, false, null, null, 0, false, 65407);
                return kotlin.Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            BridaLioActivity bridaLioActivity4 = (BridaLioActivity) this.target;
            int defaultValue = bridaLioActivity4.DEFAULT_VALUE;
            BridaLioViewModel viewModel = bridaLioActivity4.getViewModel();
            // If getViewModel returns null, this throws before any coroutine is created.
            Objects.requireNonNull(viewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "$this$viewModelScope");
            // the view model's own scope: one per view model, cancelled when it is cleared
            kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
            // The block to run is bound to this view model. The handler is keyed on
            // CoroutineExceptionHandler.Key, so the coroutine context uses it as its exception
            // handler.
            SaveIdScanStatusContinuation loadBlock = new SaveIdScanStatusContinuation(viewModel, null);
            CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
            ViewModelExceptionHandler errorHandler = new ViewModelExceptionHandler(handlerKey, viewModel);
            // CoroutineStart.DEFAULT schedules the block at once on the scope's dispatcher. invoke
            // returns Unit without waiting for the block to finish.
            kotlinx.coroutines.BuildersKt.launch(scope, errorHandler, kotlinx.coroutines.CoroutineStart.DEFAULT, loadBlock);
            return kotlin.Unit.INSTANCE;
        }
    }
}
