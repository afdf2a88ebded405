/*
 * Raw Comparator that orders JobInfoRequestResponse objects by ascending subResponseOrder;
 * INSTANCE is a shared instance with no state. Any other element type throws ClassCastException at
 * the casts.
 */
package app.job.question;

import java.util.Comparator;

import net.brivovex.core.business.models.v2.JobInfoRequestResponse;

public final class SubResponseOrderComparator implements Comparator {

    public static final SubResponseOrderComparator INSTANCE = new SubResponseOrderComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        final JobInfoRequestResponse first = (JobInfoRequestResponse) o1;
        final JobInfoRequestResponse second = (JobInfoRequestResponse) o2;
        return Integer.compare(first.subResponseOrder, second.subResponseOrder);
    }

}
