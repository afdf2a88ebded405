/*
 * Models one question of a job as an ObjectBox entity, linked to its valid answers, jumps, help
 * images, child questions, responses, parent, linked question and job. The first entry of
 * responses is treated as the answer: getResponseDisplayText turns it into readable text by the
 * type code in infoRequestType, and getExplainText adds the explanation. Skip logic runs through
 * applyJumps, which activates at most one met jump of this question, marks the questions it skips
 * as excluded and re-includes those skipped by jumps it turns off; each exclusion change is
 * written to the store at once, down through children. assignNextResponseOrder numbers answers
 * within a job, and isLockedByPendingJump checks earlier questions through JumpPendingFilter.
 */
package net.brivovex.core.business.models.v2;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.SparseArray;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import net.brivovex.core.R;

import app.data.util.DataUtil;
import app.db.jobtriggers.JobInfoRequestJumpInfo;
import app.db.jobtriggers.JobInfoRequestValidAnswerInfo;
import app.db.jobtriggers.JobInfoRequestInfo;
import app.db.jobtriggers.JumpFlagComparator;
import app.db.jobtriggers.JumpPendingFilter;

@Entity
public class JobInfoRequest implements Comparable
{
    /**
     * Store id of this row; compareTo orders by it alone, and equals also requires the same
     * infoRequestId.
     */
    public long id;
    public boolean blankResponseAlertEnabled;
    public boolean autoCorrectEnabled;
    public boolean blurryPhotoAlertEnabled;
    public boolean allowedToEdit;
    public boolean excludedBySkipLogic;
    public boolean allowedToUseCameraRoll;
    public long parentLinkerId;
    public long linkedJobInfoRequestLinkerId;
    public long infoRequestId;
    /**
     * Holds a JobInfoRequestType code, read back through JobInfoRequestType.fromCode.
     */
    public int infoRequestType;
    public int sortOrder;
    public int explainType;
    public int responseOrder; //order that the request was answered
    public double rangeMin;
    /**
     * For PICTURE, a value above 1 makes the display text a count of pictures instead of the
     * response text.
     */
    public double rangeMax;
    public double blurryPhotoThreshold;
    public String requestLabel;
    public String helpHTML; //rich text content
    public boolean required;

    public String explainLabel;
    public String tocLabel;
    public String textValueDefault;
    public String scaleMinLabel;
    public String scaleMaxLabel;

    public String customData;

    public int responseImageSize;

    /**
     * Set by JobInfoRequestCursor.put after each write.
     */
    public transient BoxStore __boxStore;

    public ToMany<JobInfoRequestValidAnswer> jobInfoRequestValidAnswers = new ToMany<>(this, JobInfoRequestInfo.jobInfoRequestValidAnswerRelation);
    public ToMany<JobInfoRequestJump> jobInfoRequestJumps = new ToMany<>(this, JobInfoRequestInfo.jobInfoRequestJumpRelation);

    public ToMany<HelpImage> helpImages = new ToMany<>(this, JobInfoRequestInfo.helpImageRelation);
    /**
     * Every child follows this request's excludedBySkipLogic through setExcludedBySkipLogic.
     */
    public ToMany<JobInfoRequest> children = new ToMany<>(this, JobInfoRequestInfo.childJobInfoRequestsRelation);
    /**
     * Only the first element is read as this request's answer (see getResponse); PICTURE also
     * counts all of them.
     */
    public ToMany<JobInfoRequestResponse> responses = new ToMany<>(this, JobInfoRequestInfo.jobInfoRequestResponseRelation);

    public ToOne<JobInfoRequest> parent = new ToOne<>(this, JobInfoRequestInfo.parentRelation);
    public ToOne<JobInfoRequest> linkedJobInfoRequest = new ToOne<>(this, JobInfoRequestInfo.linkedJobInfoRequestRelation);
    public ToOne<Job> job = new ToOne<>(this, JobInfoRequestInfo.jobRelation);

