/*
 * Writes CashOut entities into the ObjectBox store and exposes their property ids. put splits the
 * entity across two native collect calls. The first, flagged 1 as the first part with id 0,
 * carries the four string fields. The second, flagged 2 to complete the put, carries the entity id
 * and the three doubles and returns the stored id. That id is written back, the store reference is
 * attached, then pending changes to both to-many relations are applied; the Factory creates one
 * cursor per transaction handle.
 */
package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.CashOutEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class CashOutCursor extends Cursor<CashOut> {
    public static final CashOutEntityInfo.CashOutIdGetter idProperty = CashOutEntityInfo.ID_GETTER;
    public static final int balanceProperty = CashOutEntityInfo.BALANCE.id;
    public static final int earnedTotalProperty = CashOutEntityInfo.EARNED_TOTAL.id;
    public static final int earnedYTDProperty = CashOutEntityInfo.EARNED_YTD.id;
    public static final int cashOutInfoTextProperty = CashOutEntityInfo.CASH_OUT_INFO_TEXT.id;
    public static final int lastCashOutProviderIdProperty = CashOutEntityInfo.LAST_CASH_OUT_PROVIDER_ID.id;
    public static final int lastCashOutProviderDescriptionProperty = CashOutEntityInfo.LAST_CASH_OUT_PROVIDER_DESCRIPTION.id;
    public static final int lastCashOutEmailProperty = CashOutEntityInfo.LAST_CASH_OUT_EMAIL.id;

    public CashOutCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, CashOutEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(CashOut entity) {
        // Throws if the id getter constant is null; the id itself is read straight from the field.
        Objects.requireNonNull(idProperty);
        return entity.id;
    }

    @Override
    public long put(CashOut entity) {
        int __id8 = 0;
        String cashOutInfoText = entity.cashOutInfoText;
        // A string goes with its property id only when non-null; id 0 makes the store skip the
        // slot, so a null field is not written.
        int __id5 = cashOutInfoText != null ? cashOutInfoTextProperty : 0;
        String lastCashOutProviderId = entity.lastCashOutProviderId;
        int __id6 = lastCashOutProviderId != null ? lastCashOutProviderIdProperty : 0;
        String lastCashOutProviderDescription = entity.lastCashOutProviderDescription;
        int __id7 = lastCashOutProviderDescription != null ? lastCashOutProviderDescriptionProperty : 0;
        String lastCashOutEmail = entity.lastCashOutEmail;
        if (lastCashOutEmail != null) {
            __id8 = lastCashOutEmailProperty;
        }
        collect400000(this.cursor, 0, 1, __id5, cashOutInfoText, __id6, lastCashOutProviderId, __id7, lastCashOutProviderDescription, __id8, lastCashOutEmail);
        long id = entity.id;
        double balance = entity.balance;
        double earnedTotal = entity.earnedTotal;
        double earnedYTD = entity.earnedYTD;
        // The two long and three float slots are unused (id 0) and the three doubles fill the
        // double slots; an entity id of 0 makes the store assign a new one.
        long __id1 = collect002033(this.cursor, id, 2, 0, 0L, 0, 0L, 0, 0.0f, 0, 0.0f, 0, 0.0f, balanceProperty, balance, earnedTotalProperty, earnedTotal, earnedYTDProperty, earnedYTD);
        entity.id = __id1;
        // Attached before the relations are applied, since they resolve through the store.
        entity.__boxStore = this.boxStoreForEntities;
        // Options and transactions are linked to the id assigned just above.
        checkApplyToManyToDb(entity.cashOutOptions, CashOutOption.class);
        checkApplyToManyToDb(entity.cashOutTransactions, CashOutTransaction.class);
        return __id1;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<CashOut> {
        @Override
        public Cursor<CashOut> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CashOutCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
