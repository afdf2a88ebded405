/*
 * Kotlin one-argument function that takes a list of return reasons, stores the first one on the
 * presenter, then builds the validation rows this task needs and hands them to the presenter's
 * view. Each row shares the presenter's validationResults and countChanges objects. Each row added
 * also puts a false flag into the presenter's validationSet. ValidationStatusFunction later
 * overwrites those flags and reads them back to decide whether all checks are done.
 */
package app.norrovo.taskvalidation;

import app.delivery.util.DeliveryExtensionsKt;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.TaskValidationResources;
import com.miroro.sparkdriver.data.model.trip.TaskValidationType;
import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BuildValidationItemsFunction extends Lambda implements Function1 {
    /**
     * Shared presenter: invoke writes its returnReason and validationSet, and reads its
     * validationResults, countChanges and view.
     */
    public final NorroVoTaskValidationPresenter presenter;
    /**
     * The task's flags decide which of the three rows are built, and its order lines give the
     * payment amount.
     */
    public final Task task;

    public BuildValidationItemsFunction(NorroVoTaskValidationPresenter norroVoTaskValidationPresenter, Task task) {
        super(1);
        this.presenter = norroVoTaskValidationPresenter;
        this.task = task;
    }

    @Override
    public Object invoke(Object o) {
        List reasons = (List) o;
        NorroVoTaskValidationPresenter norroVoTaskValidationPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(reasons, "it");
        // firstOrNull leaves returnReason null when the reason list is empty, rather than
        // throwing.
        norroVoTaskValidationPresenter.returnReason = (ReturnReason) kotlin.collections.CollectionsKt.firstOrNull(reasons);
        NorroVoTaskValidationPresenter this_toItemsList = this.presenter;
        Task task = this.task;
        Objects.requireNonNull(this_toItemsList);
        // Rows are appended in a fixed order (alcohol, pharmacy, payment), and the view receives
        // them in that order. If none of the three checks applies, the list stays empty and is
        // still passed to the view.
        ArrayList items = new ArrayList();
        if (DeliveryExtensionsKt.containsAlcohol(task)) {
            TaskValidationResources resources = new TaskValidationResources(R.drawable.ic_digital_delivery_alcohol_icon, R.string.digital_delivery_alcohol_item_title, R.string.digital_delivery_alcohol_item_subtitle, R.string.digital_delivery_alcohol_item_not_verified, R.string.digital_delivery_alcohol_item_verified);
            items.add(new NorroVoTaskValidationItem(resources, TaskValidationType.ALCOHOL, this_toItemsList.validationResults, this_toItemsList.countChanges, 0.0d, 16));
            // Putting false under this key keeps setAllValidated false until a matching result
            // arrives in ValidationStatusFunction. A task with several flags gets one key per row.
            this_toItemsList.validationSet.put("ALCOHOL_VALIDATION", Boolean.FALSE);
        }
        if (DeliveryExtensionsKt.containsPharmacy(task)) {
            TaskValidationResources resources = new TaskValidationResources(R.drawable.ic_digital_delivery_pharmacy_icon, R.string.digital_delivery_pharmacy_item_title, R.string.digital_delivery_pharmacy_item_subtitle, R.string.digital_delivery_pharmacy_item_not_verified, R.string.digital_delivery_pharmacy_item_verified);
            items.add(new NorroVoTaskValidationItem(resources, TaskValidationType.PHARMACY, this_toItemsList.validationResults, this_toItemsList.countChanges, 0.0d, 16));
            this_toItemsList.validationSet.put("PHARMACY_VALIDATION", Boolean.FALSE);
        }
        if (DeliveryExtensionsKt.deliveryPaymentRequired(task)) {
            Iterable<OrderItem> orderLines = task.getOrderLines();
            Intrinsics.checkNotNullExpressionValue(orderLines, "task.orderLines");
            // Both quantity helpers in the loop below receive this empty list as their return
            // items, alongside the current order line.
            kotlin.collections.EmptyList returnItems = kotlin.collections.EmptyList.INSTANCE;
            Intrinsics.checkNotNullParameter(orderLines, "$this$totalValueAndQuantity");
            Intrinsics.checkNotNullParameter(returnItems, "returnItems");
            // Sums the value of every order line whose quantity is not zero.
            double total = 0.0d;
            for (OrderItem item : orderLines) {
                double value;
                // Lines with substitutes go through computeSubstituteQuantity and others through
                // computeReturnedQuantity. Each returns a quantity and value pair, and only the
                // quantity decides whether the value is added. For example, pairs (2, 10.0), (0,
                // 4.0) and (1, 3.5) give a total of 13.5.
                if (item.hasSubstitutedLines()) {
                    Pair quantityAndValue = AppUtilsKt.computeSubstituteQuantity(item, returnItems);
                    if (((Number) quantityAndValue.getFirst()).intValue() == 0) {
                        continue;
                    }
                    ((Number) quantityAndValue.getFirst()).intValue();
                    value = ((Number) quantityAndValue.getSecond()).doubleValue();
                } else {
                    Pair quantityAndValue = AppUtilsKt.computeReturnedQuantity(returnItems, item);
                    if (((Number) quantityAndValue.getFirst()).intValue() == 0) {
                        continue;
                    }
                    ((Number) quantityAndValue.getFirst()).intValue();
                    value = ((Number) quantityAndValue.getSecond()).doubleValue();
                }
                total += value;
            }
            double amount = Double.valueOf(total).doubleValue();
            TaskValidationResources resources = new TaskValidationResources(R.drawable.ic_digital_delivery_payment_icon, R.string.digital_delivery_payment_item_title, R.string.digital_delivery_payment_item_subtitle, R.string.digital_delivery_payment_item_not_verified, R.string.digital_delivery_payment_item_verified);
            // The alcohol and pharmacy rows are built with 0.0, while this row is given the summed
            // amount.
            items.add(new NorroVoTaskValidationItem(resources, TaskValidationType.PAYMENT, this_toItemsList.validationResults, this_toItemsList.countChanges, amount));
            this_toItemsList.validationSet.put("PAYMENT_VALIDATION", Boolean.FALSE);
        }
        // The view may be detached, so the rows are shown only when it is non-null. The presenter
        // state set above is updated either way.
        NorroVoValidationView norroVoValidationView = this_toItemsList.view;
        if (norroVoValidationView != null) {
            norroVoValidationView.showValidationItems(items);
        }
        return Unit.INSTANCE;
    }
}
