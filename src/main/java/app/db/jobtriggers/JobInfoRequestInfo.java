package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.HelpImage;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestCursor;
import net.brivovex.core.business.models.v2.JobInfoRequestJump;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;

/**
 * Static description of JobInfoRequest. It has three relations keyed by its own properties (job,
 * linked request, parent) and five built with r1.a.g.f, four of which read a key held by the other
 * side.
 */
public final class JobInfoRequestInfo implements r1.a.c<JobInfoRequest> {

    /**
     * Declared before instance, and l() returns it instead of the class literal.
     */
    public final static Class<JobInfoRequest> entityClass = JobInfoRequest.class;

    /**
     * Must stay above all properties and relations. The Jump, Response and ValidAnswer classes
     * read this field during their own initialization, which can run while this class is still
     * initializing. Only fields declared before that point are set by then.
     */
    public final static JobInfoRequestInfo instance = new JobInfoRequestInfo();

    public final static r1.a.f<JobInfoRequest> idProperty =
            new r1.a.f<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static r1.a.f<JobInfoRequest> infoRequestIdProperty =
            new r1.a.f<>(instance,
                    1, 2, long.class, "infoRequestId");

    public final static r1.a.f<JobInfoRequest> infoRequestTypeProperty =
            new r1.a.f<>(instance,
                    2, 3, int.class, "infoRequestType");

    public final static r1.a.f<JobInfoRequest> sortOrderProperty =
            new r1.a.f<>(instance,
                    3, 4, int.class, "sortOrder");

    public final static r1.a.f<JobInfoRequest> requiredProperty =
            new r1.a.f<>(instance,
                    4, 5, boolean.class, "required");

    public final static r1.a.f<JobInfoRequest> requestLabelProperty =
            new r1.a.f<>(instance,
                    5, 6, String.class, "requestLabel");

    /**
     * The name string keeps "HTML" in upper case while the constant uses "Html". The string does
     * not follow the constant's name.
     */
    public final static r1.a.f<JobInfoRequest> helpHtmlProperty =
            new r1.a.f<>(instance,
                    6, 7, String.class, "helpHTML");

    public final static r1.a.f<JobInfoRequest> explainTypeProperty =
            new r1.a.f<>(instance,
                    7, 8, int.class, "explainType");

    public final static r1.a.f<JobInfoRequest> explainLabelProperty =
            new r1.a.f<>(instance,
                    8, 9, String.class, "explainLabel");

    public final static r1.a.f<JobInfoRequest> tocLabelProperty =
            new r1.a.f<>(instance,
                    9, 10, String.class, "tocLabel");

    public final static r1.a.f<JobInfoRequest> rangeMinProperty =
            new r1.a.f<>(instance,
                    10, 11, double.class, "rangeMin");

    public final static r1.a.f<JobInfoRequest> rangeMaxProperty =
            new r1.a.f<>(instance,
                    11, 12, double.class, "rangeMax");

    public final static r1.a.f<JobInfoRequest> scaleMinLabelProperty =
            new r1.a.f<>(instance,
                    12, 13, String.class, "scaleMinLabel");

    public final static r1.a.f<JobInfoRequest> scaleMaxLabelProperty =
            new r1.a.f<>(instance,
                    13, 14, String.class, "scaleMaxLabel");

    public final static r1.a.f<JobInfoRequest> textValueDefaultProperty =
            new r1.a.f<>(instance,
                    14, 15, String.class, "textValueDefault");

    public final static r1.a.f<JobInfoRequest> blurryPhotoThresholdProperty =
            new r1.a.f<>(instance,
                    15, 16, double.class, "blurryPhotoThreshold");

    public final static r1.a.f<JobInfoRequest> responseImageSizeProperty =
            new r1.a.f<>(instance,
                    16, 17, int.class, "responseImageSize");

    public final static r1.a.f<JobInfoRequest> responseOrderProperty =
            new r1.a.f<>(instance,
                    17, 18, int.class, "responseOrder");

    public final static r1.a.f<JobInfoRequest> blankResponseAlertEnabledProperty =
            new r1.a.f<>(instance,
                    18, 19, boolean.class, "blankResponseAlertEnabled");

    public final static r1.a.f<JobInfoRequest> autoCorrectEnabledProperty =
            new r1.a.f<>(instance,
                    19, 20, boolean.class, "autoCorrectEnabled");

