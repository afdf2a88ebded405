package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.JobInfoRequest;

public final class NotCompletedRequestFilter implements io.objectbox.query.QueryFilter<JobInfoRequest> {

    public static final NotCompletedRequestFilter INSTANCE = new NotCompletedRequestFilter();

    @Override
    public boolean keep(final JobInfoRequest jobInfoRequest) {
        // Passes only requests not locked by a pending jump. Answered state and children are not
        // checked.
        return jobInfoRequest.isLockedByPendingJump() == false;
    }
}
