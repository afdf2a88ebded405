/*
 * Reports a completed mileage post as an RxJava Action. When run, it builds a postMileage event
 * with state "result" from the stored mileage and order ids, and sends it through the analytics'
 * own reporter.
 */
package q.a.a.work.mileage;

import com.miroro.sparkdriver.data.model.trip.Mileage;

import java.util.List;

public final class MileageSubmitAction implements io.reactivex.functions.Action {

  public final MileageDependencies dependencies;
  public final Mileage mileage;
  public final List orderIds;

  public MileageSubmitAction(MileageDependencies dependencies, Mileage mileage, List orderIds) {
    this.dependencies = dependencies;
    this.mileage = mileage;
    this.orderIds = orderIds;
  }

  @Override
  public final void run() {
    MileageAnalytics tracker = dependencies.analytics;
    tracker.analytics.sendEvent(tracker.buildMileageEvent(mileage, orderIds, "result"));
  }
}
