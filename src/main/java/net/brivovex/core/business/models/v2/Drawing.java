package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.DrawingEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

/**
 * A drawing and its related winners
 *
 */
@Entity
public class Drawing {

    // Set by the cursor so that the relations can be resolved
    public transient BoxStore __boxStore;

    /**
     * Main-key auid
     */
    public long id;

    /**
     * Number of tickets currently held for the drawing
     */
    public long ticketCount;

    /**
     * Date for the drawing
     */
    public String drawingDate;

    /**
     * Top prize for the drawing
     */
    public String potentialPrize;

    /**
     * Determines if the current user has a verified phone number
     */
    public boolean phoneVerified;


    /**
     * Bound to this drawing at construction. DrawingCursor sets __boxStore on each put before it
     * passes these winners on.
     */
    public ToMany<DrawingWinner> drawingWinners = new ToMany<>(this, DrawingEntityInfo.WINNER_RELATION);


}
