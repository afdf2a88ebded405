/*
 * Writes JobHiddenLookup rows into ObjectBox with a single native collect call. The call carries
 * the target id, the optional hidden-until date as milliseconds, and the user flag as 1 or 0. The
 * returned id is written back into the lookup.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.Objects;

import app.db.jobtriggers.JobHiddenLookupInfo;

/**
 * ObjectBox database cursor for JobHiddenLookup entities.
 */
public final class JobHiddenLookupCursor extends Cursor {
    /**
     * The column constants are property ids from JobHiddenLookupInfo and act as the slot keys in
     * put.
     */
    public static final JobHiddenLookupInfo.JobHiddenLookupIdGetter idProperty = JobHiddenLookupInfo.idGetter;
    public static final int jobTargetIdColumn = JobHiddenLookupInfo.jobTargetIdProperty.id;
    public static final int hiddenUntilDateTimeColumn = JobHiddenLookupInfo.hiddenUntilDateTimeProperty.id;
    public static final int hiddenByUserColumn = JobHiddenLookupInfo.hiddenByUserProperty.id;

    /**
     * Constructs a new JobHiddenLookupCursor for the ObjectBox database.
     */
    public JobHiddenLookupCursor(Transaction transaction, long id, BoxStore boxStore) {
        // The base cursor gets the native handle and this entity's schema info.
        super(transaction, id, JobHiddenLookupInfo.instance, boxStore);
    }

    @Override
    public long getId(Object entity) {
        JobHiddenLookup lookup = (JobHiddenLookup) entity;
        Objects.requireNonNull(idProperty);
        return lookup.id;
    }

    @Override
    public long put(Object entity) {
        JobHiddenLookup lookup = (JobHiddenLookup) entity;

        // Handle Date properties (null check and long extraction)
        Date hiddenUntilDateTimeValue = lookup.hiddenUntilDateTime;
        // A null date gets property id 0, so it is skipped instead of stored.
        int hiddenUntilDateTimeOffset = hiddenUntilDateTimeValue != null ? hiddenUntilDateTimeColumn : 0;

        // Flag 3 both opens and completes the put in one call. An id of 0 inserts a new record,
        // and any other id updates that record. The boolean rides in a long slot as 1 or 0.
        long result = lookup.id = Cursor.collect004000(
                cursor, lookup.id, 3,
                jobTargetIdColumn, lookup.jobTargetId,
                hiddenUntilDateTimeOffset, hiddenUntilDateTimeOffset != 0 ? hiddenUntilDateTimeValue.getTime() : 0,
                hiddenByUserColumn, lookup.hiddenByUser ? 1 : 0,
                // Unused fourth long slot
                0, 0
        );

        return result;
    }

    /**
     * Cursor factory for JobHiddenLookupCursor.
     */
    public static final class JobHiddenLookupCursorFactory implements CursorFactory<JobHiddenLookup> {
        /**
         * ObjectBox calls this factory to get a fresh cursor for each transaction handle.
         */
        @Override
        public Cursor<JobHiddenLookup> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new JobHiddenLookupCursor(tx, cursorHandle, boxStore);
        }
    }
}
