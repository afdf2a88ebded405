/*
 * Card that shows one delivery task: customer, address, order id, item count, drop-off time,
 * restricted items, instructions, contactless flag and loaded location. bindTask stores the task,
 * fills the basic fields and wires the contact and item-count clicks. It then calls updateLayout,
 * which expands the card and fills the fields that only show when expanded. Every view is found
 * through findCachedView, which keeps views in a map by id. Clicks reach the outside only through
 * TaskListener, and nothing happens while it is null.
 */
package com.miroro.sparkdriver.features.trips.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import app.delivery.util.DeliveryExtensionsKt;
import app.trip.details.TaskListener;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.RestrictionInfo;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.LoadedLocationView;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.sparkdriver.ui.view.WarningView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import unnamed.DeliveryDetailsHeaderClickListener;

public final class DeliveryDetailsHeaderView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;
    public HashMap _$_findViewCache;
    /**
     * Optional. Clicks are ignored while it is null.
     */
    public TaskListener listener;

    /**
     * Enables the item-count click only together with the task's own isOrderlineDisplayed.
     */
    public boolean showOrderLine;
    /**
     * Read through getTask, which throws while the field is unset; updateLayout checks the field
     * directly to avoid that.
     */
    public Task task;

    /**
     * The contact button reports onTaskStarted with the task captured at bind time.
     */
    private final void setContactCustomerButtonClick(final Task task) {
        ((ImageView) findCachedView(R.id.contactCustomerButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TaskListener listener = getListener();
                if (listener != null) {
                    listener.onTaskStarted(task);
                }
            }
        });
    }

    private final void setContactlessDelivery(boolean visible) {
        WarningView warningView = (WarningView) findCachedView(R.id.contactlessDeliveryView);
        Intrinsics.checkNotNullExpressionValue(warningView, "contactlessDeliveryView");
        AppUtilsKt.changeVisibility(warningView, visible);
    }

    private final void setCustomerAddressText(Task task) {
        TextView textView = (TextView) findCachedView(R.id.customerAddress);
        Helpers.setCustomerAddress(task, "task.customerInfo", textView);
    }

    private final void setCustomerNameText(Task task) {
        Helpers.setCustomerName(task, "task.customerInfo", (TextView) findCachedView(R.id.customerName));
    }

    private final void setInstructionsText(Task task) {
        WarningView warningView = (WarningView) findCachedView(R.id.instructionsView);
        String deliveryInstructions = task.getDeliveryInstructions();
        String trimmedInstructions;
        // The warning view is set up and shown only for non-null, non-empty text. Otherwise it
        // is hidden, so a rebind never keeps the previous task's instructions.
        if (deliveryInstructions != null) {
            // Trimming makes whitespace-only text count as empty: "  " becomes "" and the view is
            // hidden.
            trimmedInstructions = StringsKt.trim(deliveryInstructions).toString();
        } else {
            trimmedInstructions = null;
        }
        boolean hasInstructions = trimmedInstructions != null && trimmedInstructions.length() != 0;
        if (hasInstructions) {
            warningView.setupView(trimmedInstructions);
        }
        AppUtilsKt.changeVisibility(warningView, hasInstructions);
    }

    /**
     * The count both chooses the plural form and fills its placeholder. For example, 3 uses the
     * plural form with 3 inserted.
     */
    private final void setOrderAmountText(Task task) {
        AmountOrderItemView amountOrderItemView = (AmountOrderItemView) findCachedView(R.id.orderAmountView);
        int itemCount = task.getTotalOrderQty();
        amountOrderItemView.setValue(AppUtilsKt.getPluralStringFromView(amountOrderItemView, R.plurals.trip_item_plural, itemCount, Integer.valueOf(itemCount)));
    }

    /**
     * The order id goes into trip_id_format. A null order id throws at the not-null check.
     */
    private final void setOrderInfoText(Task task) {
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) findCachedView(R.id.orderInfo);
        Object[] objArr = new Object[1];
        String orderId = task.getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        objArr[0] = orderId;
        tripDetailsBaseItemView.setValueText(AppUtilsKt.getStringFromViewArgs(this, R.string.trip_id_format, objArr));
    }

    /**
     * The count acts as a link only when showOrderLine and the task's isOrderlineDisplayed are
     * both true. In that case it takes the selected style and sends onTaskFinished; otherwise a
     * tap does nothing.
     */
    private final void setOrderItemLabelClick(final Task task) {
        ((AmountOrderItemView) findCachedView(R.id.orderAmountView)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                if (getShowOrderLine() && task.isOrderlineDisplayed()) {
                    ((AmountOrderItemView) findCachedView(R.id.orderAmountView)).applySelectedStyle();
                    TaskListener listener = getListener();
                    if (listener != null) {
                        listener.onTaskFinished(task);
                    }
                }
            }
        });
    }

    /**
     * The OSN row shows only when the task has a package identifier. Otherwise it is set to gone,
     * so it takes no space in the layout.
     */
    private final void setOsnDetailsText(Task task) {
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) findCachedView(R.id.osnDetails);
        String packageIdentifier = task.getPackageIdentifier();
        if (packageIdentifier != null) {
            AppUtilsKt.setVisible(tripDetailsBaseItemView);
            Object[] objArr = new Object[1];
            Intrinsics.checkNotNullExpressionValue(packageIdentifier, "it");
            objArr[0] = packageIdentifier;
            tripDetailsBaseItemView.setValueText(AppUtilsKt.getStringFromViewArgs(tripDetailsBaseItemView, R.string.osn_format, objArr));
            return;
        }
        AppUtilsKt.setGone(tripDetailsBaseItemView);
    }

    /**
     * The restricted-item label shows only when restriction info exists and reports alcohol.
     * Missing restriction info hides it.
     */
    private final void setRestrictionInfoText(Task task) {
        TextView textView = (TextView) findCachedView(R.id.tvRestrictedItem);
        RestrictionInfo restrictionInfo = task.getRestrictionInfo();
        boolean containsAlcohol = false;
        if (restrictionInfo != null) {
            if (restrictionInfo.getContainAlcohol()) {
                containsAlcohol = true;
            }
        }
        AppUtilsKt.changeVisibility(textView, containsAlcohol);
    }

    private final void setupLoadedLocationView(Task task) {
        ((LoadedLocationView) findCachedView(R.id.loadedLocationView)).setupView(task.getLoadedLocation());
    }

    public final TaskListener getListener() {
        return this.listener;
    }

    public final boolean getShowOrderLine() {
        return this.showOrderLine;
    }

    public final Task getTask() {
        Task task = this.task;
        if (task != null) {
            return task;
        }
        Intrinsics.throwUninitializedPropertyAccessException("task");
        throw null;
    }

    /**
     * Puts the card in its expanded state: lessInfo shown, moreInfo gone, the extra group visible
     * and the contact button placed below the order info.
     */
    public final void updateLayout() {
        TextView textView = (TextView) findCachedView(R.id.lessInfo);
        Intrinsics.checkNotNullExpressionValue(textView, "lessInfo");
        AppUtilsKt.setVisible(textView);
        TextView textView2 = (TextView) findCachedView(R.id.moreInfo);
        Intrinsics.checkNotNullExpressionValue(textView2, "moreInfo");
        AppUtilsKt.setGone(textView2);
        Group group = (Group) findCachedView(R.id.moreInfoGroup);
        Intrinsics.checkNotNullExpressionValue(group, "moreInfoGroup");
        AppUtilsKt.setVisible(group);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) findCachedView(R.id.cardRootLayout));
        ImageView imageView = (ImageView) findCachedView(R.id.contactCustomerButton);
        Intrinsics.checkNotNullExpressionValue(imageView, "contactCustomerButton");
        int id = imageView.getId();
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) findCachedView(R.id.orderInfo);
        Intrinsics.checkNotNullExpressionValue(tripDetailsBaseItemView, "orderInfo");
        // Attach the top of the contact button to the bottom of the order info
        constraintSet.connect(id, 3, tripDetailsBaseItemView.getId(), 4);
        // The changed constraints are written back to the same root they were cloned from.
        constraintSet.applyTo((ConstraintLayout) findCachedView(R.id.cardRootLayout));
        // Checking the field, not getTask, lets the card expand before any bind without throwing.
        // Only then are the expanded-only fields refreshed.
        if (this.task != null) {
            setContactlessDelivery(getTask().isContactlessDelivery());
            setOsnDetailsText(getTask());
            setInstructionsText(getTask());
            setupLoadedLocationView(getTask());
        }
    }

    /**
     * With showEndTime true, the main text shows the scheduler end time. Otherwise it shows the formatted
     * drop-off ETA. It ends in updateLayout, so every bind leaves the card expanded.
     */
    public final void bindTask(Task task, boolean showEndTime) {
        this.task = task;
        setCustomerNameText(task);
        setCustomerAddressText(task);
        setOrderInfoText(task);
        setOrderAmountText(task);
        // mainText is an included layout, and its text view is found inside it by its own id.
        View _$_findCachedViewById = findCachedView(R.id.mainText);
        Intrinsics.checkNotNullExpressionValue(_$_findCachedViewById, "mainText");
        TextView textView = (TextView) _$_findCachedViewById.findViewById(R.id.itemTripFlowMainText);
        if (showEndTime) {
            Object[] objArr = new Object[1];
            // A null scheduler end time throws at the check below.
            String schedulerEndTime = task.getSchedulerEndTime();
            Intrinsics.checkNotNullExpressionValue(schedulerEndTime, "task.schedulerEndTime");
            objArr[0] = schedulerEndTime;
            textView.setText(AppUtilsKt.getStringFromViewArgs(textView, R.string.progress_dropoff_until, objArr));
        } else {
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setText(DeliveryExtensionsKt.dropOffEtaFormatted(task, context));
        }
        setRestrictionInfoText(task);
        // The click listeners are set again on each bind, so taps always use the most recently
        // bound task.
        setContactCustomerButtonClick(task);
        setOrderItemLabelClick(task);
        updateLayout();
    }

    public final void setListener(TaskListener taskListener) {
        this.listener = taskListener;
    }

    public final void setShowOrderLine(boolean showOrderLine) {
        this.showOrderLine = showOrderLine;
    }

    /**
     * Stores the task without updating any view. The card keeps its old content until bindTask or
     * updateLayout runs.
     */
    public final void setTask(Task task) {
        Intrinsics.checkNotNullParameter(task, "<set-?>");
        this.task = task;
    }

    /**
     * Creates the map on first use. A cached null counts as a miss, so that id is looked up again
     * and stored again.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public DeliveryDetailsHeaderView(Context context, AttributeSet set) {
        super(context, set, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // With attachToRoot true, the inflated layout becomes a child of this view, so
        // findViewById on this view finds its ids.
        LayoutInflater.from(context).inflate(R.layout.delivery_details_header, this, true);

        ((TextView) findCachedView(R.id.moreInfo)).setOnClickListener(new DeliveryDetailsHeaderClickListener(0, this));

        ((TextView) findCachedView(R.id.lessInfo)).setOnClickListener(new DeliveryDetailsHeaderClickListener(1, this));
    }
}
