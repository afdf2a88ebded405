/*
 * Forwards a tap on a booking slot to SlotViewHolder.onSlotSelected, passing the holder, slot
 * index, date and the two PublishSubjects captured at construction.
 */
package unnamed;

import android.view.View;

import app.availability.gardavia.GardaViaSlotItem.SlotViewHolder;

import java.util.Date;

public final class BookingSlotClickListener implements View.OnClickListener {
    public final int slotIndex;
    public final Object holder;
    public final Object date;
    public final Object selectionSubject;
    public final Object clearSubject;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0 breaks out to the call after the switch, so kinds 0 and 1 end in the same
                // onSlotSelected call; any other kind throws a NullPointerException.
                break;
            }
            case 1: {
                SlotViewHolder.onSlotSelected((SlotViewHolder) this.holder, this.slotIndex, (io.reactivex.subjects.PublishSubject) this.selectionSubject, (Date) this.date, (io.reactivex.subjects.PublishSubject) this.clearSubject);
                return;
            }
            default: {
                throw null;
            }
        }
        SlotViewHolder.onSlotSelected((SlotViewHolder) this.holder, this.slotIndex, (io.reactivex.subjects.PublishSubject) this.selectionSubject, (Date) this.date, (io.reactivex.subjects.PublishSubject) this.clearSubject);
    }

    /**
     * The argument order differs from the field order: object2 is the selection subject and
     * object3 is the date, so swapping them makes the casts in onClick fail.
     */
    public BookingSlotClickListener(int n, int n2, Object object, Object object2, Object object3, Object object4) {
        this.kind = n;
        this.slotIndex = n2;
        this.holder = object;
        this.selectionSubject = object2;
        this.date = object3;
        this.clearSubject = object4;
    }
}
