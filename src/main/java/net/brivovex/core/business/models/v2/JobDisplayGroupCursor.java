package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Objects;

import app.db.jobtriggers.JobDisplayGroupEntityInfo;

/**
 * ObjectBox database cursor for JobDisplayGroup entities.
 */
public final class JobDisplayGroupCursor extends Cursor {
    /**
     * These property ids are the slot keys used in put. An id of 0 skips a slot.
     */
    public static final JobDisplayGroupEntityInfo.JobDisplayGroupIdGetter idProperty = JobDisplayGroupEntityInfo.ID_GETTER;
    public static final int groupIdColumn = JobDisplayGroupEntityInfo.GROUP_ID.id;
    public static final int groupTypeColumn = JobDisplayGroupEntityInfo.GROUP_TYPE.id;
    public static final int sortOrderColumn = JobDisplayGroupEntityInfo.SORT_ORDER.id;
    public static final int titleColumn = JobDisplayGroupEntityInfo.TITLE.id;
    public static final int descriptionColumn = JobDisplayGroupEntityInfo.DESCRIPTION.id;

    /**
     * Constructs a new JobDisplayGroupCursor for the ObjectBox database.
     */
    public JobDisplayGroupCursor(Transaction transaction, long id, BoxStore boxStore) {
        super(transaction, id, JobDisplayGroupEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(Object entity) {
        JobDisplayGroup group = (JobDisplayGroup) entity;
        Objects.requireNonNull(idProperty);
        return group.id;
    }

    /**
     * A single collect313311 call with flag 3 (first and complete together) writes the whole row,
     * keyed by group.id. An id of 0 inserts a new row, and the new id is written back before the
     * jobs relation is applied.
     */
    @Override
    public long put(Object entity) {
        JobDisplayGroup group = (JobDisplayGroup) entity;

        // Property ids of the non-null strings
        String titleValue = group.title;
        // A null title or description gets id 0, so its column stays unset.
        int titleOffset = titleValue != null ? titleColumn : 0;
        String descriptionValue = group.description;
        int descriptionOffset = descriptionValue != null ? descriptionColumn : 0;

        // Strings and longs; the byte array, int, float and double slots stay unused
        long result = group.id = Cursor.collect313311(
                cursor, group.id, 3,
                titleOffset, titleValue,
                descriptionOffset, descriptionValue,
                0, null, // no third string
                0, null, // no byte array
                groupIdColumn, group.groupId,
                groupTypeColumn, group.groupType,
                sortOrderColumn, group.sortOrder,
                // No integer properties
                0, 0,
                0, 0,
                0, 0,
                // No float property
                0, 0.0F,
                // No double property
                0, 0.0
        );

        // Set BoxStore reference
        group.__boxStore = boxStoreForEntities;

        // Handle TO_MANY relations
        checkApplyToManyToDb(group.jobs, Job.class);

        return result;
    }

    /**
     * Cursor factory for JobDisplayGroupCursor.
     */
    public static final class JobDisplayGroupCursorFactory implements CursorFactory<JobDisplayGroup> {
        /**
         * ObjectBox calls this to open a cursor for a transaction's handle.
         */
        @Override
        public Cursor<JobDisplayGroup> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new JobDisplayGroupCursor(tx, cursorHandle, boxStore);
        }
    }
}
