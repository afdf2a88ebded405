/*
 * Holds a date-based job trigger: a date, a type string, a message, a scheduled flag and a to-one
 * link to its Job, bound in the constructor so JobTriggerDateTimeCursor can store it.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.Date;

import app.db.jobtriggers.JobTriggerDateTimeInfo;

@Entity
public class JobTriggerDateTime {
    public String dateTimeType;
    public Date date;
    public String message;
    public long id;

    public ToOne<Job> job;

    public boolean scheduled;

    public transient BoxStore __boxStore;

    public JobTriggerDateTime() {
        this.job = new ToOne<>(this, JobTriggerDateTimeInfo.jobRelation);
    }
}
