/*
 * Subscription hook that turns the loading state on by calling onToggled(true) on the presenter's
 * view when it is subscribed, skipping the call when no view is attached. LoadingStopAction turns
 * it off again.
 */
package app.delivery.summary.freelancer;

import com.miroro.sparkdriver.features.trips.deliveryDetails.summaryFreelancer.FreelancerDeliveryDetailsSummaryPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.callbacks.BooleanCallback;

public final class LoadingStartConsumer<T> implements Consumer<Disposable> {

  public final FreelancerDeliveryDetailsSummaryPresenter presenter;

  public LoadingStartConsumer(FreelancerDeliveryDetailsSummaryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Disposable disposable) {
    BooleanCallback booleanCallback = presenter.view;
    if (booleanCallback != null) {
      booleanCallback.onToggled(true);
    }
  }
}
