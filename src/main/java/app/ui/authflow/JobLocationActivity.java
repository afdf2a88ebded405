/*
 * AuthActivity that tracks device location through a LocationHelper, receives that helper's
 * callbacks itself, and can push the saved location into job distance calculations. Updates stop
 * in onPause and the helper's API client connects again in onResume, which ties location work to
 * the foreground lifecycle.
 */
package app.ui.authflow;

import android.location.Location;
import android.os.Bundle;

import net.brivovex.core.JobManager;
import net.brivovex.core.business.models.v2.Job;

import app.config.settings.CountrySettings;
import app.data.util.LocationHelper;

public class JobLocationActivity extends AuthActivity implements LocationHelper.LocationCallbacks {

    /**
     * The last saved location that attachLocationToJob passes to Job.updateDistances.
     */
    public Location location;
    public LocationHelper locationHelper;

    /**
     * Updates the job distances from the last saved location.
     */
    public void attachLocationToJob() {
        // The units flag is read fresh from CountrySettings on every call.
        final CountrySettings countrySettings = new CountrySettings(this);
        Job.updateDistances(location, countrySettings.usesImperialUnits());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // location helper
        locationHelper = new LocationHelper(this, this, 1, 5000L, false);
        // get job manager
        final JobManager jobManager = new JobManager(this);
    }

    @Override
    public void onPause() {
        // Stops updates before super.onPause; onResume reconnects the client.
        locationHelper.stopUpdates();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        locationHelper.apiClient.connect();
    }
}
