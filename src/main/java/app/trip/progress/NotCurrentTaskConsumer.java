/*
 * Rx consumer that takes a task's list index, logs that the task is not current or the trip has
 * not started, and asks the TripView to show the next order.
 */
package app.trip.progress;

import app.util.AppUtilsKt;

public final class NotCurrentTaskConsumer implements io.reactivex.functions.Consumer {
   public final TripPresenter presenter;
   public final String taskId;
   public final String orderId;

   @Override
   public final void accept(Object o) {
      TripPresenter presenter = this.presenter;
      String taskId = this.taskId;
      String orderId = this.orderId;
      Integer index = (Integer) o;
      AppUtilsKt.logInfo(TripPresenter.TAG, "Task :" + taskId + ", is not the current one or the trip has not even started");
      // The order after the received index is shown: index 2 becomes showNextOrder(3, orderId),
      // and an index of -1 becomes 0.
      presenter.value.showNextOrder(index.intValue() + 1, orderId);
   }

   public NotCurrentTaskConsumer(TripPresenter presenter, String taskId, String orderId) {
      this.presenter = presenter;
      this.taskId = taskId;
      this.orderId = orderId;
   }
}
