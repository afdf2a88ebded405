/*
 * Holds the five values of an order line event request: a trip, an optional task, a line, a status
 * string and an event time stored as a long. Equality and hashing cover all five.
 */
package com.miroro.swift.belnerel.model;

import kotlin.jvm.internal.Intrinsics;

public final class CreateOrderLineRequest {
   private String tripId;
   private String taskId;
   private String lineId;
   private String eventStatus;
   private long eventTime;

   /**
    * taskId is the only string left unchecked and may be null. The other three strings throw when
    * null.
    */
   public CreateOrderLineRequest(String tripId, String taskId, String lineId, String eventStatus, long eventTime) {
      Intrinsics.checkNotNullParameter(tripId, "tripId");
      Intrinsics.checkNotNullParameter(lineId, "lineId");
      Intrinsics.checkNotNullParameter(eventStatus, "eventStatus");
      this.tripId = tripId;
      this.taskId = taskId;
      this.lineId = lineId;
      this.eventStatus = eventStatus;
      this.eventTime = eventTime;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CreateOrderLineRequest(tripId=").append(this.tripId).append(", taskId=").append(this.taskId).append(", lineId=").append(this.lineId).append(", eventStatus=").append(this.eventStatus).append(", eventTime=");
      builder.append(this.eventTime).append(")");
      return builder.toString();
   }

   /**
    * Folds the fields in declaration order as ((((trip*31 + task)*31 + line)*31 + status)*31 +
    * Long.hashCode(eventTime)), and a null taskId adds 0. Long.hashCode(t) is (int)(t ^ (t >>>
    * 32)), so an eventTime of 5 contributes 5.
    */
   public int hashCode() {
      String value = this.tripId;
      int statusHash = 0;
      int result;
      if (value != null) {
         result = value.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      value = this.taskId;
      int fieldHash;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      value = this.lineId;
      if (value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      value = this.eventStatus;
      if (value != null) {
         statusHash = value.hashCode();
      }

      return (result + statusHash) * 31 + Long.hashCode(this.eventTime);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CreateOrderLineRequest) {
            CreateOrderLineRequest request = (CreateOrderLineRequest)other;
            // eventTime is compared with == because it is a primitive long. The strings go through
            // the null-tolerant areEqual.
            if (Intrinsics.areEqual(this.tripId, request.tripId) && Intrinsics.areEqual(this.taskId, request.taskId) && Intrinsics.areEqual(this.lineId, request.lineId) && Intrinsics.areEqual(this.eventStatus, request.eventStatus) && this.eventTime == request.eventTime) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
