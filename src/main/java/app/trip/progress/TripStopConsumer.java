/*
 * Rx consumer for a task that is not the current one when no orders are left: it logs the task id
 * and tells the TripView to stop the trip.
 */
package app.trip.progress;

import app.util.AppUtilsKt;

import java.util.List;

public final class TripStopConsumer implements io.reactivex.functions.Consumer {
   public final TripPresenter presenter;
   public final String taskId;

   @Override
   public final void accept(Object o) {
      TripPresenter presenter = this.presenter;
      String taskId = this.taskId;
      List list = (List) o;
      AppUtilsKt.logInfo(TripPresenter.TAG,
              "Task :" + taskId
              + ", is not the current one and there is no more order to deliver. Stopping the current trip");
      presenter.value.stopTrip();
   }

   public TripStopConsumer(TripPresenter presenter, String taskId) {
      this.presenter = presenter;
      this.taskId = taskId;
   }
}
