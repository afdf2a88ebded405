/*
 * Holds a trip-level metric: a ValueDetails plus description, name and title strings. It is
 * parcelled with the ValueDetails first and then the three strings, and Creator reads them back in
 * that same order. name has no getter, but it counts in equals, hashCode and toString.
 * DriverPerformance writes and reads this object as its final block.
 */
package com.miroro.sparkdriver.data.model.performance;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class TripMetric implements Parcelable {

  public static final Parcelable.Creator<TripMetric> CREATOR = new TripMetric.Creator();

  @NonNull private final ValueDetails valueDetails;
  @NonNull private final String description;
  @NonNull private final String name;
  @NonNull private final String title;

  public TripMetric(@NonNull ValueDetails valueDetails, @NonNull String description,
      @NonNull String name, @NonNull String title) {
    this.valueDetails = valueDetails;
    this.description = description;
    this.name = name;
    this.title = title;
  }

  @NonNull public String getDescription() {
    return description;
  }

  @NonNull public String getTitle() {
    return title;
  }

  @NonNull public ValueDetails getValueDetails() {
    return valueDetails;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TripMetric)) {
      return false;
    }
    TripMetric other = (TripMetric) o;
    return Objects.equals(valueDetails, other.valueDetails)
        && Objects.equals(description, other.description)
        && Objects.equals(name, other.name) && Objects.equals(title, other.title);
  }

  @Override public int hashCode() {
    // Same 31-multiplier chain as the other models. For example, field hashes 2, 0, 0 and 1 give
    // ((2 * 31) * 31) * 31 + 1 = 59583.
    int result = (valueDetails != null ? valueDetails.hashCode() : 0) * 31;
    result = (result + (description != null ? description.hashCode() : 0)) * 31;
    result = (result + (name != null ? name.hashCode() : 0)) * 31;
    return result + (title != null ? title.hashCode() : 0);
  }

  @Override public String toString() {
    return "TripMetric(valueDetails=" + valueDetails + ", description=" + description
        + ", name=" + name + ", title=" + title + ")";
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    // Written first, so its display string, unit flag and optional unit name all come before
    // description in the Parcel.
    valueDetails.writeToParcel(out, 0);
    // The three strings follow in the same order as the constructor parameters, which is what lets
    // Creator pass its reads straight through.
    out.writeString(description);
    out.writeString(name);
    out.writeString(title);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final class Creator implements Parcelable.Creator<TripMetric> {
    @Override public TripMetric createFromParcel(Parcel in) {
      // Arguments are evaluated left to right, so the ValueDetails is read before description,
      // name and title. Swapping either the reads or the writes would silently assign strings to
      // the wrong fields, because all three share one type.
      return new TripMetric(ValueDetails.CREATOR.createFromParcel(in),
              in.readString(), in.readString(), in.readString());
    }

    @Override public TripMetric[] newArray(int size) {
      return new TripMetric[size];
    }
  }
}
