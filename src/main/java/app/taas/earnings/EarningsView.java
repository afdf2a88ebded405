/*
 * Contract the presenter drives; TaasEarningsFragment implements it, with showProgress and
 * hideProgress coming from ProgressView.
 */
package app.taas.earnings;

import com.miroro.sparkdriver.data.model.Driver;

import java.util.List;

import app.home.ProgressView;

public interface EarningsView extends ProgressView {
   void openEarningsScreen(Driver driver);

   void showCashOutScreen2();

   void showEarningsList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> earningsList);

   void showErrorWithRetry();

   /**
    * The dates arrive already formatted as month-day strings.
    */
   void showTotalEarnings(String totalEarnings, String startDate, String endDate);
}
