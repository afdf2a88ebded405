package app.taas.earnings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TaasRefreshListener implements SwipeRefreshLayout.h {
   public final TaasEarningsFragment fragment;

   /**
    * Pull-to-refresh reloads without the progress bar; the swipe spinner is shown instead.
    */
   @Override
   public final void a() {
      this.fragment.presenter.loadEarnings(false);
   }

   public TaasRefreshListener(TaasEarningsFragment fragment) {
      this.fragment = fragment;
   }
}
