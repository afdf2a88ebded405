/*
 * Gives ObjectBox the metadata for Invite: six stored properties, a to-many relation to
 * InviteReward read from the inviteRewards list, an id reader and a cursor factory. Initializing
 * this class also initializes InviteRewardEntityInfo, whose INSTANCE is the relation's target. All
 * values are static finals, created in declaration order.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.Invite;
import net.brivovex.core.business.models.v2.InviteCursor;
import net.brivovex.core.business.models.v2.InviteReward;

/**
 * InviteEntityInfo describes the Invite entity, it's properties and methods
 */
public final class InviteEntityInfo implements io.objectbox.EntityInfo<Invite> {
	/**
	 * Must be initialized first so that the properties and the relation get a non-null owner.
	 */
	public static final InviteEntityInfo INSTANCE = new InviteEntityInfo();

	public static final io.objectbox.Property<Invite> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	/**
	 * TOTAL_ACCEPTED is a long count, while TOTAL_EARNED on the next line is a double.
	 */
	public static final io.objectbox.Property<Invite> TOTAL_ACCEPTED = new io.objectbox.Property<>(INSTANCE, 1, 2, long.class, "totalAccepted");
	public static final io.objectbox.Property<Invite> TOTAL_EARNED = new io.objectbox.Property<>(INSTANCE, 2, 3, double.class, "totalEarned");
	public static final io.objectbox.Property<Invite> NAME_LABEL = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "nameLabel");
	public static final io.objectbox.Property<Invite> CODE_SUBMISSION_ENABLED = new io.objectbox.Property<>(INSTANCE, 4, 5, boolean.class, "codeSubmissionEnabled");
	public static final io.objectbox.Property<Invite> NAME_LABEL_VISIBLE = new io.objectbox.Property<>(INSTANCE, 5, 6, boolean.class, "nameLabelVisible");

	/**
	 * Element order must equal the ordinals 0 to 5; NAME_LABEL_VISIBLE closes the array at index
	 * 5.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<Invite>[] ALL_PROPERTIES = new io.objectbox.Property[]{
			ID,
			TOTAL_ACCEPTED,
			TOTAL_EARNED,
			NAME_LABEL,
			CODE_SUBMISSION_ENABLED,
			NAME_LABEL_VISIBLE,
	};

	/**
	 * Standalone to-many relation with relation id 15. The getter returns the entity's
	 * inviteRewards list directly.
	 */
	public static final io.objectbox.relation.RelationInfo<Invite, InviteReward> REWARD_RELATION = new io.objectbox.relation.RelationInfo<>(INSTANCE, InviteRewardEntityInfo.INSTANCE, new io.objectbox.internal.ToManyGetter<Invite, InviteReward>() {@Override public java.util.List<InviteReward> getToMany(Invite entity) {return entity.inviteRewards;}}, 15);

	public static final InviteIdGetter ID_GETTER = new InviteIdGetter();

	@Override
	public io.objectbox.Property<Invite> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<Invite> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<Invite>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<Invite> getEntityClass() {return Invite.class;}
	@Override
	public io.objectbox.internal.CursorFactory<Invite> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "Invite";}

	/**
	 * Built from InviteCursor.CursorFactory during class load.
	 */
	public static final io.objectbox.internal.CursorFactory<Invite> CURSOR_FACTORY = new InviteCursor.CursorFactory();

	public static final class InviteIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// Throws ClassCastException if the argument is not an Invite.
			return ((Invite) entity).id;
		}
	}

	@Override
	public String getDbName() {return "Invite";}
	/**
	 * Entity id 17 differs from InviteReward's 18.
	 */
	@Override
	public int getEntityId() {return 17;}
}
