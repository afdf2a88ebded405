package com.miroro.sparkdriver.data.model.trip;

import com.miroro.sparkdriver.data.model.OrderSize;
import com.miroro.sparkdriver.data.model.TaskEventStatusType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The data class for the Shopping Task gig.
 * It contains info related to the amount of items, time estimate and eventStatus
 */
public final class EvviVo implements BaseTask {

    /**
     * The shopping task gig unique id.
     */
    private String id;

    /**
     * The indicator to determine the task status.
     */
    private TaskEventStatusType eventStatus;

    /**
     * The shopping time.
     */
    private String shoppingTimeInMinutes;

    /**
     * The total item count for a shopping gig.
     */
    private final int itemCount;

    /**
     * The enum to define a Order size.
     */
    private OrderSize orderSize;

    /**
     * The customer order number.
     */
    private final String customerOrderNumber;

    /**
     * The list of PO numbers.
     */
    private final List<String> poNumbers;

    /**
     * The customer phone number.
     */
    private final String customerPhoneNumber;

    /**
     * Instantiates a new Shopping Trip
     *
     * @param id                    the id
     * @param eventStatus           the task event status
     * @param customerOrderNumber   the customer order number
     * @param itemCount             the itemCount
     * @param orderSize             the order size
     * @param shoppingTimeInMinutes the shopping time
     * @param poNumbers             the list of po numbers
     * @param customerPhoneNumber   the customers phone number
     */
    public EvviVo(String id,
                        TaskEventStatusType eventStatus,
                        String shoppingTimeInMinutes,
                        int itemCount,
                        OrderSize orderSize,
                        String customerOrderNumber,
                        List<String> poNumbers,
                        String customerPhoneNumber) {

        // Every reference argument is required and checked in parameter order; the first null
        // throws before later fields are set.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        Intrinsics.checkNotNullParameter(eventStatus, "eventStatus");
        this.eventStatus = eventStatus;
        Intrinsics.checkNotNullParameter(shoppingTimeInMinutes, "shoppingTimeInMinutes");
        this.shoppingTimeInMinutes = shoppingTimeInMinutes;
        // itemCount is a primitive and is not range-checked, so zero or negative counts are stored
        // as given.
        this.itemCount = itemCount;
        Intrinsics.checkNotNullParameter(orderSize, "orderSize");
        this.orderSize = orderSize;
        Intrinsics.checkNotNullParameter(customerOrderNumber, "customerOrderNumber");
        this.customerOrderNumber = customerOrderNumber;
        Intrinsics.checkNotNullParameter(poNumbers, "poNumbers");
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getPoNumbers.
        this.poNumbers = poNumbers;
        Intrinsics.checkNotNullParameter(customerPhoneNumber, "customerPhoneNumber");
        this.customerPhoneNumber = customerPhoneNumber;
    }

    /**
     * Satisfies BaseTask; the id cannot be null once construction succeeds.
     */
    @Override
    public String getId() {
        return id;
    }

    public final String getCustomerOrderNumber() {
        return customerOrderNumber;
    }

    public final String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public TaskEventStatusType getEventStatus() {
        return eventStatus;
    }

    public final int getItemCount() {
        return itemCount;
    }

    public OrderSize getOrderSize() {
        return orderSize;
    }

    public final List<String> getPoNumbers() {
        return poNumbers;
    }

    /**
     * The time is kept as a string; callers must parse it before using it as a number of minutes.
     */
    public String getShoppingTimeInMinutes() {
        return shoppingTimeInMinutes;
    }
}
