/*
 * Immutable value holding one shopping task of a trip, the row type EvviVoDao reads and writes.
 * The constructor rejects null for every reference argument. equals, hashCode and toString all
 * cover the same nine fields, so two instances are equal exactly when every field matches.
 */
package app.shopping.persistence;

import com.miroro.sparkdriver.data.model.OrderSize;
import com.miroro.sparkdriver.data.model.TaskEventStatusType;

import java.util.List;

import app.ui.helpers.Helpers;
import kotlin.jvm.internal.Intrinsics;

public final class EvviVo2 {
    public final String customerOrderNumber;
    public final String customerPhoneNumber;
    public final TaskEventStatusType eventStatus;
    /**
     * The only primitive field, so it has no null check and is compared and hashed by value.
     */
    public final int itemCount;
    public final OrderSize orderSize;
    /**
     * Stored as the caller's own list, so changing that list after construction changes both
     * equality and the hash.
     */
    public final List<String> poNumbers;
    public final String shoppingTimeInMinutes;
    /**
     * Set from the constructor's id argument, and toString prints it as id.
     */
    public final String taskId;
    public final String tripId;

    public EvviVo2(String id, TaskEventStatusType eventStatus, String shoppingTimeInMinutes, int itemCount, OrderSize orderSize, String customerOrderNumber, List<String> poNumbers, String customerPhoneNumber, String tripId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(eventStatus, "eventStatus");
        Intrinsics.checkNotNullParameter(shoppingTimeInMinutes, "shoppingTimeInMinutes");
        Intrinsics.checkNotNullParameter(orderSize, "orderSize");
        Intrinsics.checkNotNullParameter(customerOrderNumber, "customerOrderNumber");
        Intrinsics.checkNotNullParameter(poNumbers, "poNumbers");
        Intrinsics.checkNotNullParameter(customerPhoneNumber, "customerPhoneNumber");
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        this.taskId = id;
        this.eventStatus = eventStatus;
        this.shoppingTimeInMinutes = shoppingTimeInMinutes;
        this.itemCount = itemCount;
        this.orderSize = orderSize;
        this.customerOrderNumber = customerOrderNumber;
        this.poNumbers = poNumbers;
        this.customerPhoneNumber = customerPhoneNumber;
        this.tripId = tripId;
    }

    @Override
    public boolean equals(Object obj) {
        // Identical references skip the field comparison and fall through to return true.
        if (this != obj) {
            if (!(obj instanceof EvviVo2)) {
                return false;
            }
            EvviVo2 other = (EvviVo2) obj;
            // itemCount is compared with !=. The other fields use Intrinsics.areEqual, which
            // treats two nulls as equal and otherwise calls equals, so poNumbers compares by list
            // contents.
            if (!Intrinsics.areEqual(this.taskId, other.taskId) || !Intrinsics.areEqual(this.eventStatus, other.eventStatus) || !Intrinsics.areEqual(this.shoppingTimeInMinutes, other.shoppingTimeInMinutes) || this.itemCount != other.itemCount || !Intrinsics.areEqual(this.orderSize, other.orderSize) || !Intrinsics.areEqual(this.customerOrderNumber, other.customerOrderNumber) || !Intrinsics.areEqual(this.poNumbers, other.poNumbers) || !Intrinsics.areEqual(this.customerPhoneNumber, other.customerPhoneNumber) || !Intrinsics.areEqual(this.tripId, other.tripId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.taskId;
        // Folds the fields in constructor order with taskId innermost: each step multiplies the
        // running value by 31 and adds the next field's hash, and itemCount adds its int value
        // directly. For example, a taskId hash of 1 and an eventStatus hash of 2 give 1*31+2 = 33.
        return this.tripId.hashCode() + ((this.customerPhoneNumber.hashCode() + ((this.poNumbers.hashCode() + ((this.customerOrderNumber.hashCode() + ((this.orderSize.hashCode() + ((((this.shoppingTimeInMinutes.hashCode() + ((this.eventStatus.hashCode() + ((str == null ? 0 : str.hashCode()) * 31)) * 31)) * 31) + this.itemCount) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // Prints as EvviVo(...), not EvviVo2, and includes the customer phone number.
        StringBuilder builder = Helpers.createBuilderFrom("EvviVo(id=");
        builder.append(this.taskId);
        builder.append(", eventStatus=");
        builder.append(this.eventStatus);
        builder.append(", shoppingTimeInMinutes=");
        builder.append(this.shoppingTimeInMinutes);
        builder.append(", itemCount=");
        builder.append(this.itemCount);
        builder.append(", orderSize=");
        builder.append(this.orderSize);
        builder.append(", customerOrderNumber=");
        builder.append(this.customerOrderNumber);
        builder.append(", poNumbers=");
        builder.append(this.poNumbers);
        builder.append(", customerPhoneNumber=");
        builder.append(this.customerPhoneNumber);
        builder.append(", tripId=");
        return Helpers.appendTwoStrings(builder, this.tripId, ")");
    }
}
