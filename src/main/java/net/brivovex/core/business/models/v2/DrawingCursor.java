/*
 * Writes Drawing entities in one collect call flagged 3, both first and complete. The call carries
 * the date and prize strings, the ticket count and the phone-verified flag as longs. It then
 * writes back the id, attaches the store and applies the winners relation.
 */
package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.DrawingEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class DrawingCursor extends Cursor<Drawing> {
    public static final DrawingEntityInfo.DrawingIdGetter idProperty = DrawingEntityInfo.ID_GETTER;
    public static final int ticketCountProperty = DrawingEntityInfo.TICKET_COUNT.id;
    public static final int drawingDateProperty = DrawingEntityInfo.DRAWING_DATE.id;
    public static final int potentialPrizeProperty = DrawingEntityInfo.POTENTIAL_PRIZE.id;
    public static final int phoneVerifiedProperty = DrawingEntityInfo.PHONE_VERIFIED.id;

    public DrawingCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, DrawingEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(Drawing entity) {
        Objects.requireNonNull(idProperty);
        return entity.id;
    }

    @Override
    public long put(Drawing entity) {
        String drawingDate = entity.drawingDate;
        // Null strings pass id 0 and are not stored.
        int __id3 = drawingDate != null ? drawingDateProperty : 0;
        String potentialPrize = entity.potentialPrize;
        int __id4 = potentialPrize != null ? potentialPrizeProperty : 0;
        long id = entity.id;
        long ticketCount = entity.ticketCount;
        // Stored as 1 or 0 in a long slot.
        long phoneVerified = entity.phoneVerified ? 1 : 0;
        // Unused slots carry id 0: the third string, the byte array, the third long, all three
        // ints, the float and the double.
        long __id1 = collect313311(this.cursor, id, 3, __id3, drawingDate, __id4, potentialPrize, 0, (String) null, 0, (byte[]) null, ticketCountProperty, ticketCount, phoneVerifiedProperty, phoneVerified, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.id = __id1;
        // Attached before the winners relation is applied, so winners link to the id assigned just
        // above.
        entity.__boxStore = this.boxStoreForEntities;
        checkApplyToManyToDb(entity.drawingWinners, DrawingWinner.class);
        return __id1;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<Drawing> {
        @Override
        public Cursor<Drawing> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DrawingCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
