package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.JobInfoRequestJumpInfo;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox entity for one skip-logic jump of a request: when the answer meets the condition, the
 * questionnaire goes on at nextJobInfoRequest.
 */
@Entity
public class JobInfoRequestJump {

    public transient BoxStore __boxStore;

    public long id;
    public String conditionAnswer;
    public String conditionOperator;
    public int sortOrder;
    public boolean active;
    public long nextJobInfoRequestLinkerId;

    public ToOne<JobInfoRequest> jobInfoRequest = new ToOne<>(this, JobInfoRequestJumpInfo.jobInfoRequestRelation);
    public ToOne<JobInfoRequest> nextJobInfoRequest = new ToOne<>(this, JobInfoRequestJumpInfo.nextJobInfoRequestRelation);

    /**
     * Whether the answer of the jump's request meets the condition: the operator (=, !=, <, >,
     * <=, >=) applied to the answer and conditionAnswer, as numbers when both are numbers.
     */
    public boolean isConditionMet() {
        JobInfoRequestResponse response = jobInfoRequest.getTarget() == null ? null : jobInfoRequest.getTarget().getResponse();
        if (response == null || response.textValue == null || conditionAnswer == null || conditionOperator == null) {
            return false;
        }
        int comparison;
        try {
            comparison = Double.compare(Double.parseDouble(response.textValue), Double.parseDouble(conditionAnswer));
        } catch (NumberFormatException e) {
            comparison = response.textValue.compareToIgnoreCase(conditionAnswer);
        }
        switch (conditionOperator.trim()) {
            case "!=":
            case "<>":
                return comparison != 0;
            case "<":
                return comparison < 0;
            case ">":
                return comparison > 0;
            case "<=":
                return comparison <= 0;
            case ">=":
                return comparison >= 0;
            default:
                return comparison == 0;
        }
    }

    /**
     * Whether the request lies between the jump's request and its target, which it passes over.
     */
    public boolean isApplicableTo(JobInfoRequest request) {
        JobInfoRequest from = jobInfoRequest.getTarget();
        JobInfoRequest to = nextJobInfoRequest.getTarget();
        return from != null && request.sortOrder > from.sortOrder && (to == null || request.sortOrder < to.sortOrder);
    }

    /**
     * The requests of the same job and level that the jump passes over, in their order.
     */
    public java.util.List<JobInfoRequest> findIntermediateRequests() {
        JobInfoRequest from = jobInfoRequest.getTarget();
        java.util.List<JobInfoRequest> requests = new java.util.ArrayList<>();
        if (from == null) {
            return requests;
        }
        io.objectbox.query.QueryBuilder<JobInfoRequest> query = app.data.util.DataUtil.jobInfoRequestBox().query();
        query.equal(app.db.jobtriggers.JobInfoRequestInfo.jobIdProperty, from.job.getTargetId());
        query.equal(app.db.jobtriggers.JobInfoRequestInfo.parentIdProperty, from.parent.getTargetId());
        query.order(app.db.jobtriggers.JobInfoRequestInfo.sortOrderProperty, 0);
        for (JobInfoRequest request : query.build().find()) {
            if (isApplicableTo(request)) {
                requests.add(request);
            }
        }
        return requests;
    }
}
