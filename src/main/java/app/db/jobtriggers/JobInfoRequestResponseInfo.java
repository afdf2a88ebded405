package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import java.util.Date;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.core.business.models.v2.JobInfoRequestResponseCursor;

/**
 * Static description of JobInfoRequestResponse, linking each response to one Job and one
 * JobInfoRequest.
 */
public final class JobInfoRequestResponseInfo implements r1.a.c<JobInfoRequestResponse> {

    /**
     * Must precede every property and relation. Static fields initialize in textual order, so
     * anything declared earlier would capture a null instance.
     */
    public final static JobInfoRequestResponseInfo instance = new JobInfoRequestResponseInfo();

    public final static r1.a.f<JobInfoRequestResponse> idProperty =
            new r1.a.f<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static r1.a.f<JobInfoRequestResponse> textValueProperty =
            new r1.a.f<>(instance,
                    1, 2, String.class, "textValue");

    public final static r1.a.f<JobInfoRequestResponse> explainValueProperty =
            new r1.a.f<>(instance,
                    2, 3, String.class, "explainValue");

    public final static r1.a.f<JobInfoRequestResponse> changeDateTimeProperty =
            new r1.a.f<>(instance,
                    3, 4, Date.class, "changeDateTime");

    public final static r1.a.f<JobInfoRequestResponse> subResponseOrderProperty =
            new r1.a.f<>(instance,
                    4, 5, int.class, "subResponseOrder");

    public final static r1.a.f<JobInfoRequestResponse> latitudeProperty =
            new r1.a.f<>(instance,
                    5, 6, double.class, "latitude");

    public final static r1.a.f<JobInfoRequestResponse> longitudeProperty =
            new r1.a.f<>(instance,
                    6, 7, double.class, "longitude");

    public final static r1.a.f<JobInfoRequestResponse> mediaFilePathProperty =
            new r1.a.f<>(instance,
                    7, 8, String.class, "mediaFilePath");

    public final static r1.a.f<JobInfoRequestResponse> mediaFileTypeProperty =
            new r1.a.f<>(instance,
                    8, 9, String.class, "mediaFileType");

    public final static r1.a.f<JobInfoRequestResponse> mediaSourceProperty =
            new r1.a.f<>(instance,
                    9, 10, String.class, "mediaSource");

    public final static r1.a.f<JobInfoRequestResponse> mediaThumbnailFilePathProperty =
            new r1.a.f<>(instance,
                    10, 11, String.class, "mediaThumbnailFilePath");

    public final static r1.a.f<JobInfoRequestResponse> hash1Property =
            new r1.a.f<>(instance,
                    11, 12, String.class, "hash1");

    public final static r1.a.f<JobInfoRequestResponse> hash2Property =
            new r1.a.f<>(instance,
                    12, 13, String.class, "hash2");

    public final static r1.a.f<JobInfoRequestResponse> hash3Property =
            new r1.a.f<>(instance,
                    13, 14, String.class, "hash3");

    public final static r1.a.f<JobInfoRequestResponse> submittedProperty =
            new r1.a.f<>(instance,
                    14, 15, boolean.class, "submitted");

    public final static r1.a.f<JobInfoRequestResponse> unknownProperty =
            new r1.a.f<>(instance,
                    15, 16, boolean.class, "unknown");

    public final static r1.a.f<JobInfoRequestResponse> customDataProperty =
            new r1.a.f<>(instance,
                    16, 17, String.class, "customData");

    /**
     * jobId and jobInfoRequestId carry the trailing true, like the id, and both serve as relation
     * keys below.
     */
    public final static r1.a.f<JobInfoRequestResponse> jobIdProperty =
            new r1.a.f<>(instance,
                    17, 18, long.class, "jobId", true);

    public final static r1.a.f<JobInfoRequestResponse> jobInfoRequestIdProperty =
            new r1.a.f<>(instance,
                    18, 19, long.class, "jobInfoRequestId", true);

    /**
     * Entries follow each property's first number, 0 to 18. In this class the second number is
     * always the first plus one, e.g. jobId at 17 carries 18.
     */
    public final static r1.a.f<JobInfoRequestResponse>[] allProperties =
            new r1.a.f[]{idProperty, textValueProperty, explainValueProperty, changeDateTimeProperty, subResponseOrderProperty, latitudeProperty, longitudeProperty, mediaFilePathProperty, mediaFileTypeProperty, mediaSourceProperty, mediaThumbnailFilePathProperty, hash1Property, hash2Property, hash3Property, submittedProperty, unknownProperty, customDataProperty, jobIdProperty, jobInfoRequestIdProperty};

    @Override
    public r1.a.f<JobInfoRequestResponse>[] k() {
        return allProperties;
    }

    @Override
    public Class<JobInfoRequestResponse> l() {
        return JobInfoRequestResponse.class;
    }

    @Override
    public String n() {
        // Returns the same text as q(), which is also the entity's simple class name.
        return "JobInfoRequestResponse";
    }

    @Override
    public r1.a.g.b<JobInfoRequestResponse> i() {
        return idGetter;
    }


    @Override
    public r1.a.g.a<JobInfoRequestResponse> o() {
        return cursorFactory;
    }


    @Override
    public String q() {
        return "JobInfoRequestResponse";
    }

    @Override
    public int t() {
        return 6;
    }

    public final static r1.a.g.a<JobInfoRequestResponse> cursorFactory = new JobInfoRequestResponseCursor.Factory();


    @SuppressWarnings("unused")
    public static final class JobInfoRequestResponseIdGetter implements r1.a.g.b<JobInfoRequestResponse> {
        @Override
        public long a(JobInfoRequestResponse object) {
            return object.id;
        }
    }

    public final static JobInfoRequestResponseIdGetter idGetter = new JobInfoRequestResponseIdGetter();

    /**
     * Declared after every property it references. Moved above jobIdProperty, it would be built
     * with a null key.
     */
    public final static r1.a.k.b<JobInfoRequestResponse, Job> jobRelation =
            new r1.a.k.b<>(instance, JobEntityInfo.INSTANCE, jobIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    // The cast throws ClassCastException for anything other than a
                    // JobInfoRequestResponse.
                    return ((JobInfoRequestResponse) entity).job;
                }
            });

    /**
     * JobInfoRequestInfo.jobInfoRequestResponseRelation is built on this same key property and
     * reads this same jobInfoRequest field. Renaming either one affects both sides.
     */
    public final static r1.a.k.b<JobInfoRequestResponse, JobInfoRequest> jobInfoRequestRelation =
            new r1.a.k.b<>(instance, JobInfoRequestInfo.instance, jobInfoRequestIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    return ((JobInfoRequestResponse) entity).jobInfoRequest;
                }
            });
}
