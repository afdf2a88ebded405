/*
 * Turns the loading state off by calling onToggled(false) on the presenter's view when one is
 * attached; the counterpart to LoadingStartConsumer.
 */
package app.delivery.summary.freelancer;

import com.miroro.sparkdriver.features.trips.deliveryDetails.summaryFreelancer.FreelancerDeliveryDetailsSummaryPresenter;

import io.reactivex.functions.Action;
import app.callbacks.BooleanCallback;

public final class LoadingStopAction implements Action {

  public final FreelancerDeliveryDetailsSummaryPresenter presenter;

  public LoadingStopAction(FreelancerDeliveryDetailsSummaryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    BooleanCallback booleanCallback = presenter.view;
    if (booleanCallback != null) {
      booleanCallback.onToggled(false);
    }
  }
}
