/*
 * Writes CashOutOption entities in a single collect call flagged 3, both first and complete. It
 * then writes back the id, attaches the store and applies the self-referencing children relation.
 */
package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.CashOutOptionEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class CashOutOptionCursor extends Cursor<CashOutOption> {
    public static final CashOutOptionEntityInfo.CashOutOptionIdGetter idProperty = CashOutOptionEntityInfo.ID_GETTER;
    public static final int optionIdProperty = CashOutOptionEntityInfo.OPTION_ID.id;
    public static final int childrenLabelProperty = CashOutOptionEntityInfo.CHILDREN_LABEL.id;
    public static final int valueProperty = CashOutOptionEntityInfo.VALUE.id;
    public static final int selectedProperty = CashOutOptionEntityInfo.SELECTED.id;

    public CashOutOptionCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, CashOutOptionEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(CashOutOption entity) {
        Objects.requireNonNull(idProperty);
        return entity.id;
    }

    @Override
    public long put(CashOutOption entity) {
        String childrenLabel = entity.childrenLabel;
        // A null label passes id 0, so that slot is skipped rather than stored.
        int __id2 = childrenLabel != null ? childrenLabelProperty : 0;
        String value = entity.value;
        int __id3 = value != null ? valueProperty : 0;
        long id = entity.id;
        long optionId = entity.optionId;
        // The boolean is stored in a long slot as 1 or 0.
        long selected = entity.selected ? 1 : 0;
        // Two of the three string slots and two of the three long slots are used; the byte array,
        // ints, float and double carry id 0. The returned id replaces 0 on a new option.
        long __id1 = collect313311(this.cursor, id, 3, __id2, childrenLabel, __id3, value, 0, (String) null, 0, (byte[]) null, optionIdProperty, optionId, selectedProperty, selected, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.id = __id1;
        entity.__boxStore = this.boxStoreForEntities;
        // Children are CashOutOption rows themselves and are linked only after this option's id
        // exists.
        checkApplyToManyToDb(entity.children, CashOutOption.class);
        return __id1;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<CashOutOption> {
        @Override
        public Cursor<CashOutOption> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CashOutOptionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
