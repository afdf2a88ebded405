package net.brivovex.core.business.models.v2;

import java.util.Date;

import app.db.jobtriggers.JobInfoRequestResponseInfo;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox entity for one answer given to a request of a job: text, location and media file.
 */
@Entity
public class JobInfoRequestResponse {

    public transient BoxStore __boxStore;

    public long id;
    public String textValue;
    public String explainValue;
    public Date changeDateTime;
    public int subResponseOrder;
    public double latitude;
    public double longitude;
    public String mediaFilePath;
    public String mediaFileType;
    public String mediaSource;
    public String mediaThumbnailFilePath;
    public String hash1;
    public String hash2;
    public String hash3;
    public boolean submitted;
    public boolean unknown;
    public String customData;

    public ToOne<Job> job = new ToOne<>(this, JobInfoRequestResponseInfo.jobRelation);
    public ToOne<JobInfoRequest> jobInfoRequest = new ToOne<>(this, JobInfoRequestResponseInfo.jobInfoRequestRelation);

    /**
     * A blank response of the request, tied to the request and to its job.
     */
    public static JobInfoRequestResponse createFor(JobInfoRequest request) {
        JobInfoRequestResponse response = new JobInfoRequestResponse();
        response.jobInfoRequest.setTarget(request);
        response.job.setTargetId(request.job.getTargetId());
        return response;
    }

    public void setChangeDateTime(Date changeDateTime) {
        this.changeDateTime = changeDateTime;
    }

    /**
     * Keeps the coordinates of the location; none is kept when it is null.
     */
    public void setLocation(android.location.Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * True when the response holds a text or a media file.
     */
    public boolean hasValue() {
        return (textValue != null && !textValue.isEmpty()) || (mediaFilePath != null && !mediaFilePath.isEmpty());
    }

    /**
     * The time that a timer question stores as its text ("yyyy-MM-dd HH:mm:ss.SSS"); null when
     * there is none.
     */
    public Date parseTextValueAsDate() {
        if (textValue == null || textValue.isEmpty()) {
            return null;
        }
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.getDefault()).parse(textValue);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /**
     * The request's answers that this response holds, in the order stored: textValue keeps their
     * values as a pipe-delimited list, as the multiple-choice view writes it.
     */
    public java.util.List<JobInfoRequestValidAnswer> getValidAnswers() {
        java.util.List<JobInfoRequestValidAnswer> chosen = new java.util.ArrayList<>();
        if (textValue == null || textValue.isEmpty() || jobInfoRequest.getTarget() == null) {
            return chosen;
        }
        java.util.List<JobInfoRequestValidAnswer> answers = jobInfoRequest.getTarget().getAllValidAnswers();
        for (String code : textValue.split("\\|")) {
            for (JobInfoRequestValidAnswer answer : answers) {
                if (code.equals(answer.value)) {
                    chosen.add(answer);
                    break;
                }
            }
        }
        return chosen;
    }
}
