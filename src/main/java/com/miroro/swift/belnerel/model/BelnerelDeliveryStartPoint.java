/*
 * Immutable, serializable value for a delivery start point: two names bound to JSON keys, a
 * coordinate pair and a door number. Equality and hashing use all five fields, so two points match
 * only when every field matches.
 */
package com.miroro.swift.belnerel.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class BelnerelDeliveryStartPoint implements Serializable {
   /**
    * Gson reads and writes this field under the key deliveryStartPointName, not under its own
    * name, so renaming the field in code leaves the JSON key unchanged.
    */
   @SerializedName("deliveryStartPointName")
   private final String sortCenterName;
   @SerializedName("deliveryStartPointDesc")
   private final String sortCenterAddress;
   private final double latitude;
   private final double longitude;
   private final String doorNumber;

   /**
    * Only the three strings are checked, and a null one throws with that parameter's name. The
    * coordinates are primitives and accept any double, NaN included.
    */
   public BelnerelDeliveryStartPoint(String sortCenterName, String sortCenterAddress, double latitude, double longitude, String doorNumber) {
      Intrinsics.checkNotNullParameter(sortCenterName, "sortCenterName");
      Intrinsics.checkNotNullParameter(sortCenterAddress, "sortCenterAddress");
      Intrinsics.checkNotNullParameter(doorNumber, "doorNumber");
      this.sortCenterName = sortCenterName;
      this.sortCenterAddress = sortCenterAddress;
      this.latitude = latitude;
      this.longitude = longitude;
      this.doorNumber = doorNumber;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("BelnerelDeliveryStartPoint(sortCenterName=").append(this.sortCenterName).append(", sortCenterAddress=").append(this.sortCenterAddress).append(", latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", doorNumber=");
      builder.append(this.doorNumber).append(")");
      return builder.toString();
   }

   /**
    * Combines the field hashes as (((n*31 + a)*31 + lat)*31 + lon)*31 + door, wrapping on int
    * overflow. Double.hashCode agrees with the Double.compare test in equals, so equal points hash
    * alike.
    */
   public int hashCode() {
      String value = this.sortCenterName;
      int doorNumberHash = 0;
      int nameHash;
      if (value != null) {
         nameHash = value.hashCode();
      } else {
         nameHash = 0;
      }

      int result = nameHash * 31;
      value = this.sortCenterAddress;
      int addressHash;
      if (value != null) {
         addressHash = value.hashCode();
      } else {
         addressHash = 0;
      }

      result = (result + addressHash) * 31;
      result = (result + Double.hashCode(this.latitude)) * 31;
      int longitudeHash = Double.hashCode(this.longitude);
      value = this.doorNumber;
      if (value != null) {
         doorNumberHash = value.hashCode();
      }

      return (result + longitudeHash) * 31 + doorNumberHash;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BelnerelDeliveryStartPoint) {
            BelnerelDeliveryStartPoint point = (BelnerelDeliveryStartPoint)other;
            // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
            if (Intrinsics.areEqual(this.sortCenterName, point.sortCenterName) && Intrinsics.areEqual(this.sortCenterAddress, point.sortCenterAddress) && Double.compare(this.latitude, point.latitude) == 0 && Double.compare(this.longitude, point.longitude) == 0 && Intrinsics.areEqual(this.doorNumber, point.doorNumber)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