    public enum JobInfoRequestType
    {
        NONE(0),
        YES_NO(1),
        PRICE_CHECK(2),
        FREE_FORM(3),
        SINGLE_CHOICE(4),
        FIVE_POINT_SCALE(5),
        COUNT(6),
        PICTURE(7),
        ELEVEN_POINT_SCALE(8),
        MULTI_CHOICE(9),
        TIME_OF_DAY(10),
        DURATION_IN_SECONDS(11),
        SIGNATURE(12),
        RECORDING_TRIGGER(13),
        MESSAGE(14),
        SINGLE_SCAN(15),
        MULTI_SCAN(16),
        VIDEO(17),
        MATRIX(18),
        AUDIO(19),
        RANK(20),
        RATE(21),
        SLIDER_SCALE(22),
        START_TIMER(23),
        END_TIMER(24);


        public int code;
        /**
         * Filled by the enum constructors, so every declared code maps to its constant.
         */
        public static SparseArray<JobInfoRequestType> codeLookup;


        JobInfoRequestType(int code)
        {
            this.code = code;
            // Static field initializers of an enum run after its constants are built, so the map
            // is created lazily here on first use.
            getCodeLookup().put(code, this);
        }

        public synchronized static SparseArray<JobInfoRequestType> getCodeLookup()
        {
            if (codeLookup == null)
            {
                codeLookup = new SparseArray<>();
            }
            return codeLookup;
        }

        public static JobInfoRequestType fromCode(int code)
        {
            // Returns null for a code that has no constant.
            return getCodeLookup().get(code);
        }

    }

    /**
     * Sets the flag on this request and, recursively, on every child; each level writes its
     * children and then itself to the store, so the change is persisted as soon as it is made.
     */
    public void setExcludedBySkipLogic(boolean excludedBySkipLogic)
    {
        this.excludedBySkipLogic = excludedBySkipLogic;
        if(children.size() > 0)
        {
            for(JobInfoRequest jobInfoRequest : children)
            {
                jobInfoRequest.setExcludedBySkipLogic(excludedBySkipLogic);
            }
            DataUtil.jobInfoRequestBox().put(children);
        }
        DataUtil.boxStore.boxFor(JobInfoRequest.class).put(this);
    }


    /**
     * Returns the first active jump of this request by ascending sortOrder, or null if it has
     * none; the query is closed in finally whether or not findFirst throws.
     */
    public JobInfoRequestJump findJump()
    {
        QueryBuilder<JobInfoRequestJump> queryBuilder = DataUtil.boxStore.boxFor(JobInfoRequestJump.class).query();
        queryBuilder.equal(JobInfoRequestJumpInfo.activeProperty, true);
        queryBuilder.equal(JobInfoRequestJumpInfo.jobInfoRequestIdProperty, id);
        queryBuilder.order(JobInfoRequestJumpInfo.activeProperty, 1);
        queryBuilder.order(JobInfoRequestJumpInfo.sortOrderProperty, 0);
        Query<JobInfoRequestJump> query = queryBuilder.build();
        try
        {
            return query.findFirst();
        }
        finally
        {
            query.close();
        }
    }


