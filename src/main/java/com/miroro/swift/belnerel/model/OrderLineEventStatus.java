/*
 * Serializable record of one status event for an order line, holding a typed OrderLineStatus, an
 * event time as a long, and an optional task id and barcode type. It defines no equals or
 * hashCode, so two instances compare by identity.
 */
package com.miroro.swift.belnerel.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class OrderLineEventStatus implements Serializable {
   private String tripId;
   private String taskId;
   private String lineId;
   private long eventTime;
   private OrderLineStatus eventStatus;
   private String barcodeType;

   /**
    * Only tripId, lineId and eventStatus are null-checked. taskId and barcodeType may be null.
    */
   public OrderLineEventStatus(String tripId, String taskId, String lineId, long eventTime, OrderLineStatus eventStatus, String barcodeType) {
      Intrinsics.checkNotNullParameter(tripId, "tripId");
      Intrinsics.checkNotNullParameter(lineId, "lineId");
      Intrinsics.checkNotNullParameter(eventStatus, "eventStatus");
      this.tripId = tripId;
      this.taskId = taskId;
      this.lineId = lineId;
      this.eventTime = eventTime;
      this.eventStatus = eventStatus;
      this.barcodeType = barcodeType;
   }

   public final OrderLineStatus getEventStatus() {
      return this.eventStatus;
   }

   public final long getEventTime() {
      return this.eventTime;
   }

   public final String getLineId() {
      return this.lineId;
   }

   public final String getTripId() {
      return this.tripId;
   }
}
