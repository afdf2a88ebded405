/*
 * A no-argument callback that toggles a WeeklyEarningHeader's expanded state. Kinds 0 and 1 both
 * call the static toggleExpanded on the target, so either kind flips the state once per
 * invocation. Any other kind throws NullPointerException.
 */
package unnamed;

import com.miroro.sparkdriver.features.earning.ui.WeeklyEarningHeader;

public final class WeeklyEarningHeaderAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public WeeklyEarningHeaderAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                WeeklyEarningHeader.toggleExpanded((WeeklyEarningHeader) this.target);
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        WeeklyEarningHeader.toggleExpanded((WeeklyEarningHeader) this.target);
        return kotlin.Unit.INSTANCE;
    }
}
