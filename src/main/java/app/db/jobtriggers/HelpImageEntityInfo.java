package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.HelpImage;
import net.brivovex.core.business.models.v2.HelpImageCursor;
import net.brivovex.core.business.models.v2.JobInfoRequest;

/**
 * HelpImageEntityInfo describes the HelpImage entity, it's properties and methods
 */
public final class HelpImageEntityInfo implements r1.a.c<HelpImage> {
	/**
	 * Must stay above the property fields and the relation, which pass it during textual-order
	 * static initialization.
	 */
	public static final HelpImageEntityInfo INSTANCE = new HelpImageEntityInfo();

	public static final r1.a.f<HelpImage> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<HelpImage> STANDARD_URL = new r1.a.f<>(INSTANCE, 1, 2, String.class, "standardURL");
	public static final r1.a.f<HelpImage> STANDARD_FILE_PATH = new r1.a.f<>(INSTANCE, 2, 3, String.class, "standardFilePath");
	public static final r1.a.f<HelpImage> LARGE_URL = new r1.a.f<>(INSTANCE, 3, 4, String.class, "largeURL");
	public static final r1.a.f<HelpImage> LARGE_FILE_PATH = new r1.a.f<>(INSTANCE, 4, 5, String.class, "largeFilePath");
	/**
	 * Passes true as ID does, but without a column name; JOB_INFO_REQUEST_RELATION is built on
	 * this property.
	 */
	public static final r1.a.f<HelpImage> JOB_INFO_REQUEST_ID = new r1.a.f<>(INSTANCE, 5, 6, long.class, "jobInfoRequestId", true);

	@SuppressWarnings("unchecked")
	public static final r1.a.f<HelpImage>[] ALL_PROPERTIES = new r1.a.f[]{
			ID,
			STANDARD_URL,
			STANDARD_FILE_PATH,
			LARGE_URL,
			LARGE_FILE_PATH,
			JOB_INFO_REQUEST_ID,
	};

	/**
	 * Must stay below JOB_INFO_REQUEST_ID, since Java rejects a forward reference to a static
	 * field in an initializer. The getter returns the entity's jobInfoRequest ToOne; a
	 * non-HelpImage argument throws ClassCastException.
	 */
	public static final r1.a.k.b<HelpImage, JobInfoRequest> JOB_INFO_REQUEST_RELATION = new r1.a.k.b<>(INSTANCE, JobInfoRequestInfo.instance, JOB_INFO_REQUEST_ID, new r1.a.g.g() {@Override public ToOne m(Object entity) {return ((HelpImage) entity).jobInfoRequest;}});

	public static final HelpImageIdGetter ID_GETTER = new HelpImageIdGetter();

	@Override
	public r1.a.g.b<HelpImage> i() {return ID_GETTER;}
	@Override
	public r1.a.f<HelpImage>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<HelpImage> l() {return HelpImage.class;}
	@Override
	public r1.a.g.a<HelpImage> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "HelpImage";}

	public static final r1.a.g.a<HelpImage> CURSOR_FACTORY = new HelpImageCursor.HelpImageCursorFactory();

	public static final class HelpImageIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Any argument other than a HelpImage throws ClassCastException, and null throws
			// NullPointerException.
			return ((HelpImage) entity).id;
		}
	}

	@Override
	public String q() {return "HelpImage";}
	@Override
	public int t() {return 7;}
}
