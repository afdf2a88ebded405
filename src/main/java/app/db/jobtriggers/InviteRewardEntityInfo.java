/*
 * Holds the ObjectBox metadata for InviteReward: three stored properties, an id reader and a
 * cursor factory, with no relation of its own. InviteEntityInfo's reward relation targets this
 * INSTANCE.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.InviteReward;
import net.brivovex.core.business.models.v2.InviteRewardCursor;

/**
 * InviteRewardEntityInfo describes the InviteReward entity, it's properties and methods
 */
public final class InviteRewardEntityInfo implements io.objectbox.EntityInfo<InviteReward> {
	/**
	 * Declared first, because the properties below pass it as their owner during static
	 * initialization.
	 */
	public static final InviteRewardEntityInfo INSTANCE = new InviteRewardEntityInfo();

	/**
	 * ID has ordinal 0 and model id 1; LABEL and REWARD_LABEL follow with ordinals 1 and 2.
	 */
	public static final io.objectbox.Property<InviteReward> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property<InviteReward> LABEL = new io.objectbox.Property<>(INSTANCE, 1, 2, String.class, "label");
	public static final io.objectbox.Property<InviteReward> REWARD_LABEL = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "rewardLabel");

	/**
	 * Array indices must equal the ordinals.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<InviteReward>[] ALL_PROPERTIES = new io.objectbox.Property[]{
			ID,
			LABEL,
			REWARD_LABEL,
	};

	/**
	 * One stateless getter is shared by every call.
	 */
	public static final InviteRewardIdGetter ID_GETTER = new InviteRewardIdGetter();

	@Override
	public io.objectbox.Property<InviteReward> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<InviteReward> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<InviteReward>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<InviteReward> getEntityClass() {return InviteReward.class;}
	@Override
	public io.objectbox.internal.CursorFactory<InviteReward> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "InviteReward";}

	public static final io.objectbox.internal.CursorFactory<InviteReward> CURSOR_FACTORY = new InviteRewardCursor.CursorFactory();

	public static final class InviteRewardIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// Casting an object of another type throws ClassCastException.
			return ((InviteReward) entity).id;
		}
	}

	@Override
	public String getDbName() {return "InviteReward";}
	/**
	 * Entity id 18 differs from Invite's 17.
	 */
	@Override
	public int getEntityId() {return 18;}
}
