/*
 * Holds the ObjectBox metadata for CashOutOption: five stored properties, a self-referencing
 * to-many relation over each option's children list, an id reader and a cursor factory. The shared
 * INSTANCE is what the library and CashOutEntityInfo's option relation both refer to. All fields
 * are static finals, set once when the class loads.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.CashOutOption;
import net.brivovex.core.business.models.v2.CashOutOptionCursor;

/**
 * CashOutOptionEntityInfo describes the CashOutOption entity, it's properties and methods
 */
public final class CashOutOptionEntityInfo implements io.objectbox.EntityInfo<CashOutOption> {
	/**
	 * Must stay above the property and relation fields. The self relation passes INSTANCE as both
	 * its source and its target, and would receive null if this line came later.
	 */
	public static final CashOutOptionEntityInfo INSTANCE = new CashOutOptionEntityInfo();

	/**
	 * ID is the only property here with the id flag set; it has ordinal 0 and model id 1.
	 */
	public static final io.objectbox.Property<CashOutOption> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property<CashOutOption> OPTION_ID = new io.objectbox.Property<>(INSTANCE, 1, 2, long.class, "optionId");
	public static final io.objectbox.Property<CashOutOption> CHILDREN_LABEL = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "childrenLabel");
	public static final io.objectbox.Property<CashOutOption> VALUE = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "value");
	public static final io.objectbox.Property<CashOutOption> SELECTED = new io.objectbox.Property<>(INSTANCE, 4, 5, boolean.class, "selected");

	/**
	 * Element order equals ordinal order, from ID at index 0 to SELECTED at index 4. A new
	 * property must take the next ordinal and be placed at that index.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<CashOutOption>[] ALL_PROPERTIES = new io.objectbox.Property[]{
			ID,
			OPTION_ID,
			CHILDREN_LABEL,
			VALUE,
			SELECTED,
	};

	//noinspection unchecked
	public static final io.objectbox.relation.RelationInfo<CashOutOption, CashOutOption> SELF_RELATION = new io.objectbox.relation.RelationInfo<>(INSTANCE, INSTANCE, new io.objectbox.internal.ToManyGetter<CashOutOption, CashOutOption>() {@Override public java.util.List<CashOutOption> getToMany(CashOutOption entity) {return entity.children;}}, 9);

	/**
	 * A single stateless getter is shared by every call to getIdGetter.
	 */
	public static final CashOutOptionIdGetter ID_GETTER = new CashOutOptionIdGetter();

	@Override
	public io.objectbox.Property<CashOutOption> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<CashOutOption> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<CashOutOption>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<CashOutOption> getEntityClass() {return CashOutOption.class;}
	@Override
	public io.objectbox.internal.CursorFactory<CashOutOption> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "CashOutOption";}

	public static final io.objectbox.internal.CursorFactory<CashOutOption> CURSOR_FACTORY = new CashOutOptionCursor.Factory();

	public static final class CashOutOptionIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// The cast is unchecked, so passing anything other than a CashOutOption throws
			// ClassCastException.
			return ((CashOutOption) entity).id;
		}
	}

	@Override
	public String getDbName() {return "CashOutOption";}
	/**
	 * Entity id 8 differs from the 9 of CashOut, the entity that owns the relation to this one.
	 */
	@Override
	public int getEntityId() {return 8;}
}
