/*
 * Holds the order lines of one task within a trip as a Serializable value: three fields, each with
 * a getter, and equality, hash and text that are all derived from them.
 */
package com.miroro.sparkdriver.data.model.orderLine;

import com.miroro.sparkdriver.data.model.OrderItem;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderLineResponse implements Serializable {
    private String tripId;
    private String taskId;
    private List<OrderItem> orderLines;

    public final List<OrderItem> getOrderLines() {
        return this.orderLines;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getTripId() {
        return this.tripId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OrderLineResponse) {
                OrderLineResponse other = (OrderLineResponse)o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
                // orderLines comparison rests on List equality, which checks OrderItem elements
                // one by one in order.
                if (Intrinsics.areEqual(this.tripId, other.tripId) && Intrinsics.areEqual(this.taskId, other.taskId) && Intrinsics.areEqual(this.orderLines, other.orderLines)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.tripId;
        // Each field's hash is folded as (result + hash) * 31, with null counting as 0. With all
        // three fields null the result is (0*31+0)*31+0 = 0, which fits the rule in equals that
        // nulls are equal.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.taskId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<OrderItem> lines = this.orderLines;
        return result + (lines != null ? lines.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OrderLineResponse(tripId=" + this.tripId + ", taskId=" + this.taskId + ", orderLines=" + this.orderLines + ")";
    }
}
