/*
 * Describes one metric: name, title, description and position strings, a ValueDetails value and an
 * optional zone. The object round-trips through a Parcel as the four strings, then the nested
 * ValueDetails, then a flag followed by the zone's constant name. Creator rebuilds it by reading
 * in that same order. name has no getter, but it still counts in equality, hashing, toString and
 * parcelling.
 */
package com.miroro.sparkdriver.data.model.performance;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class PerformanceMetric implements Parcelable {

  public static final Parcelable.Creator<PerformanceMetric> CREATOR = new PerformanceMetric.Creator();

  @NonNull private final String name;
  @NonNull private final String title;
  @NonNull private final String description;
  @NonNull private final String position;
  @NonNull private final ValueDetails valueDetails;
  @Nullable private final PerformanceZoneType performanceZone;

  public PerformanceMetric(@NonNull String name, @NonNull String title,
      @NonNull String description, @NonNull String position,
      @NonNull ValueDetails valueDetails, @Nullable PerformanceZoneType performanceZone) {
    this.name = name;
    this.title = title;
    this.description = description;
    this.position = position;
    this.valueDetails = valueDetails;
    this.performanceZone = performanceZone;
  }

  @NonNull public String getDescription() {
    return description;
  }

  @Nullable public PerformanceZoneType getPerformanceZone() {
    return performanceZone;
  }

  @NonNull public String getPosition() {
    return position;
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
    if (!(o instanceof PerformanceMetric)) {
      return false;
    }
    PerformanceMetric other = (PerformanceMetric) o;
    return Objects.equals(name, other.name) && Objects.equals(title, other.title)
        && Objects.equals(description, other.description)
        && Objects.equals(position, other.position)
        && Objects.equals(valueDetails, other.valueDetails)
        && Objects.equals(performanceZone, other.performanceZone);
  }

  @Override public int hashCode() {
    // Each step computes (result + next field) * 31, and the last field is added without the
    // multiply. For example, six field hashes that are all 1 give 31, 992, 30783, 954304, 29583455
    // and then 29583456, all within int range.
    int result = (name != null ? name.hashCode() : 0) * 31;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    result = (result + (description != null ? description.hashCode() : 0)) * 31;
    result = (result + (position != null ? position.hashCode() : 0)) * 31;
    result = (result + (valueDetails != null ? valueDetails.hashCode() : 0)) * 31;
    return result + (performanceZone != null ? performanceZone.hashCode() : 0);
  }

  @Override public String toString() {
    return "PerformanceMetric(name=" + name + ", title=" + title + ", description=" + description
        + ", position=" + position + ", valueDetails=" + valueDetails
        + ", performanceZone=" + performanceZone + ")";
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeString(name);
    out.writeString(title);
    out.writeString(description);
    out.writeString(position);
    // The nested ValueDetails writes its own string and unit flag inline, so its layout sits
    // between position and the zone flag.
    valueDetails.writeToParcel(out, 0);
    // A leading 1 marks a present zone, 0 a null one.
    if (performanceZone != null) {
      out.writeInt(1);
      // Writes the constant's name rather than its ordinal, and the reader maps it back with
      // valueOf. Reordering the enum constants therefore leaves parcels readable, but renaming a
      // constant does not, because valueOf throws IllegalArgumentException for a name with no
      // matching constant.
      out.writeString(performanceZone.name());
    } else {
      out.writeInt(0);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final class Creator implements Parcelable.Creator<PerformanceMetric> {
    @Override public PerformanceMetric createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the reads run in written order: four strings,
      // the ValueDetails, then the flag, and the zone name only when the flag is nonzero. The
      // constructor's parameter order matches the write order.
      return new PerformanceMetric(in.readString(), in.readString(), in.readString(),
              in.readString(), ValueDetails.CREATOR.createFromParcel(in),
              in.readInt() != 0 ? PerformanceZoneType.valueOf(in.readString()) : null);
    }

    @Override public PerformanceMetric[] newArray(int size) {
      return new PerformanceMetric[size];
    }
  }
}
