package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestJump;
import net.brivovex.core.business.models.v2.JobInfoRequestJumpCursor;

/**
 * Static description of JobInfoRequestJump, holding two relations that both point at
 * JobInfoRequest.
 */
public final class JobInfoRequestJumpInfo implements r1.a.c<JobInfoRequestJump> {

    public final static JobInfoRequestJumpInfo instance = new JobInfoRequestJumpInfo();

    public final static r1.a.f<JobInfoRequestJump> idProperty =
            new r1.a.f<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static r1.a.f<JobInfoRequestJump> conditionAnswerProperty =
            new r1.a.f<>(instance,
                    1, 2, String.class, "conditionAnswer");

    public final static r1.a.f<JobInfoRequestJump> conditionOperatorProperty =
            new r1.a.f<>(instance,
                    2, 3, String.class, "conditionOperator");

    public final static r1.a.f<JobInfoRequestJump> sortOrderProperty =
            new r1.a.f<>(instance,
                    3, 4, int.class, "sortOrder");

    public final static r1.a.f<JobInfoRequestJump> activeProperty =
            new r1.a.f<>(instance,
                    4, 5, boolean.class, "active");

    /**
     * Sits at position 5 in allProperties but carries 9 as its second number, while the next two
     * carry 6 and 7. The two numbers are independent, so neither can be computed from the other.
     */
    public final static r1.a.f<JobInfoRequestJump> nextJobInfoRequestLinkerIdProperty =
            new r1.a.f<>(instance,
                    5, 9, long.class, "nextJobInfoRequestLinkerId");

    /**
     * The trailing true appears on the id and on each property that a relation below uses as its
     * key.
     */
    public final static r1.a.f<JobInfoRequestJump> jobInfoRequestIdProperty =
            new r1.a.f<>(instance,
                    6, 6, long.class, "jobInfoRequestId", true);

    public final static r1.a.f<JobInfoRequestJump> nextJobInfoRequestIdProperty =
            new r1.a.f<>(instance,
                    7, 7, long.class, "nextJobInfoRequestId", true);

    public final static r1.a.f<JobInfoRequestJump>[] allProperties =
            new r1.a.f[]{idProperty, conditionAnswerProperty, conditionOperatorProperty, sortOrderProperty, activeProperty, nextJobInfoRequestLinkerIdProperty, jobInfoRequestIdProperty, nextJobInfoRequestIdProperty};

    @Override
    public r1.a.f<JobInfoRequestJump>[] k() {
        return allProperties;
    }

    @Override
    public Class<JobInfoRequestJump> l() {
        return JobInfoRequestJump.class;
    }

    @Override
    public String n() {
        return "JobInfoRequestJump";
    }

    @Override
    public r1.a.g.b<JobInfoRequestJump> i() {
        return idGetter;
    }


    @Override
    public r1.a.g.a<JobInfoRequestJump> o() {
        return cursorFactory;
    }


    @Override
    public String q() {
        return "JobInfoRequestJump";
    }

    @Override
    public int t() {
        return 4;
    }

    public final static r1.a.g.a<JobInfoRequestJump> cursorFactory = new JobInfoRequestJumpCursor.Factory();


    @SuppressWarnings("unused")
    public static final class JobInfoRequestJumpIdGetter implements r1.a.g.b<JobInfoRequestJump> {
        @Override
        public long a(JobInfoRequestJump object) {
            return object.id;
        }
    }

    public final static JobInfoRequestJumpIdGetter idGetter = new JobInfoRequestJumpIdGetter();

    /**
     * Relations must stay last because they read jobInfoRequestIdProperty and
     * JobInfoRequestInfo.instance. Touching JobInfoRequestInfo here can start its class
     * initialization, which in turn reads this class's instance and jobInfoRequestIdProperty.
     * Those are already set only because they are declared above.
     */
    public final static r1.a.k.b<JobInfoRequestJump, JobInfoRequest> jobInfoRequestRelation =
            new r1.a.k.b<>(instance, JobInfoRequestInfo.instance, jobInfoRequestIdProperty,
                    new r1.a.g.g() {
                        @Override
                        public ToOne m(Object entity) {
                            // The cast throws ClassCastException for anything other than a
                            // JobInfoRequestJump.
                            return ((JobInfoRequestJump) entity).jobInfoRequest;
                        }
                    });

    /**
     * Also targets JobInfoRequest, but through nextJobInfoRequestIdProperty. JobInfoRequestInfo
     * has no list relation keyed by that property, so only jobInfoRequestRelation has a reverse
     * side there.
     */
    public final static r1.a.k.b<JobInfoRequestJump, JobInfoRequest> nextJobInfoRequestRelation =
            new r1.a.k.b<>(instance, JobInfoRequestInfo.instance, nextJobInfoRequestIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    return ((JobInfoRequestJump) entity).nextJobInfoRequest;
                }
            });
}
