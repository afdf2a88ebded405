/*
 * An RxJava Action that hides the progress indicator on the presenter's view.
 */
package app.incentive.details;

import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsPresenter;

import app.home.ProgressView;

public final class HideLoadingAction implements io.reactivex.functions.Action {
  public final IncentiveDetailsPresenter presenter;

  public HideLoadingAction(IncentiveDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    ProgressView progressView = this.presenter.view;
    // When the presenter has no view, the action does nothing instead of failing.
    if (progressView != null) {
      progressView.hideProgress();
    }
  }
}
