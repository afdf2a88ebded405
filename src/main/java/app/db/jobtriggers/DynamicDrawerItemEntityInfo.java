package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.DynamicDrawerItem;
import net.brivovex.core.business.models.v2.DynamicDrawerItemCursor;

/**
 * DynamicDrawerItemEntityInfo describes the DynamicDrawerItem entity, it's properties and methods
 */
public final class DynamicDrawerItemEntityInfo implements r1.a.c<DynamicDrawerItem> {
	/**
	 * Must stay above the nine property fields: each one passes INSTANCE, and static fields
	 * initialize in textual order.
	 */
	public static final DynamicDrawerItemEntityInfo INSTANCE = new DynamicDrawerItemEntityInfo();

	/**
	 * The first int runs 0..8 and equals the property's position in ALL_PROPERTIES; the second
	 * runs 1..9. Only ID carries the extra true and "id".
	 */
	public static final r1.a.f<DynamicDrawerItem> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<DynamicDrawerItem> TITLE = new r1.a.f<>(INSTANCE, 1, 2, String.class, "title");
	public static final r1.a.f<DynamicDrawerItem> WEB_VIEW_URL = new r1.a.f<>(INSTANCE, 2, 3, String.class, "webViewUrl");
	public static final r1.a.f<DynamicDrawerItem> IMAGE_URL = new r1.a.f<>(INSTANCE, 3, 4, String.class, "imageUrl");
	public static final r1.a.f<DynamicDrawerItem> BADGE_TEXT = new r1.a.f<>(INSTANCE, 4, 5, String.class, "badgeText");
	public static final r1.a.f<DynamicDrawerItem> BADGE_API_URL = new r1.a.f<>(INSTANCE, 5, 6, String.class, "badgeApiUrl");
	/**
	 * SECTION_INDEX and ROW_INDEX are the only int-typed properties of this entity.
	 */
	public static final r1.a.f<DynamicDrawerItem> SECTION_INDEX = new r1.a.f<>(INSTANCE, 6, 7, int.class, "sectionIndex");
	public static final r1.a.f<DynamicDrawerItem> ROW_INDEX = new r1.a.f<>(INSTANCE, 7, 8, int.class, "rowIndex");
	public static final r1.a.f<DynamicDrawerItem> ENABLED = new r1.a.f<>(INSTANCE, 8, 9, boolean.class, "enabled");

	@SuppressWarnings("unchecked")
	public static final r1.a.f<DynamicDrawerItem>[] ALL_PROPERTIES = new r1.a.f[]{
			ID,
			TITLE,
			WEB_VIEW_URL,
			IMAGE_URL,
			BADGE_TEXT,
			BADGE_API_URL,
			SECTION_INDEX,
			ROW_INDEX,
			ENABLED,
	};

	public static final DynamicDrawerItemIdGetter ID_GETTER = new DynamicDrawerItemIdGetter();

	@Override
	public r1.a.g.b<DynamicDrawerItem> i() {return ID_GETTER;}
	@Override
	public r1.a.f<DynamicDrawerItem>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<DynamicDrawerItem> l() {return DynamicDrawerItem.class;}
	@Override
	public r1.a.g.a<DynamicDrawerItem> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "DynamicDrawerItem";}

	public static final r1.a.g.a<DynamicDrawerItem> CURSOR_FACTORY = new DynamicDrawerItemCursor.DynamicDrawerItemCursorFactory();

	public static final class DynamicDrawerItemIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Any object other than a DynamicDrawerItem throws ClassCastException, and null throws
			// NullPointerException.
			return ((DynamicDrawerItem) entity).id;
		}
	}

	@Override
	public String q() {return "DynamicDrawerItem";}
	@Override
	public int t() {return 19;}
}
