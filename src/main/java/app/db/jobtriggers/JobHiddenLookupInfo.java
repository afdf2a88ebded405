package app.db.jobtriggers;

import java.util.Date;

import net.brivovex.core.business.models.v2.JobHiddenLookup;
import net.brivovex.core.business.models.v2.JobHiddenLookupCursor;

/**
 * Static description of JobHiddenLookup for r1.a.c. Every method returns a fixed value or a shared
 * static object, so repeated calls never allocate.
 */
public final class JobHiddenLookupInfo implements r1.a.c<JobHiddenLookup> {

    /**
     * Must stay above the property fields. Static fields initialize in textual order, so a
     * property declared before this line would be built with a null instance.
     */
    public final static JobHiddenLookupInfo instance = new JobHiddenLookupInfo();

    public final static r1.a.f<JobHiddenLookup> idProperty =
            new r1.a.f<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static r1.a.f<JobHiddenLookup> jobTargetIdProperty =
            new r1.a.f<>(instance,
                    1, 2, long.class, "jobTargetId");

    public final static r1.a.f<JobHiddenLookup> hiddenUntilDateTimeProperty =
            new r1.a.f<>(instance,
                    2, 3, Date.class, "hiddenUntilDateTime");

    /**
     * The second number is 5, not the 4 the lines above would suggest. It does not follow from the
     * position in allProperties, so don't renumber it to close the gap.
     */
    public final static r1.a.f<JobHiddenLookup> hiddenByUserProperty =
            new r1.a.f<>(instance,
                    3, 5, boolean.class, "hiddenByUser");

    public final static r1.a.f<JobHiddenLookup>[] allProperties =
            new r1.a.f[]{idProperty, jobTargetIdProperty, hiddenUntilDateTimeProperty, hiddenByUserProperty};

    @Override
    public r1.a.f<JobHiddenLookup>[] k() {
        return allProperties;
    }

    @Override
    public Class<JobHiddenLookup> l() {
        return JobHiddenLookup.class;
    }

    @Override
    public String n() {
        return "JobHiddenLookup";
    }

    @Override
    public r1.a.g.b<JobHiddenLookup> i() {
        return idGetter;
    }


    @Override
    public r1.a.g.a<JobHiddenLookup> o() {
        return cursorFactory;
    }


    @Override
    public String q() {
        return "JobHiddenLookup";
    }

    @Override
    public int t() {
        return 23;
    }

    public final static r1.a.g.a<JobHiddenLookup> cursorFactory = new JobHiddenLookupCursor.JobHiddenLookupCursorFactory();


    @SuppressWarnings("unused")
    public static final class JobHiddenLookupIdGetter implements r1.a.g.b<JobHiddenLookup> {
        @Override
        public long a(JobHiddenLookup object) {
            return object.id;
        }
    }

    public final static JobHiddenLookupIdGetter idGetter = new JobHiddenLookupIdGetter();

}
