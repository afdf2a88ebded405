/*
 * Persists JobTriggerDateTime objects through an ObjectBox cursor. put stores a pending Job target
 * first, then sends the message, type, date, scheduled flag and job id to one native collect call,
 * and writes the assigned id and the store back to the entity. getId reads the id field, and the
 * nested factory builds a cursor for a given transaction and cursor handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.Objects;

import app.db.jobtriggers.JobTriggerDateTimeInfo;

public final class JobTriggerDateTimeCursor extends Cursor<JobTriggerDateTime> {
    public static final JobTriggerDateTimeInfo.IdGetter ID_PROPERTY = JobTriggerDateTimeInfo.idGetter;
    public static final int DATE_PROPERTY = JobTriggerDateTimeInfo.dateProperty.id;
    public static final int MESSAGE_PROPERTY = JobTriggerDateTimeInfo.messageProperty.id;
    public static final int SCHEDULED_PROPERTY = JobTriggerDateTimeInfo.scheduledProperty.id;
    public static final int DATE_TIME_TYPE_PROPERTY = JobTriggerDateTimeInfo.dateTimeTypeProperty.id;
    public static final int JOB_ID_PROPERTY = JobTriggerDateTimeInfo.jobIdProperty.id;

    public JobTriggerDateTimeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobTriggerDateTimeInfo.instance, boxStore);
    }

    @Override
    public long getId(JobTriggerDateTime entity) {
        Objects.requireNonNull(ID_PROPERTY);
        return entity.id;
    }

    @Override
    public long put(JobTriggerDateTime entity) {
        ToOne<Job> job = entity.job;
        // A Job set on the ToOne but still needing storage is saved first, so the job id written
        // below is a real one; the Job cursor is always closed.
        if (job != null && job.internalRequiresPutTarget()) {
            Cursor<Job> targetCursor = getRelationTargetCursor(Job.class);
            try {
                job.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String message = entity.message;
        int __id2 = message != null ? MESSAGE_PROPERTY : 0;
        String dateTimeType = entity.dateTimeType;
        // Null strings get property id 0 and are skipped by the native call.
        int __id4 = dateTimeType != null ? DATE_TIME_TYPE_PROPERTY : 0;
        Date date = entity.date;
        // Non-null dates are stored as epoch milliseconds; a null date sends id 0 with a 0 value.
        int __id6 = date != null ? DATE_PROPERTY : 0;
        // Flag 3 writes the whole record in one call; only two of the string slots are used, and
        // the boolean scheduled is sent as 1 or 0. An id of 0 gets a newly assigned id back.
        long __assignedId = collect313311(cursor, entity.id, 3, __id2, message, __id4, dateTimeType, 0, null,
                0, null, JOB_ID_PROPERTY, entity.job.getTargetId(), __id6, __id6 != 0 ? date.getTime() : 0, SCHEDULED_PROPERTY, entity.scheduled ? 1 : 0, 0, 0,
                0, 0, 0, 0, 0, 0.0F,
                0, 0.0);
        entity.id = __assignedId;
        // Gives the entity its store so its Job relation can be loaded later.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    public static final class JobTriggerDateTimeCursorFactory implements CursorFactory<JobTriggerDateTime> {
        @Override
        public Cursor<JobTriggerDateTime> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new JobTriggerDateTimeCursor(tx, cursorHandle, boxStore);
        }
    }
}
