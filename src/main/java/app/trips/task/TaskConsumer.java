package app.trips.task;

import com.miroro.sparkdriver.data.model.Task;

import io.reactivex.functions.Consumer;
import org.jetbrains.annotations.NotNull;

/**
 * Passes the loaded task's customer, price and billing info to the view. presenter.value is
 * called with no null check, so a view must be attached when this runs.
 */
public final class TaskConsumer implements Consumer<Task> {

  public final TaskPresenter presenter;

  public TaskConsumer(@NotNull TaskPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Task task) {
    presenter.value.onTaskLoaded(
        task.getCustomerInfo(),
        task.getPriceInfo(),
        task.getBillingInfo());
  }
}
