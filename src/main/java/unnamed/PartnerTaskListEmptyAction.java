/*
 * A no-argument callback on a PartnerTaskListActivity that dismisses an empty-state layout. Kind 0
 * hides the no-tasks layout and leaves through onBackPressed. Kind 1 hides the no-location layout
 * and then reloads the tasks. Other kinds throw NullPointerException.
 */
package unnamed;

import android.view.View;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTaskListActivity;

public final class PartnerTaskListEmptyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public PartnerTaskListEmptyAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                View view = ((PartnerTaskListActivity) this.target)._$_findCachedViewById(R.id.layoutPartnersNoLocation);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "layoutPartnersNoLocation");
                // The no-location layout is hidden before loadTasks starts.
                app.util.AppUtilsKt.setGone(view);
                ((PartnerTaskListActivity) this.target).loadTasks();
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        View noTasksLayout = ((PartnerTaskListActivity) this.target)._$_findCachedViewById(R.id.layoutPartnersNoTasks);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noTasksLayout, "layoutPartnersNoTasks");
        // setGone runs before onBackPressed, which may finish the activity.
        app.util.AppUtilsKt.setGone(noTasksLayout);
        ((PartnerTaskListActivity) this.target).onBackPressed();
        return kotlin.Unit.INSTANCE;
    }
}