    public final static r1.a.f<JobInfoRequest> blurryPhotoAlertEnabledProperty =
            new r1.a.f<>(instance,
                    20, 21, boolean.class, "blurryPhotoAlertEnabled");

    public final static r1.a.f<JobInfoRequest> allowedToEditProperty =
            new r1.a.f<>(instance,
                    21, 22, boolean.class, "allowedToEdit");

    public final static r1.a.f<JobInfoRequest> excludedBySkipLogicProperty =
            new r1.a.f<>(instance,
                    22, 23, boolean.class, "excludedBySkipLogic");

    public final static r1.a.f<JobInfoRequest> allowedToUseCameraRollProperty =
            new r1.a.f<>(instance,
                    23, 24, boolean.class, "allowedToUseCameraRoll");

    /**
     * From here on the two numbers diverge. parentLinkerId sits at 24 with second number 33 and
     * linkedJobInfoRequestLinkerId at 25 with 34, then customData at 26 drops back to 25. Any
     * mapping that assumes "second equals first plus one" breaks at this line.
     */
    public final static r1.a.f<JobInfoRequest> parentLinkerIdProperty =
            new r1.a.f<>(instance,
                    24, 33, long.class, "parentLinkerId");

    public final static r1.a.f<JobInfoRequest> linkedJobInfoRequestLinkerIdProperty =
            new r1.a.f<>(instance,
                    25, 34, long.class, "linkedJobInfoRequestLinkerId");

    public final static r1.a.f<JobInfoRequest> customDataProperty =
            new r1.a.f<>(instance,
                    26, 25, String.class, "customData");

    /**
     * jobId, linkedJobInfoRequestId and parentId carry the trailing true and serve as the keys of
     * the relations below.
     */
    public final static r1.a.f<JobInfoRequest> jobIdProperty =
            new r1.a.f<>(instance,
                    27, 26, long.class, "jobId", true);

    public final static r1.a.f<JobInfoRequest> linkedJobInfoRequestIdProperty =
            new r1.a.f<>(instance,
                    28, 27, long.class, "linkedJobInfoRequestId", true);

    public final static r1.a.f<JobInfoRequest> parentIdProperty =
            new r1.a.f<>(instance,
                    29, 28, long.class, "parentId", true);

    /**
     * Lists all 30 properties in the order of their first number, 0 to 29. A new property has to
     * take the next first number and be appended here, or the two stop matching.
     */
    public final static r1.a.f<JobInfoRequest>[] allProperties =
            new r1.a.f[]{idProperty, infoRequestIdProperty, infoRequestTypeProperty, sortOrderProperty, requiredProperty, requestLabelProperty, helpHtmlProperty, explainTypeProperty, explainLabelProperty, tocLabelProperty, rangeMinProperty, rangeMaxProperty, scaleMinLabelProperty, scaleMaxLabelProperty, textValueDefaultProperty, blurryPhotoThresholdProperty, responseImageSizeProperty, responseOrderProperty, blankResponseAlertEnabledProperty, autoCorrectEnabledProperty, blurryPhotoAlertEnabledProperty, allowedToEditProperty, excludedBySkipLogicProperty, allowedToUseCameraRollProperty, parentLinkerIdProperty, linkedJobInfoRequestLinkerIdProperty, customDataProperty, jobIdProperty, linkedJobInfoRequestIdProperty, parentIdProperty};

    @SuppressWarnings("unchecked")
    @Override
    public r1.a.f<JobInfoRequest>[] k() {
        return allProperties;
    }

    @Override
    public Class<JobInfoRequest> l() {
        return entityClass;
    }

    @Override
    public String n() {
        return "JobInfoRequest";
    }

    @Override
    public r1.a.g.b<JobInfoRequest> i() {
        return idGetter;
    }


    @Override
    public r1.a.g.a<JobInfoRequest> o() {
        return cursorFactory;
    }


    @Override
    public String q() {
        return "JobInfoRequest";
    }

    @Override
    public int t() {
        return 3;
    }

    public final static r1.a.g.a<JobInfoRequest> cursorFactory = new JobInfoRequestCursor.Factory();


    @SuppressWarnings("unused")
    public static final class JobInfoRequestIdGetter implements r1.a.g.b<JobInfoRequest> {
        @Override
        public long a(JobInfoRequest object) {
            return object.id;
        }
    }

