/*
 * Persists StatisticJob objects through an ObjectBox cursor. put writes the four name lines in a
 * first native call and the status in a second that completes the record and returns the id, which
 * is then set on the entity. The nested factory builds a cursor for a given transaction and cursor
 * handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Objects;

import app.db.jobtriggers.StatisticJobEntityInfo;

public final class StatisticJobCursor extends Cursor<StatisticJob> {
    public static final StatisticJobEntityInfo.StatisticJobIdGetter ID_PROPERTY = StatisticJobEntityInfo.idGetter;
    public static final int NAME_LINE1_PROPERTY = StatisticJobEntityInfo.nameLine1Property.id;
    public static final int NAME_LINE2_PROPERTY = StatisticJobEntityInfo.nameLine2Property.id;
    public static final int NAME_LINE3_PROPERTY = StatisticJobEntityInfo.nameLine3Property.id;
    public static final int NAME_LINE4_PROPERTY = StatisticJobEntityInfo.nameLine4Property.id;
    public static final int STATUS_PROPERTY = StatisticJobEntityInfo.statusProperty.id;

    public StatisticJobCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, StatisticJobEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(StatisticJob entity) {
        // Fails only if the id getter is missing; the id field is returned as is.
        Objects.requireNonNull(ID_PROPERTY);
        return entity.id;
    }

    @Override
    public long put(StatisticJob entity) {
        String nameLine1 = entity.nameLine1;

        // Each null name line gets property id 0 and is skipped by the native call.
        int i_nameLine1 = nameLine1 != null ? NAME_LINE1_PROPERTY : 0;
        String nameLine2 = entity.nameLine2;
        int i_nameLine2 = nameLine2 != null ? NAME_LINE2_PROPERTY : 0;
        String nameLine3 = entity.nameLine3;
        int i_nameLine3 = nameLine3 != null ? NAME_LINE3_PROPERTY : 0;
        String nameLine4 = entity.nameLine4;
        int i_nameLine4 = nameLine4 != null ? NAME_LINE4_PROPERTY : 0;
        // The properties are written in two native calls; the second one completes the record.
        collect400000(cursor, 0L, 1, i_nameLine1, nameLine1, i_nameLine2, nameLine2, i_nameLine3, nameLine3, i_nameLine4, nameLine4);
        // Flag 2 completes the record that the previous call opened with id 0 and flag 1;
        // entity.id is passed here, 0 asks for a new id, and the returned id is kept.
        long __assignedId = collect004000(cursor, entity.id, 2, STATUS_PROPERTY, entity.status, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        // StatisticJob has no store field, so unlike the other cursors nothing is attached here.
        return __assignedId;
    }

    public static final class StatisticJobCursorFactory implements CursorFactory<StatisticJob> {
        @Override
        public Cursor<StatisticJob> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new StatisticJobCursor(transaction, cursorHandle, boxStore);
        }
    }

}
