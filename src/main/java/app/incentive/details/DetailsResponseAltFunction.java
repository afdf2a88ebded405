package app.incentive.details;

import com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse;
import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsPresenter;

import t1.Unit;
import t1.m.b.Function1;

import t1.m.c.Intrinsics;

/**
 * Same as DetailsResponseFunction: it forwards each response to
 * IncentiveDetailsPresenter.showDetails, and super receives the handleIncentiveDetailsResponse
 * name and descriptor.
 */
public final class DetailsResponseAltFunction extends t1.m.c.j implements Function1 {
  public DetailsResponseAltFunction(IncentiveDetailsPresenter incentiveDetailsPresenter) {
    super(1, incentiveDetailsPresenter, IncentiveDetailsPresenter.class, "handleIncentiveDetailsResponse", "handleIncentiveDetailsResponse(Lcom/miroro/sparkdriver/data/model/incentive/IncentiveDetailsResponse;)V", 0);
  }

  @Override
  public Object invoke(Object value) {
    // This cast throws ClassCastException for any value that is not an IncentiveDetailsResponse.
    invoke((IncentiveDetailsResponse) value);
    return Unit.a;
  }

  public final void invoke(IncentiveDetailsResponse incentiveDetailsResponse) {
    Intrinsics.e(incentiveDetailsResponse, "p1");
    IncentiveDetailsPresenter.showDetails((IncentiveDetailsPresenter) this.receiver, incentiveDetailsResponse);
  }
}
