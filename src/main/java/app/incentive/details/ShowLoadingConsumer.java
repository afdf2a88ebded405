package app.incentive.details;

import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsPresenter;

import app.home.ProgressView;

import r1.b.z.Disposable;

/**
 * Receives the subscription's disposable but never uses it. It does nothing when presenter.view is
 * null.
 */
public final class ShowLoadingConsumer<T> implements r1.b.a0.Consumer<Disposable> {
  public final IncentiveDetailsPresenter presenter;

  public ShowLoadingConsumer(IncentiveDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Disposable disposable) {
    ProgressView progressView = (IncentiveDetailsView) this.presenter.view;
    if (progressView != null) {
      progressView.hideProgress();
    }
  }
}
