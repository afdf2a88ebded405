/*
 * Persists Statistic objects through an ObjectBox cursor. put writes the three counters in one
 * native call, copies the returned id and the store onto the entity, and then applies pending
 * changes to the job list. The nested factory builds a cursor for a given transaction and cursor
 * handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Objects;

import app.db.jobtriggers.StatisticEntityInfo;

public final class StatisticCursor extends Cursor<Statistic> {
    public static final StatisticEntityInfo.StatisticIdGetter ID_PROPERTY = StatisticEntityInfo.idGetter;
    public static final int SCORE_PROPERTY = StatisticEntityInfo.scoreProperty.id;
    public static final int COMPLETED_JOBS_PROPERTY = StatisticEntityInfo.completedJobsProperty.id;
    public static final int ACCEPTED_JOBS_PROPERTY = StatisticEntityInfo.acceptedJobsProperty.id;

    public StatisticCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, StatisticEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(Statistic entity) {
        // Fails only when the id getter is missing; otherwise returns the id field.
        Objects.requireNonNull(ID_PROPERTY);
        return entity.id;
    }

    @Override
    public long put(Statistic entity) {
        // Flag 3 writes all three long counters in one call; an entity id of 0 asks for a new id.
        long __assignedId = collect004000(cursor, entity.id, 3, SCORE_PROPERTY, entity.score, COMPLETED_JOBS_PROPERTY, entity.completedJobs, ACCEPTED_JOBS_PROPERTY, entity.acceptedJobs, 0, 0);
        entity.id = __assignedId;
        entity.__boxStore = boxStoreForEntities;
        // Runs after the id is assigned so the job list changes can point at this statistic's
        // stored id.
        checkApplyToManyToDb(entity.statisticJobs, StatisticJob.class);
        return __assignedId;
    }

    public static final class StatisticCursorFactory implements CursorFactory<Statistic> {
        @Override
        public Cursor<Statistic> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new StatisticCursor(transaction, cursorHandle, boxStore);
        }
    }

}
