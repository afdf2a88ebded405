/*
 * Removes one code row from the multi-scan layout and saves; once the row leaves codesLayout,
 * getInputAsString no longer includes its code.
 */
package app.job.question;

import android.view.View;

public final class RowDeleteClickListener implements View.OnClickListener {
    public final InvalidCodeView owner;
    public final View rowView;

    public RowDeleteClickListener(InvalidCodeView owner, View rowView) {
        this.owner = owner;
        this.rowView = rowView;
    }

    @Override
    public final void onClick(View view) {
        InvalidCodeView localOwner = this.owner;
        View localRow = this.rowView;
        localOwner.codesLayout.removeView(localRow);
        localOwner.saveAnswer();
    }
}
