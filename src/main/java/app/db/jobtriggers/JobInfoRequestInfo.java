/*
 * Supplies ObjectBox with the fixed layout of JobInfoRequest: thirty Property descriptors, entity
 * name and id, a cursor factory, an id getter and eight RelationInfo objects. The response, jump
 * and valid-answer lists each reuse the key property and ToOne that JobInfoRequestResponseInfo,
 * JobInfoRequestJumpInfo and JobInfoRequestValidAnswerInfo use for their own to-one relation, so
 * those classes describe the same links from the other end. Static fields initialize in source
 * order and the relation fields read other Info classes' fields, so instance and every property
 * sit above them.
 */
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
 * linked request, parent) and five built with io.objectbox.internal.ToManyGetter, four of which read a key held by the other
 * side.
 */
public final class JobInfoRequestInfo implements io.objectbox.EntityInfo<JobInfoRequest> {

    /**
     * Cached so getEntityClass hands back this field; the other Info classes return the class
     * literal directly, with the same result.
     */
    public final static Class<JobInfoRequest> entityClass = JobInfoRequest.class;

    /**
     * Must precede the Property and RelationInfo fields: they pass instance to their constructors,
     * and the self-referencing relations below read JobInfoRequestInfo.instance, which would still
     * be null if this line moved below them.
     */
    public final static JobInfoRequestInfo instance = new JobInfoRequestInfo();

    /**
     * The only property built with the extra true flag and a second name string; getIdProperty
     * returns it and the id getter reads the matching field.
     */
    public final static io.objectbox.Property<JobInfoRequest> idProperty =
            new io.objectbox.Property<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<JobInfoRequest> infoRequestIdProperty =
            new io.objectbox.Property<>(instance,
                    1, 2, long.class, "infoRequestId");

    public final static io.objectbox.Property<JobInfoRequest> infoRequestTypeProperty =
            new io.objectbox.Property<>(instance,
                    2, 3, int.class, "infoRequestType");

    public final static io.objectbox.Property<JobInfoRequest> sortOrderProperty =
            new io.objectbox.Property<>(instance,
                    3, 4, int.class, "sortOrder");

    public final static io.objectbox.Property<JobInfoRequest> requiredProperty =
            new io.objectbox.Property<>(instance,
                    4, 5, boolean.class, "required");

    public final static io.objectbox.Property<JobInfoRequest> requestLabelProperty =
            new io.objectbox.Property<>(instance,
                    5, 6, String.class, "requestLabel");

    /**
     * The Property carries the string "helpHTML", capitalized differently from this Java field, so
     * look the property up by that string.
     */
    public final static io.objectbox.Property<JobInfoRequest> helpHtmlProperty =
            new io.objectbox.Property<>(instance,
                    6, 7, String.class, "helpHTML");

    public final static io.objectbox.Property<JobInfoRequest> explainTypeProperty =
            new io.objectbox.Property<>(instance,
                    7, 8, int.class, "explainType");

    public final static io.objectbox.Property<JobInfoRequest> explainLabelProperty =
            new io.objectbox.Property<>(instance,
                    8, 9, String.class, "explainLabel");

    public final static io.objectbox.Property<JobInfoRequest> tocLabelProperty =
            new io.objectbox.Property<>(instance,
                    9, 10, String.class, "tocLabel");

    public final static io.objectbox.Property<JobInfoRequest> rangeMinProperty =
            new io.objectbox.Property<>(instance,
                    10, 11, double.class, "rangeMin");

    public final static io.objectbox.Property<JobInfoRequest> rangeMaxProperty =
            new io.objectbox.Property<>(instance,
                    11, 12, double.class, "rangeMax");

    public final static io.objectbox.Property<JobInfoRequest> scaleMinLabelProperty =
            new io.objectbox.Property<>(instance,
                    12, 13, String.class, "scaleMinLabel");

    public final static io.objectbox.Property<JobInfoRequest> scaleMaxLabelProperty =
            new io.objectbox.Property<>(instance,
                    13, 14, String.class, "scaleMaxLabel");

    public final static io.objectbox.Property<JobInfoRequest> textValueDefaultProperty =
            new io.objectbox.Property<>(instance,
                    14, 15, String.class, "textValueDefault");

    public final static io.objectbox.Property<JobInfoRequest> blurryPhotoThresholdProperty =
            new io.objectbox.Property<>(instance,
                    15, 16, double.class, "blurryPhotoThreshold");

    public final static io.objectbox.Property<JobInfoRequest> responseImageSizeProperty =
            new io.objectbox.Property<>(instance,
                    16, 17, int.class, "responseImageSize");

    public final static io.objectbox.Property<JobInfoRequest> responseOrderProperty =
            new io.objectbox.Property<>(instance,
                    17, 18, int.class, "responseOrder");

    public final static io.objectbox.Property<JobInfoRequest> blankResponseAlertEnabledProperty =
            new io.objectbox.Property<>(instance,
                    18, 19, boolean.class, "blankResponseAlertEnabled");

    public final static io.objectbox.Property<JobInfoRequest> autoCorrectEnabledProperty =
            new io.objectbox.Property<>(instance,
                    19, 20, boolean.class, "autoCorrectEnabled");

