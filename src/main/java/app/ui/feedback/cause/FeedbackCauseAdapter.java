/*
 * Shows feedback causes as a list of checkboxes and remembers which cause codes are ticked.
 * onBindViewHolder labels each row's checkbox and restores its checked state from selectedCauses.
 * It also attaches a CauseClickListener, which updates the set and notifies the
 * FeedbackCauseListener. Because the selection lives in the adapter rather than in the views,
 * recycled rows show the right state when scrolled back into view.
 */
package app.ui.feedback.cause;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.feedback.FeedbackCause;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackCauseAdapter extends RecyclerView.Adapter<FeedbackCauseAdapter.FeedbackCauseViewHolder> {

    /**
     * Backing list read by position in onBindViewHolder and sized by getItemCount.
     */
    public final List<FeedbackCause> feedbackCauseList;
    public final FeedbackCauseListener listener;
    /**
     * Cause codes currently ticked. LinkedHashSet keeps them in the order they were first
     * selected, and holds each code once.
     */
    public Set<String> selectedCauses;

    /**
     * Receives cause codes as the user ticks or unticks boxes. This is the only outward signal of
     * selection changes.
     */
    public interface FeedbackCauseListener {
        void onCauseUnselected(String causeCode);

        void onCauseSelected(String causeCode);
    }

    public final class FeedbackCauseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-holder cache of looked-up child views, created lazily by onBindViewHolder.
         */
        public HashMap _$_findViewCache;
        public final View containerView;
        // the adapter that created this holder, read by CauseClickListener
        public final FeedbackCauseAdapter adapter = FeedbackCauseAdapter.this;

        public FeedbackCauseViewHolder(View containerView) {
            super(containerView);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }
    }


    /**
     * Bit 1 of i replaces feedbackCauseList with a new empty ArrayList, so a null list is accepted
     * only when that bit is set.
     */
    public FeedbackCauseAdapter(List<FeedbackCause> feedbackCauseList, FeedbackCauseListener listener, int i) {
        super();
        // bit 1 of i selects an empty default list
        feedbackCauseList = (i & 1) != 0 ? new ArrayList<>() : feedbackCauseList;
        Intrinsics.checkNotNullParameter(feedbackCauseList, "feedbackCauseList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.feedbackCauseList = feedbackCauseList;
        this.listener = listener;
        this.selectedCauses = new LinkedHashSet<>();
    }

    @Override
    public FeedbackCauseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new FeedbackCauseViewHolder(app.util.AppUtilsKt.inflateView(parent, R.layout.feedback_cause_list_item));
    }

    @Override
    public void onBindViewHolder(FeedbackCauseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FeedbackCause feedbackCause = feedbackCauseList.get(position);
        Intrinsics.checkNotNullParameter(feedbackCause, "feedbackCause");
        int checkboxId = R.id.checkbox;
        // look the checkbox up through the holder's view cache
        if (holder._$_findViewCache == null) {
            holder._$_findViewCache = new HashMap();
        }
        View view = (View) holder._$_findViewCache.get(checkboxId);
        if (view == null) {
            View root = holder.getContainerView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(checkboxId);
                holder._$_findViewCache.put(checkboxId, view);
            }
        }
        CheckBox checkBox = (CheckBox) view;
        checkBox.setText(feedbackCause.getCauseName());
        // Checked state comes from the adapter's set, not the recycled view, so a row reused for
        // another cause does not inherit the previous tick.
        checkBox.setChecked(holder.adapter.selectedCauses.contains(feedbackCause.getCauseCode()));
        // Attaching a click listener rather than a checked-change listener means the setChecked
        // above does not reach it. Only user taps change the selection.
        checkBox.setOnClickListener(new CauseClickListener(checkBox, holder, feedbackCause));
    }

    @Override
    public int getItemCount() {
        return feedbackCauseList.size();
    }
}
