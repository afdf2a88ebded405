/*
 * Used in flatMap to swap the loaded Driver for a request of that driver's total earnings, keyed
 * by its driver user id, with the shared single schedulers applied to the request.
 */
package app.taas.earnings;

import com.miroro.sparkdriver.data.model.Driver;

import app.util2.RxSchedulers;

public final class DriverEarningsMapper<T, R> implements io.reactivex.functions.Function
   {
      public final EarningsInteractor interactor;

      public DriverEarningsMapper(EarningsInteractor interactor)
      {
         this.interactor = interactor;
      }

      @Override
      public Object apply(Object value) {
         Driver driver = (Driver) value;
         return RxSchedulers.applySingleSchedulers(this.interactor.apiService.getTotalDriverEarnings(driver.getDriverUserId()));
      }
   }
