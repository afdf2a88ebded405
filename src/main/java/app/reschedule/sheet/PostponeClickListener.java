package app.reschedule.sheet;

import android.view.View;

public final class PostponeClickListener implements View.OnClickListener {
    public final PostponeListItem.PostponeViewHolder holder;
    public final int position;
    public final r1.b.i0.b notifyDataChangedObserver;
    public final long timeMillis;
    public final r1.b.i0.b postponeObserver;

    @Override
    public final void onClick(View view) {
        // The selection is recorded before the redraw is requested, so the rebind sees it. The
        // time is published last.
        holder.getListItem().selectedPosition = position;
        notifyDataChangedObserver.g(position);
        postponeObserver.g(timeMillis);
    }

    public PostponeClickListener(PostponeListItem.PostponeViewHolder holder, int position,
                                 r1.b.i0.b notifyDataChangedObserver, long timeMillis,
                                 r1.b.i0.b postponeObserver) {
        this.holder = holder;
        this.position = position;
        this.notifyDataChangedObserver = notifyDataChangedObserver;
        this.timeMillis = timeMillis;
        this.postponeObserver = postponeObserver;
    }
}
