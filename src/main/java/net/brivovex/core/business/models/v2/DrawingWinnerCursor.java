/*
 * Writes DrawingWinner entities in one collect call flagged 3 that holds only the three strings
 * and the id. There are no relations, so no store reference is attached.
 */
package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.DrawingWinnerEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class DrawingWinnerCursor extends Cursor<DrawingWinner> {
    public static final DrawingWinnerEntityInfo.DrawingWinnerIdGetter idProperty = DrawingWinnerEntityInfo.ID_GETTER;
    public static final int winnerProperty = DrawingWinnerEntityInfo.WINNER.id;
    public static final int dateProperty = DrawingWinnerEntityInfo.DATE.id;
    public static final int prizeProperty = DrawingWinnerEntityInfo.PRIZE.id;

    public DrawingWinnerCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, DrawingWinnerEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(DrawingWinner entity) {
        Objects.requireNonNull(idProperty);
        // Throws if the id getter constant is null; otherwise returns the id field.
        return entity.id;
    }

    @Override
    public long put(DrawingWinner entity) {
        String winner = entity.winner;
        // A winner with a null date passes id 0 for that slot, and the date is not stored.
        int __id3 = winner != null ? winnerProperty : 0;
        String date = entity.date;
        int __id4 = date != null ? dateProperty : 0;
        String prize = entity.prize;
        int __id5 = prize != null ? prizeProperty : 0;
        long id = entity.id;
        // All three string slots are used; the byte array, long, int, float and double slots carry
        // id 0. The returned id replaces 0 on a new winner.
        long __id1 = collect313311(this.cursor, id, 3, __id3, winner, __id4, date, __id5, prize, 0, (byte[]) null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.id = __id1;
        return __id1;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<DrawingWinner> {
        @Override
        public Cursor<DrawingWinner> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DrawingWinnerCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
