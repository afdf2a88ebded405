/*
 * Supplies the ObjectBox metadata for HelpImage: six stored properties, a to-one relation to
 * JobInfoRequest, an id reader and a cursor factory. The relation stores the target's id in
 * JOB_INFO_REQUEST_ID and reaches the entity's jobInfoRequest field through a ToOneGetter.
 * Initialization order matters: INSTANCE, then the properties, then the relation that uses both.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.HelpImage;
import net.brivovex.core.business.models.v2.HelpImageCursor;
import net.brivovex.core.business.models.v2.JobInfoRequest;

/**
 * HelpImageEntityInfo describes the HelpImage entity, it's properties and methods
 */
public final class HelpImageEntityInfo implements io.objectbox.EntityInfo<HelpImage> {
	/**
	 * Must come before everything that passes it as owner; otherwise those fields capture null.
	 */
	public static final HelpImageEntityInfo INSTANCE = new HelpImageEntityInfo();

	/**
	 * ID is the only property built with the id flag and a database name.
	 */
	public static final io.objectbox.Property<HelpImage> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property<HelpImage> STANDARD_URL = new io.objectbox.Property<>(INSTANCE, 1, 2, String.class, "standardURL");
	public static final io.objectbox.Property<HelpImage> STANDARD_FILE_PATH = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "standardFilePath");
	public static final io.objectbox.Property<HelpImage> LARGE_URL = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "largeURL");
	public static final io.objectbox.Property<HelpImage> LARGE_FILE_PATH = new io.objectbox.Property<>(INSTANCE, 4, 5, String.class, "largeFilePath");
	/**
	 * This long column holds the id of the linked JobInfoRequest and is the one property
	 * constructed with a single trailing boolean.
	 */
	public static final io.objectbox.Property<HelpImage> JOB_INFO_REQUEST_ID = new io.objectbox.Property<>(INSTANCE, 5, 6, long.class, "jobInfoRequestId", true);

	/**
	 * Indices equal ordinals, so JOB_INFO_REQUEST_ID with ordinal 5 sits at index 5.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<HelpImage>[] ALL_PROPERTIES = new io.objectbox.Property[]{
			ID,
			STANDARD_URL,
			STANDARD_FILE_PATH,
			LARGE_URL,
			LARGE_FILE_PATH,
			JOB_INFO_REQUEST_ID,
	};

	/**
	 * The to-one relation reads the target id from JOB_INFO_REQUEST_ID, which must already be
	 * initialized above this line, and gets the ToOne from the cast entity. The target side is
	 * JobInfoRequestInfo.instance.
	 */
	public static final io.objectbox.relation.RelationInfo<HelpImage, JobInfoRequest> JOB_INFO_REQUEST_RELATION = new io.objectbox.relation.RelationInfo<>(INSTANCE, JobInfoRequestInfo.instance, JOB_INFO_REQUEST_ID, new io.objectbox.internal.ToOneGetter() {@Override public ToOne getToOne(Object entity) {return ((HelpImage) entity).jobInfoRequest;}});

	public static final HelpImageIdGetter ID_GETTER = new HelpImageIdGetter();

	@Override
	public io.objectbox.Property<HelpImage> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<HelpImage> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<HelpImage>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<HelpImage> getEntityClass() {return HelpImage.class;}
	@Override
	public io.objectbox.internal.CursorFactory<HelpImage> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "HelpImage";}

	/**
	 * Uses the nested class HelpImageCursor.CursorFactory rather than a class named Factory.
	 */
	public static final io.objectbox.internal.CursorFactory<HelpImage> CURSOR_FACTORY = new HelpImageCursor.CursorFactory();

	public static final class HelpImageIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// A non-HelpImage argument throws ClassCastException.
			return ((HelpImage) entity).id;
		}
	}

	@Override
	public String getDbName() {return "HelpImage";}
	/**
	 * Entity id 7 differs from the other ids returned in this package.
	 */
	@Override
	public int getEntityId() {return 7;}
}
