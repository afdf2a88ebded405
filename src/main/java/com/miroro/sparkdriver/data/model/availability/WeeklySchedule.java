/*
 * Carries one driver's weekly availability: the driver's id and name, a delivery area, a list of
 * per-day schedules, a duration and a time range. Gson fills it from JSON, and Android can pass it
 * between components as a Parcelable. writeToParcel emits the fields in a fixed order, and the
 * nested Creator reads them back in that same order to call the seven-argument constructor.
 * equals, hashCode and toString each cover all seven fields.
 */
package com.miroro.sparkdriver.data.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WeeklySchedule implements Parcelable {

   private String driverUserId;
   private String firstName;
   private String lastName;
   private DeliveryArea deliveryArea;
   /**
    * Gson maps the JSON key "scheduleList" onto this field, so renaming the field does not change
    * the name used in JSON.
    */
   @SerializedName("scheduleList")
   private List<DayOfWeekSchedule> dayOfWeekScheduleList;
   private Duration duration;
   private ScheduleTimeRange scheduleTimeRange;

   /**
    * Android looks this static field up by name when unparceling, and it hands back instances
    * built by the nested Creator.
    */
   public static final Parcelable.Creator<WeeklySchedule> CREATOR = new Creator();

   public WeeklySchedule(String driverUserId, String firstName, String lastName,
                         DeliveryArea deliveryArea,
                         List<DayOfWeekSchedule> dayOfWeekScheduleList, Duration duration,
                         ScheduleTimeRange scheduleTimeRange) {
      this.driverUserId = driverUserId;
      this.firstName = firstName;
      this.lastName = lastName;
      this.deliveryArea = deliveryArea;
      this.dayOfWeekScheduleList = dayOfWeekScheduleList;
      this.duration = duration;
      this.scheduleTimeRange = scheduleTimeRange;
   }

   public List<DayOfWeekSchedule> getDayOfWeekScheduleList() {
      return dayOfWeekScheduleList;
   }

   public void setDayOfWeekScheduleList(List<DayOfWeekSchedule> dayOfWeekScheduleList) {
      this.dayOfWeekScheduleList = dayOfWeekScheduleList;
   }

   public DeliveryArea getDeliveryArea() {
      return deliveryArea;
   }

   public void setDeliveryArea(DeliveryArea deliveryArea) {
      this.deliveryArea = deliveryArea;
   }

   public Duration getDuration() {
      return duration;
   }

   public ScheduleTimeRange getScheduleTimeRange() {
      return scheduleTimeRange;
   }

   @Override public int describeContents() {
      return 0;
   }

   /**
    * Layout: three strings, then the area, then the day count followed by each day, then the
    * duration and the time range. Every nested object goes through writeSerializable rather than
    * its own parcel layout. The list must be non-null here, because size() is called on it without
    * a null check.
    */
   @Override public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(driverUserId);
      parcel.writeString(firstName);
      parcel.writeString(lastName);
      parcel.writeSerializable(deliveryArea);
      parcel.writeInt(dayOfWeekScheduleList.size());
      for (DayOfWeekSchedule mark : dayOfWeekScheduleList) {
         parcel.writeSerializable(mark);
      }
      parcel.writeSerializable(duration);
      parcel.writeSerializable(scheduleTimeRange);
   }

   public static final class Creator implements Parcelable.Creator {

      @Override public Object createFromParcel(Parcel in) {

         String driverUserId = in.readString();
         String firstName = in.readString();
         String lastName = in.readString();
         DeliveryArea deliveryArea = (DeliveryArea) in.readSerializable();
         // The count written by writeToParcel sizes the list. A zero count yields an empty list,
         // and a negative count makes the ArrayList constructor throw IllegalArgumentException.
         int size = in.readInt();
         List<DayOfWeekSchedule> dayOfWeekScheduleList = new ArrayList<>(size);
         // Counts down so that exactly size days are read before the duration; reading more or
         // fewer would misalign the duration and time-range reads that follow.
         while (size != 0) {
            dayOfWeekScheduleList.add((DayOfWeekSchedule) in.readSerializable());
            size--;
         }
         Duration duration = (Duration) in.readSerializable();
         ScheduleTimeRange scheduleTimeRange = (ScheduleTimeRange) in.readSerializable();
         return new WeeklySchedule(driverUserId, firstName, lastName, deliveryArea,
             dayOfWeekScheduleList, duration, scheduleTimeRange);
      }

      @Override public Object[] newArray(int size) {
         return new WeeklySchedule[size];
      }
   }

   /**
    * Compares every field through Kotlin's null-tolerant areEqual, so two null fields count as
    * equal, and the day lists compare element by element through List.equals.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other)
         return true;
      if (!(other instanceof WeeklySchedule))
         return false;
      WeeklySchedule otherMyClass = (WeeklySchedule) other;
      return Intrinsics.areEqual(this.driverUserId, otherMyClass.driverUserId)
          && Intrinsics.areEqual(this.firstName, otherMyClass.firstName)
          && Intrinsics.areEqual(this.lastName, otherMyClass.lastName)
          && Intrinsics.areEqual(this.deliveryArea, otherMyClass.deliveryArea)
          && Intrinsics.areEqual(this.dayOfWeekScheduleList, otherMyClass.dayOfWeekScheduleList)
          && Intrinsics.areEqual(this.duration, otherMyClass.duration)
          && Intrinsics.areEqual(this.scheduleTimeRange, otherMyClass.scheduleTimeRange);
   }

   @Override
   public int hashCode() {
      // Starts at 0 and folds in each field as result * 31 + hash, with null counting as 0. An
      // instance whose fields are all null hashes to 0, and instances equal under equals get equal
      // hashes.
      int result = 0;
      result = result * 31 + (driverUserId != null ? driverUserId.hashCode() : 0);
      result = result * 31 + (firstName != null ? firstName.hashCode() : 0);
      result = result * 31 + (lastName != null ? lastName.hashCode() : 0);
      result = result * 31 + (deliveryArea != null ? deliveryArea.hashCode() : 0);
      result = result * 31 + (dayOfWeekScheduleList != null ? dayOfWeekScheduleList.hashCode() : 0);
      result = result * 31 + (duration != null ? duration.hashCode() : 0);
      result = result * 31 + (scheduleTimeRange != null ? scheduleTimeRange.hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "WeeklySchedule(" +
          "driverUserId=" + driverUserId +
          ", " +
          "firstName=" + firstName +
          ", " +
          "lastName=" + lastName +
          ", " +
          "deliveryArea=" + deliveryArea +
          ", " +
          "dayOfWeekScheduleList=" + dayOfWeekScheduleList +
          ", " +
          "duration=" + duration +
          ", " +
          "scheduleTimeRange=" + scheduleTimeRange +
          ")";
   }

}
