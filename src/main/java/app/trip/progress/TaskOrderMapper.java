/*
 * Maps an emitted Task to orderRepository.reassignTask for the taskId captured at construction.
 * Unlike TaskIdMapper, it does not use the emitted task's own id.
 */
package app.trip.progress;

import com.miroro.sparkdriver.data.model.Task;

public final class TaskOrderMapper implements io.reactivex.functions.Function {
   public final TripPresenter presenter;
   public final String taskId;

   @Override
   public final Object apply(Object o) {
      TripPresenter presenter = this.presenter;
      String taskId = this.taskId;
      Task task = (Task) o;
      return presenter.orderRepository.reassignTask(taskId);
   }

   public TaskOrderMapper(TripPresenter presenter, String taskId) {
      this.presenter = presenter;
      this.taskId = taskId;
   }
}
