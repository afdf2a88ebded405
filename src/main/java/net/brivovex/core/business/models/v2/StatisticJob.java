/*
 * Holds a job's four name lines and an integer status.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

@Entity
public class StatisticJob {

    public long id;

    public String nameLine1;
    public String nameLine2;
    public String nameLine3;
    public String nameLine4;

    public int status;
}
