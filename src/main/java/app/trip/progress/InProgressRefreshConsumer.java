/*
 * Rx consumer for a task that is not the current one while another task is in progress: it logs
 * the task id and asks the TripView to refresh its state.
 */
package app.trip.progress;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.data.model.Task;

public final class InProgressRefreshConsumer implements io.reactivex.functions.Consumer {
   public final TripPresenter presenter;
   public final String taskId;

   @Override
   public final void accept(Object o) {
      TripPresenter presenter = this.presenter;
      String taskId = this.taskId;
      Task task = (Task) o;
      AppUtilsKt.logInfo(TripPresenter.TAG,
              "Task :" + taskId
              + ", is not the current one but there is one task in progress. Refreshing the current state");
      presenter.value.refreshState();
   }

   public InProgressRefreshConsumer(TripPresenter presenter, String taskId) {
      this.presenter = presenter;
      this.taskId = taskId;
   }
}
