/*
 * An RxJava Action that hides the presenter's progress indicator, with the same behaviour as
 * HideLoadingAction.
 */
package app.incentive.details;

import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsPresenter;

import app.home.ProgressView;

public final class HideLoadingAltAction implements io.reactivex.functions.Action {
  public final IncentiveDetailsPresenter presenter;

  public HideLoadingAltAction(IncentiveDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    ProgressView progressView = this.presenter.view;
    // With a null view nothing happens, so running the action is harmless when no view is
    // attached.
    if (progressView != null) {
      progressView.hideProgress();
    }
  }
}
