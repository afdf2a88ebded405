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
}
