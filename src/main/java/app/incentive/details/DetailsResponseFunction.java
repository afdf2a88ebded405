/*
 * Wraps the presenter's handleIncentiveDetailsResponse as a Kotlin Function1. The untyped invoke
 * casts its argument and delegates to the typed invoke. The typed invoke passes the response and
 * the bound presenter to IncentiveDetailsPresenter.showDetails.
 */
package app.incentive.details;

import com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse;
import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsResponseFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
  public DetailsResponseFunction(IncentiveDetailsPresenter incentiveDetailsPresenter) {
    // Arity 1 and the presenter as receiver. The owner class, method name and JVM signature
    // identify the referenced method for reflection and comparison.
    super(1, incentiveDetailsPresenter, IncentiveDetailsPresenter.class, "handleIncentiveDetailsResponse", "handleIncentiveDetailsResponse(Lcom/miroro/sparkdriver/data/model/incentive/IncentiveDetailsResponse;)V", 0);
  }

  @Override
  public Object invoke(Object value) {
    // Casting fails on values that are not an IncentiveDetailsResponse. Unit.INSTANCE is returned
    // so Function1 callers get the unit value.
    invoke((IncentiveDetailsResponse) value);
    return Unit.INSTANCE;
  }

  public final void invoke(IncentiveDetailsResponse incentiveDetailsResponse) {
    // Rejects a null response before the presenter sees it.
    Intrinsics.checkNotNullParameter(incentiveDetailsResponse, "p1");
    IncentiveDetailsPresenter.showDetails((IncentiveDetailsPresenter) this.receiver, incentiveDetailsResponse);
  }
}
