/*
 * An error consumer for the details screen that asks the presenter's view to show its error state,
 * with the same behaviour as ShowErrorConsumer.
 */
package app.incentive.details;

import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsPresenter;

public final class ShowErrorAltConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  public final IncentiveDetailsPresenter presenter;

  public ShowErrorAltConsumer(IncentiveDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Throwable throwable) {
    // The throwable is not read. The only effect is showError, and only when a view is present.
    IncentiveDetailsView incentiveDetailsView = this.presenter.view;
    if (incentiveDetailsView != null) {
      incentiveDetailsView.showError();
    }
  }
}
