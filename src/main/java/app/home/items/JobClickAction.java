/*
 * Click action for an ongoing-task row. It sends the job's target id and expired flag, as a pair,
 * to the observer held by the item that owns the row's view holder.
 */
package app.home.items;

import net.brivovex.sdk.FieldAgentJob;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
        this.holder.getOwnerItem().tasksObserver.onNext(new kotlin.Pair<>(this.job.jobTargetId, this.job.isExpired()));
        return kotlin.Unit.INSTANCE;
    }
}
