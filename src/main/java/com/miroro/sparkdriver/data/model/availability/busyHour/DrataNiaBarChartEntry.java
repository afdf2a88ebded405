/*
 * Represents one bar of a chart: an index, a height, an optional timestamp label, an optional
 * highlight flag and an optional background value. It is Parcelable so that lists of bars can
 * travel inside OrderVolumeByDate parcels. The two nullable boxed fields are written with a
 * presence marker, which the nested Creator must read in the same order. position has no getter
 * and is used only for parceling, equality, hashing and toString.
 */
package com.miroro.sparkdriver.data.model.availability.busyHour;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DrataNiaBarChartEntry implements Parcelable {

   private int position;
   private int barHeight;
   private String textForBarTimeStamp;
   /**
    * Nullable; a null value survives a parcel round trip as null rather than becoming FALSE, and
    * the same holds for customBackground.
    */
   private Boolean highlightBar;
   private Integer customBackground;

   public static final Parcelable.Creator<DrataNiaBarChartEntry> CREATOR = new Creator();

   public int getBarHeight() {
      return barHeight;
   }

   public Integer getCustomBackground() {
      return customBackground;
   }

   public Boolean getHighlightBar() {
      return highlightBar;
   }

   public String getTextForBarTimeStamp() {
      return textForBarTimeStamp;
   }

   public void setHighlightBar(Boolean highlightBar) {
      this.highlightBar = highlightBar;
   }

   public void setTextForBarTimeStamp(String textForBarTimeStamp) {
      this.textForBarTimeStamp = textForBarTimeStamp;
   }

   public DrataNiaBarChartEntry(int position, int barHeight, String textForBarTimeStamp,
                                 Boolean highlightBar, Integer customBackground) {
      this.position = position;
      this.barHeight = barHeight;
      this.textForBarTimeStamp = textForBarTimeStamp;
      this.highlightBar = highlightBar;
      this.customBackground = customBackground;
   }

   // Default-value constructor: text and background are always left empty;
   // highlightBar becomes FALSE when bit 8 of the mask is set, otherwise null.
   public DrataNiaBarChartEntry(int position, int barHeight, String textForBarTimeStamp,
                                 Boolean highlightBar, Integer customBackground, int defaultsMask) {
      this(position, barHeight, null, (defaultsMask & 8) != 0 ? Boolean.FALSE : null, null);
   }

   /**
    * Layout: position, barHeight and the label string, then each boxed field as a marker int (1 if
    * present, 0 if null) followed by its value only when present. For example, highlightBar TRUE
    * with customBackground null writes 1, 1, 0 after the label.
    */
   @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(position);
      dest.writeInt(barHeight);
      dest.writeString(textForBarTimeStamp);
      if (highlightBar != null) {
         dest.writeInt(1);
         dest.writeInt(highlightBar ? 1 : 0);
      } else {
         dest.writeInt(0);
      }

      if (customBackground != null) {
         dest.writeInt(1);
         dest.writeInt(customBackground);
      } else {
         dest.writeInt(0);
      }
   }

   @Override public int describeContents() {
      return 0;
   }

   public static final class Creator implements Parcelable.Creator {

      @Override public Object createFromParcel(Parcel in) {
         // Java evaluates constructor arguments left to right, so the reads follow the write
         // order. Each conditional reads its marker first and reads a value int only when that
         // marker is non-zero, which keeps the parcel position aligned for the next entry.
         DrataNiaBarChartEntry data =
             new DrataNiaBarChartEntry(in.readInt(), in.readInt(), in.readString(),
                 in.readInt() != 0 ? in.readInt() != 0 : null,
                 in.readInt() != 0 ? in.readInt() : null);

         return data;
      }

      @Override public Object[] newArray(int size) {
         return new DrataNiaBarChartEntry[size];
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other)
         return true;
      if (!(other instanceof DrataNiaBarChartEntry))
         return false;
      DrataNiaBarChartEntry otherMyClass = (DrataNiaBarChartEntry) other;
      // The primitive fields compare with ==, and the rest compare through null-tolerant areEqual.
      return this.position == otherMyClass.position
          && this.barHeight == otherMyClass.barHeight
          && Intrinsics.areEqual(this.textForBarTimeStamp, otherMyClass.textForBarTimeStamp)
          && Intrinsics.areEqual(this.highlightBar, otherMyClass.highlightBar)
          && Intrinsics.areEqual(this.customBackground, otherMyClass.customBackground);
   }

   @Override
   public int hashCode() {
      // Folds each field in as result * 31 + value, adding the two ints directly and counting
      // nulls as 0. For position 1, barHeight 2 and everything else null, this gives 1, then 33,
      // then 1023, then 31713, then 983103.
      int result = 0;
      result = result * 31 + position;
      result = result * 31 + barHeight;
      result = result * 31 + (textForBarTimeStamp != null ? textForBarTimeStamp.hashCode() : 0);
      result = result * 31 + (highlightBar != null ? highlightBar.hashCode() : 0);
      result = result * 31 + (customBackground != null ? customBackground.hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "DrataNiaBarChartEntry(" +
          "position=" + position +
          ", " +
          "barHeight=" + barHeight +
          ", " +
          "textForBarTimeStamp=" + textForBarTimeStamp +
          ", " +
          "highlightBar=" + highlightBar +
          ", " +
          "customBackground=" + customBackground +
          ")";
   }

}
