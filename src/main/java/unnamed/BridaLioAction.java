package unnamed;

import app.modules.driver.features.trips.delivery.alcohol.BridaLioErrorHandler;
import app.modules.driver.features.trips.delivery.alcohol.BridaLioLoadBlock;
import app.bridalio.state.BridaLioViewModel;
import app.modules.driver.features.trips.delivery.alcohol.AlcoholStateUpdater;

import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;

import java.util.Objects;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Kind 0 starts loading in the view model's coroutine scope. Kinds 1 to 3 each push one state
 * update, and any other kind ends in throw null.
 */
public final class BridaLioAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public BridaLioAction(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                BridaLioActivity bridaLioActivity = (BridaLioActivity) this.target;
                int defaultValue = bridaLioActivity.DEFAULT_VALUE;
                // The three update calls differ only in which flag is true and in the final
                // number. Each final number has exactly one of its low 16 bits clear: 63487 =
                // 0xF7FF, 65519 = 0xFFEF, 65407 = 0xFF7F.
                AlcoholStateUpdater.update(bridaLioActivity.getViewModel().defaultReturnReasons, false, false, null, false, false, null, false, false, false, false, null, true, null, null, 0, false, 63487);
                return kotlin.Unit.INSTANCE;
            } else if (kind == 2) {
                BridaLioActivity bridaLioActivity2 = (BridaLioActivity) this.target;
                int defaultValue = bridaLioActivity2.DEFAULT_VALUE;
                AlcoholStateUpdater.update(bridaLioActivity2.getViewModel().defaultReturnReasons, false, false, null, false, true, null, false, false, false, false, null, false, null, null, 0, false, 65519);
                return kotlin.Unit.INSTANCE;
            } else if (kind == 3) {
                BridaLioActivity bridaLioActivity3 = (BridaLioActivity) this.target;
                int defaultValue = bridaLioActivity3.DEFAULT_VALUE;
                AlcoholStateUpdater.update(bridaLioActivity3.getViewModel().defaultReturnReasons, false, false, null, false, false, null, false, true, false, false, null, false, null, null, 0, false, 65407);
                return kotlin.Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            BridaLioActivity bridaLioActivity4 = (BridaLioActivity) this.target;
            int defaultValue = bridaLioActivity4.DEFAULT_VALUE;
            BridaLioViewModel viewModel = bridaLioActivity4.getViewModel();
            // A null view model throws NullPointerException here, before any scope lookup.
            Objects.requireNonNull(viewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "$this$viewModelScope");
            // A scope already stored under the JOB_KEY tag is reused. Only when none exists is a
            // new one built with a fresh job.
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) viewModel.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            if (scope == null) {
                kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
                kotlin.coroutines.CoroutineContext context = kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(job, kotlinx.coroutines.Dispatchers.getMain().getImmediate());
                // The value returned by setTagIfAbsent is used, not the one just created. If a
                // scope got stored first, that one wins and every caller shares it.
                Object setTagIfAbsent = viewModel.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new androidx.lifecycle.CloseableCoroutineScope(context));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setTagIfAbsent, "setTagIfAbsent(\n        \u2026Main.immediate)\n        )");
                scope = (kotlinx.coroutines.CoroutineScope) setTagIfAbsent;
            }
            BridaLioLoadBlock loadBlock = new BridaLioLoadBlock(viewModel, null);
            CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
            // The error handler and the load block are both built around the same view model.
            BridaLioErrorHandler errorHandler = new BridaLioErrorHandler(handlerKey, viewModel);
            kotlinx.coroutines.BuildersKt.launch(scope, errorHandler, kotlinx.coroutines.CoroutineStart.DEFAULT, loadBlock);
            return kotlin.Unit.INSTANCE;
        }
    }
}
