/*
 * Shared error handler that logs any throwable under TaskPresenter.TAG. It has no state, so the
 * single INSTANCE serves every subscription.
 */
package app.trips.task;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {

  public static final ErrorConsumer INSTANCE = new ErrorConsumer();

  @Override
  public final void accept(Throwable throwable) {
    AppUtilsKt.logError(TaskPresenter.TAG, throwable, null);
  }
}
