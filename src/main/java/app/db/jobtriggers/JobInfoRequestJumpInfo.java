/*
 * Describes JobInfoRequestJump to ObjectBox: eight properties listed in allProperties by their
 * first constructor number, a cursor factory, an id getter and two to-one relations that both
 * target JobInfoRequest. The jobInfoRequest relation's key is what JobInfoRequestInfo reads to
 * build each request's jobInfoRequestJumps list; nextJobInfoRequest is a second, separate key to a
 * request. Static fields are set in source order, so instance and the key properties stay above
 * the relations.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestJump;
import net.brivovex.core.business.models.v2.JobInfoRequestJumpCursor;

public final class JobInfoRequestJumpInfo implements io.objectbox.EntityInfo<JobInfoRequestJump> {

    /**
     * Assigned first because every Property and RelationInfo below passes it in, and
     * JobInfoRequestInfo reads this class's fields during its own initialization.
     */
    public final static JobInfoRequestJumpInfo instance = new JobInfoRequestJumpInfo();

    public final static io.objectbox.Property<JobInfoRequestJump> idProperty =
            new io.objectbox.Property<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<JobInfoRequestJump> conditionAnswerProperty =
            new io.objectbox.Property<>(instance,
                    1, 2, String.class, "conditionAnswer");

    public final static io.objectbox.Property<JobInfoRequestJump> conditionOperatorProperty =
            new io.objectbox.Property<>(instance,
                    2, 3, String.class, "conditionOperator");

    public final static io.objectbox.Property<JobInfoRequestJump> sortOrderProperty =
            new io.objectbox.Property<>(instance,
                    3, 4, int.class, "sortOrder");

    public final static io.objectbox.Property<JobInfoRequestJump> activeProperty =
            new io.objectbox.Property<>(instance,
                    4, 5, boolean.class, "active");

    /**
     * Plain long with ordinal 5 but second number 9; no relation here reads it, unlike
     * nextJobInfoRequestIdProperty.
     */
    public final static io.objectbox.Property<JobInfoRequestJump> nextJobInfoRequestLinkerIdProperty =
            new io.objectbox.Property<>(instance,
                    5, 9, long.class, "nextJobInfoRequestLinkerId");

    /**
     * Read from outside as the key of JobInfoRequestInfo.jobInfoRequestJumpRelation, so it has to
     * be set before any relation in either class is built.
     */
    public final static io.objectbox.Property<JobInfoRequestJump> jobInfoRequestIdProperty =
            new io.objectbox.Property<>(instance,
                    6, 6, long.class, "jobInfoRequestId", true);

    public final static io.objectbox.Property<JobInfoRequestJump> nextJobInfoRequestIdProperty =
            new io.objectbox.Property<>(instance,
                    7, 7, long.class, "nextJobInfoRequestId", true);

    /**
     * Index i holds the property whose first number is i, from id at 0 to nextJobInfoRequestId at
     * 7.
     */
    public final static io.objectbox.Property<JobInfoRequestJump>[] allProperties =
            new io.objectbox.Property[]{idProperty, conditionAnswerProperty, conditionOperatorProperty, sortOrderProperty, activeProperty, nextJobInfoRequestLinkerIdProperty, jobInfoRequestIdProperty, nextJobInfoRequestIdProperty};

    @Override
    public io.objectbox.Property<JobInfoRequestJump>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<JobInfoRequestJump> getEntityClass() {
        return JobInfoRequestJump.class;
    }

    @Override
    public String getEntityName() {
        return "JobInfoRequestJump";
    }

    @Override
    public io.objectbox.Property<JobInfoRequestJump> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<JobInfoRequestJump> getIdGetter() {
        return idGetter;
    }


    @Override
    public io.objectbox.internal.CursorFactory<JobInfoRequestJump> getCursorFactory() {
        return cursorFactory;
    }


    @Override
    public String getDbName() {
        return "JobInfoRequestJump";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    public final static io.objectbox.internal.CursorFactory<JobInfoRequestJump> cursorFactory = new JobInfoRequestJumpCursor.Factory();


    @SuppressWarnings("unused")
    public static final class JobInfoRequestJumpIdGetter implements io.objectbox.internal.IdGetter<JobInfoRequestJump> {
        @Override
        public long getId(JobInfoRequestJump object) {
            // Direct field read; a null argument throws NullPointerException.
            return object.id;
        }
    }

    public final static JobInfoRequestJumpIdGetter idGetter = new JobInfoRequestJumpIdGetter();

    /**
     * Owning-side key for the jump list of its request; the cast assumes a JobInfoRequestJump and
     * throws ClassCastException otherwise.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequestJump, JobInfoRequest> jobInfoRequestRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestInfo.instance, jobInfoRequestIdProperty,
                    new io.objectbox.internal.ToOneGetter() {
                        @Override
                        public ToOne getToOne(Object entity) {
                            return ((JobInfoRequestJump) entity).jobInfoRequest;
                        }
                    });

    /**
     * Second link to JobInfoRequest through its own key; JobInfoRequestInfo declares no list that
     * reads this key.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequestJump, JobInfoRequest> nextJobInfoRequestRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestInfo.instance, nextJobInfoRequestIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequestJump) entity).nextJobInfoRequest;
                }
            });
}
