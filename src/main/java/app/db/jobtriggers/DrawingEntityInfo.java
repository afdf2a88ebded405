package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.Drawing;
import net.brivovex.core.business.models.v2.DrawingCursor;
import net.brivovex.core.business.models.v2.DrawingWinner;

/**
 * DrawingEntityInfo describes the Drawing entity, it's properties and methods
 */
public final class DrawingEntityInfo implements r1.a.c<Drawing> {
	/**
	 * Must precede the property fields and WINNER_RELATION, which pass it during textual-order
	 * static initialization.
	 */
	public static final DrawingEntityInfo INSTANCE = new DrawingEntityInfo();

	/**
	 * The first int runs 0..4 and matches the slot in ALL_PROPERTIES; the second is one higher.
	 */
	public static final r1.a.f<Drawing> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<Drawing> TICKET_COUNT = new r1.a.f<>(INSTANCE, 1, 2, long.class, "ticketCount");
	public static final r1.a.f<Drawing> DRAWING_DATE = new r1.a.f<>(INSTANCE, 2, 3, String.class, "drawingDate");
	public static final r1.a.f<Drawing> POTENTIAL_PRIZE = new r1.a.f<>(INSTANCE, 3, 4, String.class, "potentialPrize");
	public static final r1.a.f<Drawing> PHONE_VERIFIED = new r1.a.f<>(INSTANCE, 4, 5, boolean.class, "phoneVerified");

	@SuppressWarnings("unchecked")
	public static final r1.a.f<Drawing>[] ALL_PROPERTIES = new r1.a.f[]{
			ID,
			TICKET_COUNT,
			DRAWING_DATE,
			POTENTIAL_PRIZE,
			PHONE_VERIFIED,
	};

	/**
	 * DrawingWinnerEntityInfo's static initialization does not refer back to this class, so its
	 * INSTANCE is already set when read here.
	 */
	public static final r1.a.k.b<Drawing, DrawingWinner> WINNER_RELATION = new r1.a.k.b<>(INSTANCE, DrawingWinnerEntityInfo.INSTANCE, new r1.a.g.f<Drawing>() {}, 14);

	public static final DrawingIdGetter ID_GETTER = new DrawingIdGetter();

	@Override
	public r1.a.g.b<Drawing> i() {return ID_GETTER;}
	@Override
	public r1.a.f<Drawing>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<Drawing> l() {return Drawing.class;}
	@Override
	public r1.a.g.a<Drawing> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "Drawing";}

	public static final r1.a.g.a<Drawing> CURSOR_FACTORY = new DrawingCursor.DrawingCursorFactory();

	public static final class DrawingIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Any argument other than a Drawing throws ClassCastException, and null throws
			// NullPointerException.
			return ((Drawing) entity).id;
		}
	}

	@Override
	public String q() {return "Drawing";}
	@Override
	public int t() {return 16;}
}
