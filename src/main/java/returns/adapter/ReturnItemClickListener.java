/*
 * Copies a row checkbox's state into the return line item when the box is clicked. It then sends
 * that item to the observer owned by the list item that created the holder.
 */
package returns.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.miroro.sparkdriver.R;

import returns.model.ReturnLineItem;

public final class ReturnItemClickListener implements View.OnClickListener {
    public final ReturnLineItem item;

    public final ReturnItemFlexibleItem.ReturnItemViewHolder holder;

    /**
     * ReturnItemFlexibleItem passes this the same object as item, so the item it updates is the
     * item it emits.
     */
    public final ReturnLineItem returnItem;

    public final void onClick(View v) {
        // CompoundButton toggles before calling the click listener, so this reads the new state.
        this.item.checked = ((AppCompatCheckBox)this.holder.getCachedView(R.id.checkbox)).isChecked();
        this.holder.getFlexibleItem().checkReturnItemObserver.onNext(this.returnItem);
    }

    public ReturnItemClickListener(ReturnLineItem item, ReturnItemFlexibleItem.ReturnItemViewHolder holder, ReturnLineItem returnLineItem) {
        this.item = item;
        this.holder = holder;
        this.returnItem = returnLineItem;
    }
}
