/*
 * Zero-argument Kotlin function that starts the partner task list from the given
 * OngoingTasksFragment, passing the fragment's activity, its driver and 0 to createIntent. Both
 * fields are read when the function is invoked, not when it is constructed.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTaskListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the partner task list for the current driver.
 */

public final class TaskListLauncher extends Lambda<Unit> implements Function0<Unit>{

    public final OngoingTasksFragment tasksFragment;

    public TaskListLauncher(final OngoingTasksFragment tasksFragment){
        // super(0) tells the Kotlin runtime this lambda takes no parameters.
        super(0);
        this.tasksFragment = tasksFragment;
    }

    @Override
    public Unit invoke(){
        OngoingTasksFragment fragment = tasksFragment;
        PartnerTaskListActivity.Companion companion = PartnerTaskListActivity.Companion;
        HomeActivity activity = fragment.activity;
        // If either field is still unset, the lateinit exception names that field and no activity
        // is started.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        Driver driver = fragment.driver;
        if (driver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        // The intent is started through the fragment rather than through the activity object read
        // above.
        fragment.startActivity(companion.createIntent(activity, driver, 0));
        return Unit.INSTANCE;
    }
}
