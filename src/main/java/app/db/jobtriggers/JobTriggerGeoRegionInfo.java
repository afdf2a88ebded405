/*
 * Supplies ObjectBox with the mapping for JobTriggerGeoRegion: seven persisted properties (three
 * doubles, two booleans and two longs), an id reader, the cursor factory and a to-one relation to
 * Job. The EntityInfo methods at the bottom only hand back the static objects built above, so
 * changing a property means changing both the field and allProperties. Java runs these static
 * initializers top to bottom, which is why instance comes first: each Property and jobRelation are
 * built with it as owner.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobTriggerGeoRegion;
import net.brivovex.core.business.models.v2.JobTriggerGeoRegionCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

public final class JobTriggerGeoRegionInfo implements EntityInfo<JobTriggerGeoRegion> {

    public final static JobTriggerGeoRegionInfo instance = new JobTriggerGeoRegionInfo();
    public final static CursorFactory<JobTriggerGeoRegion> cursorFactory = new JobTriggerGeoRegionCursor.JobTriggerGeoRegionCursorFactory();
    public final static JobTriggerGeoRegionInfo.IdGetter idGetter = new JobTriggerGeoRegionInfo.IdGetter();

    /**
     * Ordinal 0, property id 1, named id with column name id; getIdProperty returns it.
     */
    public final static Property<JobTriggerGeoRegion> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * Latitude, longitude and radius are declared as double, so queries built on these Property
     * objects compare floating-point values.
     */
    public final static Property<JobTriggerGeoRegion> latitudeProperty = new Property<>(instance, 1, 2, double.class, "latitude");
    public final static Property<JobTriggerGeoRegion> longitudeProperty = new Property<>(instance, 2, 3, double.class, "longitude");
    public final static Property<JobTriggerGeoRegion> radiusProperty = new Property<>(instance, 3, 4, double.class, "radius");
    /**
     * The enter and exit flags are two separate boolean columns, at ordinals 4 and 5.
     */
    public final static Property<JobTriggerGeoRegion> enterTriggerEnabledProperty = new Property<>(instance, 4, 5, boolean.class, "enterTriggerEnabled");
    public final static Property<JobTriggerGeoRegion> exitTriggerEnabledProperty = new Property<>(instance, 5, 6, boolean.class, "exitTriggerEnabled");
    /**
     * Stores the target Job's id for jobRelation; last in allProperties at index 6.
     */
    public final static Property<JobTriggerGeoRegion> jobIdProperty = new Property<>(instance, 6, 7, long.class, "jobId", true);

    /**
     * Index order follows each Property's first number, 0 through 6; getAllProperties hands out
     * this exact array.
     */
    public final static Property<JobTriggerGeoRegion>[] allProperties = new Property[]{
            idProperty,
            latitudeProperty,
            longitudeProperty,
            radiusProperty,
            enterTriggerEnabledProperty,
            exitTriggerEnabledProperty,
            jobIdProperty
    };
    /**
     * Connects jobIdProperty to Job's entity info; the getter returns the ToOne in entity.job,
     * through which the related Job is read or assigned.
     */
    public final static RelationInfo<JobTriggerGeoRegion, Job> jobRelation = new RelationInfo<>(instance, JobEntityInfo.INSTANCE, jobIdProperty, new ToOneGetter<JobTriggerGeoRegion, Job>() {
        @Override
        public ToOne<Job> getToOne(JobTriggerGeoRegion entity) {
            return entity.job;
        }
    });

    public static final class IdGetter implements io.objectbox.internal.IdGetter<JobTriggerGeoRegion> {
        @Override
        public long getId(JobTriggerGeoRegion object) {
            // Reads the public id field straight off the object.
            return object.id;
        }
    }

    @Override
    public Property<JobTriggerGeoRegion>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<JobTriggerGeoRegion> getEntityClass() {
        return JobTriggerGeoRegion.class;
    }

    @Override
    public CursorFactory<JobTriggerGeoRegion> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.Property<JobTriggerGeoRegion> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<JobTriggerGeoRegion> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getEntityName() {
        return "JobTriggerGeoRegion";
    }

    @Override
    public String getDbName() {
        return "JobTriggerGeoRegion";
    }

    @Override
    public int getEntityId() {
        // Entity id 22, distinct from the 20 and 21 of the other two trigger infos.
        return 22;
    }
}
