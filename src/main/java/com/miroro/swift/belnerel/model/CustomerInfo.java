/*
 * Immutable, serializable customer location: a coordinate pair plus six non-null address strings.
 * Two getters build display text by keeping the non-empty parts from a fixed list of fields and
 * joining them with commas. The short form uses the first address line, the second line and the
 * city, and the full form adds the state. Country and postal code appear in neither text, only in
 * equality, hashing and toString.
 */
package com.miroro.swift.belnerel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import app.text.StringCaseKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerInfo implements Serializable {
   private final double longitude;
   private final double latitude;
   private final String addressLine1;
   private final String addressLine2;
   private final String city;
   private final String state;
   private final String country;
   private final String postalCode;

   /**
    * Longitude is the first parameter and latitude the second. Both are doubles, so swapped
    * arguments compile and silently transpose the point. All six strings throw when null, but
    * empty strings pass.
    */
   public CustomerInfo(double longitude, double latitude, String addressLine1, String addressLine2, String city, String state, String country, String postalCode) {
      Intrinsics.checkNotNullParameter(addressLine1, "addressLine1");
      Intrinsics.checkNotNullParameter(addressLine2, "addressLine2");
      Intrinsics.checkNotNullParameter(city, "city");
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(country, "country");
      Intrinsics.checkNotNullParameter(postalCode, "postalCode");
      this.longitude = longitude;
      this.latitude = latitude;
      this.addressLine1 = addressLine1;
      this.addressLine2 = addressLine2;
      this.city = city;
      this.state = state;
      this.country = country;
      this.postalCode = postalCode;
   }

   /**
    * Tests addressLine1, addressLine2 and city with StringCaseKt.isNotNullOrEmpty and joins the
    * ones that pass in that order. For example, if "12 Main St" and "Springfield" pass and the
    * second line does not, the result is "12 Main St, Springfield".
    */
   public final String getShortAddress() {
      String[] addressLines = new String[]{this.addressLine1, this.addressLine2, this.city};
      Collection<String> items = new ArrayList<>();
      for (String line : addressLines) {
         if (StringCaseKt.isNotNullOrEmpty(line)) {
            items.add(line);
         }
      }

      // joins the kept parts with ", ", all other join options left at their defaults
      return CollectionsKt.joinToString(items, ", ", "", "", -1, "...", null);
   }

   public final double getLatitude() {
      return this.latitude;
   }

   public final double getLongitude() {
      return this.longitude;
   }

   /**
    * Filters the same way as getShortAddress but over four parts, adding the state after the city.
    * If every part is rejected, joining the empty list gives an empty string. The -1 limit means
    * the list is never cut short, so "..." never appears.
    */
   public final String getFullAddress() {
      String[] addressLines = new String[]{this.addressLine1, this.addressLine2, this.city, this.state};
      Collection<String> items = new ArrayList<>();
      for (String line : addressLines) {
         if (StringCaseKt.isNotNullOrEmpty(line)) {
            items.add(line);
         }
      }

      // joins the kept parts with ", ", all other join options left at their defaults
      return CollectionsKt.joinToString(items, ", ", "", "", -1, "...", null);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CustomerInfo(longitude=").append(this.longitude).append(", latitude=").append(this.latitude).append(", addressLine1=").append(this.addressLine1).append(", addressLine2=").append(this.addressLine2).append(", city=").append(this.city).append(", state=").append(this.state).append(", country=").append(this.country).append(", postalCode=");
      builder.append(this.postalCode).append(")");
      return builder.toString();
   }

   /**
    * Starts from the two coordinate hashes, longitude first, then folds in the six strings in
    * declaration order with the 31 multiplier. Reordering the fields here changes the resulting
    * hashes.
    */
   public int hashCode() {
      int result = Double.hashCode(this.longitude);
      result *= 31;
      result = (result + Double.hashCode(this.latitude)) * 31;
      String value = this.addressLine1;
      int postalCodeHash = 0;
      int fieldHash;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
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

      return result + postalCodeHash;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CustomerInfo) {
            CustomerInfo info = (CustomerInfo)other;
            // Coordinates use Double.compare, which agrees with Double.hashCode in hashCode, so
            // NaN equals NaN and 0.0 differs from -0.0. The strings compare by content.
            if (Double.compare(this.longitude, info.longitude) == 0 && Double.compare(this.latitude, info.latitude) == 0 && Intrinsics.areEqual(this.addressLine1, info.addressLine1) && Intrinsics.areEqual(this.addressLine2, info.addressLine2) && Intrinsics.areEqual(this.city, info.city) && Intrinsics.areEqual(this.state, info.state) && Intrinsics.areEqual(this.country, info.country) && Intrinsics.areEqual(this.postalCode, info.postalCode)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