    public final static io.objectbox.Property<JobInfoRequest> blurryPhotoAlertEnabledProperty =
            new io.objectbox.Property<>(instance,
                    20, 21, boolean.class, "blurryPhotoAlertEnabled");

    public final static io.objectbox.Property<JobInfoRequest> allowedToEditProperty =
            new io.objectbox.Property<>(instance,
                    21, 22, boolean.class, "allowedToEdit");

    public final static io.objectbox.Property<JobInfoRequest> excludedBySkipLogicProperty =
            new io.objectbox.Property<>(instance,
                    22, 23, boolean.class, "excludedBySkipLogic");

    public final static io.objectbox.Property<JobInfoRequest> allowedToUseCameraRollProperty =
            new io.objectbox.Property<>(instance,
                    23, 24, boolean.class, "allowedToUseCameraRoll");

    /**
     * Plain long property, unlike parentIdProperty: no relation below reads it, and its second
     * number 33 is out of step with its ordinal 24.
     */
    public final static io.objectbox.Property<JobInfoRequest> parentLinkerIdProperty =
            new io.objectbox.Property<>(instance,
                    24, 33, long.class, "parentLinkerId");

    public final static io.objectbox.Property<JobInfoRequest> linkedJobInfoRequestLinkerIdProperty =
            new io.objectbox.Property<>(instance,
                    25, 34, long.class, "linkedJobInfoRequestLinkerId");

    /**
     * Ordinal 26 takes second number 25, continuing the sequence that the two linker ids
     * interrupted with 33 and 34.
     */
    public final static io.objectbox.Property<JobInfoRequest> customDataProperty =
            new io.objectbox.Property<>(instance,
                    26, 25, String.class, "customData");

    /**
     * Key for jobRelation; the trailing true sets it apart from plain properties and is shared by
     * the three relation keys jobId, linkedJobInfoRequestId and parentId.
     */
    public final static io.objectbox.Property<JobInfoRequest> jobIdProperty =
            new io.objectbox.Property<>(instance,
                    27, 26, long.class, "jobId", true);

    public final static io.objectbox.Property<JobInfoRequest> linkedJobInfoRequestIdProperty =
            new io.objectbox.Property<>(instance,
                    28, 27, long.class, "linkedJobInfoRequestId", true);

    /**
     * Read by two relations: parentRelation uses it to reach this request's parent, and
     * childJobInfoRequestsRelation uses it from the other side to gather children.
     */
    public final static io.objectbox.Property<JobInfoRequest> parentIdProperty =
            new io.objectbox.Property<>(instance,
                    29, 28, long.class, "parentId", true);

    /**
     * Element i is the property whose first constructor number is i, from idProperty at 0 to
     * parentIdProperty at 29; reordering the array would break that match.
     */
    public final static io.objectbox.Property<JobInfoRequest>[] allProperties =
            new io.objectbox.Property[]{idProperty, infoRequestIdProperty, infoRequestTypeProperty, sortOrderProperty, requiredProperty, requestLabelProperty, helpHtmlProperty, explainTypeProperty, explainLabelProperty, tocLabelProperty, rangeMinProperty, rangeMaxProperty, scaleMinLabelProperty, scaleMaxLabelProperty, textValueDefaultProperty, blurryPhotoThresholdProperty, responseImageSizeProperty, responseOrderProperty, blankResponseAlertEnabledProperty, autoCorrectEnabledProperty, blurryPhotoAlertEnabledProperty, allowedToEditProperty, excludedBySkipLogicProperty, allowedToUseCameraRollProperty, parentLinkerIdProperty, linkedJobInfoRequestLinkerIdProperty, customDataProperty, jobIdProperty, linkedJobInfoRequestIdProperty, parentIdProperty};

