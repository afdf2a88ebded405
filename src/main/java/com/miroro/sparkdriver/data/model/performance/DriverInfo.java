/*
 * Wraps a driver id so it can be carried in a Parcel: writeToParcel writes the one string, and the
 * nested Creator reads it back. DriverPerformance embeds it by calling both directly.
 */
package com.miroro.sparkdriver.data.model.performance;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class DriverInfo implements Parcelable {

  public static final Parcelable.Creator<DriverInfo> CREATOR = new DriverInfo.Creator();

  @NonNull private final String driverId;

  public DriverInfo(@NonNull String driverId) {
    this.driverId = driverId;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeString(driverId);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final class Creator implements Parcelable.Creator<DriverInfo> {
    @Override public DriverInfo createFromParcel(Parcel in) {
      // Reads the single string that writeToParcel wrote, so the two methods must stay in step.
      return new DriverInfo(in.readString());
    }

    @Override public DriverInfo[] newArray(int size) {
      return new DriverInfo[size];
    }
  }
}
