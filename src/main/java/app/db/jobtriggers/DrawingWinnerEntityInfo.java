package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.DrawingWinner;
import net.brivovex.core.business.models.v2.DrawingWinnerCursor;

/**
 * DrawingWinnerEntityInfo describes the DrawingWinner entity, it's properties and methods
 */
public final class DrawingWinnerEntityInfo implements r1.a.c<DrawingWinner> {
	/**
	 * Must precede the property fields, which pass it while static initialization runs top to
	 * bottom.
	 */
	public static final DrawingWinnerEntityInfo INSTANCE = new DrawingWinnerEntityInfo();

	/**
	 * The first int runs 0..3 and equals the position in ALL_PROPERTIES; the second runs 1..4.
	 */
	public static final r1.a.f<DrawingWinner> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<DrawingWinner> WINNER = new r1.a.f<>(INSTANCE, 1, 2, String.class, "winner");
	public static final r1.a.f<DrawingWinner> DATE = new r1.a.f<>(INSTANCE, 2, 3, String.class, "date");
	public static final r1.a.f<DrawingWinner> PRIZE = new r1.a.f<>(INSTANCE, 3, 4, String.class, "prize");

	@SuppressWarnings("unchecked")
	public static final r1.a.f<DrawingWinner>[] ALL_PROPERTIES = new r1.a.f[]{
			ID,
			WINNER,
			DATE,
			PRIZE,
	};

	public static final DrawingWinnerIdGetter ID_GETTER = new DrawingWinnerIdGetter();

	@Override
	public r1.a.g.b<DrawingWinner> i() {return ID_GETTER;}
	@Override
	public r1.a.f<DrawingWinner>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<DrawingWinner> l() {return DrawingWinner.class;}
	@Override
	public r1.a.g.a<DrawingWinner> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "DrawingWinner";}

	public static final r1.a.g.a<DrawingWinner> CURSOR_FACTORY = new DrawingWinnerCursor.DrawingWinnerCursorFactory();

	public static final class DrawingWinnerIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Any object other than a DrawingWinner throws ClassCastException, and null throws
			// NullPointerException.
			return ((DrawingWinner) entity).id;
		}
	}

	@Override
	public String q() {return "DrawingWinner";}
	@Override
	public int t() {return 15;}
}
