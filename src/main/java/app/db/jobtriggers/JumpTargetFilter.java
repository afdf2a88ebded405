/*
 * Query filter that keeps a JobInfoRequestJump only when the jump applies to the one request given
 * at construction.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestJump;

public final class JumpTargetFilter implements io.objectbox.query.QueryFilter<JobInfoRequestJump> {

    public final JobInfoRequest request;

    public JumpTargetFilter(final JobInfoRequest request) {
        this.request = request;
    }

    @Override
    public boolean keep(JobInfoRequestJump jobInfoRequestJump) {
        // Delegates entirely to isApplicableTo. JumpPendingFilter uses this filter for its
        // stored-jump query.
        return jobInfoRequestJump.isApplicableTo(this.request);
    }
}
