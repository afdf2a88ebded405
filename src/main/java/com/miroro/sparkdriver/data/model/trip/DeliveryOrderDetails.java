/*
 * Read-only holder that groups a delivery's task, driver, order line items and precomputed totals
 * for code that needs them together.
 */
package com.miroro.sparkdriver.data.model.trip;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;

import java.util.List;

import app.orders.model.OrderLineItem;

import kotlin.jvm.internal.Intrinsics;

/*
A Class that holds delivery order associated details like order line items, task, driver data etc.
 */
public final class DeliveryOrderDetails {
    private final Task task;
    private final Driver driver;
    /**
     * The list reference is kept and returned exactly as passed in, so later changes a caller
     * makes through that list are visible here.
     */
    private final List<OrderLineItem> orderItemList;
    private final int orderTotalQuantity;
    private final double orderTotalValue;

    /**
     * Task, driver and item list are required; the totals are stored as given, with no check that
     * they agree with the items in the list.
     */
    public DeliveryOrderDetails(Task task, Driver driver, List<OrderLineItem> orderItemList, int orderTotalQuantity, double orderTotalValue) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(orderItemList, "orderItemList");
        this.task = task;
        this.driver = driver;
        this.orderItemList = orderItemList;
        this.orderTotalQuantity = orderTotalQuantity;
        this.orderTotalValue = orderTotalValue;
    }

    public final Driver getDriver() {
        return this.driver;
    }

    public final List<OrderLineItem> getOrderItemList() {
        return this.orderItemList;
    }

    public final int getOrderTotalQuantity() {
        return this.orderTotalQuantity;
    }

    public final double getOrderTotalValue() {
        return this.orderTotalValue;
    }

    public final Task getTask() {
        return this.task;
    }
}
