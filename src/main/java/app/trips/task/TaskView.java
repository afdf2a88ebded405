/*
 * Callback for a loaded task's customer, price and billing details, any of which may be null;
 * TaskConsumer calls it.
 */
package app.trips.task;

import com.miroro.sparkdriver.data.model.BillingInfo;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.OrderPriceInfo;

import org.jetbrains.annotations.Nullable;

public interface TaskView {
  void onTaskLoaded(@Nullable Customer customerInfo, @Nullable OrderPriceInfo priceInfo,
      @Nullable BillingInfo billingInfo);
}
