/*
 * Maps each emitted Task to the result of orderRepository.reassignTask for that task's own id.
 */
package app.trip.progress;

import com.miroro.sparkdriver.data.model.Task;

public final class TaskIdMapper implements io.reactivex.functions.Function {
   public final TripPresenter presenter;

   @Override
   public final Object apply(Object o) {
      TripPresenter presenter = this.presenter;
      Task task = (Task) o;
      return presenter.orderRepository.reassignTask(task.getId());
   }

   public TaskIdMapper(TripPresenter presenter) {
      this.presenter = presenter;
   }
}
