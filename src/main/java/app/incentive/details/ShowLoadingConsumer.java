/*
 * Shows the presenter's progress indicator when it receives a Disposable, the type RxJava passes
 * to subscription callbacks.
 */
package app.incentive.details;

import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsPresenter;

import app.home.ProgressView;

import io.reactivex.disposables.Disposable;

public final class ShowLoadingConsumer<T> implements io.reactivex.functions.Consumer<Disposable> {
  public final IncentiveDetailsPresenter presenter;

  public ShowLoadingConsumer(IncentiveDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Disposable disposable) {
    // The Disposable argument is not used. When the presenter has no view, nothing happens.
    ProgressView progressView = this.presenter.view;
    if (progressView != null) {
      progressView.showProgress();
    }
  }
}
