/*
 * A click listener that writes its fixed position into the ReasonHolder's selectedPosition and
 * then emits that position on a PublishSubject; kinds 0 and 1 run identical code.
 */
package unnamed;

import android.view.View;

import app.canceltrip.ReasonHolder;

// Stores the clicked position and publishes it to the handler.
public final class ItemSelectClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Bound at construction, so each listener always reports the same position.
     */
    public final int position;
    public final Object holder;
    public final Object handler;
    public final Object extra;

    public ItemSelectClickListener(int i, int i2, Object holder, Object handler, Object extra) {
        this.kind = i;
        this.position = i2;
        this.holder = holder;
        this.handler = handler;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // The position is stored before onNext, so any subscriber that reads the holder during
            // the emission already sees the new position.
            case 0:
                ((ReasonHolder) this.holder).selectedPosition = this.position;
                ((io.reactivex.subjects.PublishSubject) this.handler).onNext(this.position);
                return;
            case 1:
                ((ReasonHolder) this.holder).selectedPosition = this.position;
                ((io.reactivex.subjects.PublishSubject) this.handler).onNext(this.position);
                return;
            default:
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
