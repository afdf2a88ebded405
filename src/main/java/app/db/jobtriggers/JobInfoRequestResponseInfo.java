/*
 * Describes JobInfoRequestResponse to ObjectBox: nineteen properties listed in allProperties by
 * their first constructor number, a cursor factory, an id getter and two to-one relations, one to
 * a Job and one to a JobInfoRequest. The jobInfoRequestId key and jobInfoRequest ToOne are also
 * what JobInfoRequestInfo uses to build each request's responses list, so the two classes describe
 * one link from both ends. Static fields initialize in source order, and that class reads this
 * one's instance and key property while initializing, so both sit above the relations.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import java.util.Date;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.core.business.models.v2.JobInfoRequestResponseCursor;

public final class JobInfoRequestResponseInfo implements io.objectbox.EntityInfo<JobInfoRequestResponse> {

    /**
     * First static field so the Property constructors below and JobInfoRequestInfo's response
     * relation never receive null.
     */
    public final static JobInfoRequestResponseInfo instance = new JobInfoRequestResponseInfo();

    public final static io.objectbox.Property<JobInfoRequestResponse> idProperty =
            new io.objectbox.Property<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<JobInfoRequestResponse> textValueProperty =
            new io.objectbox.Property<>(instance,
                    1, 2, String.class, "textValue");

    public final static io.objectbox.Property<JobInfoRequestResponse> explainValueProperty =
            new io.objectbox.Property<>(instance,
                    2, 3, String.class, "explainValue");

    public final static io.objectbox.Property<JobInfoRequestResponse> changeDateTimeProperty =
            new io.objectbox.Property<>(instance,
                    3, 4, Date.class, "changeDateTime");

    public final static io.objectbox.Property<JobInfoRequestResponse> subResponseOrderProperty =
            new io.objectbox.Property<>(instance,
                    4, 5, int.class, "subResponseOrder");

    public final static io.objectbox.Property<JobInfoRequestResponse> latitudeProperty =
            new io.objectbox.Property<>(instance,
                    5, 6, double.class, "latitude");

    public final static io.objectbox.Property<JobInfoRequestResponse> longitudeProperty =
            new io.objectbox.Property<>(instance,
                    6, 7, double.class, "longitude");

    public final static io.objectbox.Property<JobInfoRequestResponse> mediaFilePathProperty =
            new io.objectbox.Property<>(instance,
                    7, 8, String.class, "mediaFilePath");

    public final static io.objectbox.Property<JobInfoRequestResponse> mediaFileTypeProperty =
            new io.objectbox.Property<>(instance,
                    8, 9, String.class, "mediaFileType");

    public final static io.objectbox.Property<JobInfoRequestResponse> mediaSourceProperty =
            new io.objectbox.Property<>(instance,
                    9, 10, String.class, "mediaSource");

    public final static io.objectbox.Property<JobInfoRequestResponse> mediaThumbnailFilePathProperty =
            new io.objectbox.Property<>(instance,
                    10, 11, String.class, "mediaThumbnailFilePath");

    /**
     * hash1 through hash3 are three independent String properties at ordinals 11 to 13, with
     * nothing in this metadata linking them.
     */
    public final static io.objectbox.Property<JobInfoRequestResponse> hash1Property =
            new io.objectbox.Property<>(instance,
                    11, 12, String.class, "hash1");

    public final static io.objectbox.Property<JobInfoRequestResponse> hash2Property =
            new io.objectbox.Property<>(instance,
                    12, 13, String.class, "hash2");

    public final static io.objectbox.Property<JobInfoRequestResponse> hash3Property =
            new io.objectbox.Property<>(instance,
                    13, 14, String.class, "hash3");

    public final static io.objectbox.Property<JobInfoRequestResponse> submittedProperty =
            new io.objectbox.Property<>(instance,
                    14, 15, boolean.class, "submitted");

    public final static io.objectbox.Property<JobInfoRequestResponse> unknownProperty =
            new io.objectbox.Property<>(instance,
                    15, 16, boolean.class, "unknown");

    public final static io.objectbox.Property<JobInfoRequestResponse> customDataProperty =
            new io.objectbox.Property<>(instance,
                    16, 17, String.class, "customData");

    /**
     * Key for jobRelation; a response names its job directly, not only through its request.
     */
    public final static io.objectbox.Property<JobInfoRequestResponse> jobIdProperty =
            new io.objectbox.Property<>(instance,
                    17, 18, long.class, "jobId", true);

    /**
     * Shared key: jobInfoRequestRelation here and
     * JobInfoRequestInfo.jobInfoRequestResponseRelation both read it, so changing it alters the
     * request's responses list as well.
     */
    public final static io.objectbox.Property<JobInfoRequestResponse> jobInfoRequestIdProperty =
            new io.objectbox.Property<>(instance,
                    18, 19, long.class, "jobInfoRequestId", true);

    /**
     * Index i holds the property with first number i, and in this class the second number is
     * always i + 1, from id (0, 1) to jobInfoRequestId (18, 19).
     */
    public final static io.objectbox.Property<JobInfoRequestResponse>[] allProperties =
            new io.objectbox.Property[]{idProperty, textValueProperty, explainValueProperty, changeDateTimeProperty, subResponseOrderProperty, latitudeProperty, longitudeProperty, mediaFilePathProperty, mediaFileTypeProperty, mediaSourceProperty, mediaThumbnailFilePathProperty, hash1Property, hash2Property, hash3Property, submittedProperty, unknownProperty, customDataProperty, jobIdProperty, jobInfoRequestIdProperty};

    /**
     * Returns the same shared array on every call, so writes into it reach every caller.
     */
    @Override
    public io.objectbox.Property<JobInfoRequestResponse>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<JobInfoRequestResponse> getEntityClass() {
        return JobInfoRequestResponse.class;
    }

    @Override
    public String getEntityName() {
        return "JobInfoRequestResponse";
    }

    @Override
    public io.objectbox.Property<JobInfoRequestResponse> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<JobInfoRequestResponse> getIdGetter() {
        return idGetter;
    }


    @Override
    public io.objectbox.internal.CursorFactory<JobInfoRequestResponse> getCursorFactory() {
        return cursorFactory;
    }


    @Override
    public String getDbName() {
        return "JobInfoRequestResponse";
    }

    /**
     * Fixed number 6 for this entity; each Info class here returns a different one.
     */
    @Override
    public int getEntityId() {
        return 6;
    }

    public final static io.objectbox.internal.CursorFactory<JobInfoRequestResponse> cursorFactory = new JobInfoRequestResponseCursor.Factory();


    @SuppressWarnings("unused")
    public static final class JobInfoRequestResponseIdGetter implements io.objectbox.internal.IdGetter<JobInfoRequestResponse> {
        @Override
        public long getId(JobInfoRequestResponse object) {
            // Direct field read; a null argument throws NullPointerException.
            return object.id;
        }
    }

    public final static JobInfoRequestResponseIdGetter idGetter = new JobInfoRequestResponseIdGetter();

    /**
     * To-one to Job keyed by jobIdProperty; the cast in the getter throws ClassCastException for
     * any object that is not a JobInfoRequestResponse.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequestResponse, Job> jobRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobEntityInfo.INSTANCE, jobIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequestResponse) entity).job;
                }
            });

    /**
     * Owning side of the link that JobInfoRequestInfo reverses into responses; both use this
     * class's jobInfoRequest ToOne.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequestResponse, JobInfoRequest> jobInfoRequestRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestInfo.instance, jobInfoRequestIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequestResponse) entity).jobInfoRequest;
                }
            });
}
