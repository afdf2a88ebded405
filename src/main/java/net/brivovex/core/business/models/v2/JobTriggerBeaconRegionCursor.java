/*
 * Writes JobTriggerBeaconRegion objects into an ObjectBox store through a native cursor. The
 * property-id constants are read once from JobTriggerBeaconRegionInfo and passed to the native
 * collect call, each paired with the matching entity value. put first stores the linked Job when
 * its ToOne holds a target that still needs storing, then writes every property in one call and
 * copies the returned id and the store back onto the entity. The nested factory builds a cursor
 * for a given transaction and cursor handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.Objects;

import app.db.jobtriggers.JobTriggerBeaconRegionInfo;

public final class JobTriggerBeaconRegionCursor extends Cursor<JobTriggerBeaconRegion> {
    public static final JobTriggerBeaconRegionInfo.IdGetter ID_PROPERTY = JobTriggerBeaconRegionInfo.idGetter;
    public static final int LAST_NOTIFICATION_TIME_PROPERTY = JobTriggerBeaconRegionInfo.lastNotificationTimeProperty.id;
    public static final int MESSAGE_PROPERTY = JobTriggerBeaconRegionInfo.messageProperty.id;
    public static final int INTERVAL_WAIT_SECONDS_PROPERTY = JobTriggerBeaconRegionInfo.intervalWaitSecondsProperty.id;
    public static final int PROXIMITY_PROPERTY = JobTriggerBeaconRegionInfo.proximityProperty.id;
    public static final int PROXIMITY_UUID_PROPERTY = JobTriggerBeaconRegionInfo.proximityUuidProperty.id;
    public static final int MINOR_VALUE_PROPERTY = JobTriggerBeaconRegionInfo.minorValueProperty.id;
    public static final int MAJOR_VALUE_PROPERTY = JobTriggerBeaconRegionInfo.majorValueProperty.id;
    public static final int JOB_ID_PROPERTY = JobTriggerBeaconRegionInfo.jobIdProperty.id;

    public JobTriggerBeaconRegionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobTriggerBeaconRegionInfo.instance, boxStore);
    }

    @Override
    public long getId(JobTriggerBeaconRegion entity) {
        // This only fails if the id getter is missing; the id itself is read straight from the
        // field.
        Objects.requireNonNull(ID_PROPERTY);
        return entity.id;
    }

    @Override
    public long put(JobTriggerBeaconRegion entity) {
        // If the Job target was set but still needs storing, it is put first through a Job cursor
        // so that getTargetId below returns its stored id. The cursor is closed even when that put
        // throws.
        ToOne<Job> job = entity.job;
        if (job != null && job.internalRequiresPutTarget()) {
            Cursor<Job> targetCursor = getRelationTargetCursor(Job.class);
            try {
                job.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String message = entity.message;
        // A null string maps to property id 0, which makes the native call skip that slot, so a
        // null message leaves the property unset rather than writing a value.
        int __id2 = message != null ? MESSAGE_PROPERTY : 0;
        String proximity = entity.proximity;
        int __id3 = proximity != null ? PROXIMITY_PROPERTY : 0;
        String proximityUUIDString = entity.proximityUUIDString;
        int __id4 = proximityUUIDString != null ? PROXIMITY_UUID_PROPERTY : 0;
        Date lastNotificationTime = entity.lastNotificationTime;
        // Dates go in as epoch milliseconds; for a null date the id is 0 and the 0 passed beside
        // it is ignored.
        int __id5 = lastNotificationTime != null ? LAST_NOTIFICATION_TIME_PROPERTY : 0;
        // Flag 3 opens and completes the record in this single call. An entity id of 0 asks the
        // store to assign a new id, otherwise the existing record is overwritten; unused slots are
        // passed as id 0 with null or zero values.
        long __assignedId = collect313311(cursor, entity.id, 3, __id2, message, __id3, proximity, __id4, proximityUUIDString,
                0, null, JOB_ID_PROPERTY, entity.job.getTargetId(), __id5, __id5 != 0 ? lastNotificationTime.getTime() : 0, INTERVAL_WAIT_SECONDS_PROPERTY, entity.intervalWaitSeconds,
                MINOR_VALUE_PROPERTY, entity.minorValue, MAJOR_VALUE_PROPERTY, entity.majorValue, 0, 0, 0, 0.0F,
                0, 0.0);
        entity.id = __assignedId;
        // Attaches the owning store so the entity's relations can be resolved after the put.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    public static final class JobTriggerBeaconRegionCursorFactory implements CursorFactory<JobTriggerBeaconRegion> {
        @Override
        public Cursor<JobTriggerBeaconRegion> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new JobTriggerBeaconRegionCursor(tx, cursorHandle, boxStore);
        }
    }
}
