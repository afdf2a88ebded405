/*
 * Turns each action emitted by an earnings item into a screen change, using the presenter's view
 * and driver.
 */
package app.taas.earnings;

public final class ActionSelectionConsumer<T> implements io.reactivex.functions.Consumer {
      public final EarningsPresenter presenter;

      @Override
      public void accept(Object value)
      {
         String action = (String) value;
         EarningsPresenter presenter = this.presenter;

         // The hash is compared before equals, so only an exact "Spark Delivery" opens earnings.
         // Every other string goes to cash-out, and a null action throws.
         if (action.hashCode() != -1533926889 || !action.equals("Spark Delivery")) {
            presenter.value.showCashOutScreen2();
         } else {
            presenter.value.openEarningsScreen(presenter.driver);
         }
      }

      public ActionSelectionConsumer(EarningsPresenter presenter)
      {
         this.presenter = presenter;
      }
   }
