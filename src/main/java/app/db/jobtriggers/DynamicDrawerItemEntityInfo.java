/*
 * Describes DynamicDrawerItem to ObjectBox: nine stored properties, an id reader and a cursor
 * factory, with no relations. The library uses INSTANCE to find the id column, the ordered
 * property list and the cursor factory. Queries can sort or filter on the static constants such as
 * SECTION_INDEX and ROW_INDEX.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.DynamicDrawerItem;
import net.brivovex.core.business.models.v2.DynamicDrawerItemCursor;

/**
 * DynamicDrawerItemEntityInfo describes the DynamicDrawerItem entity, it's properties and methods
 */
public final class DynamicDrawerItemEntityInfo implements io.objectbox.EntityInfo<DynamicDrawerItem> {
	/**
	 * Must precede the property fields, which take it as their owner during static initialization.
	 */
	public static final DynamicDrawerItemEntityInfo INSTANCE = new DynamicDrawerItemEntityInfo();

	/**
	 * ID is ordinal 0 and model id 1; the remaining eight properties keep the ordinal equal to the
	 * model id minus one.
	 */
	public static final io.objectbox.Property<DynamicDrawerItem> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property<DynamicDrawerItem> TITLE = new io.objectbox.Property<>(INSTANCE, 1, 2, String.class, "title");
	public static final io.objectbox.Property<DynamicDrawerItem> WEB_VIEW_URL = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "webViewUrl");
	public static final io.objectbox.Property<DynamicDrawerItem> IMAGE_URL = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "imageUrl");
	public static final io.objectbox.Property<DynamicDrawerItem> BADGE_TEXT = new io.objectbox.Property<>(INSTANCE, 4, 5, String.class, "badgeText");
	public static final io.objectbox.Property<DynamicDrawerItem> BADGE_API_URL = new io.objectbox.Property<>(INSTANCE, 5, 6, String.class, "badgeApiUrl");
	/**
	 * SECTION_INDEX and ROW_INDEX are the only int properties; the other non-id values are String
	 * or boolean.
	 */
	public static final io.objectbox.Property<DynamicDrawerItem> SECTION_INDEX = new io.objectbox.Property<>(INSTANCE, 6, 7, int.class, "sectionIndex");
	public static final io.objectbox.Property<DynamicDrawerItem> ROW_INDEX = new io.objectbox.Property<>(INSTANCE, 7, 8, int.class, "rowIndex");
	public static final io.objectbox.Property<DynamicDrawerItem> ENABLED = new io.objectbox.Property<>(INSTANCE, 8, 9, boolean.class, "enabled");

	/**
	 * Index equals ordinal for every element, from ID at 0 to ENABLED at 8. Any new property must
	 * keep this match.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<DynamicDrawerItem>[] ALL_PROPERTIES = new io.objectbox.Property[]{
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

	/**
	 * One stateless getter serves every call to getIdGetter.
	 */
	public static final DynamicDrawerItemIdGetter ID_GETTER = new DynamicDrawerItemIdGetter();

	@Override
	public io.objectbox.Property<DynamicDrawerItem> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<DynamicDrawerItem> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<DynamicDrawerItem>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<DynamicDrawerItem> getEntityClass() {return DynamicDrawerItem.class;}
	@Override
	public io.objectbox.internal.CursorFactory<DynamicDrawerItem> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "DynamicDrawerItem";}

	/**
	 * Set during class load together with the other static fields, though it is declared after the
	 * methods.
	 */
	public static final io.objectbox.internal.CursorFactory<DynamicDrawerItem> CURSOR_FACTORY = new DynamicDrawerItemCursor.Factory();

	public static final class DynamicDrawerItemIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// Any argument that is not a DynamicDrawerItem throws ClassCastException.
			return ((DynamicDrawerItem) entity).id;
		}
	}

	@Override
	public String getDbName() {return "DynamicDrawerItem";}
	/**
	 * Entity id 19 is higher than that of any other entity info shown here.
	 */
	@Override
	public int getEntityId() {return 19;}
}
