/*
 * Writes one JobInfoRequestJump to ObjectBox's native cursor in a single call that both starts and
 * completes the put. Before that, each related JobInfoRequest that is not yet stored is put
 * through a cursor for that type, so the relation ids written are real. The property ids are read
 * once from JobInfoRequestJumpInfo and must match the model, because the native side matches each
 * value to its property by id.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import app.db.jobtriggers.JobInfoRequestJumpInfo;

/**
 * Writes JobInfoRequestJump rows, with the ids of the property slots from JobInfoRequestJumpInfo.
 */
public final class JobInfoRequestJumpCursor extends Cursor<JobInfoRequestJump> {
    /**
     * A slot given property id 0 is not written; put passes 0 for a null string, so that property
     * stays null.
     */
    private static final int conditionAnswerId = JobInfoRequestJumpInfo.conditionAnswerProperty.id;
    private static final int conditionOperatorId = JobInfoRequestJumpInfo.conditionOperatorProperty.id;
    private static final int sortOrderId = JobInfoRequestJumpInfo.sortOrderProperty.id;
    private static final int activeId = JobInfoRequestJumpInfo.activeProperty.id;
    private static final int nextJobInfoRequestLinkerIdId = JobInfoRequestJumpInfo.nextJobInfoRequestLinkerIdProperty.id;
    private static final int jobInfoRequestIdId = JobInfoRequestJumpInfo.jobInfoRequestIdProperty.id;
    private static final int nextJobInfoRequestIdId = JobInfoRequestJumpInfo.nextJobInfoRequestIdProperty.id;

    public JobInfoRequestJumpCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobInfoRequestJumpInfo.instance, boxStore);
    }

    @Override
    public long getId(JobInfoRequestJump entity) {
        return JobInfoRequestJumpInfo.idGetter.getId(entity);
    }

    @Override
    public long put(JobInfoRequestJump entity) {
        // Both targets are put first so that getTargetId below returns stored ids, not 0 for
        // unsaved targets.
        putTarget(entity.jobInfoRequest);
        putTarget(entity.nextJobInfoRequest);
        String conditionAnswer = entity.conditionAnswer;
        String conditionOperator = entity.conditionOperator;
        // FIRST and COMPLETE together make this one call the whole put. Two of the four string
        // slots are used and the rest pass 0 and null. The long slots carry the linker id and the
        // two relation ids. The int slots carry sortOrder, and active as 1 or 0. The float and
        // double slots are unused. An entity.id of 0 gets a new id; any other id overwrites that
        // row.
        long newId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                conditionAnswer != null ? conditionAnswerId : 0, conditionAnswer,
                conditionOperator != null ? conditionOperatorId : 0, conditionOperator, 0, null, 0, null,
                nextJobInfoRequestLinkerIdId, entity.nextJobInfoRequestLinkerId,
                jobInfoRequestIdId, entity.jobInfoRequest.getTargetId(),
                nextJobInfoRequestIdId, entity.nextJobInfoRequest.getTargetId(),
                sortOrderId, entity.sortOrder, activeId, entity.active ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id and store are written back so the entity can later load its relations and be put
        // again as an update.
        entity.id = newId;
        entity.__boxStore = boxStoreForEntities;
        return newId;
    }

    private void putTarget(ToOne<JobInfoRequest> toOne) {
        // Skips a null relation and any relation whose target needs no put, such as a target
        // already stored or none set.
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<JobInfoRequest> targetCursor = getRelationTargetCursor(JobInfoRequest.class);
            try {
                toOne.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally, so the target cursor is released even when the put throws.
                targetCursor.close();
            }
        }
    }

    /**
     * ObjectBox uses this to create the cursor for each transaction that touches the entity.
     */
    public static final class Factory implements io.objectbox.internal.CursorFactory<JobInfoRequestJump> {
        @Override
        public Cursor<JobInfoRequestJump> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobInfoRequestJumpCursor(tx, cursor, boxStore);
        }
    }
}
