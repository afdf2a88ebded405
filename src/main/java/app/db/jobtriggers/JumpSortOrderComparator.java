/*
 * Orders jumps so that those whose request target has the higher sortOrder come first.
 */
package app.db.jobtriggers;

import java.util.Comparator;

import net.brivovex.core.business.models.v2.JobInfoRequestJump;

public final class JumpSortOrderComparator implements Comparator<JobInfoRequestJump> {

    public static final JumpSortOrderComparator INSTANCE = new JumpSortOrderComparator();

    @Override
    public int compare(final JobInfoRequestJump a, final JobInfoRequestJump b) {
        // Higher request sort order first, then ascending jump sort order
        int orderResult = Integer.compare(b.jobInfoRequest.getTarget().sortOrder, a.jobInfoRequest.getTarget().sortOrder);
        // For example, targets with sortOrder 5 and 3 put the 5 first. Equal targets fall back to
        // the jumps' own sortOrder, with 1 before 2. Every jump needs a non-null jobInfoRequest
        // and target.
        return orderResult == 0 ? Integer.compare(a.sortOrder, b.sortOrder) : orderResult;
    }
}
