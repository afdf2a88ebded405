/*
 * Writes DynamicDrawerItem entities in two native calls. Four of the five strings go into the
 * first call, flagged 1 with id 0. badgeApiUrl, the id, the section and row indexes and the
 * enabled flag go into the completing call, flagged 2, whose returned id is written back. No
 * relations are applied.
 */
package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.DynamicDrawerItemEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

public final class DynamicDrawerItemCursor extends Cursor<DynamicDrawerItem> {
    public static final DynamicDrawerItemEntityInfo.DynamicDrawerItemIdGetter idProperty = DynamicDrawerItemEntityInfo.ID_GETTER;
    public static final int titleProperty = DynamicDrawerItemEntityInfo.TITLE.id;
    public static final int webViewUrlProperty = DynamicDrawerItemEntityInfo.WEB_VIEW_URL.id;
    public static final int imageUrlProperty = DynamicDrawerItemEntityInfo.IMAGE_URL.id;
    public static final int badgeTextProperty = DynamicDrawerItemEntityInfo.BADGE_TEXT.id;
    public static final int badgeApiUrlProperty = DynamicDrawerItemEntityInfo.BADGE_API_URL.id;
    public static final int sectionIndexProperty = DynamicDrawerItemEntityInfo.SECTION_INDEX.id;
    public static final int rowIndexProperty = DynamicDrawerItemEntityInfo.ROW_INDEX.id;
    public static final int enabledProperty = DynamicDrawerItemEntityInfo.ENABLED.id;

    public DynamicDrawerItemCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, DynamicDrawerItemEntityInfo.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(DynamicDrawerItem entity) {
        Objects.requireNonNull(idProperty);
        return entity.id;
    }

    @Override
    public long put(DynamicDrawerItem entity) {
        int __id5 = 0;
        String title = entity.title;
        int __id2 = title != null ? titleProperty : 0;
        String webViewUrl = entity.webViewUrl;
        int __id3 = webViewUrl != null ? webViewUrlProperty : 0;
        String imageUrl = entity.imageUrl;
        int __id4 = imageUrl != null ? imageUrlProperty : 0;
        String badgeText = entity.badgeText;
        // badgeText fills the fourth string slot only when non-null.
        if (badgeText != null) {
            __id5 = badgeTextProperty;
        }
        collect400000(this.cursor, 0, 1, __id2, title, __id3, webViewUrl, __id4, imageUrl, __id5, badgeText);
        String badgeApiUrl = entity.badgeApiUrl;
        // The fifth string needs the second call because the first call's four string slots are
        // full.
        int __id8 = badgeApiUrl != null ? badgeApiUrlProperty : 0;
        long id = entity.id;
        // The ints are widened to long to fit the long slots; the sign is kept, so -1 stays -1.
        long sectionIndex = (long) entity.sectionIndex;
        long rowIndex = (long) entity.rowIndex;
        long enabled = entity.enabled ? 1 : 0;
        // The three long slots hold section, row and enabled; the int, float and double slots
        // carry id 0.
        long __id1 = collect313311(this.cursor, id, 2, __id8, badgeApiUrl, 0, (String) null, 0, (String) null, 0, (byte[]) null, sectionIndexProperty, sectionIndex, rowIndexProperty, rowIndex, enabledProperty, enabled, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.id = __id1;
        return __id1;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<DynamicDrawerItem> {
        @Override
        public Cursor<DynamicDrawerItem> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DynamicDrawerItemCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