    /**
     * Returns the one shared array on every call, so a caller that writes into it changes what
     * every later caller sees.
     */
    @SuppressWarnings("unchecked")
    @Override
    public io.objectbox.Property<JobInfoRequest>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<JobInfoRequest> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "JobInfoRequest";
    }

    @Override
    public io.objectbox.Property<JobInfoRequest> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<JobInfoRequest> getIdGetter() {
        return idGetter;
    }


    @Override
    public io.objectbox.internal.CursorFactory<JobInfoRequest> getCursorFactory() {
        return cursorFactory;
    }


    /**
     * Same string as getEntityName, so entity name and database name stay identical for this
     * entity.
     */
    @Override
    public String getDbName() {
        return "JobInfoRequest";
    }

    /**
     * Fixed number for this entity: 3 here, while JobInfoRequestJumpInfo returns 4,
     * JobInfoRequestValidAnswerInfo 5, JobInfoRequestResponseInfo 6 and JobHiddenLookupInfo 23.
     */
    @Override
    public int getEntityId() {
        return 3;
    }

    /**
     * Declared below the methods that return it; static fields are all set during class
     * initialization, before the methods are normally reached.
     */
    public final static io.objectbox.internal.CursorFactory<JobInfoRequest> cursorFactory = new JobInfoRequestCursor.Factory();


    @SuppressWarnings("unused")
    public static final class JobInfoRequestIdGetter implements io.objectbox.internal.IdGetter<JobInfoRequest> {
        @Override
        public long getId(JobInfoRequest object) {
            // Reads the id field directly; a null entity throws NullPointerException.
            return object.id;
        }
    }

    /**
     * One shared, stateless getter handed out by getIdGetter.
     */
    public final static JobInfoRequestIdGetter idGetter = new JobInfoRequestIdGetter();

    /**
     * To-one link: the job's id lives in jobIdProperty on this request, and the anonymous getter
     * hands over the entity's job ToOne; the cast throws ClassCastException for anything that is
     * not a JobInfoRequest.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequest, Job> jobRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobEntityInfo.INSTANCE, jobIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequest) entity).job;
                }
            });

    /**
     * Points back at JobInfoRequest itself, so it depends on instance already being set above; the
     * key is linkedJobInfoRequestIdProperty, not the linker id property.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequest, JobInfoRequest> linkedJobInfoRequestRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestInfo.instance, linkedJobInfoRequestIdProperty,
                    new io.objectbox.internal.ToOneGetter() {
                        @Override
                        public ToOne getToOne(Object entity) {
                            return ((JobInfoRequest) entity).linkedJobInfoRequest;
                        }
                    });

    /**
     * Self-relation keyed by parentIdProperty; the same key and the same parent ToOne also back
     * childJobInfoRequestsRelation, so the two describe one link from each end.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequest, JobInfoRequest> parentRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestInfo.instance, parentIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequest) entity).parent;
                }
            });

    /**
     * Unlike the relations below, this one is given no key property and no ToOne accessor, only an
     * io.objectbox.internal.ToManyGetter subclass and the number 3.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequest, HelpImage> helpImageRelation =
            new io.objectbox.relation.RelationInfo<>(instance, HelpImageEntityInfo.INSTANCE,
                    new io.objectbox.internal.ToManyGetter<JobInfoRequest, HelpImage>() {
                        @Override
                        public java.util.List<HelpImage> getToMany(JobInfoRequest entity) {
                            // Hands back the entity's helpImages field itself, with no copy made
                            // here.
                            return entity.helpImages;
                        }
                    }, 3);

    /**
     * Reverse of JobInfoRequestResponseInfo.jobInfoRequestRelation: it reads that class's
     * jobInfoRequestIdProperty and jobInfoRequest ToOne, so a response is listed under the request
     * whose id that key holds. Both fields are read while this class initializes, which is why
     * JobInfoRequestResponseInfo keeps instance and its properties above its relations.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequest, JobInfoRequestResponse> jobInfoRequestResponseRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestResponseInfo.instance,
                    new io.objectbox.internal.ToManyGetter<JobInfoRequest, JobInfoRequestResponse>() {
                        @Override
                        public java.util.List<JobInfoRequestResponse> getToMany(JobInfoRequest entity) {
                            return entity.responses;
                        }
                    }, JobInfoRequestResponseInfo.jobInfoRequestIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequestResponse) entity).jobInfoRequest;
                }
            });

    /**
     * Children are the requests whose parentIdProperty points at this one; the ToOne getter
     * returns the child's parent, matching parentRelation.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequest, JobInfoRequest> childJobInfoRequestsRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestInfo.instance,
                    new io.objectbox.internal.ToManyGetter<JobInfoRequest, JobInfoRequest>() {
                        @Override
                        public java.util.List<JobInfoRequest> getToMany(JobInfoRequest entity) {
                            return entity.children;
                        }
                    }, parentIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequest) entity).parent;
                }
            });

    /**
     * Keyed on JobInfoRequestJumpInfo.jobInfoRequestIdProperty only, so a jump that refers to this
     * request solely through nextJobInfoRequest does not show in jobInfoRequestJumps.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequest, JobInfoRequestJump> jobInfoRequestJumpRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestJumpInfo.instance,
                    new io.objectbox.internal.ToManyGetter<JobInfoRequest, JobInfoRequestJump>() {
                        @Override
                        public java.util.List<JobInfoRequestJump> getToMany(JobInfoRequest entity) {
                            return entity.jobInfoRequestJumps;
                        }
                    }, JobInfoRequestJumpInfo.jobInfoRequestIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequestJump) entity).jobInfoRequest;
                }
            });

    /**
     * Reverse of JobInfoRequestValidAnswerInfo.jobInfoRequestRelation, with the same key property
     * and ToOne; the getter's cast assumes a JobInfoRequestValidAnswer.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequest, JobInfoRequestValidAnswer> jobInfoRequestValidAnswerRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestValidAnswerInfo.instance,
                    new io.objectbox.internal.ToManyGetter<JobInfoRequest, JobInfoRequestValidAnswer>() {
                        @Override
                        public java.util.List<JobInfoRequestValidAnswer> getToMany(JobInfoRequest entity) {
                            return entity.jobInfoRequestValidAnswers;
                        }
                    }, JobInfoRequestValidAnswerInfo.jobInfoRequestIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequestValidAnswer) entity).jobInfoRequest;
                }
            });

}
