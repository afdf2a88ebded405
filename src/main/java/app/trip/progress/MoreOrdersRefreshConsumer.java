/*
 * Rx consumer for a task that is not the current one while at least one order is left: it logs the
 * task id and asks the TripView to refresh its state.
 */
package app.trip.progress;

import app.util.AppUtilsKt;

import java.util.List;

public final class MoreOrdersRefreshConsumer implements io.reactivex.functions.Consumer {
   public final TripPresenter presenter;
   public final String taskId;

   @Override
   public final void accept(Object o) {
      TripPresenter presenter = this.presenter;
      String taskId = this.taskId;
      List list = (List) o;
      AppUtilsKt.logInfo(TripPresenter.TAG,
              "Task :" + taskId
              + ", is not the current one and there is at least on more order to deliver. Refreshing the current state");
      presenter.value.refreshState();
   }

   public MoreOrdersRefreshConsumer(TripPresenter presenter, String taskId) {
      this.presenter = presenter;
      this.taskId = taskId;
   }
}
