/*
 * Sorts PerformanceMetric values by ascending position using Kotlin's compareValues. Elements of
 * any other type fail the cast with ClassCastException.
 */
package app.driver.performance;

import com.miroro.sparkdriver.data.model.performance.PerformanceMetric;

import java.util.Comparator;

public final class PerformanceMetricComparator<T> implements Comparator<T> {
   // Orders metrics by their position
   @Override
   public final int compare(T first, T second) {
      return kotlin.comparisons.ComparisonsKt.compareValues(((PerformanceMetric)first).getPosition(), ((PerformanceMetric)second).getPosition());
   }
}
