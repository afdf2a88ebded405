/*
 * Registers JobTriggerDateTime with ObjectBox: six persisted properties, an id reader, the cursor
 * factory and the to-one link to Job through jobId. ObjectBox calls the EntityInfo getters to
 * reach these static objects, and JobReadyReceiver loads and re-saves these entities through a box
 * to clear the scheduled flag. Static fields run in declaration order, so instance must be built
 * before the Property and RelationInfo fields that take it as their owner.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import java.util.Date;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobTriggerDateTime;
import net.brivovex.core.business.models.v2.JobTriggerDateTimeCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

public final class JobTriggerDateTimeInfo implements EntityInfo<JobTriggerDateTime> {

    public final static JobTriggerDateTimeInfo instance = new JobTriggerDateTimeInfo();
    public final static CursorFactory<JobTriggerDateTime> cursorFactory = new JobTriggerDateTimeCursor.JobTriggerDateTimeCursorFactory();
    public final static JobTriggerDateTimeInfo.IdGetter idGetter = new JobTriggerDateTimeInfo.IdGetter();

    /**
     * Ordinal 0 and property id 1; this is the property getIdProperty returns.
     */
    public final static Property<JobTriggerDateTime> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    public final static Property<JobTriggerDateTime> dateProperty = new Property<>(instance, 1, 2, Date.class, "date");
    public final static Property<JobTriggerDateTime> messageProperty = new Property<>(instance, 2, 3, String.class, "message");
    /**
     * Set back to false by JobReadyReceiver when a datetime or execute notification for this
     * trigger fires.
     */
    public final static Property<JobTriggerDateTime> scheduledProperty = new Property<>(instance, 3, 4, boolean.class, "scheduled");
    public final static Property<JobTriggerDateTime> dateTimeTypeProperty = new Property<>(instance, 4, 5, String.class, "dateTimeType");
    /**
     * Foreign key read by jobRelation; it is last in allProperties, at index 5.
     */
    public final static Property<JobTriggerDateTime> jobIdProperty = new Property<>(instance, 5, 6, long.class, "jobId", true);

    /**
     * Each array index matches its Property's first constructor number, 0 through 5, and
     * getAllProperties returns this same array instance.
     */
    public final static Property<JobTriggerDateTime>[] allProperties = new Property[]{
            idProperty,
            dateProperty,
            messageProperty,
            scheduledProperty,
            dateTimeTypeProperty,
            jobIdProperty
    };
    /**
     * Links jobIdProperty to the Job entity; the getter exposes entity.job so ObjectBox can load
     * or set the related Job through that id.
     */
    public final static RelationInfo<JobTriggerDateTime, Job> jobRelation = new RelationInfo<>(instance, JobEntityInfo.INSTANCE, jobIdProperty, new ToOneGetter<JobTriggerDateTime, Job>() {
        @Override
        public ToOne<Job> getToOne(JobTriggerDateTime entity) {
            return entity.job;
        }
    });

    public static final class IdGetter implements io.objectbox.internal.IdGetter<JobTriggerDateTime> {
        @Override
        public long getId(JobTriggerDateTime object) {
            // Returns the public id field as it stands.
            return object.id;
        }
    }

    @Override
    public Property<JobTriggerDateTime>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<JobTriggerDateTime> getEntityClass() {
        return JobTriggerDateTime.class;
    }

    @Override
    public CursorFactory<JobTriggerDateTime> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.Property<JobTriggerDateTime> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<JobTriggerDateTime> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getEntityName() {
        return "JobTriggerDateTime";
    }

    @Override
    public String getDbName() {
        return "JobTriggerDateTime";
    }

    @Override
    public int getEntityId() {
        // Entity id 20, distinct from the 21 and 22 that the beacon and geo trigger infos return.
        return 20;
    }
}
