package net.brivovex.core.business.models.v2;

import java.util.Date;

import app.db.jobtriggers.JobTriggerBeaconRegionInfo;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox entity for a beacon region of a job that shows its message when the device comes near.
 */
@Entity
public class JobTriggerBeaconRegion {

    public transient BoxStore __boxStore;

    public long id;
    public Date lastNotificationTime;
    public String message;
    public int intervalWaitSeconds;
    public String proximity;
    public String proximityUUIDString;
    public int minorValue;
    public int majorValue;

    public ToOne<Job> job = new ToOne<>(this, JobTriggerBeaconRegionInfo.jobRelation);
}
