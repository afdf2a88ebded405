/*
 * Consumer that renders a map from product type to order line items onto the presenter's view. It
 * first picks the header. When isFreelancerRegular() is true, it shows customer name, address,
 * total order quantity and order id once isLoaded is set, or a no-customer-info state before that.
 * Other drivers see the whole task. It then shows the stored totals and builds one header per
 * product type, followed by a ProductListItem per line, in key order; an empty result shows the
 * empty state. The presenter's driver, and task on the paths that read it, must be set first, as
 * ApplyDetailsToPresenter does, or an UninitializedPropertyAccessException is thrown.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.Substitute;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryDetails.orders.DeliveryDetailsOrderDetailsPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.delivery.orderdetails.ui.OrderHeaderItem;
import app.delivery.orderdetails.ui.ProductListItem;
import app.orders.model.OrderLineItem;
import app.util.AppUtilsKt;

public final class RenderOrderItems<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDetailsOrderDetailsPresenter presenter;

    public RenderOrderItems(DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter) {
        this.presenter = deliveryDetailsOrderDetailsPresenter;
    }

    @Override
    public void accept(Object o) {
        // The TreeMap cast means iteration follows sorted key order; ToSortedMap builds maps of
        // this type.
        Map treeMap2 = (TreeMap) o;
        DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(treeMap2, "it");
        Driver driver = deliveryDetailsOrderDetailsPresenter.driver;
        // The driver is needed on every call, and a null driver throws before anything is shown.
        if (driver == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        if (driver.isFreelancerRegular()) {
            if (deliveryDetailsOrderDetailsPresenter.isLoaded) {
                // The task is read and checked again for each field, and all four reads must find
                // it set.
                Task task = deliveryDetailsOrderDetailsPresenter.task;
                if (task == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
                Customer customerInfo = task.getCustomerInfo();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(customerInfo, "task.customerInfo");
                String normalizedFullName = customerInfo.getNormalizedFullName();
                Task task2 = deliveryDetailsOrderDetailsPresenter.task;
                if (task2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
                Customer customerInfo2 = task2.getCustomerInfo();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(customerInfo2, "task.customerInfo");
                String fullAddress = customerInfo2.getFullAddress();
                Task task3 = deliveryDetailsOrderDetailsPresenter.task;
                if (task3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
                String orderId = task3.getOrderId();
                Task task4 = deliveryDetailsOrderDetailsPresenter.task;
                if (task4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
                // The header's quantity comes from the task's own total, not from the itemCount
                // shown in the totals below.
                int totalOrderQty = task4.getTotalOrderQty();
                DeliveryOrderDetailsView deliveryOrderDetailsView = deliveryDetailsOrderDetailsPresenter.view;
                if (deliveryOrderDetailsView != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(normalizedFullName, "customerName");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fullAddress, "address");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderId, "orderNumberValue");
                    deliveryOrderDetailsView.showCustomerDetails(normalizedFullName, fullAddress, totalOrderQty, orderId);
                }
            } else {
                DeliveryOrderDetailsView deliveryOrderDetailsView2 = deliveryDetailsOrderDetailsPresenter.view;
                if (deliveryOrderDetailsView2 != null) {
                    deliveryOrderDetailsView2.showNoCustomerInfo();
                }
            }
        } else {
            DeliveryOrderDetailsView deliveryOrderDetailsView3 = deliveryDetailsOrderDetailsPresenter.view;
            if (deliveryOrderDetailsView3 != null) {
                // The task is read only when a view is attached, so on this path a null task
                // throws only then.
                Task task5 = deliveryDetailsOrderDetailsPresenter.task;
                if (task5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("task");
                    throw null;
                }
                deliveryOrderDetailsView3.showTaskDetails(task5);
            }
        }
        // Totals are shown on every path, after the header, from the fields
        // ApplyDetailsToPresenter fills.
        DeliveryOrderDetailsView deliveryOrderDetailsView4 = deliveryDetailsOrderDetailsPresenter.view;
        if (deliveryOrderDetailsView4 != null) {
            deliveryOrderDetailsView4.showTotals(deliveryDetailsOrderDetailsPresenter.totalAmount, deliveryDetailsOrderDetailsPresenter.itemCount);
        }
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) treeMap2.entrySet()) {
            OrderItemType productType = (OrderItemType) entry.getKey();
            Iterable lineItems = (Collection) entry.getValue();
            int headerTitle = AppUtilsKt.getStringResId(productType);
            // Substituted lines count their substitutes' quantities instead of their own
            int quantity = 0;
            for (OrderLineItem lineItem : (Iterable<OrderLineItem>) lineItems) {
                // Example: a line of 2 replaced by substitutes of 1 and 3 adds 4, and a plain line
                // of 5 adds 5, so the header shows 9.
                if (lineItem.hasSubstitutes()) {
                    Iterable substitutes = lineItem.substitutes;
                    // A null substitutes list adds nothing to the quantity.
                    if (substitutes != null) {
                        for (Substitute substitute : (Iterable<Substitute>) substitutes) {
                            quantity += substitute.getQuantity();
                        }
                    }
                    continue;
                }
                quantity += lineItem.quantity;
            }
            // All ProductListItems of one type share this single header object, which groups them
            // on screen.
            OrderHeaderItem headerItem = new OrderHeaderItem(headerTitle, quantity);
            for (OrderLineItem lineItem : (Iterable<OrderLineItem>) lineItems) {
                list.add(new ProductListItem(lineItem, headerItem));
            }
        }
        // The list is empty when the map has no entries or every entry has no lines.
        if (list.isEmpty()) {
            DeliveryOrderDetailsView deliveryOrderDetailsView5 = deliveryDetailsOrderDetailsPresenter.view;
            if (deliveryOrderDetailsView5 != null) {
                deliveryOrderDetailsView5.showEmptyState();
            }
        } else {
            DeliveryOrderDetailsView deliveryOrderDetailsView5 = deliveryDetailsOrderDetailsPresenter.view;
            if (deliveryOrderDetailsView5 != null) {
                deliveryOrderDetailsView5.showOrderItems(list);
            }
        }
    }
}
