/*
 * Nullable mirror of a delivery start point as it arrives in JSON, read only through getters. The
 * class declares no constructor or setter, so its fields stay null until reflection fills them,
 * for example during Gson deserialization.
 */
package com.miroro.swift.belnerel.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Field names equal the JSON keys that BelnerelDeliveryStartPoint maps through SerializedName.
 * All five fields may be null, including the boxed coordinates.
 */
public final class BelnerelDeliveryStartPointDTO {
   private String deliveryStartPointName;
   private String deliveryStartPointDesc;
   /**
    * Boxed, so a coordinate missing from the input stays null rather than becoming 0.0. Callers
    * must check for null before unboxing, or they get a NullPointerException.
    */
   private Double latitude;
   private Double longitude;
   private String doorNumber;

   public final String getDeliveryStartPointDesc() {
      return this.deliveryStartPointDesc;
   }

   public final String getDeliveryStartPointName() {
      return this.deliveryStartPointName;
   }

   public final String getDoorNumber() {
      return this.doorNumber;
   }

   public final Double getLatitude() {
      return this.latitude;
   }

   public final Double getLongitude() {
      return this.longitude;
   }

   /**
    * Null fields print as the text null.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("BelnerelDeliveryStartPointDTO(deliveryStartPointName=").append(this.deliveryStartPointName).append(", deliveryStartPointDesc=").append(this.deliveryStartPointDesc).append(", latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", doorNumber=");
      builder.append(this.doorNumber).append(")");
      return builder.toString();
   }

   /**
    * Uses the same 31-multiplier scheme as the domain class, but each of the five fields,
    * coordinates included, contributes 0 when null. If every field is null, the hash is 0.
    */
   public int hashCode() {
      String value = this.deliveryStartPointName;
      int doorNumberHash = 0;
      int fieldHash;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      int result = fieldHash * 31;
      value = this.deliveryStartPointDesc;
      int descHash;
      if (value != null) {
         descHash = value.hashCode();
      } else {
         descHash = 0;
      }

      result = (result + descHash) * 31;
      Double coordinate = this.latitude;
      if (coordinate != null) {
         fieldHash = coordinate.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      coordinate = this.longitude;
      if (coordinate != null) {
         fieldHash = coordinate.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      value = this.doorNumber;
      if (value != null) {
         doorNumberHash = value.hashCode();
      }

      return result + doorNumberHash;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BelnerelDeliveryStartPointDTO) {
            BelnerelDeliveryStartPointDTO dto = (BelnerelDeliveryStartPointDTO)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
            // Double.equals compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0.
            if (Intrinsics.areEqual(this.deliveryStartPointName, dto.deliveryStartPointName) && Intrinsics.areEqual(this.deliveryStartPointDesc, dto.deliveryStartPointDesc) && Intrinsics.areEqual(this.latitude, dto.latitude) && Intrinsics.areEqual(this.longitude, dto.longitude) && Intrinsics.areEqual(this.doorNumber, dto.doorNumber)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
