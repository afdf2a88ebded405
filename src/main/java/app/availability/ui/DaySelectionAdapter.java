/*
 * Lists the days in daysList as single-choice radio rows and tracks which one is selected.
 * onBindViewHolder shows each day's weekday name and checks the radio button whose position equals
 * selectedPosition. A tap runs DaySelectedAction, which moves the selection and notifies
 * onDaySelected.
 */
package app.availability.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.DateUtils2;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DaySelectionAdapter extends RecyclerView.Adapter {
    public final ArrayList<OrderVolumeByDate> daysList;
    /**
     * Optional callback that receives the newly selected position. When it is null, taps only
     * update the radio buttons.
     */
    public Function1<? super Integer, Unit> onDaySelected;
    /**
     * Position of the checked row, set by the constructor and by DaySelectedAction. A value
     * outside the list checks no row.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return this.daysList.size();
    }

    public DaySelectionAdapter(ArrayList<OrderVolumeByDate> daysList, int selectedPosition) {
        Intrinsics.checkNotNullParameter(daysList, "daysList");
        this.daysList = daysList;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Keeps a reference to its adapter so DaySelectedAction can update the selection through the
     * holder.
     */
    public final class DayViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, read by the click action
        public final DaySelectionAdapter adapter;

        public DayViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.adapter = DaySelectionAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DayViewHolder holder = (DayViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads the day at the holder's adapter position rather than the position parameter. That
        // same value drives the radio check and the click action.
        Object obj = this.daysList.get(holder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "daysList[holder.adapterPosition]");
        OrderVolumeByDate day = (OrderVolumeByDate) obj;
        int actualPosition = holder.getAdapterPosition();
        Intrinsics.checkNotNullParameter(day, "day");
        View findViewById = holder.itemView.findViewById(R.id.dayName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById<TextView>(R.id.dayName)");
        ((TextView) findViewById).setText(DateUtils2.getDayOfWeek(Long.valueOf(day.getDate())));
        findViewById = holder.itemView.findViewById(com.miroro.sparkdriver.mx.R.id.radioButton);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById<Ra…Button>(R.id.radioButton)");
        ((RadioButton) findViewById).setChecked(holder.adapter.selectedPosition == actualPosition);
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The click action captures this bind-time position, so each rebind replaces the handler
        // with one for the row's current position.
        AppUtilsKt.setClickListenerWithDebounce(view, new DaySelectedAction(holder, actualPosition));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Rows are inflated without attaching them to parent, because RecyclerView adds them
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_selection, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DayViewHolder(view);
    }
}
