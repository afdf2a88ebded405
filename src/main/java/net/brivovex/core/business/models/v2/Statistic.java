/*
 * Holds a score, completed and accepted job counts, and a to-many list of StatisticJob entries
 * bound to this object in the constructor.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import app.db.jobtriggers.StatisticEntityInfo;

@Entity
public class Statistic {
    public long id;
    public long score;
    public long completedJobs;
    public long acceptedJobs;
    public ToMany<StatisticJob> statisticJobs;

    public transient BoxStore __boxStore;

    public Statistic() {
        this.statisticJobs = new ToMany<>(this, StatisticEntityInfo.statisticJobRelation);
    }
}
