/*
 * Side-effect hook for doOnError in the earnings load. It reports the failure as a "taas" error
 * event, and the error still goes on to the presenter's own error handler.
 */
package app.taas.earnings;

import app.analytics.events.TaasAnalytics;

public final class EarningsErrorConsumer<T> implements io.reactivex.functions.Consumer {
      public final EarningsInteractor interactor;

      public EarningsErrorConsumer(EarningsInteractor interactor)
      {
         this.interactor = interactor;
      }

      @Override
      public void accept(Object value)
      {
         Throwable error = (Throwable) value;
         TaasAnalytics analytics = this.interactor.taasAnalyticsManager;

         analytics.sendEvent(analytics.buildErrorEvent2(error, "taas",
                 "Error while getting TAAS earnings data"));
      }
   }
