/*
 * Shows the presenter's progress indicator when it receives a Disposable, with the same behaviour
 * as ShowLoadingConsumer.
 */
package app.incentive.details;

import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsPresenter;

import app.home.ProgressView;

import io.reactivex.disposables.Disposable;

public final class ShowLoadingAltConsumer<T> implements io.reactivex.functions.Consumer<Disposable> {
  public final IncentiveDetailsPresenter presenter;

  public ShowLoadingAltConsumer(IncentiveDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Disposable disposable) {
    // The Disposable is not used. Receiving it only triggers showProgress, and only when the view
    // is not null.
    ProgressView progressView = this.presenter.view;
    if (progressView != null) {
      progressView.showProgress();
    }
  }
}
