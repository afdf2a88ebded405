/*
 * Stored help image with standard and large URLs and local file paths, linked to a single
 * JobInfoRequest.
 */
package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.HelpImageEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class HelpImage {

    // Set by the cursor so that the relation can be resolved
    public transient BoxStore __boxStore;

    public long id;

    public String standardURL;

    public String largeURL;

    public String standardFilePath;

    public String largeFilePath;

    /**
     * Link to the request this image belongs to, resolved through the transient store reference
     * above.
     */
    public ToOne<JobInfoRequest> jobInfoRequest = new ToOne<>(this, HelpImageEntityInfo.JOB_INFO_REQUEST_RELATION);

}
