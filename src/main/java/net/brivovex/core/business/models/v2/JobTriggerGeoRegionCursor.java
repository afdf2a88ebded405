/*
 * Persists JobTriggerGeoRegion objects through an ObjectBox cursor. put stores a pending Job
 * target first, then writes the properties in two native calls, because the three doubles, the job
 * id and both flags do not fit one call's slots. The first call opens the record and the second
 * completes it and returns the id, which is copied onto the entity together with the store. The
 * nested factory builds a cursor for a given transaction and cursor handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Objects;

import app.db.jobtriggers.JobTriggerGeoRegionInfo;

public final class JobTriggerGeoRegionCursor extends Cursor<JobTriggerGeoRegion> {
    public static final JobTriggerGeoRegionInfo.IdGetter ID_PROPERTY = JobTriggerGeoRegionInfo.idGetter;
    public static final int LATITUDE_PROPERTY = JobTriggerGeoRegionInfo.latitudeProperty.id;
    public static final int LONGITUDE_PROPERTY = JobTriggerGeoRegionInfo.longitudeProperty.id;
    public static final int RADIUS_PROPERTY = JobTriggerGeoRegionInfo.radiusProperty.id;
    public static final int ENTER_TRIGGER_ENABLED_PROPERTY = JobTriggerGeoRegionInfo.enterTriggerEnabledProperty.id;
    public static final int EXIT_TRIGGER_ENABLED_PROPERTY = JobTriggerGeoRegionInfo.exitTriggerEnabledProperty.id;
    public static final int JOB_ID_PROPERTY = JobTriggerGeoRegionInfo.jobIdProperty.id;

    public JobTriggerGeoRegionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobTriggerGeoRegionInfo.instance, boxStore);
    }

    @Override
    public long getId(JobTriggerGeoRegion entity) {
        // Fails only if the id getter is missing; the value comes directly from the id field.
        Objects.requireNonNull(ID_PROPERTY);
        return entity.id;
    }

    @Override
    public long put(JobTriggerGeoRegion entity) {
        ToOne<Job> job = entity.job;
        // Saves a Job target that still needs storing before its id is read; the target cursor is
        // closed in every case.
        if (job != null && job.internalRequiresPutTarget()) {
            Cursor<Job> targetCursor = getRelationTargetCursor(Job.class);
            try {
                job.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // The properties are written in two native calls; the second one completes the record.
        collect002033(cursor, 0, 1, JOB_ID_PROPERTY, entity.job.getTargetId(), ENTER_TRIGGER_ENABLED_PROPERTY, entity.enterTriggerEnabled ? 1 : 0, 0, 0, 0, 0,
                0, 0, LATITUDE_PROPERTY, entity.latitude, LONGITUDE_PROPERTY, entity.longitude, RADIUS_PROPERTY, entity.radius);
        // Flag 2 completes the record that the previous call opened with flag 1 and id 0. The
        // record key comes from this call: entity.id is passed here, 0 asks for a new id, and the
        // id returned here is the one kept. The exit flag, sent as 1 or 0, is the only property
        // left for this call.
        long __assignedId = collect004000(cursor, entity.id, 2, EXIT_TRIGGER_ENABLED_PROPERTY, entity.exitTriggerEnabled ? 1 : 0, 0, 0, 0, 0,
                0, 0);
        entity.id = __assignedId;
        // Attaches the store so the Job relation can be resolved after the put.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    public static final class JobTriggerGeoRegionCursorFactory implements CursorFactory<JobTriggerGeoRegion> {
        @Override
        public Cursor<JobTriggerGeoRegion> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new JobTriggerGeoRegionCursor(tx, cursorHandle, boxStore);
        }
    }
}
