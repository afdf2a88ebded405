/*
 * Writes Job entities into ObjectBox by spreading each job's fields over a chain of native collect
 * calls on the inherited cursor handle. The first call passes flag 1 and the last passes flag 2.
 * Before the chain, an unsaved display-group target is put through its own cursor so that its id
 * exists. After the chain, the returned id is written back into the job, the store reference is
 * attached, and the five to-many lists are applied. JobCursorFactory lets the store build one of
 * these cursors per transaction.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.Objects;

import app.db.jobtriggers.JobEntityInfo;

/**
 * ObjectBox database cursor for Job entities.
 */
public final class JobCursor extends Cursor {
    /**
     * Id getter taken from the entity info; getId only checks it for null.
     */
    public static final JobEntityInfo.JobIdGetter idProperty = JobEntityInfo.idGetter;
    /**
     * Each column constant holds a property id from JobEntityInfo. put uses these ids as the slot
     * keys of its collect calls, and it passes 0 in place of a key when the value should be
     * skipped.
     */
    public static final int jobIdColumn = JobEntityInfo.jobIdProperty.id;
    public static final int jobTargetIdColumn = JobEntityInfo.jobTargetIdProperty.id;
    public static final int objectiveIdColumn = JobEntityInfo.objectiveIdProperty.id;
    public static final int masterObjectiveIdColumn = JobEntityInfo.masterObjectiveIdProperty.id;
    public static final int responseGroupIdColumn = JobEntityInfo.responseGroupIdProperty.id;
    public static final int statusColumn = JobEntityInfo.statusProperty.id;
    public static final int sortOrderColumn = JobEntityInfo.sortOrderProperty.id;
    public static final int startDateTimeColumn = JobEntityInfo.startDateTimeProperty.id;
    public static final int stopDateTimeColumn = JobEntityInfo.stopDateTimeProperty.id;
    public static final int expireDateTimeColumn = JobEntityInfo.expireDateTimeProperty.id;
    public static final int reservedDateTimeColumn = JobEntityInfo.reservedDateTimeProperty.id;
    public static final int reserveStartDateTimeColumn = JobEntityInfo.reserveStartDateTimeProperty.id;
    public static final int reserveStopDateTimeColumn = JobEntityInfo.reserveStopDateTimeProperty.id;
    public static final int executeStartDateTimeColumn = JobEntityInfo.executeStartDateTimeProperty.id;
    public static final int executeStopDateTimeColumn = JobEntityInfo.executeStopDateTimeProperty.id;
    public static final int nameLine1Column = JobEntityInfo.nameLine1Property.id;
    public static final int nameLine2Column = JobEntityInfo.nameLine2Property.id;
    public static final int nameLine3Column = JobEntityInfo.nameLine3Property.id;
    public static final int nameLine4Column = JobEntityInfo.nameLine4Property.id;
    public static final int jobDetailInstructionsColumn = JobEntityInfo.jobDetailInstructionsProperty.id;
    public static final int timeAllowedColumn = JobEntityInfo.timeAllowedProperty.id;
    public static final int estimatedCompletionTimeColumn = JobEntityInfo.estimatedCompletionTimeProperty.id;
    public static final int latitudeColumn = JobEntityInfo.latitudeProperty.id;
    public static final int longitudeColumn = JobEntityInfo.longitudeProperty.id;
    public static final int distanceColumn = JobEntityInfo.distanceProperty.id;
    public static final int bountyColumn = JobEntityInfo.bountyProperty.id;
    public static final int ticketValueColumn = JobEntityInfo.ticketValueProperty.id;
    public static final int travelRequiredColumn = JobEntityInfo.travelRequiredProperty.id;
    public static final int distanceVisibleColumn = JobEntityInfo.distanceVisibleProperty.id;
    public static final int locationRequiredToReserveColumn = JobEntityInfo.locationRequiredToReserveProperty.id;
    public static final int shownOnMapColumn = JobEntityInfo.shownOnMapProperty.id;
    public static final int allowedToChangeAnswersColumn = JobEntityInfo.allowedToChangeAnswersProperty.id;
    public static final int ticketJobColumn = JobEntityInfo.ticketJobProperty.id;
    public static final int previewColumn = JobEntityInfo.previewProperty.id;
    public static final int showingAllQuestionsColumn = JobEntityInfo.showingAllQuestionsProperty.id;
    public static final int audioRequiredColumn = JobEntityInfo.audioRequiredProperty.id;
    public static final int photoRequiredColumn = JobEntityInfo.photoRequiredProperty.id;
    public static final int videoRequiredColumn = JobEntityInfo.videoRequiredProperty.id;
    public static final int factDataRequiredColumn = JobEntityInfo.factDataRequiredProperty.id;
    public static final int shownOnListViewColumn = JobEntityInfo.shownOnListViewProperty.id;
    public static final int customDataColumn = JobEntityInfo.customDataProperty.id;
    public static final int jobDisplayGroupIdColumn = JobEntityInfo.jobDisplayGroupIdProperty.id;

