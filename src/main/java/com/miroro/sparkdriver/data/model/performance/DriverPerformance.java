/*
 * Bundles a driver, an optional list of metrics and one trip metric, and flattens them into a
 * Parcel in a fixed order: the driver, then a presence flag with the list, then the trip metric.
 * Each nested object writes itself with its own writeToParcel and is read back through its type's
 * CREATOR. Creator must therefore read the fields in exactly the order they were written. equals,
 * hashCode and toString each cover all three fields.
 */
package com.miroro.sparkdriver.data.model.performance;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DriverPerformance implements Parcelable {

  public static final Parcelable.Creator<DriverPerformance> CREATOR = new DriverPerformance.Creator();

  @NonNull private final DriverInfo driver;
  @Nullable private final List<PerformanceMetric> metrics;
  private final @NonNull TripMetric tripMetric;

  public DriverPerformance(@NonNull DriverInfo driver, @Nullable List<PerformanceMetric> metrics,
      @NonNull TripMetric tripMetric) {
    this.driver = driver;
    this.metrics = metrics;
    this.tripMetric = tripMetric;
  }

  @Nullable public List<PerformanceMetric> getMetrics() {
    return metrics;
  }

  @NonNull public TripMetric getTripMetric() {
    return tripMetric;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DriverPerformance)) {
      return false;
    }
    DriverPerformance other = (DriverPerformance) o;
    return Objects.equals(driver, other.driver) && Objects.equals(metrics, other.metrics)
        && Objects.equals(tripMetric, other.tripMetric);
  }

  @Override public int hashCode() {
    // Folds the fields as (driver * 31 + metrics) * 31 + tripMetric. For example, hashes 1, 2 and
    // 3 give (31 + 2) * 31 + 3 = 1026.
    int result = (driver != null ? driver.hashCode() : 0) * 31;
    result = (result + (metrics != null ? metrics.hashCode() : 0)) * 31;
    return result + (tripMetric != null ? tripMetric.hashCode() : 0);
  }

  @Override public String toString() {
    return "DriverPerformance(driver=" + driver + ", metrics=" + metrics
        + ", tripMetric=" + tripMetric + ")";
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    driver.writeToParcel(out, 0);
    // A leading 1 marks a present list, 0 a null one.
    if (metrics != null) {
      out.writeInt(1);
      // The size comes right after the flag so the reader knows how many entries to read. An empty
      // list writes 1 and then 0, and it comes back as an empty list rather than null.
      out.writeInt(metrics.size());
      for (PerformanceMetric metric : metrics) {
        metric.writeToParcel(out, 0);
      }
    } else {
      out.writeInt(0);
    }
    tripMetric.writeToParcel(out, 0);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final class Creator implements Parcelable.Creator<DriverPerformance> {
    @Override public DriverPerformance createFromParcel(Parcel in) {
      DriverInfo driver = DriverInfo.CREATOR.createFromParcel(in);
      List<PerformanceMetric> metrics = null;
      // Any nonzero flag means a size and its entries follow. On 0, no size is read and metrics
      // stays null.
      if (in.readInt() != 0) {
        int metricsSize = in.readInt();
        // Sized from the written count, so the loop below adds exactly that many metrics, each
        // read with the same layout PerformanceMetric wrote.
        metrics = new ArrayList<>(metricsSize);
        for (int i = 0; i < metricsSize; ++i) {
          PerformanceMetric metric = PerformanceMetric.CREATOR.createFromParcel(in);
          metrics.add(metric);
        }
      }
      // Read last because writeToParcel writes the trip metric after the metrics block.
      TripMetric tripMetric = TripMetric.CREATOR.createFromParcel(in);
      return new DriverPerformance(driver, metrics, tripMetric);
    }

    @Override public DriverPerformance[] newArray(int size) {
      return new DriverPerformance[size];
    }
  }
}
