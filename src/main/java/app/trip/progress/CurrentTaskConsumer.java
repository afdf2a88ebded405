/*
 * Rx consumer run when a task turns out to be the trip's current one: it logs the task id and
 * tells the presenter's TripView that the current task is completed.
 */
package app.trip.progress;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.data.model.Task;

public final class CurrentTaskConsumer implements io.reactivex.functions.Consumer {
   public final TripPresenter presenter;
   public final String taskId;

   @Override
   public final void accept(Object o) {
      TripPresenter presenter = this.presenter;
      String taskId = this.taskId;
      Task task = (Task) o;
      AppUtilsKt.logInfo(TripPresenter.TAG, "Task :" + taskId + ", is the current one, end trip or navigate to next order");
      presenter.value.onCurrentTaskCompleted();
   }

   public CurrentTaskConsumer(TripPresenter presenter, String taskId) {
      this.presenter = presenter;
      this.taskId = taskId;
   }
}
