package unnamed;

import android.view.View;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTaskListActivity;

/**
 * Kind 0 handles the no-tasks layout and then goes back. Kind 1 handles the no-location layout and
 * then reloads tasks. Any other kind ends in throw null.
 */
public final class PartnerTaskListEmptyAction extends t1.m.c.l implements t1.m.b.a {
    public final int kind;
    public final Object target;

    public PartnerTaskListEmptyAction(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                View view = ((PartnerTaskListActivity) this.target)._$_findCachedViewById(R.id.layoutPartnersNoLocation);
                t1.m.c.k.d(view, "layoutPartnersNoLocation");
                // The call on the layout completes before loadTasks starts, and in kind 0 before
                // onBackPressed.
                m1.c0.b.I0(view);
                ((PartnerTaskListActivity) this.target).loadTasks();
                return t1.h.a;
            }
            throw null;
        }
        View view2 = ((PartnerTaskListActivity) this.target)._$_findCachedViewById(R.id.layoutPartnersNoTasks);
        t1.m.c.k.d(view2, "layoutPartnersNoTasks");
        m1.c0.b.I0(view2);
        ((PartnerTaskListActivity) this.target).onBackPressed();
        return t1.h.a;
    }
}
