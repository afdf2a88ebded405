/*
 * Pairs a display string with an optional unit. It is parcelled as the string, then a presence
 * flag, then the unit's constant name when present. Creator reads the string, then the flag, and
 * reads the name only when the flag is nonzero. Because PerformanceMetric and TripMetric write
 * this layout inline, changing it changes theirs as well.
 */
package com.miroro.sparkdriver.data.model.performance;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class ValueDetails implements Parcelable {

  public static final Parcelable.Creator<ValueDetails> CREATOR = new ValueDetails.Creator();

  @NonNull private final String displayValue;
  @Nullable private final UnitType unit;

  public ValueDetails(@NonNull String displayValue,
      @Nullable UnitType unit) {
    this.displayValue = displayValue;
    this.unit = unit;
  }

  @NonNull public String getDisplayValue() {
    return displayValue;
  }

  @Nullable public UnitType getUnit() {
    return unit;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ValueDetails)) {
      return false;
    }
    ValueDetails other = (ValueDetails) o;
    return Objects.equals(displayValue, other.displayValue) && Objects.equals(unit, other.unit);
  }

  @Override public int hashCode() {
    // With a displayValue hash of 5 and a null unit, the result is 5 * 31 + 0 = 155.
    int result = (displayValue != null ? displayValue.hashCode() : 0) * 31;
    return result + (unit != null ? unit.hashCode() : 0);
  }

  @Override public String toString() {
    return "ValueDetails(displayValue=" + displayValue + ", unit=" + unit + ")";
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeString(displayValue);
    // A leading 1 marks a present unit, 0 a null one.
    if (unit != null) {
      out.writeInt(1);
      // Stored by name and restored with valueOf, so reordering the UnitType constants keeps old
      // parcels readable.
      out.writeString(unit.name());
    } else {
      out.writeInt(0);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final class Creator implements Parcelable.Creator<ValueDetails> {
    @Override public ValueDetails createFromParcel(Parcel in) {
      // Left-to-right evaluation reads the display string before the flag. A zero flag skips the
      // name read and yields a null unit.
      return new ValueDetails(in.readString(),
              in.readInt() != 0 ? UnitType.valueOf(in.readString()) : null);
    }

    @Override public ValueDetails[] newArray(int size) {
      return new ValueDetails[size];
    }
  }
}
