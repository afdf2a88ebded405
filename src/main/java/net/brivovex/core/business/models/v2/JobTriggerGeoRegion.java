/*
 * Holds a circular geographic job trigger: latitude, longitude and radius, flags for firing on
 * enter and on exit, and a to-one link to its Job, bound in the constructor for
 * JobTriggerGeoRegionCursor.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import app.db.jobtriggers.JobTriggerGeoRegionInfo;

@Entity
public class JobTriggerGeoRegion {
    public double latitude;
    public double longitude;
    public double radius;
    public long id;

    public ToOne<Job> job;

    public boolean enterTriggerEnabled;
    public boolean exitTriggerEnabled;

    public transient BoxStore __boxStore;

    public JobTriggerGeoRegion() {
        this.job = new ToOne<>(this, JobTriggerGeoRegionInfo.jobRelation);
    }
}
