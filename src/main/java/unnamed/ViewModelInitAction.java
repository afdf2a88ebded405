package unnamed;

import app.modules.driver.features.overview.OverviewScreen;

/**
 * Kind 0 dismisses the overview screen and kind 1 asks its presenter to retry. Any other kind ends
 * in throw null.
 */
public final class ViewModelInitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ViewModelInitAction(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((OverviewScreen) this.target).getPresenter().retry();
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        ((OverviewScreen) this.target).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
