/*
 * Status label for a single delivery task: it maps the task's delivery state to a string and a
 * colour, or hides the whole view. updateStatus checks the outcomes in a fixed order, and each
 * shown case goes through setStatus. setStatus writes the text and colour into statusText, found
 * through a lazily built id cache, and makes the view visible again. A view hidden for one task is
 * therefore shown again by the next updateStatus that sets a status.
 */
package com.miroro.sparkdriver.features.trips.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import java.util.HashMap;

import app.delivery.util.DeliveryExtensionsKt;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TripStatusView extends ConstraintLayout {
    public HashMap _$_findViewCache;

    public TripStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // No attachToRoot argument is passed with a non-null root, so the layout is attached under
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_trip_flow_status, this);
    }

    /**
     * Rejected tasks show red "rejected", and all others show green "delivered". This is reached
     * from updateStatus only after isRejected was already false.
     */
    private final void setupStatusForUserThanked(Task task) {
        if (DeliveryExtensionsKt.isRejected(task)) {
            setStatus(R.string.rejected, R.color.sw_red);
        } else {
            setStatus(R.string.delivered, R.color.sw_green_100);
        }
    }

    /**
     * Every status that is shown goes through here, which also restores visibility after an
     * earlier setGone.
     */
    public final void setStatus(int textRes, int colorRes) {
        int statusText = R.id.statusText;
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(statusText));
        if (view == null) {
            view = findViewById(statusText);
            this._$_findViewCache.put(Integer.valueOf(statusText), view);
        }
        TextView textView = (TextView) view;
        textView.setText(textRes);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        AppUtilsKt.setVisible(this);
    }

    public final void updateStatus(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Order matters: delivered, then partial, then rejected-and-returnable ("undelivered"),
        // and only then the effective-status strings. A rejected task that is not returnable skips
        // the status checks and falls to red "rejected".
        if (DeliveryExtensionsKt.isDelivered(task)) {
            setStatus(R.string.delivered, R.color.sw_green_100);
        } else if (DeliveryExtensionsKt.isPartialDelivery(task)) {
            setStatus(R.string.partial_delivered, R.color.sw_green_100);
        } else {
            Intrinsics.checkNotNullParameter(task, "$this$isUndelivered");
            boolean isUndelivered = false;
            // Undelivered needs both conditions; a rejected task that cannot be returned is not
            // counted here.
            if (DeliveryExtensionsKt.isRejected(task) && task.isReturnable()) {
                isUndelivered = true;
            }
            if (isUndelivered) {
                setStatus(R.string.undelivered, R.color.sw_red);
                return;
            }
            if (!DeliveryExtensionsKt.isRejected(task)) {
                Intrinsics.checkNotNullParameter(task, "$this$isReturnedToStore");
                // A task whose effective status is RETURNED_TO_STORE also falls to the red
                // "rejected" label below.
                if (!Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.RETURNED_TO_STORE.name())) {
                    Intrinsics.checkNotNullParameter(task, "$this$isReassigned");
                    if (Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.REASSIGNED.name())) {
                        setStatus(R.string.reassigned_orders, R.color.sw_red);
                    } else if (Intrinsics.areEqual(task.getEffectiveStatus(), TaskStatusType.USER_THANKED.name())) {
                        setupStatusForUserThanked(task);
                    } else {
                        // Any other effective status hides the whole view rather than leaving the
                        // previous text visible.
                        AppUtilsKt.setGone(this);
                    }
                    return;
                }
            }
            setStatus(R.string.rejected, R.color.sw_red);
        }
    }
}
