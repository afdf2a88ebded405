/*
 * Wraps a list of per-date order volumes and makes it Parcelable. writeToParcel writes the list
 * size and then each OrderVolumeByDate inline through that class's own writeToParcel, with no
 * class name. The Creator reads the same count and rebuilds each element through
 * OrderVolumeByDate.CREATOR, so both sides depend on that nested layout.
 */
package com.miroro.sparkdriver.data.model.availability.busyHour;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DrataNiaResponse implements Parcelable {

   private final ArrayList<OrderVolumeByDate> orderVolumeByDate;

   public static final Parcelable.Creator<DrataNiaResponse> CREATOR = new Creator();

   /**
    * Returns the stored list itself, so changes a caller makes show up in this object's equals,
    * hashCode and parcel output.
    */
   public final ArrayList<OrderVolumeByDate> getOrderVolumeByDate() {
      return this.orderVolumeByDate;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other)
         return true;
      if (!(other instanceof DrataNiaResponse))
         return false;
      DrataNiaResponse otherMyClass = (DrataNiaResponse) other;
      return Intrinsics.areEqual(this.orderVolumeByDate, otherMyClass.orderVolumeByDate);
   }

   @Override
   public int hashCode() {
      int result = 0;
      result = result * 31 + (orderVolumeByDate != null ? orderVolumeByDate.hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "DrataNiaResponse(" +
          "orderVolumeByDate=" + orderVolumeByDate +
          ")";
   }

   public DrataNiaResponse(ArrayList<OrderVolumeByDate> orderVolumeByDate) {
      // Rejects a null list, which writeToParcel relies on when it calls size() without a check.
      Intrinsics.checkNotNullParameter(orderVolumeByDate, "orderVolumeByDate");
      this.orderVolumeByDate = orderVolumeByDate;
   }

   @Override public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(orderVolumeByDate.size());
      for (OrderVolumeByDate mark : orderVolumeByDate) {
         mark.writeToParcel(parcel, 0);
      }
   }

   @Override public int describeContents() {
      return 0;
   }

   public static final class Creator implements Parcelable.Creator {

      @Override public Object createFromParcel(Parcel in) {

         // A zero count gives an empty response, and a negative count makes the ArrayList
         // constructor throw.
         int size = in.readInt();
         ArrayList<OrderVolumeByDate> orderVolumeByDates = new ArrayList<>(size);
         while (size != 0) {
            orderVolumeByDates.add(OrderVolumeByDate.CREATOR.createFromParcel(in));
            size--;
         }
         return new DrataNiaResponse(orderVolumeByDates);
      }

      @Override public Object[] newArray(int size) {
         return new DrataNiaResponse[size];
      }
   }
}