    /**
     * Returns "" when there is no response, or when the response holds nothing the case for this
     * type can show.
     */
    public String getResponseDisplayText(Context context)
    {
        String value = "";
        JobInfoRequestResponse response = getResponse();
        if (response == null)
        {
            return value;
        }
        switch (JobInfoRequestType.fromCode(infoRequestType))
        {
            case YES_NO:
                // Other values, including null, leave the empty string.
                if ("Y".equals(response.textValue))
                {
                    value = context.getString(R.string.facore_yes);
                }
                else if ("N".equals(response.textValue))
                {
                    value = context.getString(R.string.facore_no);
                }
                else if ("".equals(response.textValue))
                {
                    value = context.getString(R.string.facore_not_applicable);
                }

                break;
            case PRICE_CHECK:
                if (response.textValue != null && !response.textValue.equals("NA") && !response.textValue.isEmpty())
                {
                    // For example "3.5" becomes "3.50"; a value Double.valueOf cannot parse throws
                    // NumberFormatException.
                    DecimalFormat df = new DecimalFormat("0.00");
                    value = df.format(Double.valueOf(response.textValue));
                }
                break;
            case FREE_FORM:
                if (response.textValue != null)
                {
                    value = response.textValue;
                }
                break;
            case ELEVEN_POINT_SCALE:

                if (response.textValue != null && !response.textValue.isEmpty())
                {
                    int intValue = Integer.valueOf(response.textValue);
                    value = response.textValue;

                    // For example "0" gives "0 - " plus scaleMinLabel, "10" adds scaleMaxLabel,
                    // and "7" stays "7".
                    if (intValue == 0)
                    {
                        value = value + " - " + scaleMinLabel;
                    }
                    else if (intValue == 10)
                    {
                        value = value + " - " + scaleMaxLabel;
                    }
                }
                break;
            case MULTI_CHOICE:

                if (response.textValue != null)
                {
                    StringBuilder builder = new StringBuilder();
                    int index = 1;
                    // Entries are separated by "|"; for example "a|b" is shown as "a" and "b" on
                    // two lines.
                    for (String s : response.textValue.split("\\|"))
                    {
                        if (index > 1)
                        {
                            builder.append("\n");
                        }
                        builder.append(s);
                        index++;
                    }
                    value = builder.toString();
                }
                break;
            case END_TIMER:
                //elapsed time since the response of the linked start timer
                JobInfoRequest linkedRequest = linkedJobInfoRequest.getTarget();
                // Missing start request, start response or start date leaves the value empty.
                JobInfoRequestResponse startResponse = linkedRequest == null ? null : linkedRequest.getResponse();
                Date startTime = startResponse == null ? null : startResponse.parseTextValueAsDate();
                Date endTime = response.parseTextValueAsDate();

                if (startTime != null && endTime != null)
                {
                    // The millisecond difference is cut to whole seconds; for example 125000 ms
                    // becomes 125 seconds, formatted as "02:05".
                    value = DateUtils.formatElapsedTime((endTime.getTime() - startTime.getTime()) / 1000);
                }
                break;
            case PICTURE:

                int displayCount = responses.size();

                if (rangeMax > 1)
                {
                    //a single response without a media file counts as no pictures taken
                    if (responses.size() == 1 && getResponse().mediaFilePath == null)
                    {
                        displayCount = 0;
                    }

                    value = context.getString(R.string.facore_pictures_taken, displayCount);
                }
                else
                {
                    if (response.textValue != null)
                    {
                        value = response.textValue;
                    }
                }
                break;
            case RANK:

                if (response.textValue != null)
                {
                    StringBuilder builder = new StringBuilder();
                    int index = 1;
                    // Numbers each entry from 1 in its stored order; for example "x|y" becomes "1:
                    // x" and "2: y" on two lines.
                    for (String s : response.textValue.split("\\|"))
                    {
                        if (index > 1)
                        {
                            builder.append("\n");
                        }
                        builder.append(index);
                        builder.append(": ");
                        builder.append(s);
                        index++;
                    }
                    value = builder.toString();

                }

                break;
            case AUDIO:
                if (response.mediaFilePath != null)
                {
                    value = context.getString(R.string.facore_job_info_request_audio_recorded);
                }
                else
                {
                    value = context.getString(R.string.facore_job_info_request_no_audio_recorded);
                }
                break;
            case VIDEO:
                //no text for video responses
                break;
            case MULTI_SCAN:

                if (response.textValue != null)
                {
                    StringBuilder builder = new StringBuilder();
                    int index = 1;
                    for (String s : response.textValue.split("\\|"))
                    {
                        if (index > 1)
                        {
                            builder.append("\n");
                        }
                        builder.append(s);
                        index++;
                    }
                    value = builder.toString();
                }
                break;
            case FIVE_POINT_SCALE:

                if (response.textValue != null && !response.textValue.isEmpty())
                {
                    int intValue = Integer.valueOf(response.textValue);
                    value = response.textValue;

                    // For example "1" gives "1 - " plus scaleMinLabel and "5" adds scaleMaxLabel;
                    // a non-numeric value throws NumberFormatException.
                    if (intValue == 1)
                    {
                        value = value + " - " + scaleMinLabel;
                    }
                    else if (intValue == 5)
                    {
                        value = value + " - " + scaleMaxLabel;
                    }
                }
                break;
            // These cases fall through to default and show the raw text value.
            case COUNT:
                //Nothing different to do
            case SIGNATURE:
                //Nothing different to do
            case SINGLE_CHOICE:
                //Nothing different to do
            case RECORDING_TRIGGER:
                //Nothing different to do
            default:
                if (response.textValue != null)
                {
                    value = response.textValue;
                }
                break;

        }

        return value;
    }

