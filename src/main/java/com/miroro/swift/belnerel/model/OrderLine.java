/*
 * Serializable order line with four fixed string identifiers and one mutable status. setLineStatus
 * can replace the status, and since equals and hashCode include it, an order line's identity as a
 * map key or set element shifts whenever its status changes.
 */
package com.miroro.swift.belnerel.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class OrderLine implements Serializable {
   private final String id;
   private final String lineId;
   private final String clippedLineId;
   private final String stagingLocationId;
   /**
    * The only non-final field. Both the constructor and the setter reject null.
    */
   private OrderLineStatus lineStatus;

   /**
    * clippedLineId is supplied by the caller, not derived from lineId here. All five arguments
    * must be non-null.
    */
   public OrderLine(String id, String lineId, String clippedLineId, String stagingLocationId, OrderLineStatus lineStatus) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(lineId, "lineId");
      Intrinsics.checkNotNullParameter(clippedLineId, "clippedLineId");
      Intrinsics.checkNotNullParameter(stagingLocationId, "stagingLocationId");
      Intrinsics.checkNotNullParameter(lineStatus, "lineStatus");
      this.id = id;
      this.lineId = lineId;
      this.clippedLineId = clippedLineId;
      this.stagingLocationId = stagingLocationId;
      this.lineStatus = lineStatus;
   }

   public final String getClippedLineId() {
      return this.clippedLineId;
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

   /**
    * Throws on null, using the placeholder name <set-?>. Remove the line from any HashSet, or from
    * any HashMap key, before calling and re-add it afterwards, or later lookups can miss it.
    */
   public final void setLineStatus(OrderLineStatus lineStatus) {
      Intrinsics.checkNotNullParameter(lineStatus, "<set-?>");
      this.lineStatus = lineStatus;
   }

   public final String getId() {
      return this.id;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("OrderLine(id=").append(this.id).append(", lineId=").append(this.lineId).append(", clippedLineId=").append(this.clippedLineId).append(", stagingLocationId=").append(this.stagingLocationId).append(", lineStatus=");
      builder.append(this.lineStatus).append(")");
      return builder.toString();
   }

   /**
    * Folds id, lineId, clippedLineId, stagingLocationId and lineStatus in that order with the 31
    * multiplier. Enum hashCode is identity-based, so the value differs between runs and should not
    * be stored.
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

      // From here fieldHash carries the running total, and result holds clippedLineId's hash until
      // the next step combines them.
      fieldHash = (result + fieldHash) * 31;
      value = this.clippedLineId;
      if (value != null) {
         result = value.hashCode();
      } else {
         result = 0;
      }

      result = (fieldHash + result) * 31;
      value = this.stagingLocationId;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      OrderLineStatus status = this.lineStatus;
      if (status != null) {
         statusHash = status.hashCode();
      }

      return result + statusHash;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof OrderLine) {
            OrderLine line = (OrderLine)other;
            if (Intrinsics.areEqual(this.id, line.id) && Intrinsics.areEqual(this.lineId, line.lineId) && Intrinsics.areEqual(this.clippedLineId, line.clippedLineId) && Intrinsics.areEqual(this.stagingLocationId, line.stagingLocationId) && Intrinsics.areEqual(this.lineStatus, line.lineStatus)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
