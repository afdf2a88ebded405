package app.taas.earnings;

/**
 * Errors from the action stream are only logged; nothing is shown to the user.
 */
public final class EarningsLoadErrorConsumer<T> implements r1.b.a0.d {
      public final EarningsPresenter presenter;

      @Override
      public void accept(Object value)
      {
         Throwable throwable = (Throwable) value;
         m1.c0.b.H1(m1.c0.b.B0(this.presenter), throwable, null);
      }

      public EarningsLoadErrorConsumer(EarningsPresenter presenter)
      {
         this.presenter = presenter;
      }
   }
