/*
 * Writes HelpImage entities into the ObjectBox store. put first stores a pending JobInfoRequest
 * target of the entity's to-one relation. It then hands the four path and URL strings to one
 * native collect call, and the relation target id to a second call that returns the stored id.
 * That id and the cursor's box store are written back onto the entity, and CursorFactory creates
 * one cursor per transaction handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.Objects;

import app.db.jobtriggers.HelpImageEntityInfo;

public final class HelpImageCursor extends Cursor<HelpImage> {
    public static final HelpImageEntityInfo.HelpImageIdGetter idGetter = HelpImageEntityInfo.ID_GETTER;
    public static final int standardUrlId = HelpImageEntityInfo.STANDARD_URL.id;
    public static final int standardFilePathId = HelpImageEntityInfo.STANDARD_FILE_PATH.id;
    public static final int largeUrlId = HelpImageEntityInfo.LARGE_URL.id;
    public static final int largeFilePathId = HelpImageEntityInfo.LARGE_FILE_PATH.id;
    public static final int jobInfoRequestId = HelpImageEntityInfo.JOB_INFO_REQUEST_ID.id;

    public HelpImageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HelpImageEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(HelpImage entity) {
        Objects.requireNonNull(idGetter);
        return entity.id;
    }

    @Override
    public long put(HelpImage entity) {
        ToOne<JobInfoRequest> toOne = entity.jobInfoRequest;
        // The target is put first so that getTargetId below reads its assigned id rather than 0.
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<JobInfoRequest> targetCursor = getRelationTargetCursor(JobInfoRequest.class);
            try {
                toOne.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the target cursor is released even when the put throws.
                targetCursor.close();
            }
        }
        String standardURL = entity.standardURL;
        // A property id of 0 marks the slot unused, so a null string is left out rather than
        // written.
        int standardUrlFlag = standardURL != null ? standardUrlId : 0;
        String standardFilePath = entity.standardFilePath;
        int standardFilePathFlag = standardFilePath != null ? standardFilePathId : 0;
        String largeURL = entity.largeURL;
        int largeUrlFlag = largeURL != null ? largeUrlId : 0;
        String largeFilePath = entity.largeFilePath;
        int largeFilePathFlag = largeFilePath != null ? largeFilePathId : 0;
        collect400000(this.cursor, 0L, 1, standardUrlFlag, standardURL, standardFilePathFlag, standardFilePath, largeUrlFlag, largeURL, largeFilePathFlag, largeFilePath);
        // With entity.id 0 the store assigns a new id; every unused slot carries property id 0.
        long newId = collect313311(this.cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, jobInfoRequestId, entity.jobInfoRequest.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = newId;
        entity.__boxStore = this.boxStoreForEntities;
        return newId;
    }

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<HelpImage> {
        @Override
        public Cursor<HelpImage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HelpImageCursor(tx, cursor, boxStore);
        }
    }
}
