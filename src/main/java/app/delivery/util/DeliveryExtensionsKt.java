/*
 * Static helpers that turn delivery tasks, customers, schedules, offers and transaction updates
 * into flags, display text, colors, coordinates and a list position. Most task checks compare the
 * task's effective status string with the name() of a TaskStatusType constant, so they match only
 * when that string spells the constant exactly; isInPostCancellationState converts it with
 * fromName instead. When restriction, billing or related info is null, the helpers that read it
 * return false rather than throw. Text and color helpers take a Context to read string and color
 * resources. isDeliveredOrReturned and indexOfNextOrder are built from the smaller status checks,
 * and no helper keeps state.
 */
package app.delivery.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.BillingInfo;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.DeliveryPriority;
import com.miroro.sparkdriver.data.model.PaymentType;
import com.miroro.sparkdriver.data.model.RelatedInfo;
import com.miroro.sparkdriver.data.model.RestrictionInfo;
import com.miroro.sparkdriver.data.model.ServiceType;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;
import com.miroro.sparkdriver.data.model.earnings.TransactionStatusUpdate;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.tote.Tote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util.AppUtilsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalTime;

public final class DeliveryExtensionsKt {
    /**
     * Returns a new list with only the times that AppUtilsKt.isAvailable accepts, in their
     * original order; the schedule is only read, and an empty schedule gives an empty list.
     */
    public static final List<AvailabilityTime> availableTimes(DayOfWeekSchedule dayOfWeekSchedule) {
        Intrinsics.checkNotNullParameter(dayOfWeekSchedule, "$this$availableTimes");
        Iterable availabilityTimes = dayOfWeekSchedule.getAvailabilityTimes();
        Collection arrayList = new ArrayList();
        for (Object next : availabilityTimes) {
            if (AppUtilsKt.isAvailable((AvailabilityTime) next)) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }

    public static final boolean containsAlcohol(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$containsAlcohol");
        RestrictionInfo restrictionInfo = task.getRestrictionInfo();
        // A task with no restriction info counts as containing no alcohol; containsPharmacy and
        // isScanEnabled follow the same rule.
        return restrictionInfo != null ? restrictionInfo.getContainAlcohol() : false;
    }

    public static final boolean containsPharmacy(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$containsPharmacy");
        RestrictionInfo restrictionInfo = task.getRestrictionInfo();
        return restrictionInfo != null ? restrictionInfo.getContainPharmacy() : false;
    }

    public static final LatLng coordinate(Customer customer) {
        Intrinsics.checkNotNullParameter(customer, "$this$coordinate");
        // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so stored values
        // outside those ranges come out normalized.
        return new LatLng(customer.getLatitude(), customer.getLongitude());
    }

    public static final boolean deliveryPaymentRequired(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$deliveryPaymentRequired");
        BillingInfo billingInfo = task.getBillingInfo();
        // The payment type is a string compared with the enum constant's name(); when billing info
        // is null, null is compared with that name and the result is false.
        return Intrinsics.areEqual(billingInfo != null ? billingInfo.getPaymentType() : null, PaymentType.PAY_ON_DELIVERY.name());
    }

    public static final String displayAddress(Customer customer) {
        Intrinsics.checkNotNullParameter(customer, "$this$displayAddress");
        Intrinsics.checkNotNullParameter(customer, "$this$mergeAddressLines");
        List arrayList = new ArrayList();
        // Null address lines are dropped so no empty gaps appear between commas; for example,
        // lines A, null, C, null join to "A, C".
        AppUtilsKt.addIfNotNull(arrayList, customer.getAddressLine1());
        AppUtilsKt.addIfNotNull(arrayList, customer.getAddressLine2());
        AppUtilsKt.addIfNotNull(arrayList, customer.getAddressLine3());
        AppUtilsKt.addIfNotNull(arrayList, customer.getAddressLine4());
        // A limit of -1 means no truncation, so "..." is never added. The city line follows a
        // newline, so city X, state Y and postal code Z give "A, C\nX, Y, Z"; a null city, state
        // or postal code appears as the text "null" through string concatenation.
        return kotlin.collections.CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null) + "\n" + customer.getCity() + ", " + customer.getState() + ", " + customer.getPostalCode();
    }

