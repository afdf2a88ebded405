/*
 * Describes the JobTriggerBeaconRegion entity to ObjectBox: its nine persisted properties, how to
 * read an object's id, which factory builds its cursors, and the to-one link to Job through jobId.
 * ObjectBox reads these static objects through the EntityInfo getters below, so the fields and
 * getters must agree. Static fields initialize in textual order, so instance must stay first:
 * every Property and the RelationInfo take it when they are built, and moving it lower would give
 * them null.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import java.util.Date;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobTriggerBeaconRegion;
import net.brivovex.core.business.models.v2.JobTriggerBeaconRegionCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

public final class JobTriggerBeaconRegionInfo implements EntityInfo<JobTriggerBeaconRegion> {

    public final static JobTriggerBeaconRegionInfo instance = new JobTriggerBeaconRegionInfo();
    /**
     * The single factory handed out by getCursorFactory; cursors for this entity come from
     * JobTriggerBeaconRegionCursor.
     */
    public final static CursorFactory<JobTriggerBeaconRegion> cursorFactory = new JobTriggerBeaconRegionCursor.JobTriggerBeaconRegionCursorFactory();
    public final static JobTriggerBeaconRegionInfo.IdGetter idGetter = new JobTriggerBeaconRegionInfo.IdGetter();

    /**
     * In each Property the first number equals its index in allProperties (0 to 8) and the second
     * runs one higher, so id is ordinal 0 with property id 1; this entry is the one getIdProperty
     * returns.
     */
    public final static Property<JobTriggerBeaconRegion> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    public final static Property<JobTriggerBeaconRegion> lastNotificationTimeProperty = new Property<>(instance, 1, 2, Date.class, "lastNotificationTime");
    public final static Property<JobTriggerBeaconRegion> messageProperty = new Property<>(instance, 2, 3, String.class, "message");
    public final static Property<JobTriggerBeaconRegion> intervalWaitSecondsProperty = new Property<>(instance, 3, 4, int.class, "intervalWaitSeconds");
    public final static Property<JobTriggerBeaconRegion> proximityProperty = new Property<>(instance, 4, 5, String.class, "proximity");
    /**
     * The name string here is proximityUUIDString, spelled differently from this field's name, so
     * queries should use this Property object rather than a typed name.
     */
    public final static Property<JobTriggerBeaconRegion> proximityUuidProperty = new Property<>(instance, 5, 6, String.class, "proximityUUIDString");
    public final static Property<JobTriggerBeaconRegion> minorValueProperty = new Property<>(instance, 6, 7, int.class, "minorValue");
    public final static Property<JobTriggerBeaconRegion> majorValueProperty = new Property<>(instance, 7, 8, int.class, "majorValue");
    /**
     * Holds the related Job's id that jobRelation below resolves; it sits last in allProperties,
     * at index 8.
     */
    public final static Property<JobTriggerBeaconRegion> jobIdProperty = new Property<>(instance, 8, 9, long.class, "jobId", true);

    /**
     * Listed in the order of each Property's first number, 0 through 8; getAllProperties returns
     * this array itself, so changing an element here changes what ObjectBox sees.
     */
    public final static Property<JobTriggerBeaconRegion>[] allProperties = new Property[]{
            idProperty,
            lastNotificationTimeProperty,
            messageProperty,
            intervalWaitSecondsProperty,
            proximityProperty,
            proximityUuidProperty,
            minorValueProperty,
            majorValueProperty,
            jobIdProperty
    };
    /**
     * Ties jobIdProperty to Job's entity info; the anonymous getter gives ObjectBox the ToOne held
     * in entity.job, which is loaded or set through that id.
     */
    public final static RelationInfo<JobTriggerBeaconRegion, Job> jobRelation = new RelationInfo<>(instance, JobEntityInfo.INSTANCE, jobIdProperty, new ToOneGetter<JobTriggerBeaconRegion, Job>() {
        @Override
        public ToOne<Job> getToOne(JobTriggerBeaconRegion entity) {
            return entity.job;
        }
    });

    /**
     * Reads the public id field directly, with no reflection.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<JobTriggerBeaconRegion> {
        @Override
        public long getId(JobTriggerBeaconRegion object) {
            return object.id;
        }
    }

    @Override
    public Property<JobTriggerBeaconRegion>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<JobTriggerBeaconRegion> getEntityClass() {
        return JobTriggerBeaconRegion.class;
    }

    @Override
    public CursorFactory<JobTriggerBeaconRegion> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.Property<JobTriggerBeaconRegion> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<JobTriggerBeaconRegion> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getEntityName() {
        // Entity name and database name are the same string, so the stored name matches the class
        // name.
        return "JobTriggerBeaconRegion";
    }

    @Override
    public String getDbName() {
        return "JobTriggerBeaconRegion";
    }

    @Override
    public int getEntityId() {
        return 21;
    }
}
