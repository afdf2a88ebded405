/*
 * Records a tap on a return-reason radio row: sets the holder's selectedPosition to the row's
 * index, then emits that index on one PublishSubject and the ReturnReason on another.
 */
package unnamed;

import android.view.View;

import app.returns.selectreason.ReasonRadioHolder;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;

public final class ReturnReasonClickListener implements View.OnClickListener {
    public final int reasonIndex;
    public final Object item;
    public final Object reasonSubject;
    public final Object reason;
    public final Object countSubject;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Mode 0 breaks out to the same three steps after the switch, so modes 0 and 1 act
                // alike; any other mode throws a NullPointerException.
                break;
            }
            case 1: {
                ((ReasonRadioHolder) this.item).selectedPosition = this.reasonIndex;
                ((io.reactivex.subjects.PublishSubject) this.countSubject).onNext(this.reasonIndex);
                ((io.reactivex.subjects.PublishSubject) this.reasonSubject).onNext((ReturnReason) this.reason);
                return;
            }
            default: {
                throw null;
            }
        }
        ((ReasonRadioHolder) this.item).selectedPosition = this.reasonIndex;
        ((io.reactivex.subjects.PublishSubject) this.countSubject).onNext(this.reasonIndex);
        ((io.reactivex.subjects.PublishSubject) this.reasonSubject).onNext((ReturnReason) this.reason);
    }

    /**
     * object2 is the index subject and object4 is the reason subject, which does not match the
     * field declaration order; swapping them would send values to the wrong stream.
     */
    public ReturnReasonClickListener(int n, int n2, Object object, Object object2, Object object3, Object object4) {
        this.mode = n;
        this.reasonIndex = n2;
        this.item = object;
        this.countSubject = object2;
        this.reason = object3;
        this.reasonSubject = object4;
    }
}
