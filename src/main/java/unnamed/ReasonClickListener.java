package unnamed;

import android.view.View;

import app.canceltrip.ReturnReasonItem;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

/**
 * Click on a cancel-trip reason row (mode 0) or on its radio button (mode 1): both mark the row's
 * position on the holder and send it to the observer, which stores it as the selected index.
 */
public final class ReasonClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final ReturnReasonItem.ReasonHolder holder;
    public final io.reactivex.subjects.PublishSubject<Integer> observer;
    public final ReturnReason returnReason;

    public ReasonClickListener(int mode, int position, ReturnReasonItem.ReasonHolder holder, io.reactivex.subjects.PublishSubject<Integer> observer, ReturnReason returnReason) {
        this.mode = mode;
        this.position = position;
        this.holder = holder;
        this.observer = observer;
        this.returnReason = returnReason;
    }

    @Override
    public void onClick(View view) {
        holder.position = position;
        observer.onNext(position);
    }
}
