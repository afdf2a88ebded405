/*
 * Handles a tap on a postpone row's radio button. It records that row as selected, emits the row
 * position so the sheet refreshes its list, and emits the row's time so the presenter stores it as
 * the chosen postpone time.
 */
package app.reschedule.sheet;

import android.view.View;

public final class PostponeClickListener implements View.OnClickListener {
    public final PostponeListItem.PostponeViewHolder holder;
    public final int position;
    public final io.reactivex.subjects.PublishSubject notifyDataChangedObserver;
    public final long timeMillis;
    public final io.reactivex.subjects.PublishSubject postponeObserver;

    @Override
    public final void onClick(View view) {
        // The selection is written before either emission, so any rebind those emissions cause
        // already reads the new position.
        holder.getListItem().selectedPosition = position;
        notifyDataChangedObserver.onNext(position);
        postponeObserver.onNext(timeMillis);
    }

    public PostponeClickListener(PostponeListItem.PostponeViewHolder holder, int position,
                                 io.reactivex.subjects.PublishSubject notifyDataChangedObserver, long timeMillis,
                                 io.reactivex.subjects.PublishSubject postponeObserver) {
        this.holder = holder;
        this.position = position;
        this.notifyDataChangedObserver = notifyDataChangedObserver;
        this.timeMillis = timeMillis;
        this.postponeObserver = postponeObserver;
    }
}
