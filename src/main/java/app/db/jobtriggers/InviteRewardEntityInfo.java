package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.InviteReward;
import net.brivovex.core.business.models.v2.InviteRewardCursor;

/**
 * InviteRewardEntityInfo describes the InviteReward entity, it's properties and methods
 */
public final class InviteRewardEntityInfo implements r1.a.c<InviteReward> {
	/**
	 * Must precede the property fields, which pass it while static initialization runs top to
	 * bottom.
	 */
	public static final InviteRewardEntityInfo INSTANCE = new InviteRewardEntityInfo();

	/**
	 * The first int runs 0..2 and matches the position in ALL_PROPERTIES; the second runs 1..3.
	 */
	public static final r1.a.f<InviteReward> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<InviteReward> LABEL = new r1.a.f<>(INSTANCE, 1, 2, String.class, "label");
	public static final r1.a.f<InviteReward> REWARD_LABEL = new r1.a.f<>(INSTANCE, 2, 3, String.class, "rewardLabel");

	@SuppressWarnings("unchecked")
	public static final r1.a.f<InviteReward>[] ALL_PROPERTIES = new r1.a.f[]{
			ID,
			LABEL,
			REWARD_LABEL,
	};

	public static final InviteRewardIdGetter ID_GETTER = new InviteRewardIdGetter();

	@Override
	public r1.a.g.b<InviteReward> i() {return ID_GETTER;}
	@Override
	public r1.a.f<InviteReward>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<InviteReward> l() {return InviteReward.class;}
	@Override
	public r1.a.g.a<InviteReward> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "InviteReward";}

	public static final r1.a.g.a<InviteReward> CURSOR_FACTORY = new InviteRewardCursor.InviteRewardCursorFactory();

	public static final class InviteRewardIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Any object other than an InviteReward throws ClassCastException, and null throws
			// NullPointerException.
			return ((InviteReward) entity).id;
		}
	}

	@Override
	public String q() {return "InviteReward";}
	@Override
	public int t() {return 18;}
}
