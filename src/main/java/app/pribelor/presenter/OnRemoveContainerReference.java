/*
 * Kotlin function reference bound to a LoadScanPresenter and labelled onRemoveContainer: invoking
 * it passes the string on to the presenter's onScanned function.
 */
package app.pribelor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OnRemoveContainerReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public OnRemoveContainerReference(LoadScanPresenter loadScanPresenter) {
        super(1, loadScanPresenter, LoadScanPresenter.class, "onRemoveContainer", "onRemoveContainer(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        // A null argument fails here, before the presenter is touched.
        Intrinsics.checkNotNullParameter(str, "p1");
        // If onScanned is unset, an UninitializedPropertyAccessException naming
        // onRemoveContainerCallback is thrown instead of a return.
        Function1 function1 = ((LoadScanPresenter) this.receiver).onScanned;
        if (function1 != null) {
            function1.invoke(str);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onRemoveContainerCallback");
        throw null;
    }
}
