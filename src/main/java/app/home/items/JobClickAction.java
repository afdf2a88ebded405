package app.home.items;

import net.brivovex.sdk.FieldAgentJob;

import t1.m.b.Function0;
import t1.m.c.Lambda;

public final class JobClickAction extends Lambda implements Function0 {
    public final OngoingTaskItem.ViewHolder holder;
    public final FieldAgentJob job;

    public JobClickAction(OngoingTaskItem.ViewHolder viewHolder, FieldAgentJob fieldAgentJob) {
        super(0);
        this.holder = viewHolder;
        this.job = fieldAgentJob;
    }

    @Override
    public Object invoke() {
        // The job's target id is paired with its expiry flag; expired jobs show a Dismiss button,
        // so the flag separates dismissal from resuming on the same observer.
        this.holder.getOwnerItem().tasksObserver.g(new t1.d<>(this.job.jobTargetId, this.job.isExpired()));
        return t1.h.a;
    }
}
