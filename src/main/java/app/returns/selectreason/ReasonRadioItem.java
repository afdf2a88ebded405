/*
 * Builds one row of the reason list: a radio button beside the reason's description. Each bind
 * reads RETURN_REASON_POSITION from shared preferences and checks the button only when that value
 * equals the row's adapter position, so the checked state comes from storage rather than from the
 * holder. Tapping the row or its button sends the reason to one subject and the position to the
 * other. Consumers of those subjects store the choice; other rows change their check only when
 * they are bound again.
 */
package app.returns.selectreason;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonRadioItem extends AbstractFlexibleItem {

    public final ReturnReason returnReason;
    /**
     * Receives the reason of this row when it is tapped.
     */
    public final PublishSubject<ReturnReason> selectReturnReasonObserver;
    /**
     * Receives the adapter position of this row when it is tapped.
     */
    public final PublishSubject<Integer> notifyDataChangedObserver;
    /**
     * Read during bind to reach the preferences that hold the stored position.
     */
    public final ReasonInteractor selectReasonInteractor;

    public ReasonRadioItem(ReturnReason returnReason,
            PublishSubject<ReturnReason> selectReturnReasonObserver,
            PublishSubject<Integer> notifyDataChangedObserver,
            ReasonInteractor selectReasonInteractor) {
        super();
        this.returnReason = returnReason;
        this.selectReturnReasonObserver = selectReturnReasonObserver;
        this.notifyDataChangedObserver = notifyDataChangedObserver;
        this.selectReasonInteractor = selectReasonInteractor;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_radio_label;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The holder is an inner class, so it keeps a reference to this item and reaches the
        // interactor through it in bind.
        return new ReasonRadioItem.ReasonRadioHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ReasonRadioItem.ReasonRadioHolder holder = (ReasonRadioItem.ReasonRadioHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // position is the adapter position supplied at bind time, and bind compares it with the
        // stored one.
        holder.bind(this.returnReason, this.selectReturnReasonObserver, this.notifyDataChangedObserver, position);
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual;
        // Equality and the hash depend only on the reason, so two items carrying equal reasons are
        // equal whatever subjects they hold.
        if (other instanceof ReasonRadioItem) {
            ReasonRadioItem otherItem = (ReasonRadioItem) other;
            ReturnReason otherReason = otherItem != null ? otherItem.returnReason : null;
            isEqual = Intrinsics.areEqual(this.returnReason, otherReason);
        } else {
            isEqual = false;
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        return this.returnReason.hashCode();
    }

    public final class ReasonRadioHolder extends FlexibleViewHolder {

        public final View containerView;
        /**
         * -1 stands for no selection; bind overwrites it from preferences and a tap sets it to the
         * row's position.
         */
        public int selectedPosition;
        /**
         * Created lazily; it maps a view id to a child view of this row.
         */
        public HashMap views;

        public View getContainerView() {
            return this.containerView;
        }

        // Looks up a child view by id and caches it for later binds.
        public View findView(int itemId) {
            View result;
            View viewById;
            if (this.views == null) {
                this.views = new HashMap();
            }

            // A lookup that finds nothing stores null, and since a null entry counts as a miss,
            // the search runs again on the next call.
            View cached = (View) this.views.get(itemId);
            if (cached == null) {
                viewById = this.getContainerView();
                // With no container view, null is returned and nothing is cached.
                if (viewById == null) {
                    result = null;
                    return result;
                }

                viewById = viewById.findViewById(itemId);
                this.views.put(itemId, viewById);
                cached = viewById;
            }

            result = cached;
            return result;
        }

        public ReasonRadioHolder(View containerView, FlexibleAdapter<IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            this.containerView = containerView;
            // Stays at no selection until bind reads the stored value.
            this.selectedPosition = -1;
        }

        public final void bind(ReturnReason returnReason, PublishSubject<ReturnReason> selectReturnReasonObserver, PublishSubject<Integer> notifyDataChangedObserver, int position) {
            Intrinsics.checkNotNullParameter(returnReason, "returnReason");
            Intrinsics.checkNotNullParameter(selectReturnReasonObserver, "selectReturnReasonObserver");
            Intrinsics.checkNotNullParameter(notifyDataChangedObserver, "notifyDataChangedObserver");
            // With no stored key the default -1 matches no row, because adapter positions start at
            // 0; a stored 2 checks only the third row.
            this.selectedPosition = ReasonRadioItem.this.selectReasonInteractor.settings.sharedPreferences.getInt("RETURN_REASON_POSITION", -1);

            TextView tvReason = (TextView) this.findView(R.id.tvReason);
            Intrinsics.checkNotNullExpressionValue(tvReason, "tvReason");
            tvReason.setText(returnReason.getDescription());
            int radioButton = R.id.radioButton;
            ((RadioButton) this.findView(radioButton)).setChecked(this.selectedPosition == position);
            ((ConstraintLayout) this.findView(R.id.reasonItem)).setOnClickListener(
                    view -> onReasonClicked(position, returnReason, selectReturnReasonObserver, notifyDataChangedObserver));
            ((RadioButton) this.findView(radioButton)).setOnClickListener(
                    view -> onReasonClicked(position, returnReason, selectReturnReasonObserver, notifyDataChangedObserver));
        }

        // Publishes the chosen reason and its list position.
        private void onReasonClicked(int position, ReturnReason returnReason, PublishSubject<ReturnReason> selectReturnReasonObserver, PublishSubject<Integer> notifyDataChangedObserver) {
            // The reason is emitted before the position, so subscribers running on the tapping
            // thread handle the reason before any position handler acts, such as one that closes
            // the screen.
            this.selectedPosition = position;
            selectReturnReasonObserver.onNext(returnReason);
            notifyDataChangedObserver.onNext(position);
        }
    }

}
