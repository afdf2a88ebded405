/*
 * Writes InviteReward entities into the ObjectBox store with one native collect call carrying the
 * two labels, and returns the id the store assigns. CursorFactory creates a cursor per transaction
 * handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

import app.db.jobtriggers.InviteRewardEntityInfo;

public final class InviteRewardCursor extends Cursor<InviteReward> {
    public static final InviteRewardEntityInfo.InviteRewardIdGetter idGetter = InviteRewardEntityInfo.ID_GETTER;
    public static final int labelId = InviteRewardEntityInfo.LABEL.id;
    public static final int rewardLabelId = InviteRewardEntityInfo.REWARD_LABEL.id;

    public InviteRewardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InviteRewardEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(InviteReward entity) {
        Objects.requireNonNull(idGetter);
        return entity.id;
    }

    @Override
    public long put(InviteReward entity) {
        String label = entity.label;
        int labelFlag = label != null ? labelId : 0;
        String rewardLabel = entity.rewardLabel;
        // A null label or rewardLabel gets property id 0 and is not written, and all numeric slots
        // are unused; an entity id of 0 makes the store assign a new one.
        long newId = collect313311(this.cursor, entity.id, 3, labelFlag, label, rewardLabel != null ? rewardLabelId : 0, rewardLabel, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Only the id is written back; InviteReward has no box store field, unlike Invite.
        entity.id = newId;
        return newId;
    }

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<InviteReward> {
        @Override
        public Cursor<InviteReward> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InviteRewardCursor(tx, cursor, boxStore);
        }
    }
}
