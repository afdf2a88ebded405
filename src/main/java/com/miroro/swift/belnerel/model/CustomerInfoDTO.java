/*
 * Nullable, getter-only mirror of customer location data, with the same eight fields in the same
 * order as the domain customer type. No constructor or setter is declared, so the fields stay null
 * unless reflection sets them, for example Gson.
 */
package com.miroro.swift.belnerel.model;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerInfoDTO {
   /**
    * Boxed coordinates keep a missing value as null. Unboxing a null from getLongitude or
    * getLatitude into a double throws NullPointerException.
    */
   private Double longitude;
   private Double latitude;
   private String addressLine1;
   private String addressLine2;
   private String city;
   private String state;
   private String country;
   private String postalCode;

   public final String getAddressLine1() {
      return this.addressLine1;
   }

   public final String getAddressLine2() {
      return this.addressLine2;
   }

   public final String getCity() {
      return this.city;
   }

   public final String getCountry() {
      return this.country;
   }

   public final Double getLatitude() {
      return this.latitude;
   }

   public final Double getLongitude() {
      return this.longitude;
   }

   public final String getPostalCode() {
      return this.postalCode;
   }

   public final String getState() {
      return this.state;
   }

   /**
    * Null fields print as null.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CustomerInfoDTO(longitude=").append(this.longitude).append(", latitude=").append(this.latitude).append(", addressLine1=").append(this.addressLine1).append(", addressLine2=").append(this.addressLine2).append(", city=").append(this.city).append(", state=").append(this.state).append(", country=").append(this.country).append(", postalCode=");
      builder.append(this.postalCode).append(")");
      return builder.toString();
   }

   /**
    * Reuses result and fieldHash in turn as scratch holders, but the arithmetic is the usual fold.
    * Each of the eight fields, in declaration order, adds its hash or 0 when null, and the running
    * total is multiplied by 31 before the next field.
    */
   public int hashCode() {
      Double coordinate = this.longitude;
      int postalCodeHash = 0;
      int result;
      if (coordinate != null) {
         result = coordinate.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      coordinate = this.latitude;
      int fieldHash;
      if (coordinate != null) {
         fieldHash = coordinate.hashCode();
      } else {
         fieldHash = 0;
      }

      // At this step fieldHash briefly holds the running total while result receives
      // addressLine1's hash. The next step adds them back together in that order.
      fieldHash = (result + fieldHash) * 31;
      String value = this.addressLine1;
      if (value != null) {
         result = value.hashCode();
      } else {
         result = 0;
      }

      result = (fieldHash + result) * 31;
      value = this.addressLine2;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      value = this.city;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      value = this.state;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      value = this.country;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      value = this.postalCode;
      if (value != null) {
         postalCodeHash = value.hashCode();
      }

      // If every field is null, the hash is 0.
      return result + postalCodeHash;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CustomerInfoDTO) {
            CustomerInfoDTO dto = (CustomerInfoDTO)other;
            // Every field, coordinates included, goes through areEqual, so two nulls match and a
            // null never matches a value. Boxed doubles compare by bit pattern.
            if (Intrinsics.areEqual(this.longitude, dto.longitude) && Intrinsics.areEqual(this.latitude, dto.latitude) && Intrinsics.areEqual(this.addressLine1, dto.addressLine1) && Intrinsics.areEqual(this.addressLine2, dto.addressLine2) && Intrinsics.areEqual(this.city, dto.city) && Intrinsics.areEqual(this.state, dto.state) && Intrinsics.areEqual(this.country, dto.country) && Intrinsics.areEqual(this.postalCode, dto.postalCode)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
