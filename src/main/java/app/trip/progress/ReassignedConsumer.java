/*
 * Rx consumer that logs the reassigned task and order ids and passes the captured orderId to
 * TripView.onTaskReassigned; the emitted string is not used.
 */
package app.trip.progress;

import app.util.AppUtilsKt;

public final class ReassignedConsumer implements io.reactivex.functions.Consumer {
   public final TripPresenter presenter;
   public final String taskId;
   public final String orderId;

   @Override
   public final void accept(Object o) {
      TripPresenter presenter = this.presenter;
      String taskId = this.taskId;
      String orderId = this.orderId;
      String value = (String) o;
      AppUtilsKt.logInfo(TripPresenter.TAG, "Current task has been reassigned, task ID :" + taskId + ", order ID:" + orderId);
      presenter.value.onTaskReassigned(orderId);
   }

   public ReassignedConsumer(TripPresenter presenter, String taskId, String orderId) {
      this.presenter = presenter;
      this.taskId = taskId;
      this.orderId = orderId;
   }
}
