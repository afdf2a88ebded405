package app.db.jobtriggers;

import java.util.Comparator;

import net.brivovex.core.business.models.v2.JobInfoRequestJump;

/**
 * A {@link java.util.Comparator} that compares two {@link JobInfoRequestJump} objects
 * based on the value of {@link JobInfoRequestJump#isConditionMet()}.
 *
 * <p>This comparator orders jumps such that those with a false conditionMet flag come
 * before those with a true flag. If both jumps have the same flag value, it will consider them
 * equal in terms of order.
 *
 * <b>Usage:</b>
 * <pre>{@code
 * // Use this comparator with a sorting method, e.g., in Collections.sort
 * List<JobInfoRequestJump> jumps = ...;
 * Collections.sort(jumps, JumpFlagComparator.INSTANCE);
 * }</pre>
 */
public final class JumpFlagComparator implements Comparator<JobInfoRequestJump> {
    /**
     * Stateless, so one shared instance serves every sort.
     */
    public static final JumpFlagComparator INSTANCE = new JumpFlagComparator();

    /**
     * {@inheritDoc}
     * <p>
     * This method compares two {@link JobInfoRequestJump} objects based on their conditionMet values:
     * <ul>
     *     <li>A conditionMet value of false is considered less than a conditionMet value of true.</li>
     *     <li>If both conditionMet values are the same, the method returns 0 to indicate they are semantically equivalent in terms of their order.</li>
     * </ul>
     */
    @Override
    public final int compare(JobInfoRequestJump o1, JobInfoRequestJump o2) {
        // Boolean.compare puts false before true and returns 0 for equal flags, so a stable sort
        // such as Collections.sort keeps same-flag jumps in their prior order. A null jump throws
        // NullPointerException.
        return Boolean.compare(o1.isConditionMet(), o2.isConditionMet());
    }
}
