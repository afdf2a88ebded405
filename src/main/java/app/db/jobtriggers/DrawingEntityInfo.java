/*
 * Provides the ObjectBox metadata for Drawing: five stored properties, a to-many relation to
 * DrawingWinner read from the drawingWinners list, an id reader and a cursor factory. Loading this
 * class also initializes DrawingWinnerEntityInfo, because the relation names its INSTANCE as the
 * target. Every member is a static constant or a method returning one.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.Drawing;
import net.brivovex.core.business.models.v2.DrawingCursor;
import net.brivovex.core.business.models.v2.DrawingWinner;

/**
 * DrawingEntityInfo describes the Drawing entity, it's properties and methods
 */
public final class DrawingEntityInfo implements io.objectbox.EntityInfo<Drawing> {
	/**
	 * Must come before the fields below that pass it as their owner, or they would capture null.
	 */
	public static final DrawingEntityInfo INSTANCE = new DrawingEntityInfo();

	public static final io.objectbox.Property<Drawing> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property<Drawing> TICKET_COUNT = new io.objectbox.Property<>(INSTANCE, 1, 2, long.class, "ticketCount");
	/**
	 * DRAWING_DATE and POTENTIAL_PRIZE are stored as String, not as a date or a number.
	 */
	public static final io.objectbox.Property<Drawing> DRAWING_DATE = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "drawingDate");
	public static final io.objectbox.Property<Drawing> POTENTIAL_PRIZE = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "potentialPrize");
	public static final io.objectbox.Property<Drawing> PHONE_VERIFIED = new io.objectbox.Property<>(INSTANCE, 4, 5, boolean.class, "phoneVerified");

	/**
	 * Indices equal ordinals, so TICKET_COUNT with ordinal 1 sits at index 1.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<Drawing>[] ALL_PROPERTIES = new io.objectbox.Property[]{
			ID,
			TICKET_COUNT,
			DRAWING_DATE,
			POTENTIAL_PRIZE,
			PHONE_VERIFIED,
	};

	/**
	 * Standalone to-many relation with relation id 14. The getter hands the library the entity's
	 * drawingWinners list itself.
	 */
	public static final io.objectbox.relation.RelationInfo<Drawing, DrawingWinner> WINNER_RELATION = new io.objectbox.relation.RelationInfo<>(INSTANCE, DrawingWinnerEntityInfo.INSTANCE, new io.objectbox.internal.ToManyGetter<Drawing, DrawingWinner>() {@Override public java.util.List<DrawingWinner> getToMany(Drawing entity) {return entity.drawingWinners;}}, 14);

	public static final DrawingIdGetter ID_GETTER = new DrawingIdGetter();

	@Override
	public io.objectbox.Property<Drawing> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<Drawing> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<Drawing>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<Drawing> getEntityClass() {return Drawing.class;}
	@Override
	public io.objectbox.internal.CursorFactory<Drawing> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "Drawing";}

	/**
	 * This uses DrawingCursor.Factory; the matching nested class name differs in some sibling
	 * classes.
	 */
	public static final io.objectbox.internal.CursorFactory<Drawing> CURSOR_FACTORY = new DrawingCursor.Factory();

	public static final class DrawingIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// A non-Drawing argument throws ClassCastException.
			return ((Drawing) entity).id;
		}
	}

	@Override
	public String getDbName() {return "Drawing";}
	/**
	 * Entity id 16 differs from DrawingWinner's 15.
	 */
	@Override
	public int getEntityId() {return 16;}
}
