package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.JobInfoRequestValidAnswerInfo;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox entity for one answer that a request offers, with its optional images.
 */
@Entity
public class JobInfoRequestValidAnswer {

    public transient BoxStore __boxStore;

    public long id;
    public String label;
    public String value;
    public int sortOrder;
    public String standardImageURL;
    public String standardImagePath;
    public String largeImageURL;
    public String largeImagePath;
    public boolean exclusive;

    /**
     * Whether the agent has picked this answer on the screen; it is not stored.
     */
    public transient boolean selected;

    public ToOne<JobInfoRequest> jobInfoRequest = new ToOne<>(this, JobInfoRequestValidAnswerInfo.jobInfoRequestRelation);

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The row that shows this answer on the screen; the row registers itself when it is bound.
     */
    public transient Listener listener;

    public interface Listener {
    }
}
