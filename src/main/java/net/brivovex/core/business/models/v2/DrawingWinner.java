package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

/**
 * Drawing winner
 *
 */
@Entity
public class DrawingWinner {

    /**
     * Main-key auid
     */
    public long id;

    /**
     * Winner name
     */
    public String winner;

    /**
     * Drawing Date
     */
    public String date;

    /**
     * Drawing prize
     */
    public String prize;

}
