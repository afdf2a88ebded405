/*
 * Pull-to-refresh handler that reloads earnings with showLoading false, so only the swipe
 * indicator shows; hideProgress stops it when the load ends.
 */
package app.taas.earnings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TaasRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final TaasEarningsFragment fragment;

   @Override
   public final void onRefresh() {
      this.fragment.presenter.loadEarnings(false);
   }

   public TaasRefreshListener(TaasEarningsFragment fragment) {
      this.fragment = fragment;
   }
}
