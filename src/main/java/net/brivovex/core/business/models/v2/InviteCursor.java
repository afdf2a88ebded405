/*
 * Writes Invite entities into the ObjectBox store through a single native collect call, then
 * stores the changes to the entity's inviteRewards relation. CursorFactory creates a cursor per
 * transaction handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

import app.db.jobtriggers.InviteEntityInfo;

public final class InviteCursor extends Cursor<Invite> {
    public static final InviteEntityInfo.InviteIdGetter idGetter = InviteEntityInfo.ID_GETTER;
    public static final int totalAcceptedId = InviteEntityInfo.TOTAL_ACCEPTED.id;
    public static final int totalEarnedId = InviteEntityInfo.TOTAL_EARNED.id;
    public static final int nameLabelId = InviteEntityInfo.NAME_LABEL.id;
    public static final int codeSubmissionEnabledId = InviteEntityInfo.CODE_SUBMISSION_ENABLED.id;
    public static final int nameLabelVisibleId = InviteEntityInfo.NAME_LABEL_VISIBLE.id;

    public InviteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InviteEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(Invite entity) {
        Objects.requireNonNull(idGetter);
        return entity.id;
    }

    @Override
    public long put(Invite entity) {
        String nameLabel = entity.nameLabel;
        // Both booleans travel as longs, 1 for true and 0 for false, and totalEarned takes the one
        // double slot. A null nameLabel gets property id 0 so it is skipped, and an entity id of 0
        // makes the store assign one.
        long newId = collect313311(this.cursor, entity.id, 3, nameLabel != null ? nameLabelId : 0, nameLabel, 0, null, 0, null, 0, null, totalAcceptedId, entity.totalAccepted, codeSubmissionEnabledId, entity.codeSubmissionEnabled ? 1L : 0L, nameLabelVisibleId, entity.nameLabelVisible ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, totalEarnedId, entity.totalEarned);
        entity.id = newId;
        entity.__boxStore = this.boxStoreForEntities;
        // Runs after entity.id holds the assigned id, so the reward links are stored against this
        // invite; added or removed rewards reach the database here.
        checkApplyToManyToDb(entity.inviteRewards, InviteReward.class);
        return newId;
    }

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<Invite> {
        @Override
        public Cursor<Invite> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InviteCursor(tx, cursor, boxStore);
        }
    }
}
