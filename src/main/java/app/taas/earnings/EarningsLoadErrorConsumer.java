/*
 * Error handler for the presenter's action subscription. It only logs the throwable under the
 * presenter's tag, with no message, and shows nothing to the user.
 */
package app.taas.earnings;

public final class EarningsLoadErrorConsumer<T> implements io.reactivex.functions.Consumer {
      public final EarningsPresenter presenter;

      @Override
      public void accept(Object value)
      {
         Throwable throwable = (Throwable) value;
         app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
      }

      public EarningsLoadErrorConsumer(EarningsPresenter presenter)
      {
         this.presenter = presenter;
      }
   }
