/*
 * A row in the FlexibleAdapter list of parking bays, showing a bay's spot number next to a radio
 * button. Equality and hash code depend only on the ParkingBayNumber. When bound, the row copies
 * the presenter's selectedIndex into its holder and checks the radio only when that index equals
 * the row's adapter position. Clicks on the row and on the radio both go to
 * ParkingNumberClickAction together with the row position, holder, subject and bay.
 */
package app.parking.baynumber;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;
import com.miroro.sparkdriver.features.parkingBayNumber.ParkingNumberPresenter;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ParkingNumberClickAction;

public final class ParkingNumberItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * The subject is handed to each click action, and this class never emits on it itself.
     */
    public final io.reactivex.subjects.PublishSubject<Integer> notifyDataChangedObserver;
    public final ParkingBayNumber parkingNumber;
    public final ParkingNumberPresenter presenter;

    /**
     * Holds one row's views. selectedPosition starts at -1, which matches no row, until the first
     * bind copies the presenter's index.
     */
    public final class ParkingNumberViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;
        public int selectedPosition;

        public ParkingNumberViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
            this.selectedPosition = -1;
        }

        /**
         * Looks ids up under containerView and caches them. The cache is never cleared, which
         * holds because containerView is final and the item layout is fixed.
         */
        public View _$_findCachedViewById(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view == null) {
                // containerView is set in the constructor after the null check, so this branch
                // does not return null for a constructed holder.
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

    public ParkingNumberItem(ParkingBayNumber parkingBayNumber, io.reactivex.subjects.PublishSubject<Integer> observer, ParkingNumberPresenter parkingNumberPresenter) {
        Intrinsics.checkNotNullParameter(parkingBayNumber, "parkingNumber");
        Intrinsics.checkNotNullParameter(observer, "notifyDataChangedObserver");
        Intrinsics.checkNotNullParameter(parkingNumberPresenter, "presenter");
        this.parkingNumber = parkingBayNumber;
        this.notifyDataChangedObserver = observer;
        this.presenter = parkingNumberPresenter;
    }

    /**
     * Compares only parkingNumber and ignores presenter and subject. For example, two items built
     * for equal bays with different subjects count as the same row.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (obj instanceof ParkingNumberItem) {
            ParkingNumberItem parkingNumberItem = (ParkingNumberItem) obj;
            equal = Intrinsics.areEqual(this.parkingNumber, parkingNumberItem != null ? parkingNumberItem.parkingNumber : null);
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ParkingNumberViewHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares, so equal items share a hash. The constructor has
        // already rejected a null bay.
        return this.parkingNumber.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The cast depends on createViewHolder having produced this holder type for the layout.
        ParkingNumberViewHolder holder = (ParkingNumberViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        ParkingBayNumber parkingBayNumber = this.parkingNumber;
        io.reactivex.subjects.PublishSubject<Integer> observer = this.notifyDataChangedObserver;
        Intrinsics.checkNotNullParameter(parkingBayNumber, "parkingNumber");
        Intrinsics.checkNotNullParameter(observer, "notifyDataChangedObserver");
        // The index is copied at bind time, so a new selection shows only after the rows are
        // rebound. For example, with selectedIndex 2, only the row bound at position 2 is checked.
        holder.selectedPosition = this.presenter.selectedIndex;
        TextView textView = (TextView) holder._$_findCachedViewById(R.id.tvReason);
        Intrinsics.checkNotNullExpressionValue(textView, "tvReason");
        textView.setText(parkingBayNumber.getSpotNumber());
        // Listeners are replaced on every bind, so a reused holder never keeps an earlier row's
        // position or bay. The two actions differ only in their first argument: 0 for the row, 1
        // for the radio.
        int radioButton = R.id.radioButton;
        ((RadioButton) holder._$_findCachedViewById(radioButton)).setChecked(holder.selectedPosition == i);
        ((ConstraintLayout) holder._$_findCachedViewById(R.id.reasonItem)).setOnClickListener(new ParkingNumberClickAction(0, i, holder, observer, parkingBayNumber));
        ((RadioButton) holder._$_findCachedViewById(radioButton)).setOnClickListener(new ParkingNumberClickAction(1, i, holder, observer, parkingBayNumber));
    }

    @Override
    public int getLayoutRes() {
        // The layout must contain tvReason, radioButton and reasonItem, the ids that
        // bindViewHolder looks up.
        return R.layout.list_item_radio_label;
    }
}
