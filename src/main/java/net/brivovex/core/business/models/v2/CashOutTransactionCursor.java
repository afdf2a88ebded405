/*
 * Writes CashOutTransaction entities in two native calls. The entity has five string fields but
 * the first call has only four string slots. cashOutEmail, created, description and provider
 * therefore go first, and status travels with the completing call. That call also carries the id,
 * the two ids as longs, the completed flag as a long and the amount as a double. The returned id
 * is written back and no relations are applied.
 */
package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.CashOutTransactionEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class CashOutTransactionCursor extends Cursor<CashOutTransaction> {
    public static final CashOutTransactionEntityInfo.CashOutTransactionIdGetter idProperty = CashOutTransactionEntityInfo.ID_GETTER;
    public static final int transactionIdProperty = CashOutTransactionEntityInfo.TRANSACTION_ID.id;
    public static final int amountProperty = CashOutTransactionEntityInfo.AMOUNT.id;
    public static final int cashOutEmailProperty = CashOutTransactionEntityInfo.CASH_OUT_EMAIL.id;
    public static final int createdProperty = CashOutTransactionEntityInfo.CREATED.id;
    public static final int descriptionProperty = CashOutTransactionEntityInfo.DESCRIPTION.id;
    public static final int providerIdProperty = CashOutTransactionEntityInfo.PROVIDER_ID.id;
    public static final int providerProperty = CashOutTransactionEntityInfo.PROVIDER.id;
    public static final int statusProperty = CashOutTransactionEntityInfo.STATUS.id;
    public static final int completedProperty = CashOutTransactionEntityInfo.COMPLETED.id;

    public CashOutTransactionCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, CashOutTransactionEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(CashOutTransaction entity) {
        Objects.requireNonNull(idProperty);
        return entity.id;
    }

    @Override
    public long put(CashOutTransaction entity) {
        // The provider slot stays at id 0 unless provider is non-null, so a null provider is
        // skipped.
        int __id7 = 0;
        String cashOutEmail = entity.cashOutEmail;
        int __id2 = cashOutEmail != null ? cashOutEmailProperty : 0;
        String created = entity.created;
        int __id3 = created != null ? createdProperty : 0;
        String description = entity.description;
        int __id4 = description != null ? descriptionProperty : 0;
        String provider = entity.provider;
        if (provider != null) {
            __id7 = providerProperty;
        }
        // Flag 1 with id 0 opens the put; the four string pairs are its only content.
        collect400000(this.cursor, 0, 1, __id2, cashOutEmail, __id3, created, __id4, description, __id7, provider);
        String status = entity.status;
        // status needs the second call because the first call's four string slots are full.
        int __id8 = status != null ? statusProperty : 0;
        long id = entity.id;
        long transactionId = entity.transactionId;
        long providerId = entity.providerId;
        // true becomes 1 and false 0 in a long slot.
        long completed = entity.completed ? 1 : 0;
        double amount = entity.amount;
        // Flag 2 completes the put opened above; three long slots and the double are used, and an
        // id of 0 asks the store to assign one.
        long __id1 = collect313311(this.cursor, id, 2, __id8, status, 0, (String) null, 0, (String) null, 0, (byte[]) null, transactionIdProperty, transactionId, providerIdProperty, providerId, completedProperty, completed, 0, 0, 0, 0, 0, 0, 0, 0.0f, amountProperty, amount);
        entity.id = __id1;
        return __id1;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<CashOutTransaction> {
        @Override
        public Cursor<CashOutTransaction> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CashOutTransactionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
