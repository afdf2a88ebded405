/*
 * Radio-button row for one return reason in the cancel-trip list. The item does not store the
 * selection: each bind copies the presenter's selectedIndex into the holder and checks the button
 * only when it equals the row's adapter position. Taps on the row and on the button each get a
 * ReasonClickListener that receives the position, the holder, the notify subject and the reason.
 * equals and hashCode rely only on the ReturnReason.
 */
package app.canceltrip;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.features.help.CancelTripPresenter;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ReasonClickListener;

public final class ReturnReasonItem extends AbstractFlexibleItem {

    public final ReturnReason returnReason;
    /**
     * Handed to both click listeners that bindViewHolder creates for this row.
     */
    public final io.reactivex.subjects.PublishSubject<Integer> notifyDataChangedObserver;
    /**
     * Read on every bind for selectedIndex, so a selection change shows on a row only after that
     * row is bound again.
     */
    public final CancelTripPresenter presenter;

    public ReturnReasonItem(ReturnReason returnReason2, io.reactivex.subjects.PublishSubject<Integer> observer, CancelTripPresenter cancelTripPresenter) {
        Intrinsics.checkNotNullParameter(returnReason2, "returnReason");
        Intrinsics.checkNotNullParameter(observer, "notifyDataChangedObserver");
        Intrinsics.checkNotNullParameter(cancelTripPresenter, "presenter");
        this.returnReason = returnReason2;
        this.notifyDataChangedObserver = observer;
        this.presenter = cancelTripPresenter;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items that wrap equal reasons are equal, whatever their subject or presenter.
        if (obj instanceof ReturnReasonItem) {
            ReturnReasonItem returnReasonItem = (ReturnReasonItem) obj;
            return Intrinsics.areEqual(this.returnReason, returnReasonItem != null ? returnReasonItem.returnReason : null);
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ReasonHolder(view, flexibleAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_radio_label;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only returnReason.
        return this.returnReason.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        ReasonHolder reasonHolder = (ReasonHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(reasonHolder, "holder");
        // Every bind sets the text, the check state and both listeners, whatever payloads holds.
        Intrinsics.checkNotNullParameter(list, "payloads");
        ReturnReason returnReason2 = this.returnReason;
        io.reactivex.subjects.PublishSubject<Integer> observer = this.notifyDataChangedObserver;
        Intrinsics.checkNotNullParameter(returnReason2, "returnReason");
        Intrinsics.checkNotNullParameter(observer, "notifyDataChangedObserver");
        // For example, if selectedIndex is 2, only the row bound at position i = 2 is checked, and
        // rows at 0, 1 and 3 are unchecked.
        reasonHolder.position = ReturnReasonItem.this.presenter.selectedIndex;
        TextView textView = (TextView) reasonHolder.findChildView(R.id.tvReason);
        Intrinsics.checkNotNullExpressionValue(textView, "tvReason");
        textView.setText(returnReason2.getDescription());
        ((RadioButton) reasonHolder.findChildView(R.id.radioButton)).setChecked(reasonHolder.position == i);
        ((ConstraintLayout) reasonHolder.findChildView(R.id.reasonItem)).setOnClickListener(new ReasonClickListener(0, i, reasonHolder, observer, returnReason2));
        ((RadioButton) reasonHolder.findChildView(R.id.radioButton)).setOnClickListener(new ReasonClickListener(1, i, reasonHolder, observer, returnReason2));
    }

    /**
     * Inner class, created by the item's createViewHolder. Binding reads the presenter of the item
     * being bound, not of the holder's creator.
     */
    public final class ReasonHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;
        /**
         * Holds -1 until the first bind. Afterwards it holds the presenter's selectedIndex from
         * bind time, not this row's own position.
         */
        public int position = -1;

        /**
         * Same caching lookup as the card holder. A miss or a stored null searches containerView,
         * and a missing container returns null without caching anything.
         */
        public View findChildView(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView2 = getContainerView();
                if (containerView2 == null) {
                    return null;
                }
                view = containerView2.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        public ReasonHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
