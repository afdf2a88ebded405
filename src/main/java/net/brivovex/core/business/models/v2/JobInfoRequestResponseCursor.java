/*
 * Stores a JobInfoRequestResponse through ObjectBox's native cursor in four collect calls, because
 * one call holds only a fixed number of values of each type. The first call carries PUT_FLAG_FIRST
 * and the middle two carry no flag. The last carries PUT_FLAG_COMPLETE with the entity id and
 * returns the stored id, so the order of the calls must not change. Before these calls, the job
 * and request relations are put if their targets are new, so the ids written are real.
 */
package net.brivovex.core.business.models.v2;

import java.util.Date;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import app.db.jobtriggers.JobInfoRequestResponseInfo;

/**
 * Writes JobInfoRequestResponse rows: the ten strings in the first calls, then the numbers, dates
 * and relations, the last call carrying the id.
 */
public final class JobInfoRequestResponseCursor extends Cursor<JobInfoRequestResponse> {
    /**
     * Each id tells the native side which property a value belongs to; they are read once from the
     * generated info class and must agree with the model.
     */
    private static final int textValueId = JobInfoRequestResponseInfo.textValueProperty.id;
    private static final int explainValueId = JobInfoRequestResponseInfo.explainValueProperty.id;
    private static final int changeDateTimeId = JobInfoRequestResponseInfo.changeDateTimeProperty.id;
    private static final int subResponseOrderId = JobInfoRequestResponseInfo.subResponseOrderProperty.id;
    private static final int latitudeId = JobInfoRequestResponseInfo.latitudeProperty.id;
    private static final int longitudeId = JobInfoRequestResponseInfo.longitudeProperty.id;
    private static final int mediaFilePathId = JobInfoRequestResponseInfo.mediaFilePathProperty.id;
    private static final int mediaFileTypeId = JobInfoRequestResponseInfo.mediaFileTypeProperty.id;
    private static final int mediaSourceId = JobInfoRequestResponseInfo.mediaSourceProperty.id;
    private static final int mediaThumbnailFilePathId = JobInfoRequestResponseInfo.mediaThumbnailFilePathProperty.id;
    private static final int hash1Id = JobInfoRequestResponseInfo.hash1Property.id;
    private static final int hash2Id = JobInfoRequestResponseInfo.hash2Property.id;
    private static final int hash3Id = JobInfoRequestResponseInfo.hash3Property.id;
    private static final int submittedId = JobInfoRequestResponseInfo.submittedProperty.id;
    private static final int unknownId = JobInfoRequestResponseInfo.unknownProperty.id;
    private static final int customDataId = JobInfoRequestResponseInfo.customDataProperty.id;
    private static final int jobIdId = JobInfoRequestResponseInfo.jobIdProperty.id;
    private static final int jobInfoRequestIdId = JobInfoRequestResponseInfo.jobInfoRequestIdProperty.id;

    public JobInfoRequestResponseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobInfoRequestResponseInfo.instance, boxStore);
    }

    @Override
    public long getId(JobInfoRequestResponse entity) {
        return JobInfoRequestResponseInfo.idGetter.getId(entity);
    }

    @Override
    public long put(JobInfoRequestResponse entity) {
        ToOne<Job> job = entity.job;
        // Puts the job first when it is set but not yet stored, so getTargetId below gives its
        // real id; a null or already stored target is left alone.
        if (job != null && job.internalRequiresPutTarget()) {
            Cursor<Job> targetCursor = getRelationTargetCursor(Job.class);
            try {
                job.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<JobInfoRequest> jobInfoRequest = entity.jobInfoRequest;
        // The same for the request: a new target is stored before its id is read.
        if (jobInfoRequest != null && jobInfoRequest.internalRequiresPutTarget()) {
            Cursor<JobInfoRequest> targetCursor = getRelationTargetCursor(JobInfoRequest.class);
            try {
                jobInfoRequest.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String textValue = entity.textValue;
        String explainValue = entity.explainValue;
        String mediaFilePath = entity.mediaFilePath;
        String mediaFileType = entity.mediaFileType;
        // Opens the put with four strings. A null string passes property id 0, so that slot is
        // skipped and the property stays null. The id argument is 0L because only the completing
        // call carries the entity id.
        collect400000(cursor, 0L, PUT_FLAG_FIRST, textValue != null ? textValueId : 0, textValue,
                explainValue != null ? explainValueId : 0, explainValue, mediaFilePath != null ? mediaFilePathId : 0, mediaFilePath,
                mediaFileType != null ? mediaFileTypeId : 0, mediaFileType);
        String mediaSource = entity.mediaSource;
        String mediaThumbnailFilePath = entity.mediaThumbnailFilePath;
        String hash1 = entity.hash1;
        String hash2 = entity.hash2;
        // Four more strings, with no flag, continuing the same put.
        collect400000(cursor, 0L, 0, mediaSource != null ? mediaSourceId : 0, mediaSource,
                mediaThumbnailFilePath != null ? mediaThumbnailFilePathId : 0, mediaThumbnailFilePath,
                hash1 != null ? hash1Id : 0, hash1, hash2 != null ? hash2Id : 0, hash2);
        String hash3 = entity.hash3;
        String customData = entity.customData;
        Date changeDateTime = entity.changeDateTime;
        // Carries the last two strings, then the longs and ints. changeDateTime goes in as epoch
        // milliseconds, or with id 0 when it is null, so no value is written. Next come both
        // relation ids, subResponseOrder, and submitted and unknown as 1 or 0. latitude fills the
        // only double slot, so longitude has to wait for the next call.
        collect313311(cursor, 0L, 0, hash3 != null ? hash3Id : 0, hash3, customData != null ? customDataId : 0, customData,
                0, null, 0, null, changeDateTime != null ? changeDateTimeId : 0, changeDateTime != null ? changeDateTime.getTime() : 0L,
                jobIdId, entity.job.getTargetId(), jobInfoRequestIdId, entity.jobInfoRequest.getTargetId(),
                subResponseOrderId, entity.subResponseOrder, submittedId, entity.submitted ? 1 : 0, unknownId, entity.unknown ? 1 : 0,
                0, 0.0F, latitudeId, entity.latitude);
        // Completes the put with longitude in the first double slot; the other slots pass 0. An
        // entity.id of 0 makes ObjectBox assign a new id; any other id overwrites that row.
        long newId = collect002033(cursor, entity.id, PUT_FLAG_COMPLETE, 0, 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F,
                longitudeId, entity.longitude, 0, 0.0, 0, 0.0);
        // The id and store are written back so later relation reads and later puts reuse this row.
        entity.id = newId;
        entity.__boxStore = boxStoreForEntities;
        return newId;
    }

    /**
     * ObjectBox uses this to build the cursor inside a transaction.
     */
    public static final class Factory implements io.objectbox.internal.CursorFactory<JobInfoRequestResponse> {
        @Override
        public Cursor<JobInfoRequestResponse> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobInfoRequestResponseCursor(tx, cursor, boxStore);
        }
    }
}
