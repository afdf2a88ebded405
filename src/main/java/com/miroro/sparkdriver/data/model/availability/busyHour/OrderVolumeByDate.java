/*
 * Groups the data for one date, held as a long, with that date's OrderVolume slots and its
 * DrataNiaBarChartEntry bars. The constructor requires both lists to be non-null, and both are
 * parceled inline, each as a count followed by its elements. This class, OrderVolume and
 * DrataNiaBarChartEntry therefore share one stream layout, which DrataNiaResponse embeds once per
 * element. The getters return the stored lists themselves, not copies.
 */
package com.miroro.sparkdriver.data.model.availability.busyHour;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OrderVolumeByDate implements Parcelable {

   private final long date;
   private final ArrayList<OrderVolume> volume;
   private ArrayList<DrataNiaBarChartEntry> drataNiaBarChartEntries;

   public static final Parcelable.Creator<OrderVolumeByDate> CREATOR = new Creator();

   public final long getDate() {
      return this.date;
   }

   public final ArrayList<OrderVolume> getVolume() {
      return this.volume;
   }

   public final ArrayList<DrataNiaBarChartEntry> getDrataNiaBarChartEntries() {
      return drataNiaBarChartEntries;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other)
         return true;
      if (!(other instanceof OrderVolumeByDate))
         return false;
      OrderVolumeByDate otherMyClass = (OrderVolumeByDate) other;
      return this.date == otherMyClass.date
          && Intrinsics.areEqual(this.volume, otherMyClass.volume)
          && Intrinsics.areEqual(this.drataNiaBarChartEntries, otherMyClass.drataNiaBarChartEntries);
   }

   @Override
   public int hashCode() {
      int result = 0;
      // Folds the 64-bit date into an int by XORing its high and low halves; for date 1L << 32 the
      // halves are 1 and 0, which gives 1.
      result = result * 31 + (int) (date ^ (date >>> 32));
      result = result * 31 + (volume != null ? volume.hashCode() : 0);
      result = result * 31 + (drataNiaBarChartEntries != null ? drataNiaBarChartEntries.hashCode() : 0);

      return result;
   }

   @Override
   public String toString() {
      return "OrderVolumeByDate(" +
          "date=" + date +
          ", " +
          "volume=" + volume +
          ", " + "drataNiaBarChartEntries=" + drataNiaBarChartEntries +
          ")";
   }

   public OrderVolumeByDate(
       long date, ArrayList<OrderVolume> volume,
       ArrayList<DrataNiaBarChartEntry> drataNiaBarChartEntries) {
      Intrinsics.checkNotNullParameter(volume, "volume");
      // Both lists are checked here so that writeToParcel can call size() on them without a null
      // guard.
      Intrinsics.checkNotNullParameter(drataNiaBarChartEntries, "drataNiaBarChartEntries");
      this.date = date;
      this.volume = volume;
      this.drataNiaBarChartEntries = drataNiaBarChartEntries;
   }

   /**
    * Layout: long date, volume count, the volumes inline, chart-entry count, the entries inline.
    * The entries use DrataNiaBarChartEntry's own layout, so any change there shifts every later
    * read here.
    */
   @Override public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeLong(date);
      parcel.writeInt(volume.size());
      for (OrderVolume mark : volume) {
         mark.writeToParcel(parcel, 0);
      }
      parcel.writeInt(drataNiaBarChartEntries.size());
      for (DrataNiaBarChartEntry mark : drataNiaBarChartEntries) {
         mark.writeToParcel(parcel, 0);
      }
   }

   @Override public int describeContents() {
      return 0;
   }

   public static final class Creator implements Parcelable.Creator {

      @Override public Object createFromParcel(Parcel in) {

         long date = in.readLong();
         // The volume count must be read and all its records consumed before the entry count is
         // read, matching the writer. A negative count makes the ArrayList constructor throw.
         int size = in.readInt();
         ArrayList<OrderVolume> orderVolumes = new ArrayList<>(size);
         while (size != 0) {
            orderVolumes.add(OrderVolume.CREATOR.createFromParcel(in));
            size--;
         }
         int barChartEntriesSize = in.readInt();
         ArrayList<DrataNiaBarChartEntry> drataNiaBarChartEntries =
             new ArrayList<>(barChartEntriesSize);

         // Each entry reads a record of its own length, four to six ints plus a string depending
         // on which boxed fields were present, so only the count bounds this loop.
         while (barChartEntriesSize != 0) {
            drataNiaBarChartEntries.add(
                DrataNiaBarChartEntry.CREATOR.createFromParcel(in));
            barChartEntriesSize--;
         }

         return new OrderVolumeByDate(date, orderVolumes, drataNiaBarChartEntries);
      }

      @Override public Object[] newArray(int size) {
         return new OrderVolumeByDate[size];
      }
   }
}
