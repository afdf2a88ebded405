/*
 * Wraps one Location and a force flag as a Consumer, so a single pass such as forEach can call
 * updateDistanceFrom on many jobs with the same values.
 */
package app.db.jobtriggers;

import android.location.Location;

import java.util.function.Consumer;

import net.brivovex.core.business.models.v2.Job;

public final class JobLocationUpdater implements Consumer<Job> {

    public final Location location;
    public final boolean forceUpdate;

    public JobLocationUpdater(final Location location, final boolean forceUpdate) {
        this.location = location;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void accept(Job job) {
        // Every job receives the same location object and flag. The instance holds no other state.
        job.updateDistanceFrom(this.location, this.forceUpdate);
    }
}
