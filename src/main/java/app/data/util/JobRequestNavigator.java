/*
 * Tracks a job's current info request and moves forward through its requests. The constructor
 * starts at the last active request, or at the first of the full list when none are active.
 * advance follows the current request's jump target if it has one. Otherwise it queries the
 * ObjectBox store for the next top-level request of the same job by sort order, and makes that the
 * current request.
 */
package app.data.util;

import io.objectbox.query.QueryBuilder;

import java.util.LinkedList;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestJump;

import app.db.jobtriggers.JobInfoRequestInfo;

/**
 * Steps through the JobInfoRequests of a Job in order, following a request's jump where it has one.
 */
public class JobRequestNavigator {

    /**
     * Stays null when the job has no requests at all; advance dereferences it, so it must be set
     * before advance is called.
     */
    public JobInfoRequest currentRequest;
    public boolean showingAllQuestions;
    public Job job;

    /**
     * @param job Job to be navigated
     */
    public JobRequestNavigator(Job job) {

        this.job = job;

        // Copied once here, so getVisibleRequests uses the flag as it was at construction.
        showingAllQuestions = job.showingAllQuestions;

        LinkedList<JobInfoRequest> requestLinkedList = new LinkedList<>(job.getActiveJobInfoRequests());
        if (requestLinkedList.size() > 0) {
            // The last active request becomes the starting point.
            this.currentRequest = requestLinkedList.getLast();
        } else {
            requestLinkedList = new LinkedList<>(job.getJobInfoRequestList());
            if (requestLinkedList.size() > 0) {
                this.currentRequest = requestLinkedList.getFirst();
            }
        }
    }

    /**
     * @return The next request to be displayed
     */
    public JobInfoRequest advance() {

        JobInfoRequest currentRequest = this.currentRequest;
        JobInfoRequest nextRequest;

        // A jump takes precedence over sort order.
        JobInfoRequestJump jump = currentRequest.findJump();
        if (jump != null) {

            nextRequest = jump.nextJobInfoRequest.getTarget();

        } else {

            // First top-level request of the same job that sorts after the current one
            QueryBuilder<JobInfoRequest> builder = DataUtil.jobInfoRequestBox().query();
            builder.equal(JobInfoRequestInfo.jobIdProperty, currentRequest.job.getTargetId());
            // A parent id of 0 limits the search to top-level requests, so child requests are
            // skipped.
            builder.equal(JobInfoRequestInfo.parentIdProperty, 0L);
            builder.greater(JobInfoRequestInfo.sortOrderProperty, currentRequest.sortOrder);
            // Flag 0 sorts ascending, so findFirst gives the smallest sortOrder above the current
            // one; with orders 1, 3 and 7 and a current order of 3, the result is 7.
            builder.order(JobInfoRequestInfo.sortOrderProperty, 0);
            nextRequest = builder.build().findFirst();
        }

        // When there is no next request (end of the job, or a jump with no target), currentRequest
        // stays where it was and null is returned.
        if (nextRequest != null) {
            this.currentRequest = nextRequest;
        }

        return nextRequest;
    }

    /**
     * @return All requests visible to the user given showingAllQuestions.
     */
    public LinkedList<JobInfoRequest> getVisibleRequests() {
        LinkedList<JobInfoRequest> visibleRequests = new LinkedList<>();

        // Without showingAllQuestions only the active requests are shown; an empty active list
        // gives an empty result.
        if (!showingAllQuestions) {
            LinkedList<JobInfoRequest> requestLinkedList = new LinkedList<>(job.getActiveJobInfoRequests());
            if (requestLinkedList.size() > 0) {
                visibleRequests.addAll(requestLinkedList);
            }

        } else {
            visibleRequests.addAll(job.getJobInfoRequestList());
        }

        return visibleRequests;
    }
}
