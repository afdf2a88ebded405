/*
 * doOnSuccess hook for the earnings load. It ignores the response and sends a "success" TAAS
 * analytics event, leaving the response to reach the presenter's subscriber.
 */
package app.taas.earnings;

import app.analytics.events.TaasAnalytics;

public final class EarningsSuccessConsumer<T> implements io.reactivex.functions.Consumer {
      public final EarningsInteractor interactor;

      public EarningsSuccessConsumer(EarningsInteractor interactor)
      {
         this.interactor = interactor;
      }

      @Override
      public void accept(Object response)
      {
         TaasAnalytics analytics = this.interactor.taasAnalyticsManager;
         analytics.sendEvent(analytics.buildTaasEvent("taas", "success", "FieldAgent", "earnings"));
      }
   }
