package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswerCursor;

/**
 * Static description of JobInfoRequestValidAnswer, with a single relation to its JobInfoRequest.
 */
public final class JobInfoRequestValidAnswerInfo implements r1.a.c<JobInfoRequestValidAnswer> {

    public final static JobInfoRequestValidAnswerInfo instance = new JobInfoRequestValidAnswerInfo();

    public final static r1.a.f<JobInfoRequestValidAnswer> idProperty =
            new r1.a.f<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static r1.a.f<JobInfoRequestValidAnswer> labelProperty =
            new r1.a.f<>(instance,
                    1, 2, String.class, "label");

    public final static r1.a.f<JobInfoRequestValidAnswer> valueProperty =
            new r1.a.f<>(instance,
                    2, 3, String.class, "value");

    public final static r1.a.f<JobInfoRequestValidAnswer> sortOrderProperty =
            new r1.a.f<>(instance,
                    3, 4, int.class, "sortOrder");

    /**
     * The name string spells "URL" while the constant spells "Url". The string is passed as
     * written and does not follow the constant's name, so keep both spellings as they are.
     */
    public final static r1.a.f<JobInfoRequestValidAnswer> standardImageUrlProperty =
            new r1.a.f<>(instance,
                    4, 5, String.class, "standardImageURL");

    public final static r1.a.f<JobInfoRequestValidAnswer> standardImagePathProperty =
            new r1.a.f<>(instance,
                    5, 6, String.class, "standardImagePath");

    public final static r1.a.f<JobInfoRequestValidAnswer> largeImageUrlProperty =
            new r1.a.f<>(instance,
                    6, 7, String.class, "largeImageURL");

    public final static r1.a.f<JobInfoRequestValidAnswer> largeImagePathProperty =
            new r1.a.f<>(instance,
                    7, 8, String.class, "largeImagePath");

    public final static r1.a.f<JobInfoRequestValidAnswer> exclusiveProperty =
            new r1.a.f<>(instance,
                    8, 9, boolean.class, "exclusive");

    /**
     * The trailing true marks this as the key property used by jobInfoRequestRelation below.
     */
    public final static r1.a.f<JobInfoRequestValidAnswer> jobInfoRequestIdProperty =
            new r1.a.f<>(instance,
                    9, 10, long.class, "jobInfoRequestId", true);

    /**
     * Entries follow each property's first number, 0 to 9. Here the second number is always the
     * first plus one, e.g. exclusive at 8 carries 9.
     */
    public final static r1.a.f<JobInfoRequestValidAnswer>[] allProperties =
            new r1.a.f[]{idProperty, labelProperty, valueProperty, sortOrderProperty, standardImageUrlProperty, standardImagePathProperty, largeImageUrlProperty, largeImagePathProperty, exclusiveProperty, jobInfoRequestIdProperty};

    @Override
    public r1.a.f<JobInfoRequestValidAnswer>[] k() {
        return allProperties;
    }

    @Override
    public Class<JobInfoRequestValidAnswer> l() {
        return JobInfoRequestValidAnswer.class;
    }

    @Override
    public String n() {
        return "JobInfoRequestValidAnswer";
    }

    @Override
    public r1.a.g.b<JobInfoRequestValidAnswer> i() {
        return idGetter;
    }


    @Override
    public r1.a.g.a<JobInfoRequestValidAnswer> o() {
        return cursorFactory;
    }


    @Override
    public String q() {
        return "JobInfoRequestValidAnswer";
    }

    @Override
    public int t() {
        return 5;
    }

    public final static r1.a.g.a<JobInfoRequestValidAnswer> cursorFactory = new JobInfoRequestValidAnswerCursor.Factory();


    @SuppressWarnings("unused")
    public static final class JobInfoRequestValidAnswerIdGetter implements r1.a.g.b<JobInfoRequestValidAnswer> {
        @Override
        public long a(JobInfoRequestValidAnswer object) {
            return object.id;
        }
    }

    public final static JobInfoRequestValidAnswerIdGetter idGetter = new JobInfoRequestValidAnswerIdGetter();

    /**
     * Mirrors JobInfoRequestInfo.jobInfoRequestValidAnswerRelation, which uses the same key
     * property and the same jobInfoRequest field. Change both together.
     */
    public final static r1.a.k.b<JobInfoRequestValidAnswer, JobInfoRequest> jobInfoRequestRelation =
            new r1.a.k.b<>(instance, JobInfoRequestInfo.instance, jobInfoRequestIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    // The cast throws ClassCastException for anything other than a
                    // JobInfoRequestValidAnswer.
                    return ((JobInfoRequestValidAnswer) entity).jobInfoRequest;
                }
            });
}
