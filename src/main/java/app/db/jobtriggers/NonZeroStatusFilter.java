/*
 * Stateless predicate, shared as INSTANCE, that keeps jobs whose status is not zero.
 */
package app.db.jobtriggers;

import java.util.function.Predicate;

import net.brivovex.core.business.models.v2.Job;

public final class NonZeroStatusFilter implements Predicate<Job> {

    public static final NonZeroStatusFilter INSTANCE = new NonZeroStatusFilter();

    @Override
    public boolean test(final Job job) {
        return job.status != 0;
    }
}
