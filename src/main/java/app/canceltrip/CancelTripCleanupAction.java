/*
 * Stateless Rx completion callback, shared through one instance, that only writes a cleanup
 * message through logError under the CancelTripInteractor tag.
 */
package app.canceltrip;

import app.util.AppUtilsKt;

import io.reactivex.functions.Action;

public final class CancelTripCleanupAction implements Action {

  public static final CancelTripCleanupAction INSTANCE = new CancelTripCleanupAction();

  @Override
  public final void run() {
    AppUtilsKt.logError("CancelTripInteractor", null, "Cleanup Successful on Cancel trip");
  }
}
