/*
 * An error consumer for the details screen that switches the presenter's view to its error state.
 */
package app.incentive.details;

import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsPresenter;

public final class ShowErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  public final IncentiveDetailsPresenter presenter;

  public ShowErrorConsumer(IncentiveDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Throwable throwable) {
    // The throwable's content is ignored. With a null view, nothing is shown.
    IncentiveDetailsView incentiveDetailsView = this.presenter.view;
    if (incentiveDetailsView != null) {
      incentiveDetailsView.showError();
    }
  }
}