    public static final String dropOffEtaFormatted(Task task, Context context) {
        Intrinsics.checkNotNullParameter(task, "$this$dropOffEtaFormatted");
        Intrinsics.checkNotNullParameter(context, "context");
        // When isPositive accepts the drop-off ETA, it takes priority over the scheduler window
        // and is shown as hour, minute and AM/PM marker, such as "2:05 PM" in an English locale.
        if (AppUtilsKt.isPositive(task.getDropOffEta())) {
            return AppUtilsKt.formatDateWithMask(task.getDropOffEta(), "h:mm aa");
        }
        Intrinsics.checkNotNullParameter(task, "$this$isExpressDelivery");
        // An express task shows only the window's end time as stored, and the check below throws
        // if schedulerEndTime is null.
        if (task.getDeliveryPriority() == DeliveryPriority.EXPRESS) {
            String schedulerEndTime = task.getSchedulerEndTime();
            Intrinsics.checkNotNullExpressionValue(schedulerEndTime, "schedulerEndTime");
            return schedulerEndTime;
        }
        // Every other task fills the task_delivery_time_range resource with the start time and
        // then the end time.
        String string = context.getString(R.string.task_delivery_time_range, new Object[]{task.getSchedulerStartTime(), task.getSchedulerEndTime()});
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     …chedulerEndTime\n        )");
        return string;
    }

    public static final String formatOverlappedTime(LocalTime localTime) {
        Intrinsics.checkNotNullParameter(localTime, "$this$formatOverlappedTime");
        // Whole hours drop the minutes: in an English locale, 9:00 gives "9AM" and 9:30 gives
        // "9:30AM", with no space before the marker.
        if (AppUtilsKt.isZero(localTime.getMinuteOfHour())) {
            String localTime2 = localTime.toString("ha");
            Intrinsics.checkNotNullExpressionValue(localTime2, "toString(\"ha\")");
            return localTime2;
        }
        String localTime3 = localTime.toString("h:mma");
        Intrinsics.checkNotNullExpressionValue(localTime3, "toString(\"h:mma\")");
        return localTime3;
    }

    public static final String formatTime(LocalTime localTime) {
        Intrinsics.checkNotNullParameter(localTime, "$this$formatTime");
        // This makes the same choice as formatOverlappedTime but puts a space before the marker,
        // so 9:00 gives "9 AM" and 9:30 gives "9:30 AM".
        if (AppUtilsKt.isZero(localTime.getMinuteOfHour())) {
            String localTime2 = localTime.toString("h a");
            Intrinsics.checkNotNullExpressionValue(localTime2, "toString(\"h a\")");
            return localTime2;
        }
        String localTime3 = localTime.toString("h:mm a");
        Intrinsics.checkNotNullExpressionValue(localTime3, "toString(\"h:mm a\")");
        return localTime3;
    }

    public static final String offerValueFormatted(Offer offer) {
        Intrinsics.checkNotNullParameter(offer, "$this$offerValueFormatted");
        return AppUtilsKt.formatUsd(offer.getPrice());
    }

    public static final String getTransactionText(TransactionStatusUpdate transactionStatusUpdate, Context context) {
        String string;
        Intrinsics.checkNotNullParameter(transactionStatusUpdate, "$this$getTransactionText");
        Intrinsics.checkNotNullParameter(context, "context");
        // switches on the ordinal of the transaction status
        switch (transactionStatusUpdate.getStatus().ordinal()) {
            // Ordinal 0 is the only one that shows a date: the update's date, written as a month
            // abbreviation and day of month, inside the status_paid_on text.
            case 0:
                string = context.getString(R.string.status_paid_on, new Object[]{AppUtilsKt.formatDateWithMask(transactionStatusUpdate.getDate(), "MMM d")});
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     …e.formatTo(\"MMM d\")\n    )");
                return string;
            // Ordinals 2 and 5 share the processing text, and 1, 3 and 4 share the sent-to text.
            // Any ordinal past 5 throws NoWhenBranchMatchedException, so a new status constant
            // needs a branch here and in getTransactionTextColor.
            case 2:
            case 5:
                string = context.getString(R.string.status_payment_processing);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…tatus_payment_processing)");
                return string;
            case 1:
            case 3:
            case 4:
                string = context.getString(R.string.status_payment_sent_to);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.status_payment_sent_to)");
                return string;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final int getTransactionTextColor(TransactionStatusUpdate transactionStatusUpdate, Context context) {
        Intrinsics.checkNotNullParameter(transactionStatusUpdate, "$this$getTransactionTextColor");
        Intrinsics.checkNotNullParameter(context, "context");
        // Only ordinal 0, which gets the paid text above, is aquamarine; ordinals 1 through 5 are
        // orange, and any other ordinal throws.
        switch (transactionStatusUpdate.getStatus().ordinal()) {
            case 0:
                return ContextCompat.getColor(context, R.color.aquamarine);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return ContextCompat.getColor(context, R.color.orange);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean hasAllItemScannedAtDropOff(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$hasAllItemScannedAtDropOff");
        List<Tote> totes = task.getTotes();
        Intrinsics.checkNotNullExpressionValue(totes, "totes");
        // An empty tote list counts as fully scanned and returns true. Otherwise the first tote
        // that isScannedAtDropoff rejects ends the loop with false, and a null tote throws.
        if (!totes.isEmpty()) {
            for (Tote tote : totes) {
                Intrinsics.checkNotNullExpressionValue(tote, "it");
                if (!AppUtilsKt.isScannedAtDropoff(tote)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final boolean isCancelled(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$isCancelled");
        // True when the effective status equals the name of CANCELLED, DELIVERY_CANCELLED or
        // TASK_CANCELLED; any other value, null included, gives false.
        return (!Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.CANCELLED.name()) && !Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.DELIVERY_CANCELLED.name())) ? Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.TASK_CANCELLED.name()) : true;
    }

    public static final boolean isDelivered(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$isDelivered");
        return Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.DELIVERED.name());
    }

    public static final boolean isDeliveredOrReturned(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$isDeliveredOrReturned");
        // Either single-status match gives true.
        return isDelivered(task) || isReturned(task);
    }

    public static final boolean isInPostCancellationState(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$isInPostCancellationState");
        // The status string is converted with fromName before checking membership in these three
        // statuses.
        return kotlin.collections.CollectionsKt.listOf(new TaskStatusType[]{TaskStatusType.DISPATCHED, TaskStatusType.ENROUTE_TO_DROPOFF, TaskStatusType.ARRIVED_AT_STORE}).contains(TaskStatusType.fromName(task.getEffectiveStatus()));
    }

    public static final boolean isNotAvailable(DayOfWeekSchedule dayOfWeekSchedule) {
        Intrinsics.checkNotNullParameter(dayOfWeekSchedule, "$this$isNotAvailable");
        return dayOfWeekSchedule.getStatus() == DayOfWeekAvailability.NOT_AVAILABLE;
    }

    public static final boolean isPartialDelivery(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$isPartialDelivery");
        return Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.PARTIAL_DELIVERY.name());
    }

    public static final boolean isPickerFlow(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$isPickerFlow");
        RelatedInfo relatedInfo = task.getRelatedInfo();
        Object obj = null;
        ServiceType serviceType = relatedInfo != null ? relatedInfo.getServiceType() : null;
        // Only present related info with service type PICKING_DELIVERY gives true; null related
        // info or a null service type gives false.
        if (serviceType == ServiceType.PICKING_DELIVERY) {
            obj = 1;
        }
        return obj != null;
    }

    public static final boolean isRejected(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$isRejected");
        // The two en-route statuses also count as rejected, so indexOfNextOrder skips tasks that
        // are heading to return or to the store.
        return Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.REJECTED.name()) || Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.ENROUTE_TO_RETURN.name()) || Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.ENROUTE_TO_STORE.name());
    }

    /**
     * The index of a trip's next order to deliver, the first that is not finished, rejected (or on
     * its way back) or partly delivered, as the grouped task lists tell a next order; 0 when none is.
     */
    public static final int indexOfNextOrder(List<Task> tasks) {
        // Tasks are scanned from the front, so the earliest one wins; a task qualifies only if
        // isFinished is false and neither isRejected nor isPartialDelivery matches.
        for (int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            if (!task.isFinished() && !isRejected(task) && !isPartialDelivery(task)) {
                return i;
            }
        }
        // An empty list also returns 0, the same value as when the first task is the next one.
        return 0;
    }

    public static final boolean isReturned(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$isReturned");
        return Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.RETURNED.name());
    }

    public static final boolean isScanEnabled(Task task) {
        Intrinsics.checkNotNullParameter(task, "$this$isScanEnabled");
        RestrictionInfo restrictionInfo = task.getRestrictionInfo();
        return restrictionInfo != null ? restrictionInfo.getIdScanEnabled() : false;
    }

    public static final boolean isValid(LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "$this$isValid");
        // A point with either part exactly 0.0 counts as invalid, so (0.0, 10.0) and (10.0, 0.0)
        // both give false; -0.0 also compares equal to 0.0.
        return !(latLng.latitude == 0.0d) && !(latLng.longitude == 0.0d);
    }

    public static final void runUpdate(Function0<Unit> updateFun) {
        Intrinsics.checkNotNullParameter(updateFun, "updateFun");
        // The function runs at once on the caller's thread, and any exception it throws reaches
        // the caller.
        updateFun.invoke();
    }
}
