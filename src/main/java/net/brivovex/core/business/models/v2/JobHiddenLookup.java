package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

import java.util.Date;

/**
 * Job Hidden Lookup Entity (v2).
 * Tracks whether a job is hidden from the job list.
 */
@Entity
public class JobHiddenLookup {

    /** Unique identifier */
    public long id;

    /** Job target ID that is hidden */
    public long jobTargetId;

    /** Date until which the job is hidden */
    public Date hiddenUntilDateTime;

    /** Whether the job was hidden by user action */
    public boolean hiddenByUser;
}
