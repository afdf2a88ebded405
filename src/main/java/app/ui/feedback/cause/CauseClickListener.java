/*
 * Click handler for one cause checkbox. It mirrors the box's new state into the adapter's
 * selected-cause set and reports the change to the adapter's listener.
 */
package app.ui.feedback.cause;

import android.view.View;
import android.widget.CheckBox;

import com.miroro.sparkdriver.data.model.feedback.FeedbackCause;

public final class CauseClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final FeedbackCauseAdapter.FeedbackCauseViewHolder holder;
    public final FeedbackCause cause;

    public CauseClickListener(CheckBox checkBox, FeedbackCauseAdapter.FeedbackCauseViewHolder holder, FeedbackCause cause) {
        this.checkBox = checkBox;
        this.holder = holder;
        this.cause = cause;
    }

    @Override
    public final void onClick(View view) {
        // The checkbox has already toggled by the time onClick runs, so isChecked is the state
        // after the click.
        if (this.checkBox.isChecked()) {
            // The set ignores a code that is already present. A repeated select therefore leaves
            // one entry but still notifies the listener again.
            this.holder.adapter.selectedCauses.add(this.cause.getCauseCode());
            this.holder.adapter.listener.onCauseSelected(this.cause.getCauseCode());
            return;
        }
        this.holder.adapter.selectedCauses.remove(this.cause.getCauseCode());
        this.holder.adapter.listener.onCauseUnselected(this.cause.getCauseCode());
    }
}
