package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.Invite;
import net.brivovex.core.business.models.v2.InviteCursor;
import net.brivovex.core.business.models.v2.InviteReward;

/**
 * InviteEntityInfo describes the Invite entity, it's properties and methods
 */
public final class InviteEntityInfo implements r1.a.c<Invite> {
	/**
	 * Must stay above the property fields and REWARD_RELATION, which pass it during textual-order
	 * static initialization.
	 */
	public static final InviteEntityInfo INSTANCE = new InviteEntityInfo();

	/**
	 * The first int runs 0..5 and equals the slot in ALL_PROPERTIES; the second is one higher.
	 */
	public static final r1.a.f<Invite> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<Invite> TOTAL_ACCEPTED = new r1.a.f<>(INSTANCE, 1, 2, long.class, "totalAccepted");
	public static final r1.a.f<Invite> TOTAL_EARNED = new r1.a.f<>(INSTANCE, 2, 3, double.class, "totalEarned");
	public static final r1.a.f<Invite> NAME_LABEL = new r1.a.f<>(INSTANCE, 3, 4, String.class, "nameLabel");
	public static final r1.a.f<Invite> CODE_SUBMISSION_ENABLED = new r1.a.f<>(INSTANCE, 4, 5, boolean.class, "codeSubmissionEnabled");
	public static final r1.a.f<Invite> NAME_LABEL_VISIBLE = new r1.a.f<>(INSTANCE, 5, 6, boolean.class, "nameLabelVisible");

	@SuppressWarnings("unchecked")
	public static final r1.a.f<Invite>[] ALL_PROPERTIES = new r1.a.f[]{
			ID,
			TOTAL_ACCEPTED,
			TOTAL_EARNED,
			NAME_LABEL,
			CODE_SUBMISSION_ENABLED,
			NAME_LABEL_VISIBLE,
	};

	/**
	 * InviteRewardEntityInfo's static initialization does not refer back to this class, so its
	 * INSTANCE is set when read here.
	 */
	public static final r1.a.k.b<Invite, InviteReward> REWARD_RELATION = new r1.a.k.b<>(INSTANCE, InviteRewardEntityInfo.INSTANCE, new r1.a.g.f<Invite>() {}, 15);

	public static final InviteIdGetter ID_GETTER = new InviteIdGetter();

	@Override
	public r1.a.g.b<Invite> i() {return ID_GETTER;}
	@Override
	public r1.a.f<Invite>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<Invite> l() {return Invite.class;}
	@Override
	public r1.a.g.a<Invite> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "Invite";}

	public static final r1.a.g.a<Invite> CURSOR_FACTORY = new InviteCursor.InviteCursorFactory();

	public static final class InviteIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Any argument other than an Invite throws ClassCastException, and null throws
			// NullPointerException.
			return ((Invite) entity).id;
		}
	}

	@Override
	public String q() {return "Invite";}
	@Override
	public int t() {return 17;}
}
