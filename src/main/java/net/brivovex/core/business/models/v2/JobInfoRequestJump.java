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
}
