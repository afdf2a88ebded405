/*
 * Writes a JobInfoRequest into ObjectBox by passing its properties, grouped by kind, through a
 * sequence of collect calls on the native cursor. Any ToOne target that still needs storing is put
 * first so its id can be written, the last collect call returns the entity id, and only then are
 * the ToMany relations applied, since their rows refer to that id. The nested Factory creates
 * these cursors for a transaction.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import app.db.jobtriggers.JobInfoRequestInfo;

public final class JobInfoRequestCursor extends Cursor<JobInfoRequest> {
    /**
     * Used to read the id of a JobInfoRequest.
     */
    public final static JobInfoRequestInfo.JobInfoRequestIdGetter ID_GETTER = JobInfoRequestInfo.idGetter;

    /**
     * Property ids of the entity's fields, passed with each value so the store knows which column
     * it fills.
     */
    public final static int __ID_INFO_REQUEST_ID = JobInfoRequestInfo.infoRequestIdProperty.id;
    public final static int __ID_INFO_REQUEST_TYPE = JobInfoRequestInfo.infoRequestTypeProperty.id;
    public final static int __ID_SORT_ORDER = JobInfoRequestInfo.sortOrderProperty.id;
    public final static int __ID_REQUIRED = JobInfoRequestInfo.requiredProperty.id;
    public final static int __ID_REQUEST_LABEL = JobInfoRequestInfo.requestLabelProperty.id;
    public final static int __ID_HELP_HTML = JobInfoRequestInfo.helpHtmlProperty.id;
    public final static int __ID_EXPLAIN_TYPE = JobInfoRequestInfo.explainTypeProperty.id;
    public final static int __ID_EXPLAIN_LABEL = JobInfoRequestInfo.explainLabelProperty.id;
    public final static int __ID_TOC_LABEL = JobInfoRequestInfo.tocLabelProperty.id;
    public final static int __ID_RANGE_MIN = JobInfoRequestInfo.rangeMinProperty.id;
    public final static int __ID_RANGE_MAX = JobInfoRequestInfo.rangeMaxProperty.id;
    public final static int __ID_SCALE_MIN_LABEL = JobInfoRequestInfo.scaleMinLabelProperty.id;
    public final static int __ID_SCALE_MAX_LABEL = JobInfoRequestInfo.scaleMaxLabelProperty.id;
    public final static int __ID_TEXT_VALUE_DEFAULT = JobInfoRequestInfo.textValueDefaultProperty.id;
    public final static int __ID_BLURRY_PHOTO_THRESHOLD = JobInfoRequestInfo.blurryPhotoThresholdProperty.id;
    public final static int __ID_RESPONSE_IMAGE_SIZE = JobInfoRequestInfo.responseImageSizeProperty.id;
    public final static int __ID_RESPONSE_ORDER = JobInfoRequestInfo.responseOrderProperty.id;
    public final static int __ID_BLANK_RESPONSE_ALERT_ENABLED = JobInfoRequestInfo.blankResponseAlertEnabledProperty.id;
    public final static int __ID_AUTO_CORRECT_ENABLED = JobInfoRequestInfo.autoCorrectEnabledProperty.id;
    public final static int __ID_BLURRY_PHOTO_ALERT_ENABLED = JobInfoRequestInfo.blurryPhotoAlertEnabledProperty.id;
    public final static int __ID_ALLOWED_TO_EDIT = JobInfoRequestInfo.allowedToEditProperty.id;
    public final static int __ID_EXCLUDED_BY_SKIP_LOGIC = JobInfoRequestInfo.excludedBySkipLogicProperty.id;
    public final static int __ID_ALLOWED_TO_USE_CAMERA_ROLL = JobInfoRequestInfo.allowedToUseCameraRollProperty.id;
    public final static int __ID_PARENT_LINKER_ID = JobInfoRequestInfo.parentLinkerIdProperty.id;
    public final static int __ID_LINKED_LINKER_ID = JobInfoRequestInfo.linkedJobInfoRequestLinkerIdProperty.id;
    public final static int __ID_CUSTOM_DATA = JobInfoRequestInfo.customDataProperty.id;
    public final static int __ID_JOB_ID = JobInfoRequestInfo.jobIdProperty.id;
    public final static int __ID_LINKED_JOB_INFO_REQUEST_ID = JobInfoRequestInfo.linkedJobInfoRequestIdProperty.id;

    public final static int __ID_PARENT_ID = JobInfoRequestInfo.parentIdProperty.id;


    public JobInfoRequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobInfoRequestInfo.instance, boxStore);
    }

    @Override
    public long getId(JobInfoRequest entity) {
        return entity.id;
    }


    @Override
    public long put(JobInfoRequest entity) {
        ToOne<Job> job = entity.job;
        // Puts a job target that needs storing before this entity, so its id is known when the job
        // id is written below; the target cursor is closed even if the put throws.
        if (job != null && job.internalRequiresPutTarget()) {
            Cursor<Job> targetCursor = getRelationTargetCursor(Job.class);
            try {
                job.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<JobInfoRequest> linkedJobInfoRequest = entity.linkedJobInfoRequest;
        // Same step for the linked request, using a cursor over JobInfoRequest.
        if (linkedJobInfoRequest != null && linkedJobInfoRequest.internalRequiresPutTarget()) {
            Cursor<JobInfoRequest> targetCursor = getRelationTargetCursor(JobInfoRequest.class);
            try {
                linkedJobInfoRequest.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<JobInfoRequest> parent = entity.parent;
        // Same step for the parent request.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<JobInfoRequest> targetCursor = getRelationTargetCursor(JobInfoRequest.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String requestLabel = entity.requestLabel;
        // A null string gets property id 0, so that slot is skipped and no value is written for
        // it.
        int __id9 = requestLabel != null ? __ID_REQUEST_LABEL : 0;
        String helpHTML = entity.helpHTML;
        int __id10 = helpHTML != null ? __ID_HELP_HTML : 0;
        String explainLabel = entity.explainLabel;
        int __id11 = explainLabel != null ? __ID_EXPLAIN_LABEL : 0;
        String tocLabel = entity.tocLabel;
        int __id12 = tocLabel != null ? __ID_TOC_LABEL : 0;


        // First of five calls for one entity, marked by the third argument 1; it carries the first
        // four string properties.
        collect400000(this.cursor, 0, 1, __id9, requestLabel, __id10, helpHTML, __id11, explainLabel, __id12, tocLabel);


        String scaleMinLabel = entity.scaleMinLabel;
        int __id14 = scaleMinLabel != null ? __ID_SCALE_MIN_LABEL : 0;
        String scaleMaxLabel = entity.scaleMaxLabel;
        int __id15 = scaleMaxLabel != null ? __ID_SCALE_MAX_LABEL : 0;
        String textValueDefault = entity.textValueDefault;
        int __id16 = textValueDefault != null ? __ID_TEXT_VALUE_DEFAULT : 0;
        String customData = entity.customData;
        int __id17 = customData != null ? __ID_CUSTOM_DATA : 0;


        // Middle call (0) carrying the remaining four string properties.
        collect400000(this.cursor, 0, 0, __id14, scaleMinLabel, __id15, scaleMaxLabel, __id16, textValueDefault, __id17, customData);


        // Three longs, three ints, an unused float slot (id 0) and rangeMin; the string and byte
        // slots are left empty with id 0.
        collect313311(
                this.cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_INFO_REQUEST_ID, entity.infoRequestId,
                __ID_PARENT_LINKER_ID, entity.parentLinkerId,
                __ID_LINKED_LINKER_ID, entity.linkedJobInfoRequestLinkerId,
                __ID_INFO_REQUEST_TYPE, entity.infoRequestType,
                __ID_SORT_ORDER, entity.sortOrder,
                __ID_EXPLAIN_TYPE, entity.explainType,
                0, 0,
                __ID_RANGE_MIN, entity.rangeMin
        );

        // getTargetId is read after the target puts above, so related rows created in this put
        // have ids here; required is written as 1 or 0.
        collect313311(
                this.cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_JOB_ID, entity.job.getTargetId(),
                __ID_LINKED_JOB_INFO_REQUEST_ID, entity.linkedJobInfoRequest.getTargetId(),
                __ID_PARENT_ID, entity.parent.getTargetId(),
                __ID_RESPONSE_IMAGE_SIZE, entity.responseImageSize,
                __ID_RESPONSE_ORDER, entity.responseOrder,

                __ID_REQUIRED, entity.required ? 1 : 0,
                0, 0,
                __ID_RANGE_MAX, entity.rangeMax
        );

        // Closing call (2) receives the entity id; it writes the boolean flags as 1 or 0 and
        // blurryPhotoThreshold, and the id it returns is assigned back to entity.id.
        long insertId = entity.id = collect313311(
                this.cursor, entity.id, 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_BLANK_RESPONSE_ALERT_ENABLED, entity.blankResponseAlertEnabled ? 1L : 0L,
                __ID_AUTO_CORRECT_ENABLED, entity.autoCorrectEnabled ? 1L : 0L,
                __ID_BLURRY_PHOTO_ALERT_ENABLED, entity.blurryPhotoAlertEnabled ? 1L : 0L,
                __ID_ALLOWED_TO_EDIT, entity.allowedToEdit ? 1 : 0,
                __ID_EXCLUDED_BY_SKIP_LOGIC, entity.excludedBySkipLogic ? 1 : 0,
                __ID_ALLOWED_TO_USE_CAMERA_ROLL, entity.allowedToUseCameraRoll ? 1 : 0,
                0, 0,


                __ID_BLURRY_PHOTO_THRESHOLD, entity.blurryPhotoThreshold
        );

        // Attaches the store to the entity so its relations can be resolved later.
        entity.__boxStore = boxStoreForEntities;

        // Each ToMany is applied after the id above is assigned, since relation rows refer to this
        // entity's id.
        ToMany helpImageRelation = (ToMany) entity.helpImages;
        this.checkApplyToManyToDb(helpImageRelation, HelpImage.class);

        ToMany jobInfoRequestResponseRelation = (ToMany) entity.responses;
        this.checkApplyToManyToDb(jobInfoRequestResponseRelation, JobInfoRequestResponse.class);

        ToMany childJobInfoRequestsRelation = (ToMany) entity.children;
        this.checkApplyToManyToDb(childJobInfoRequestsRelation, JobInfoRequest.class);

        ToMany jobInfoRequestJumpRelation = (ToMany) entity.jobInfoRequestJumps;
        this.checkApplyToManyToDb(jobInfoRequestJumpRelation, JobInfoRequestJump.class);

        ToMany jobInfoRequestValidAnswerRelation = (ToMany) entity.jobInfoRequestValidAnswers;
        this.checkApplyToManyToDb(jobInfoRequestValidAnswerRelation, JobInfoRequestValidAnswer.class);

        return insertId;
    }

    /**
     * Builds a JobInfoRequestCursor for a given transaction, native cursor handle and store.
     */
    public static final class Factory implements io.objectbox.internal.CursorFactory<JobInfoRequest> {
        @Override
        public Cursor<JobInfoRequest> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobInfoRequestCursor(tx, cursor, boxStore);
        }
    }
}
