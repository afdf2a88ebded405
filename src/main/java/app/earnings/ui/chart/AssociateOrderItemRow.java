/*
 * Table row that inflates an order-item layout into itself and fills three text cells from a Task:
 * package identifier, customer display name and due time. Cells are fetched through
 * _$_findCachedViewById, so each id is looked up with findViewById once and then read from a map.
 */
package app.earnings.ui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;

import java.util.HashMap;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AssociateOrderItemRow extends TableRow {
    public HashMap _$_findViewCache;

    /**
     * Creates the map on first use. A null lookup is stored but reads back as null, so an id
     * missing from the layout is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void setupView(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        TextView textView = (TextView) _$_findCachedViewById(R.id.osnText);
        Intrinsics.checkNotNullExpressionValue(textView, "osnText");
        String packageIdentifier = task.getPackageIdentifier();
        // A null package identifier shows the not-available string resource instead of an empty
        // cell.
        textView.setText(packageIdentifier != null ? packageIdentifier : AppUtilsKt.getStringFromView(this, R.string.packageIdentifier_not_available));
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.customerNameText);
        Intrinsics.checkNotNullExpressionValue(textView2, "customerNameText");
        Customer customerInfo = task.getCustomerInfo();
        // A null customer throws here, after the first cell has already been filled.
        Intrinsics.checkNotNullExpressionValue(customerInfo, "customerInfo");
        textView2.setText(customerInfo.getDisplayName());
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.dueTimeText);
        Intrinsics.checkNotNullExpressionValue(textView3, "dueTimeText");
        String estDeliveryTime = task.getEstDeliveryTime();
        Intrinsics.checkNotNullExpressionValue(estDeliveryTime, "estDeliveryTime");
        // The due time must be a decimal long string, or parseLong throws; it is shown with the
        // h:mm a mask, a 12-hour time such as 3:05 PM.
        textView3.setText(AppUtilsKt.formatDateWithMask(Long.parseLong(estDeliveryTime), "h:mm a"));
    }

    public AssociateOrderItemRow(Context context, AttributeSet attributeSet, int i) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaching to this row makes the inflated cells its children, which is why findViewById
        // on the row finds them.
        LayoutInflater.from(context).inflate(R.layout.associate_order_information_item, this, true);
    }
}
