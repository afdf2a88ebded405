/*
 * Shows a RecyclerView list that mixes availability time rows with an add-custom-time row. Each
 * entry of items is an AvailabilityTimeItem or a CustomTimeItem. getItemViewType maps these to 0
 * and 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder wires the click and
 * check handlers. Taps on the add row and on CUSTOM time rows leave the adapter as
 * AvailabilityTime values on its two subjects. Checkbox toggles on the other rows write the status
 * straight onto the bound AvailabilityTime. replaceItems swaps the whole list and redraws it.
 */
package app.availability.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTimeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class AvailabilityTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every AddCustomTimeViewHolder. It emits the CUSTOM AvailabilityTime of the add row
     * when that row is tapped.
     */
    public Subject<AvailabilityTime> addCustomTimeSubject = PublishSubject.create();

    /**
     * Holds AvailabilityTimeItem and CustomTimeItem objects, which every callback reads by
     * position. replaceItems replaces the contents wholesale.
     */
    public List<Object> items = new ArrayList<>();

    /**
     * Shared by every AvailabilityTimeViewHolder. TimeRowClickAction emits a tapped CUSTOM-type
     * time here.
     */
    public Subject<AvailabilityTime> timeSelectionSubject = PublishSubject.create();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a time row with a checkbox and type 1 marks the add-custom row.
        // onCreateViewHolder and onBindViewHolder branch only on 0 versus not 0.
        Object item = this.items.get(position);
        if (item instanceof AvailabilityTimeItem) {
            return 0;
        }
        if (item instanceof CustomTimeItem) {
            return 1;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Every non-zero type, including 1, builds the add-custom row; only type 0 builds a time
        // row.
        if (viewType != 0) {
            view = inflater.inflate(R.layout.item_availability_add_custom_time, parent, false);
            viewHolder = new AddCustomTimeViewHolder(view, this.addCustomTimeSubject);
        } else {
            view = inflater.inflate(R.layout.item_availability_time, parent, false);
            viewHolder = new AvailabilityTimeViewHolder(view, this.timeSelectionSubject);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView;
        // Branches on the holder's own view type, so the item cast below matches the holder built
        // in onCreateViewHolder.
        if (holder.getItemViewType() != 0) {
            CustomTimeItem customTimeItem = (CustomTimeItem) this.items.get(position);
            AddCustomTimeViewHolder addCustomTimeViewHolder = (AddCustomTimeViewHolder) holder;
            AvailabilityTime availabilityTime = customTimeItem.availabilityTime;
            Intrinsics.checkNotNullParameter(availabilityTime, "availabilityTime");
            int layoutId = R.id.itemAvailabilityTimeLayout;
            // Cached child view lookup on the holder
            if (addCustomTimeViewHolder.viewCache == null) {
                addCustomTimeViewHolder.viewCache = new HashMap();
            }
            // Uses the same lazy id-to-view cache as AvailabilityTimeViewHolder.findChildView,
            // written out here for the add-custom holder. The first bind of a holder finds the
            // layout and later binds reuse it.
            View layoutView = (View) addCustomTimeViewHolder.viewCache.get(Integer.valueOf(layoutId));
            if (layoutView == null) {
                View containerView = addCustomTimeViewHolder.getContainerView();
                if (containerView != null) {
                    layoutView = containerView.findViewById(layoutId);
                    addCustomTimeViewHolder.viewCache.put(Integer.valueOf(layoutId), layoutView);
                }
            }
            ConstraintLayout itemAvailabilityTimeLayout = (ConstraintLayout) layoutView;
            Intrinsics.checkNotNullExpressionValue(itemAvailabilityTimeLayout, "itemAvailabilityTimeLayout");
            // A fresh action is set on each bind, so a recycled holder emits the AvailabilityTime
            // of the item now at this position.
            AppUtilsKt.setClickListenerWithDebounce(itemAvailabilityTimeLayout, new CustomTimeClickAction(addCustomTimeViewHolder, availabilityTime));
            return;
        }
        AvailabilityTimeItem availabilityTimeItem = (AvailabilityTimeItem) this.items.get(position);
        AvailabilityTimeViewHolder availabilityTimeViewHolder = (AvailabilityTimeViewHolder) holder;
        AvailabilityTime availabilityTime2 = availabilityTimeItem.availabilityTime;
        Intrinsics.checkNotNullParameter(availabilityTime2, "availabilityTime");
        CheckBox checkBox = (CheckBox) availabilityTimeViewHolder.findChildView(R.id.availabilityTimeCheckBox);
        // The listener is attached before setChecked below. TimeCheckedListener ignores changes
        // while the box is not pressed, so syncing the box to the model does not write the status
        // back.
        checkBox.setOnCheckedChangeListener(new TimeCheckedListener(availabilityTimeViewHolder, availabilityTime2));
        ConstraintLayout itemAvailabilityTimeLayout = (ConstraintLayout) availabilityTimeViewHolder.findChildView(R.id.itemAvailabilityTimeLayout);
        Intrinsics.checkNotNullExpressionValue(itemAvailabilityTimeLayout, "itemAvailabilityTimeLayout");
        // The row, icon, title and checkbox are all enabled or disabled together from
        // isCheckBoxEnabled.
        itemAvailabilityTimeLayout.setEnabled(availabilityTime2.isCheckBoxEnabled());
        ConstraintLayout constraintLayout = (ConstraintLayout) availabilityTimeViewHolder.findChildView(R.id.itemAvailabilityTimeLayout);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemAvailabilityTimeLayout");
        AppUtilsKt.setClickListenerWithDebounce(constraintLayout, new TimeRowClickAction(availabilityTimeViewHolder, availabilityTime2));
        ImageView availabilityTimeIcon = (ImageView) availabilityTimeViewHolder.findChildView(R.id.availabilityTimeIcon);
        Intrinsics.checkNotNullExpressionValue(availabilityTimeIcon, "availabilityTimeIcon");
        availabilityTimeIcon.setEnabled(availabilityTime2.isCheckBoxEnabled());
        ImageView iconView = (ImageView) availabilityTimeViewHolder.findChildView(R.id.availabilityTimeIcon);
        AvailabilityTimeType type = availabilityTime2.getType();
        Intrinsics.checkNotNullParameter(type, "$this$getIconResId");
        // Picks the icon by enum ordinal: 0 gives mornings, 1 afternoons, 2 evenings, and any
        // later ordinal the custom-time drawable. For example, a type with ordinal 2 fails the
        // first two tests and the third ternary selects evenings.
        int ordinal = type.ordinal();
        iconView.setImageResource(ordinal != 0
                ? ordinal != 1 ? ordinal != 2 ? R.drawable.custom_time : R.drawable.evenings : R.drawable.afternoons
                : R.drawable.mornings);
        textView = (TextView) availabilityTimeViewHolder.findChildView(R.id.availabilityTimeInfo);
        Intrinsics.checkNotNullExpressionValue(textView, "availabilityTimeInfo");
        // The subtitle always uses the custom-time format, with both ends passed through
        // formatTime, whatever the type.
        String string = availabilityTimeViewHolder.context.getString(R.string.availability_time_type_custom,

                DeliveryExtensionsKt.formatTime(availabilityTime2.getStartTime()),
                DeliveryExtensionsKt.formatTime(availabilityTime2.getEndTime()));
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     …ormatTime()\n            )");
        textView.setText(string);
        TextView availabilityTimeTitle = (TextView) availabilityTimeViewHolder.findChildView(R.id.availabilityTimeTitle);
        Intrinsics.checkNotNullExpressionValue(availabilityTimeTitle, "availabilityTimeTitle");
        availabilityTimeTitle.setEnabled(availabilityTime2.isCheckBoxEnabled());
        Intrinsics.checkNotNullParameter(availabilityTime2, "$this$isCustom");
        // CUSTOM rows get a fixed title. Other types take the title resource that
        // getTimeTypeTitleResId returns for the type.
        if (AvailabilityTimeType.CUSTOM == availabilityTime2.getType()) {
            ((TextView) availabilityTimeViewHolder.findChildView(R.id.availabilityTimeTitle)).setText(R.string.custom);
        } else {
            ((TextView) availabilityTimeViewHolder.findChildView(R.id.availabilityTimeTitle)).setText(AppUtilsKt.getTimeTypeTitleResId(availabilityTime2.getType()));
        }
        CheckBox availabilityTimeCheckBox = (CheckBox) availabilityTimeViewHolder.findChildView(R.id.availabilityTimeCheckBox);
        Intrinsics.checkNotNullExpressionValue(availabilityTimeCheckBox, "availabilityTimeCheckBox");
        // Checked state follows AppUtilsKt.isAvailable on the model, so the box reflects the
        // stored status each time the row is rebound.
        availabilityTimeCheckBox.setChecked(AppUtilsKt.isAvailable(availabilityTime2));
        checkBox = (CheckBox) availabilityTimeViewHolder.findChildView(R.id.availabilityTimeCheckBox);
        Intrinsics.checkNotNullExpressionValue(checkBox, "availabilityTimeCheckBox");
        checkBox.setEnabled(availabilityTime2.isCheckBoxEnabled());
    }

    /**
     * Clears and refills the same list, then redraws all rows. An empty newItems leaves the list
     * empty, so getItemCount returns 0.
     */
    public final void replaceItems(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
