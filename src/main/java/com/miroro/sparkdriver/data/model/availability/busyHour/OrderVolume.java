/*
 * Records one slot as three immutable ints: start, end and a volume count. It parcels as those
 * three ints in declaration order, and the nested Creator reads them back in that same order.
 * OrderVolumeByDate writes and reads these records inline within its own layout.
 */
package com.miroro.sparkdriver.data.model.availability.busyHour;

import android.os.Parcel;
import android.os.Parcelable;

public final class OrderVolume implements Parcelable {

   private final int slotStart;
   private final int slotEnd;
   private final int volume;

   public static final Parcelable.Creator<OrderVolume> CREATOR = new Creator();

   public final int getSlotStart() {
      return this.slotStart;
   }

   public final int getVolume() {
      return this.volume;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other)
         return true;
      if (!(other instanceof OrderVolume))
         return false;
      OrderVolume otherMyClass = (OrderVolume) other;
      return this.slotStart == otherMyClass.slotStart
          && this.slotEnd == otherMyClass.slotEnd
          && this.volume == otherMyClass.volume;
   }

   @Override
   public int hashCode() {
      int result = 0;
      // Folds the three ints in as result * 31 + value; for slotStart 1, slotEnd 2 and volume 3
      // that gives (1 * 31 + 2) * 31 + 3 = 1026.
      result = result * 31 + slotStart;
      result = result * 31 + slotEnd;
      result = result * 31 + volume;
      return result;
   }

   @Override
   public String toString() {
      return "OrderVolume(" +
          "slotStart=" + slotStart +
          ", " +
          "slotEnd=" + slotEnd +
          ", " +
          "volume=" + volume +
          ")";
   }

   public OrderVolume(int slotStart, int slotEnd, int volume) {
      this.slotStart = slotStart;
      this.slotEnd = slotEnd;
      this.volume = volume;
   }

   @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(slotStart);
      dest.writeInt(slotEnd);
      dest.writeInt(volume);
   }

   @Override public int describeContents() {
      return 0;
   }

   public static final class Creator implements Parcelable.Creator {

      @Override public Object createFromParcel(Parcel in) {
         // Arguments are evaluated left to right, which matches the write order of slotStart,
         // slotEnd, volume.
         OrderVolume data =
             new OrderVolume(in.readInt(), in.readInt(), in.readInt());

         return data;
      }

      @Override public Object[] newArray(int size) {
         return new OrderVolume[size];
      }
   }
}
