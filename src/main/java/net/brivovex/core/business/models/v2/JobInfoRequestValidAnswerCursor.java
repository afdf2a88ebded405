/*
 * Stores a JobInfoRequestValidAnswer through ObjectBox's native cursor in two collect calls. The
 * first, with PUT_FLAG_FIRST, carries four strings; the second, with PUT_FLAG_COMPLETE, carries
 * the rest and returns the stored id. The request relation is put beforehand when its target is
 * new. The transient fields selected and listener have no property id, so they are never written.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import app.db.jobtriggers.JobInfoRequestValidAnswerInfo;

/**
 * Writes JobInfoRequestValidAnswer rows: the first four strings in a first call, the rest with the
 * id in the completing call.
 */
public final class JobInfoRequestValidAnswerCursor extends Cursor<JobInfoRequestValidAnswer> {
    /**
     * Property ids from the generated info class; the native side matches each value to its
     * property by id, so these must agree with the model.
     */
    private static final int labelId = JobInfoRequestValidAnswerInfo.labelProperty.id;
    private static final int valueId = JobInfoRequestValidAnswerInfo.valueProperty.id;
    private static final int sortOrderId = JobInfoRequestValidAnswerInfo.sortOrderProperty.id;
    private static final int standardImageUrlId = JobInfoRequestValidAnswerInfo.standardImageUrlProperty.id;
    private static final int standardImagePathId = JobInfoRequestValidAnswerInfo.standardImagePathProperty.id;
    private static final int largeImageUrlId = JobInfoRequestValidAnswerInfo.largeImageUrlProperty.id;
    private static final int largeImagePathId = JobInfoRequestValidAnswerInfo.largeImagePathProperty.id;
    private static final int exclusiveId = JobInfoRequestValidAnswerInfo.exclusiveProperty.id;
    private static final int jobInfoRequestIdId = JobInfoRequestValidAnswerInfo.jobInfoRequestIdProperty.id;

    public JobInfoRequestValidAnswerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobInfoRequestValidAnswerInfo.instance, boxStore);
    }

    @Override
    public long getId(JobInfoRequestValidAnswer entity) {
        return JobInfoRequestValidAnswerInfo.idGetter.getId(entity);
    }

    @Override
    public long put(JobInfoRequestValidAnswer entity) {
        ToOne<JobInfoRequest> toOne = entity.jobInfoRequest;
        // A request that is set but not yet stored is put first, so the relation id read below is
        // the real one; otherwise nothing is written here.
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<JobInfoRequest> targetCursor = getRelationTargetCursor(JobInfoRequest.class);
            try {
                toOne.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally, so the target cursor is released even when the put fails.
                targetCursor.close();
            }
        }
        String label = entity.label;
        String value = entity.value;
        String standardImageURL = entity.standardImageURL;
        String standardImagePath = entity.standardImagePath;
        String largeImageURL = entity.largeImageURL;
        String largeImagePath = entity.largeImagePath;
        // Opens the put with label, value, and the standard image URL and path. Each null string
        // passes id 0 and leaves that property unset. The id argument is 0L because only the
        // completing call carries the entity id.
        collect400000(cursor, 0L, PUT_FLAG_FIRST, label != null ? labelId : 0, label, value != null ? valueId : 0, value,
                standardImageURL != null ? standardImageUrlId : 0, standardImageURL,
                standardImagePath != null ? standardImagePathId : 0, standardImagePath);
        // Finishes with the two large-image strings, the request id in the first long slot, and
        // sortOrder and exclusive (as 1 or 0) in the int slots; the float and double slots are
        // unused. An entity.id of 0 gets a new id; any other id replaces that row.
        long newId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                largeImageURL != null ? largeImageUrlId : 0, largeImageURL,
                largeImagePath != null ? largeImagePathId : 0, largeImagePath, 0, null, 0, null,
                jobInfoRequestIdId, entity.jobInfoRequest.getTargetId(), 0, 0L, 0, 0L,
                sortOrderId, entity.sortOrder, exclusiveId, entity.exclusive ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id and store are written back so the same object can be put again as an update and
        // can load its relation.
        entity.id = newId;
        entity.__boxStore = boxStoreForEntities;
        return newId;
    }

    /**
     * ObjectBox calls this to build the cursor within a transaction.
     */
    public static final class Factory implements io.objectbox.internal.CursorFactory<JobInfoRequestValidAnswer> {
        @Override
        public Cursor<JobInfoRequestValidAnswer> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobInfoRequestValidAnswerCursor(tx, cursor, boxStore);
        }
    }
}
