/*
 * Predicate that passes a Task only when its id equals the captured taskId; the task's id must be
 * non-null.
 */
package app.trip.progress;

import com.miroro.sparkdriver.data.model.Task;

public final class TaskIdFilter implements io.reactivex.functions.Predicate {
   public final String taskId;

   @Override
   public final boolean test(Object o) {
      return ((Task) o).getId().equals(this.taskId);
   }

   public TaskIdFilter(String taskId) {
      this.taskId = taskId;
   }
}