    @Override
    public int compareTo(Object o)
    {
        JobInfoRequest o1 = (JobInfoRequest) o;
        // The TreeSet in applyJumps uses this, so two requests with the same id count as one
        // there.
        return Long.compare(this.id, o1.id);
    }

    public String getExplainText()
    {
        JobInfoRequestResponse response = getResponse();
        // Returns "" when there is no response or no explanation; otherwise, for example, label
        // "Why?" and value "broken" give "Why?" and "broken" on two lines.
        if (response == null || response.explainValue == null || response.explainValue.length() <= 0)
        {
            return "";
        }

        return explainLabel + "\n" + response.explainValue;
    }

    /**
     * Only answers flagged exclusive for this request, in ascending sortOrder.
     */
    public List<JobInfoRequestValidAnswer> getValidAnswers()
    {
        QueryBuilder<JobInfoRequestValidAnswer> query1 = DataUtil.boxStore.boxFor(JobInfoRequestValidAnswer.class).query();
        query1.equal(JobInfoRequestValidAnswerInfo.exclusiveProperty, true);
        query1.equal(JobInfoRequestValidAnswerInfo.jobInfoRequestIdProperty, id);
        query1.order(JobInfoRequestValidAnswerInfo.sortOrderProperty, 0);

        return query1.build().find();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof JobInfoRequest)
        {
            JobInfoRequest jobInfoRequest = (JobInfoRequest) o;
            return this.id == jobInfoRequest.id && this.infoRequestId == jobInfoRequest.infoRequestId;
        }
        return false;
    }

    public JobInfoRequest getParent()
    {
        // Only returns a parent already loaded into the relation.
        if (parent.isResolvedAndNotNull())
        {
            return parent.getTarget();
        }
        return null;
    }

    public JobInfoRequestResponse getResponse()
    {
        if (responses.size() > 0)
        {
            return responses.get(0);
        }
        return null;
    }

    /**
     * Every valid answer for this request, exclusive or not, in ascending sortOrder.
     */
    public List<JobInfoRequestValidAnswer> getAllValidAnswers()
    {
        QueryBuilder<JobInfoRequestValidAnswer> query1 = DataUtil.boxStore.boxFor(JobInfoRequestValidAnswer.class).query();
        query1.equal(JobInfoRequestValidAnswerInfo.jobInfoRequestIdProperty, id);
        query1.order(JobInfoRequestValidAnswerInfo.sortOrderProperty, 0);

        return query1.build().find();
    }

    public boolean isAnswered(){
        JobInfoRequestResponse response = getResponse();
        // A response that exists but has no value does not count as an answer.
        return response != null && response.hasValue();
    }


    public void applyJumps()
    {
        TreeSet<JobInfoRequest> requestsToExclude = new TreeSet<JobInfoRequest>();
        QueryBuilder<JobInfoRequestJump> query = DataUtil.boxStore.boxFor(JobInfoRequestJump.class).query();
        query.equal(JobInfoRequestJumpInfo.jobInfoRequestIdProperty, id);
        query.order(JobInfoRequestJumpInfo.sortOrderProperty, 0);
        List<JobInfoRequestJump> jumpListList = query.build().find();
        // Collections.sort is stable, so jumps the comparator treats as equal keep their sortOrder
        // order from the query.
        Collections.sort(jumpListList, JumpFlagComparator.INSTANCE);

        boolean hasMetCondition = false;

        for (JobInfoRequestJump jump : jumpListList)
        {
            // Only the first met jump in sorted order is activated; later met jumps reach the else
            // branch and are turned off if active.
            if (jump.isConditionMet() && !hasMetCondition)
            {
                hasMetCondition = true;
                jump.active = true;
                DataUtil.jobInfoRequestJumpBox().put(jump);
                List<JobInfoRequest> intermediateRequests = jump.findIntermediateRequests();
                requestsToExclude.addAll(intermediateRequests);
                // Walks the whole accumulated set, not only the requests just added.
                for (JobInfoRequest intermediateJobRequest : requestsToExclude)
                {
                    // A skipped request that has its own active jump loses it, and the requests
                    // that jump skipped are included again, except the skipped request itself.
                    JobInfoRequestJump backwardsJump = intermediateJobRequest.findJump();
                    if (backwardsJump != null)
                    {
                        backwardsJump.active = false;
                        DataUtil.jobInfoRequestJumpBox().put(backwardsJump);
                        for (JobInfoRequest alreadyJumpedRequestedToInclude : backwardsJump.findIntermediateRequests())
                        {
                            if (intermediateJobRequest.id != alreadyJumpedRequestedToInclude.id)
                            {
                                alreadyJumpedRequestedToInclude.setExcludedBySkipLogic(false);
                            }
                        }
                    }
                    // Runs after the re-inclusion above, so the skipped request ends excluded.
                    intermediateJobRequest.setExcludedBySkipLogic(true);
                }
            }
            else if (jump.active)
            {
                jump.active = false;
                DataUtil.jobInfoRequestJumpBox().put(jump);
                List<JobInfoRequest> intermediateRequests = jump.findIntermediateRequests();
                for (JobInfoRequest intermediateJobRequest : intermediateRequests)
                {
                    // Requests already skipped by the activated jump stay excluded; membership is
                    // decided by id through compareTo.
                    if (!requestsToExclude.contains(intermediateJobRequest))
                    {
                        intermediateJobRequest.setExcludedBySkipLogic(false);
                    }
                }
            }
        }
    }

    public void assignNextResponseOrder()
    {

        Job job = this.job.getTarget();

        // Throws NullPointerException when the request has no job.
        Objects.requireNonNull(job);

        QueryBuilder<JobInfoRequest> findLast = DataUtil.jobInfoRequestBox().query();
        findLast.equal(JobInfoRequestInfo.jobIdProperty, job.id);
        // Order flag 1 sorts descending, so findFirst gets the highest responseOrder in the job.
        findLast.order(JobInfoRequestInfo.responseOrderProperty, 1);
        JobInfoRequest lastAnswer = findLast.build().findFirst();
        // For example a highest value of 4 gives 5, and a job with no requests gives 0; the value
        // is only set in memory, so the caller has to put this request.
        this.responseOrder = (lastAnswer == null ? -1 : lastAnswer.responseOrder) + 1;
    }

    public boolean isLockedByPendingJump()
    {
        boolean isPendingJumpInForeground = false;
        // Only a request with a negative responseOrder is checked; any other value yields false.
        if (responseOrder < 0)
        {
            QueryBuilder<JobInfoRequest> queryBuilder = DataUtil.boxStore.boxFor(JobInfoRequest.class).query();
            queryBuilder.equal(JobInfoRequestInfo.excludedBySkipLogicProperty, false);
            queryBuilder.less(JobInfoRequestInfo.sortOrderProperty, sortOrder);
            // Limits the search to non-excluded requests of the same job placed before this one.
            queryBuilder.equal(JobInfoRequestInfo.jobIdProperty, job.getTargetId());
            queryBuilder.order(JobInfoRequestInfo.sortOrderProperty, 0);
            queryBuilder.filter(new JumpPendingFilter(this)); //this is like the equivalent of a subquery
            if (queryBuilder.build().find().size() > 0)
            {
                isPendingJumpInForeground = true;
            }
        }
        // A request excluded by skip logic is never reported as locked.
        return !excludedBySkipLogic && isPendingJumpInForeground;
    }
}
