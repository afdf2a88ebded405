/*
 * Opens the FAQ from a MyMetricsFragment as a no-argument Kotlin callback that returns Unit;
 * indexes 0 and 1 make the same openFaq call, and any other index throws a NullPointerException
 * before Unit is returned.
 */
package unnamed;

import app.driver.performance.MyMetricsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionCloseAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object context;
    public final int actionIndex;

    @Override
    public final Unit invoke() {
        switch (this.actionIndex) {
            case 0: {
                MyMetricsFragment.openFaq((MyMetricsFragment) this.context);
                break;
            }
            case 1: {
                MyMetricsFragment.openFaq((MyMetricsFragment) this.context);
                break;
            }
            default: {
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * super(0) declares an arity of zero for Function0; object must be a MyMetricsFragment.
     */
    public SessionCloseAction(int n, Object object) {
        super(0);
        this.actionIndex = n;
        this.context = object;
    }
}
