/*
 * Provides the ObjectBox metadata for JobDisplayGroup: six stored properties, a to-many backlink
 * to Job, an id reader and a cursor factory. Unlike the standalone relations in the CashOut,
 * Drawing and Invite classes, the jobs relation carries no relation id of its own. It is resolved
 * through each Job's jobDisplayGroup to-one and its id property in JobEntityInfo, so a group's
 * jobs are the Jobs whose to-one points at it.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobDisplayGroup;
import net.brivovex.core.business.models.v2.JobDisplayGroupCursor;

/**
 * JobDisplayGroupEntityInfo describes the JobDisplayGroup entity, it's properties and methods
 */
public final class JobDisplayGroupEntityInfo implements io.objectbox.EntityInfo<JobDisplayGroup> {
	/**
	 * Must precede the property and relation fields, which use it as their owner.
	 */
	public static final JobDisplayGroupEntityInfo INSTANCE = new JobDisplayGroupEntityInfo();

	public static final io.objectbox.Property<JobDisplayGroup> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property<JobDisplayGroup> GROUP_ID = new io.objectbox.Property<>(INSTANCE, 1, 2, long.class, "groupId");
	/**
	 * GROUP_ID, GROUP_TYPE and SORT_ORDER are all long and distinct from the entity id in ID.
	 */
	public static final io.objectbox.Property<JobDisplayGroup> GROUP_TYPE = new io.objectbox.Property<>(INSTANCE, 2, 3, long.class, "groupType");
	public static final io.objectbox.Property<JobDisplayGroup> SORT_ORDER = new io.objectbox.Property<>(INSTANCE, 3, 4, long.class, "sortOrder");
	public static final io.objectbox.Property<JobDisplayGroup> TITLE = new io.objectbox.Property<>(INSTANCE, 4, 5, String.class, "title");
	public static final io.objectbox.Property<JobDisplayGroup> DESCRIPTION = new io.objectbox.Property<>(INSTANCE, 5, 6, String.class, "description");

	/**
	 * Indices must equal ordinals, for example SORT_ORDER at 3.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<JobDisplayGroup>[] ALL_PROPERTIES = new io.objectbox.Property[]{
			ID,
			GROUP_ID,
			GROUP_TYPE,
			SORT_ORDER,
			TITLE,
			DESCRIPTION,
	};

	/**
	 * This is a backlink: the arguments give the entity's jobs list, then
	 * JobEntityInfo.jobDisplayGroupIdProperty and a getter for Job.jobDisplayGroup. Changing which
	 * group a Job belongs to therefore goes through the Job's to-one.
	 */
	public static final io.objectbox.relation.RelationInfo<JobDisplayGroup, Job> JOB_RELATION = new io.objectbox.relation.RelationInfo<>(INSTANCE, JobEntityInfo.INSTANCE, new io.objectbox.internal.ToManyGetter<JobDisplayGroup, Job>() {@Override public java.util.List<Job> getToMany(JobDisplayGroup entity) {return entity.jobs;}}, JobEntityInfo.jobDisplayGroupIdProperty, new io.objectbox.internal.ToOneGetter() {@Override public ToOne getToOne(Object entity) {return ((Job) entity).jobDisplayGroup;}});

	public static final JobDisplayGroupIdGetter ID_GETTER = new JobDisplayGroupIdGetter();

	@Override
	public io.objectbox.Property<JobDisplayGroup> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<JobDisplayGroup> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<JobDisplayGroup>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<JobDisplayGroup> getEntityClass() {return JobDisplayGroup.class;}
	@Override
	public io.objectbox.internal.CursorFactory<JobDisplayGroup> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "JobDisplayGroup";}

	/**
	 * Uses the nested class JobDisplayGroupCursor.JobDisplayGroupCursorFactory and is set during
	 * class load.
	 */
	public static final io.objectbox.internal.CursorFactory<JobDisplayGroup> CURSOR_FACTORY = new JobDisplayGroupCursor.JobDisplayGroupCursorFactory();

	public static final class JobDisplayGroupIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// An argument that is not a JobDisplayGroup throws ClassCastException.
			return ((JobDisplayGroup) entity).id;
		}
	}

	@Override
	public String getDbName() {return "JobDisplayGroup";}
	/**
	 * Entity id 2 is the lowest of the entity ids returned in this package.
	 */
	@Override
	public int getEntityId() {return 2;}
}
