/*
 * Gives the ObjectBox metadata for DrawingWinner: four stored properties, an id reader and a
 * cursor factory, with no relation of its own. DrawingEntityInfo's winner relation targets this
 * class's INSTANCE.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.DrawingWinner;
import net.brivovex.core.business.models.v2.DrawingWinnerCursor;

/**
 * DrawingWinnerEntityInfo describes the DrawingWinner entity, it's properties and methods
 */
public final class DrawingWinnerEntityInfo implements io.objectbox.EntityInfo<DrawingWinner> {
	/**
	 * Initialized first so that the properties below capture a non-null owner.
	 */
	public static final DrawingWinnerEntityInfo INSTANCE = new DrawingWinnerEntityInfo();

	/**
	 * ID has ordinal 0 and model id 1 and is the only one with the id flag; the three String
	 * columns follow.
	 */
	public static final io.objectbox.Property<DrawingWinner> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property<DrawingWinner> WINNER = new io.objectbox.Property<>(INSTANCE, 1, 2, String.class, "winner");
	public static final io.objectbox.Property<DrawingWinner> DATE = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "date");
	public static final io.objectbox.Property<DrawingWinner> PRIZE = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "prize");

	/**
	 * Order matches the ordinals 0 to 3.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<DrawingWinner>[] ALL_PROPERTIES = new io.objectbox.Property[]{
			ID,
			WINNER,
			DATE,
			PRIZE,
	};

	/**
	 * A single stateless getter is shared by all calls.
	 */
	public static final DrawingWinnerIdGetter ID_GETTER = new DrawingWinnerIdGetter();

	@Override
	public io.objectbox.Property<DrawingWinner> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<DrawingWinner> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<DrawingWinner>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<DrawingWinner> getEntityClass() {return DrawingWinner.class;}
	@Override
	public io.objectbox.internal.CursorFactory<DrawingWinner> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "DrawingWinner";}

	public static final io.objectbox.internal.CursorFactory<DrawingWinner> CURSOR_FACTORY = new DrawingWinnerCursor.Factory();

	public static final class DrawingWinnerIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// The unchecked cast throws ClassCastException for any object that is not a
			// DrawingWinner.
			return ((DrawingWinner) entity).id;
		}
	}

	@Override
	public String getDbName() {return "DrawingWinner";}
	/**
	 * Entity id 15 differs from Drawing's 16.
	 */
	@Override
	public int getEntityId() {return 15;}
}