    /**
     * Constructs a new JobCursor for the ObjectBox database.
     */
    public JobCursor(Transaction transaction, long id, BoxStore boxStore) {
        // The cursor handle and the entity info go to the base cursor, which uses them to map
        // property ids to the stored Job schema.
        super(transaction, id, JobEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(Object entity) {
        Job job = (Job) entity;
        Objects.requireNonNull(idProperty);
        // Returns the id as held in the object, so a job that was never put reports 0.
        return job.id;
    }

    /**
     * Stores one Job inside the cursor's transaction and returns its id. put also sets that id on
     * the job.
     */
    @Override
    public long put(Object entity) {
        Job job = (Job) entity;

        // Handle TO_ONE relations
        ToOne<JobDisplayGroup> jobDisplayGroup = job.jobDisplayGroup;
        // The target is put only when the ToOne exists and reports that its target still needs
        // storing. This must happen before the collect chain, so that getTargetId later reads an
        // id the store has already assigned.
        if (jobDisplayGroup != null && jobDisplayGroup.internalRequiresPutTarget()) {
            Cursor cursor = getRelationTargetCursor(JobDisplayGroup.class);
            // The finally block closes the relation cursor even when putting the target throws.
            try {
                jobDisplayGroup.internalPutTarget(cursor);
            } finally {
                cursor.close();
            }
        }

        // Property ids of the non-null strings (collect400000 takes 4 strings)
        String nameLine1Value = job.nameLine1;
        // A null string gets property id 0, so the native side skips that slot and no value is
        // written for it.
        int nameLine1Offset = nameLine1Value != null ? nameLine1Column : 0;
        String nameLine2Value = job.nameLine2;
        int nameLine2Offset = nameLine2Value != null ? nameLine2Column : 0;
        String nameLine3Value = job.nameLine3;
        int nameLine3Offset = nameLine3Value != null ? nameLine3Column : 0;
        String nameLine4Value = job.nameLine4;
        int nameLine4Offset = nameLine4Value != null ? nameLine4Column : 0;
        // Id 0 with flag 1 opens a multi-call put. The calls that follow add their values to that
        // same pending record.
        Cursor.collect400000(
                cursor, 0, 1,
                nameLine1Offset, nameLine1Value,
                nameLine2Offset, nameLine2Value,
                nameLine3Offset, nameLine3Value,
                nameLine4Offset, nameLine4Value
        );

        // Property ids of the non-null strings (collect313311 takes up to 3 strings)
        String jobDetailInstructionsValue = job.jobDetailInstructions;
        int jobDetailInstructionsOffset = jobDetailInstructionsValue != null ? jobDetailInstructionsColumn : 0;
        String customDataValue = job.customData;
        int customDataOffset = customDataValue != null ? customDataColumn : 0;
        // Slots are typed by position: three strings and one byte array, then three longs, three
        // ints, one float and one double. For example, status goes in the int block and latitude
        // in the double slot. Here the last string slot and the byte array slot are unused.
        Cursor.collect313311(
                cursor, 0, 0,
                jobDetailInstructionsOffset, jobDetailInstructionsValue,
                customDataOffset, customDataValue,
                0, null,
                0, null,
                jobIdColumn, job.jobId,
                jobTargetIdColumn, job.jobTargetId,
                objectiveIdColumn, job.objectiveId,
                statusColumn, job.status,
                estimatedCompletionTimeColumn, job.estimatedCompletionTime,
                ticketValueColumn, job.ticketValue,
                // Unused float slot, then double
                0, 0,
                latitudeColumn, job.latitude
        );

        // Further long, int and double properties
        Cursor.collect313311(
                cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                masterObjectiveIdColumn, job.masterObjectiveId,
                responseGroupIdColumn, job.responseGroupId,
                sortOrderColumn, job.sortOrder,
                travelRequiredColumn, job.travelRequired ? 1 : 0,
                distanceVisibleColumn, job.distanceVisible ? 1 : 0,
                locationRequiredToReserveColumn, job.locationRequiredToReserve ? 1 : 0,
                // Unused float slot, then double
                0, 0,
                longitudeColumn, job.longitude
        );

        // Handle Date properties (null check and long extraction)
        Date startDateTimeValue = job.startDateTime;
        // A Date is stored as its getTime() milliseconds, so a value of 1500 ms after the epoch is
        // written as 1500. A null Date gets property id 0 and value 0, so it is skipped.
        int startDateTimeOffset = startDateTimeValue != null ? startDateTimeColumn : 0;
        // This call holds the display-group target id that was set up by the ToOne put at the top.
        // It also holds start time in a long slot and three booleans written as 1 or 0 in the int
        // slots.
        Cursor.collect313311(
                cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                timeAllowedColumn, job.timeAllowed,
                jobDisplayGroupIdColumn, job.jobDisplayGroup.getTargetId(),
                startDateTimeOffset, startDateTimeOffset != 0 ? startDateTimeValue.getTime() : 0,
                shownOnMapColumn, job.shownOnMap ? 1 : 0,
                allowedToChangeAnswersColumn, job.allowedToChangeAnswers ? 1 : 0,
                ticketJobColumn, job.ticketJob ? 1 : 0,
                // Unused float slot, then double
                0, 0,
                distanceColumn, job.distance
        );

        // Stop, expire and reserved dates follow the same rule as the start date: null is skipped,
        // and anything else is stored as epoch milliseconds.
        Date stopDateTimeValue = job.stopDateTime;
        int stopDateTimeOffset = stopDateTimeValue != null ? stopDateTimeColumn : 0;
        Date expireDateTimeValue = job.expireDateTime;
        int expireDateTimeOffset = expireDateTimeValue != null ? expireDateTimeColumn : 0;
        Date reservedDateTimeValue = job.reservedDateTime;
        int reservedDateTimeOffset = reservedDateTimeValue != null ? reservedDateTimeColumn : 0;
        // The three dates fill the long block, three booleans as 1 or 0 fill the int block, and
        // bounty takes the double slot.
        Cursor.collect313311(
                cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                stopDateTimeOffset, stopDateTimeOffset != 0 ? stopDateTimeValue.getTime() : 0,
                expireDateTimeOffset, expireDateTimeOffset != 0 ? expireDateTimeValue.getTime() : 0,
                reservedDateTimeOffset, reservedDateTimeOffset != 0 ? reservedDateTimeValue.getTime() : 0,
                previewColumn, job.preview ? 1 : 0,
                showingAllQuestionsColumn, job.showingAllQuestions ? 1 : 0,
                audioRequiredColumn, job.audioRequired ? 1 : 0,
                // Unused float slot, then double
                0, 0,
                bountyColumn, job.bounty
        );

        // The four reservation and execution times are collected here so they can share one
        // four-long call.
        Date reserveStartDateTimeValue = job.reserveStartDateTime;
        int reserveStartDateTimeOffset = reserveStartDateTimeValue != null ? reserveStartDateTimeColumn : 0;
        Date reserveStopDateTimeValue = job.reserveStopDateTime;
        int reserveStopDateTimeOffset = reserveStopDateTimeValue != null ? reserveStopDateTimeColumn : 0;
        Date executeStartDateTimeValue = job.executeStartDateTime;
        int executeStartDateTimeOffset = executeStartDateTimeValue != null ? executeStartDateTimeColumn : 0;
        Date executeStopDateTimeValue = job.executeStopDateTime;
        int executeStopDateTimeOffset = executeStopDateTimeValue != null ? executeStopDateTimeColumn : 0;
        // collect004000 has only four long slots, so each date goes in as milliseconds, or is
        // skipped when null.
        Cursor.collect004000(
                cursor, 0, 0,
                reserveStartDateTimeOffset, reserveStartDateTimeOffset != 0 ? reserveStartDateTimeValue.getTime() : 0,
                reserveStopDateTimeOffset, reserveStopDateTimeOffset != 0 ? reserveStopDateTimeValue.getTime() : 0,
                executeStartDateTimeOffset, executeStartDateTimeOffset != 0 ? executeStartDateTimeValue.getTime() : 0,
                executeStopDateTimeOffset, executeStopDateTimeOffset != 0 ? executeStopDateTimeValue.getTime() : 0
        );

        // Flag 2 completes the pending put. Passing job.id is the difference between a new record
        // and an update: 0 lets the store assign a new id, and any other value updates that
        // record. The id that comes back is stored in both job.id and result. The last four
        // booleans ride here as 1 or 0 longs.
        long result = job.id = Cursor.collect004000(
                cursor, job.id, 2,
                photoRequiredColumn, job.photoRequired ? 1 : 0,
                videoRequiredColumn, job.videoRequired ? 1 : 0,
                factDataRequiredColumn, job.factDataRequired ? 1 : 0,
                shownOnListViewColumn, job.shownOnListView ? 1 : 0
        );

        // Set BoxStore reference
        job.__boxStore = boxStoreForEntities;

        // Handle TO_MANY relations
        checkApplyToManyToDb(job.jobInfoRequests, JobInfoRequest.class);
        // The to-many lists run only after the final collect, so their changes are written against
        // the job's now-known id.
        checkApplyToManyToDb(job.jobInfoRequestResponses, JobInfoRequestResponse.class);
        checkApplyToManyToDb(job.jobTriggerDateTimes, JobTriggerDateTime.class);
        checkApplyToManyToDb(job.jobTriggerBeaconRegions, JobTriggerBeaconRegion.class);
        checkApplyToManyToDb(job.jobTriggerGeoRegions, JobTriggerGeoRegion.class);

        // Returns the same id that was just written into job.id.
        return result;
    }

    /**
     * Cursor factory for JobCursor.
     */
    public static final class JobCursorFactory implements CursorFactory<Job> {
        /**
         * ObjectBox calls this factory to get a cursor bound to a given transaction and native
         * handle.
         */
        @Override
        public Cursor<Job> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            // Each call builds a new cursor, so cursors are not shared across transactions.
            return new JobCursor(tx, cursorHandle, boxStore);
        }
    }
}
