package app.trip.flow;

import com.miroro.sparkdriver.data.model.Task;

import app.trip.actions.TripActions;

import java.util.Objects;

public final class TaskSaveMapper<T, R> implements r1.b.a0.f {
    public final TripFlowRouter router;

    public TaskSaveMapper(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    /**
     * Makes the received task the current task through the router's interactor and returns that
     * repository call's result.
     */
    @Override
    public final Object apply(Object o) {
        Task task = (Task) o;
        t1.m.c.k.e(task, "it");
        TripActions tripActions = this.router.interactor;
        // Fails with NullPointerException when the router has no interactor.
        Objects.requireNonNull(tripActions);
        t1.m.c.k.e(task, "task");
        return tripActions.taskRepository.setAsCurrentTask2(task);
    }
}
