/*
 * Nullable, getter-only order line data with an id, a lineId, a stagingLocationId and a status,
 * but no clipped line id. The class never assigns its fields itself, so they stay null unless
 * reflection sets them, for example Gson.
 */
package com.miroro.swift.belnerel.model;

import kotlin.jvm.internal.Intrinsics;

public final class OrderLineDTO {
   private String id;
   private String lineId;
   private String stagingLocationId;
   /**
    * With Gson, a JSON status of "STAGED" or "CLOSED" arrives here as CLOSED, following the enum's
    * annotations.
    */
   private OrderLineStatus lineStatus;

   public final String getId() {
      return this.id;
   }

   public final String getLineId() {
      return this.lineId;
   }

   public final OrderLineStatus getLineStatus() {
      return this.lineStatus;
   }

   public final String getStagingLocationId() {
      return this.stagingLocationId;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("OrderLineDTO(id=").append(this.id).append(", lineId=").append(this.lineId).append(", stagingLocationId=").append(this.stagingLocationId).append(", lineStatus=").append(this.lineStatus).append(")");
      return builder.toString();
   }

   /**
    * Same fold as the domain order line minus clippedLineId. The status hash is identity-based and
    * varies from run to run.
    */
   public int hashCode() {
      String value = this.id;
      int statusHash = 0;
      int result;
      if (value != null) {
         result = value.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      value = this.lineId;
      int fieldHash;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      fieldHash = (result + fieldHash) * 31;
      value = this.stagingLocationId;
      if (value != null) {
         result = value.hashCode();
      } else {
         result = 0;
      }

      result = (fieldHash + result) * 31;
      OrderLineStatus status = this.lineStatus;
      if (status != null) {
         statusHash = status.hashCode();
      }

      return result + statusHash;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof OrderLineDTO) {
            OrderLineDTO dto = (OrderLineDTO)other;
            // The enum status compares by identity through areEqual, since enums do not override
            // equals.
            if (Intrinsics.areEqual(this.id, dto.id) && Intrinsics.areEqual(this.lineId, dto.lineId) && Intrinsics.areEqual(this.stagingLocationId, dto.stagingLocationId) && Intrinsics.areEqual(this.lineStatus, dto.lineStatus)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
