/*
 * Query filter that keeps requests still waiting for an answer for the given job.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;

public final class PendingJobRequestFilter implements io.objectbox.query.QueryFilter<JobInfoRequest> {

    public final Job job;

    public PendingJobRequestFilter(final Job job) {
        this.job = job;
    }

    @Override
    public boolean keep(final JobInfoRequest jobInfoRequest) {
        // A request passes only if it has no children and is not answered. The pending-jump lock
        // counts only when the job shows all questions; with showingAllQuestions false, a locked
        // request still passes. children must be non-null.
        return jobInfoRequest.children.size() == 0 && !(this.job.showingAllQuestions && jobInfoRequest.isLockedByPendingJump()) && !jobInfoRequest.isAnswered();
    }
}
