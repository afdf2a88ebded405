package app.trip.progress;

import com.miroro.sparkdriver.data.model.Task;

import java.util.List;

public final class TaskIndexMapper implements io.reactivex.functions.Function {
   public final String taskId;

   @Override
   public final Object apply(Object o) {
      String taskId = this.taskId;
      List list = (List) o;
      // A task carrying only the id is enough to find its position in the list.
      Task task = new Task();
      task.setId(taskId);
      // indexOf gives -1 when no element equals the probe task, and that -1 is passed on too.
      return io.reactivex.Observable.just(list.indexOf(task));
   }

   public TaskIndexMapper(String taskId) {
      this.taskId = taskId;
   }
}
