/*
 * Click listener that flips its holder's expanded flag and then redraws the more-info section
 * through updateMoreInfo, so each tap alternates between shown and hidden.
 */
package app.scan.ui;

import android.view.View;

import com.miroro.sparkdriver.data.model.Task;

public final class ExpandToggleListener
implements View.OnClickListener {
    public final ScanOrderItem.ScanOrderHolder owner;

    public ExpandToggleListener(ScanOrderItem.ScanOrderHolder scanOrderHolder, String lastScannedItem, Task task) {
        this.owner = scanOrderHolder;
    }

    @Override
    public final void onClick(View view) {
        ScanOrderItem.ScanOrderHolder scanOrderHolder = this.owner;
        // XOR with true negates the flag.
        boolean toggled = scanOrderHolder.expanded ^ true;
        scanOrderHolder.expanded = toggled;
        this.owner.updateMoreInfo();
    }
}
