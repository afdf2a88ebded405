/*
 * Shows a task's outcome as the value text of a TripDetailsBaseItemView, choosing one string
 * resource from the task's status checks. It keeps its own lookup cache, statusViewCache, by
 * overriding _$_findCachedViewById.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.delivery.util.DeliveryExtensionsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TripDetailsStatusView extends TripDetailsBaseItemView {
    /**
     * Created lazily because the base constructor calls the overriding lookup before this class's
     * constructor body has run.
     */
    public HashMap statusViewCache;

    public TripDetailsStatusView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void setupStatusText(Task task) {
        // Fallback used when none of the checks below matches.
        int resId = R.string.unknown_status;
        // The checks run in order and the first match wins; for example, a task that satisfies
        // both isReturned and isDelivered shows returned.
        if (DeliveryExtensionsKt.isCancelled(task)) {
            resId = R.string.canceled;
        } else if (DeliveryExtensionsKt.isRejected(task)) {
            resId = R.string.rejected;
        } else if (DeliveryExtensionsKt.isReturned(task)) {
            resId = R.string.returned;
        } else if (DeliveryExtensionsKt.isPartialDelivery(task)) {
            resId = R.string.partial_delivered;
        } else if (Intrinsics.areEqual(task.getStatus(), TaskStatusType.RESCHEDULED.name())) {
            // Rescheduled tasks are shown with the canceled label.
            resId = R.string.canceled;
        } else if (DeliveryExtensionsKt.isDelivered(task)) {
            resId = R.string.delivered;
        }
        // The inherited setter resolves the id and hides the value if the resulting string is
        // blank.
        setValueText(resId);
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.statusViewCache == null) {
            this.statusViewCache = new HashMap();
        }
        View view = (View) this.statusViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.statusViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
