package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.CashOutOption;
import net.brivovex.core.business.models.v2.CashOutOptionCursor;

/**
 * CashOutOptionEntityInfo describes the CashOutOption entity, it's properties and methods
 */
public final class CashOutOptionEntityInfo implements r1.a.c<CashOutOption> {
	/**
	 * Declared before the property fields because static initializers run in textual order; placed
	 * below them, each field would be built with a null INSTANCE.
	 */
	public static final CashOutOptionEntityInfo INSTANCE = new CashOutOptionEntityInfo();

	/**
	 * The two ints count 0..4 and 1..5 across the properties, and the first equals the property's
	 * position in ALL_PROPERTIES. Only ID takes the extra flag and column name.
	 */
	public static final r1.a.f<CashOutOption> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<CashOutOption> OPTION_ID = new r1.a.f<>(INSTANCE, 1, 2, long.class, "optionId");
	public static final r1.a.f<CashOutOption> CHILDREN_LABEL = new r1.a.f<>(INSTANCE, 2, 3, String.class, "childrenLabel");
	public static final r1.a.f<CashOutOption> VALUE = new r1.a.f<>(INSTANCE, 3, 4, String.class, "value");
	public static final r1.a.f<CashOutOption> SELECTED = new r1.a.f<>(INSTANCE, 4, 5, boolean.class, "selected");

	@SuppressWarnings("unchecked")
	public static final r1.a.f<CashOutOption>[] ALL_PROPERTIES = new r1.a.f[]{
			ID,
			OPTION_ID,
			CHILDREN_LABEL,
			VALUE,
			SELECTED,
	};

	//noinspection unchecked
	public static final r1.a.k.b<CashOutOption, CashOutOption> SELF_RELATION = new r1.a.k.b<>(INSTANCE, INSTANCE, new r1.a.g.f<CashOutOption>() {}, 9);

	public static final CashOutOptionIdGetter ID_GETTER = new CashOutOptionIdGetter();

	@Override
	public r1.a.g.b<CashOutOption> i() {return ID_GETTER;}
	@Override
	public r1.a.f<CashOutOption>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<CashOutOption> l() {return CashOutOption.class;}
	@Override
	public r1.a.g.a<CashOutOption> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "CashOutOption";}

	public static final r1.a.g.a<CashOutOption> CURSOR_FACTORY = new CashOutOptionCursor.CursorFactory();

	public static final class CashOutOptionIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Any argument other than a CashOutOption throws ClassCastException, and null throws
			// NullPointerException.
			return ((CashOutOption) entity).id;
		}
	}

	@Override
	public String q() {return "CashOutOption";}
	@Override
	public int t() {return 8;}
}
