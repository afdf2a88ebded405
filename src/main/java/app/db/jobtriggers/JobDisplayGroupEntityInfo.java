package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobDisplayGroup;
import net.brivovex.core.business.models.v2.JobDisplayGroupCursor;

/**
 * JobDisplayGroupEntityInfo describes the JobDisplayGroup entity, it's properties and methods
 */
public final class JobDisplayGroupEntityInfo implements r1.a.c<JobDisplayGroup> {
	/**
	 * Must precede every property and JOB_RELATION, which pass it while static fields initialize
	 * in textual order.
	 */
	public static final JobDisplayGroupEntityInfo INSTANCE = new JobDisplayGroupEntityInfo();

	/**
	 * The first int runs 0..5 and matches the position in ALL_PROPERTIES; the second runs 1..6.
	 */
	public static final r1.a.f<JobDisplayGroup> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<JobDisplayGroup> GROUP_ID = new r1.a.f<>(INSTANCE, 1, 2, long.class, "groupId");
	public static final r1.a.f<JobDisplayGroup> GROUP_TYPE = new r1.a.f<>(INSTANCE, 2, 3, long.class, "groupType");
	public static final r1.a.f<JobDisplayGroup> SORT_ORDER = new r1.a.f<>(INSTANCE, 3, 4, long.class, "sortOrder");
	public static final r1.a.f<JobDisplayGroup> TITLE = new r1.a.f<>(INSTANCE, 4, 5, String.class, "title");
	public static final r1.a.f<JobDisplayGroup> DESCRIPTION = new r1.a.f<>(INSTANCE, 5, 6, String.class, "description");

	@SuppressWarnings("unchecked")
	public static final r1.a.f<JobDisplayGroup>[] ALL_PROPERTIES = new r1.a.f[]{
			ID,
			GROUP_ID,
			GROUP_TYPE,
			SORT_ORDER,
			TITLE,
			DESCRIPTION,
	};

	/**
	 * This is the reverse side of Job's jobDisplayGroup to-one: the getter casts to Job, not
	 * JobDisplayGroup, and the link is keyed by JobEntityInfo.jobDisplayGroupIdProperty. Both
	 * JobEntityInfo fields are read during this class's static initialization, so they could still
	 * be null if JobEntityInfo's own initialization reached this class first.
	 */
	public static final r1.a.k.b<JobDisplayGroup, Job> JOB_RELATION = new r1.a.k.b<>(INSTANCE, JobEntityInfo.INSTANCE, new r1.a.g.f<JobDisplayGroup>() {}, JobEntityInfo.jobDisplayGroupIdProperty, new r1.a.g.g() {@Override public ToOne m(Object entity) {return ((Job) entity).jobDisplayGroup;}});

	public static final JobDisplayGroupIdGetter ID_GETTER = new JobDisplayGroupIdGetter();

	@Override
	public r1.a.g.b<JobDisplayGroup> i() {return ID_GETTER;}
	@Override
	public r1.a.f<JobDisplayGroup>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<JobDisplayGroup> l() {return JobDisplayGroup.class;}
	@Override
	public r1.a.g.a<JobDisplayGroup> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "JobDisplayGroup";}

	public static final r1.a.g.a<JobDisplayGroup> CURSOR_FACTORY = new JobDisplayGroupCursor.JobDisplayGroupCursorFactory();

	public static final class JobDisplayGroupIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Any object other than a JobDisplayGroup throws ClassCastException, and null throws
			// NullPointerException.
			return ((JobDisplayGroup) entity).id;
		}
	}

	@Override
	public String q() {return "JobDisplayGroup";}
	@Override
	public int t() {return 2;}
}