    public final static JobInfoRequestIdGetter idGetter = new JobInfoRequestIdGetter();

    public final static r1.a.k.b<JobInfoRequest, Job> jobRelation =
            new r1.a.k.b<>(instance, JobEntityInfo.INSTANCE, jobIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    return ((JobInfoRequest) entity).job;
                }
            });

    /**
     * Points back at this class. instance is already set when this line runs, so
     * JobInfoRequestInfo.instance here is the same object as instance.
     */
    public final static r1.a.k.b<JobInfoRequest, JobInfoRequest> linkedJobInfoRequestRelation =
            new r1.a.k.b<>(instance, JobInfoRequestInfo.instance, linkedJobInfoRequestIdProperty,
                    new r1.a.g.g() {
                        @Override
                        public ToOne m(Object entity) {
                            return ((JobInfoRequest) entity).linkedJobInfoRequest;
                        }
                    });

    /**
     * childJobInfoRequestsRelation uses the same parentIdProperty and the same parent field. The
     * children of a request are exactly the requests whose parent points at it, so change the two
     * relations together.
     */
    public final static r1.a.k.b<JobInfoRequest, JobInfoRequest> parentRelation =
            new r1.a.k.b<>(instance, JobInfoRequestInfo.instance, parentIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    return ((JobInfoRequest) entity).parent;
                }
            });

    /**
     * Unlike the relations below, this one is given no key property and no ToOne accessor, only an
     * empty r1.a.g.f subclass and the number 3.
     */
    public final static r1.a.k.b<JobInfoRequest, HelpImage> helpImageRelation =
            new r1.a.k.b<>(instance, HelpImageEntityInfo.INSTANCE,
                    new r1.a.g.f<JobInfoRequest>() {
                    }, 3);

    /**
     * Reverse side of JobInfoRequestResponseInfo.jobInfoRequestRelation, with the same key
     * property and the same jobInfoRequest field. Reading JobInfoRequestResponseInfo here can
     * start its initialization, and that reads this class's instance, which is set because it is
     * declared near the top.
     */
    public final static r1.a.k.b<JobInfoRequest, JobInfoRequestResponse> jobInfoRequestResponseRelation =
            new r1.a.k.b<>(instance, JobInfoRequestResponseInfo.instance,
                    new r1.a.g.f<JobInfoRequest>() {
                    }, JobInfoRequestResponseInfo.jobInfoRequestIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    return ((JobInfoRequestResponse) entity).jobInfoRequest;
                }
            });

    /**
     * Built on parentIdProperty, like parentRelation above, so a request's children come from each
     * child's own parent field.
     */
    public final static r1.a.k.b<JobInfoRequest, JobInfoRequest> childJobInfoRequestsRelation =
            new r1.a.k.b<>(instance, JobInfoRequestInfo.instance,
                    new r1.a.g.f<JobInfoRequest>() {
                    }, parentIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    // The cast throws ClassCastException for anything other than a JobInfoRequest.
                    return ((JobInfoRequest) entity).parent;
                }
            });

    /**
     * Reverse side of JobInfoRequestJumpInfo.jobInfoRequestRelation. Jumps that reach this request
     * only through nextJobInfoRequestIdProperty are not listed here.
     */
    public final static r1.a.k.b<JobInfoRequest, JobInfoRequestJump> jobInfoRequestJumpRelation =
            new r1.a.k.b<>(instance, JobInfoRequestJumpInfo.instance,
                    new r1.a.g.f<JobInfoRequest>() {
                    }, JobInfoRequestJumpInfo.jobInfoRequestIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    return ((JobInfoRequestJump) entity).jobInfoRequest;
                }
            });

    /**
     * Reverse side of JobInfoRequestValidAnswerInfo.jobInfoRequestRelation, sharing its key
     * property and jobInfoRequest field.
     */
    public final static r1.a.k.b<JobInfoRequest, JobInfoRequestValidAnswer> jobInfoRequestValidAnswerRelation =
            new r1.a.k.b<>(instance, JobInfoRequestValidAnswerInfo.instance,
                    new r1.a.g.f<JobInfoRequest>() {
                    }, JobInfoRequestValidAnswerInfo.jobInfoRequestIdProperty, new r1.a.g.g() {
                @Override
                public ToOne m(Object entity) {
                    return ((JobInfoRequestValidAnswer) entity).jobInfoRequest;
                }
            });

}
