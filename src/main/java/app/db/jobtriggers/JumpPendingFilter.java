/*
 * Keeps a child JobInfoRequest when a jump that applies to the given request exists for it. First
 * it checks the jump the child finds itself; failing that, it queries the stored
 * JobInfoRequestJump rows for the child through the shared DataUtil.boxStore, which must be set
 * before keep runs.
 */
package app.db.jobtriggers;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestJump;

import app.data.util.DataUtil;

public final class JumpPendingFilter implements io.objectbox.query.QueryFilter<JobInfoRequest> {

    public final JobInfoRequest request;

    public JumpPendingFilter(final JobInfoRequest request) {
        this.request = request;
    }

    @Override
    public boolean keep(JobInfoRequest child) {
        // If the child's own jump applies, this returns at once without building a query. findJump
        // is called twice, once for the null check and once for the test.
        if (child.findJump() != null && child.findJump().isApplicableTo(this.request)) {
            return true;
        }

        // Otherwise, check the jumps stored for the child
        QueryBuilder childQueryBuilder = DataUtil.boxStore.boxFor(JobInfoRequestJump.class).query();
        // Restricts the query to jumps whose jobInfoRequestId equals this child's id.
        childQueryBuilder.equal(JobInfoRequestJumpInfo.jobInfoRequestIdProperty, child.id);
        childQueryBuilder.order(JobInfoRequestJumpInfo.sortOrderProperty, 0);
        // Narrows the rows with the same isApplicableTo test used above, applied to each stored
        // jump.
        childQueryBuilder.filter(new JumpTargetFilter(this.request));

        Query childQuery = childQueryBuilder.build();
        try {
            // Returns true when at least one stored jump passes the filter. The finally block
            // closes the query even if find throws.
            return childQuery.find().size() > 0;
        } finally {
            childQuery.close();
        }
    }
}
