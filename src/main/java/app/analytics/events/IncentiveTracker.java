/*
 * Converts incentive details and pagination data into parameter maps for analytics events. Neither
 * method sends anything, so callers attach the maps to events themselves.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse;
import com.miroro.sparkdriver.data.model.incentive.IncentivePagination;

import java.util.Map;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AniviaTracker;
import kotlin.Pair;

public final class IncentiveTracker extends BaseAnalyticsEvents {
    public IncentiveTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }

    public final Map<String, Object> buildIncentiveParams(IncentiveDetailsResponse incentiveDetailsResponse) {
        // Kotlin mapOf keeps pair order, so the map iterates id, name, executionId; values come
        // straight from the getters with no null check.
        return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair<>("id", incentiveDetailsResponse.getIncentiveId()), new Pair<>("name", incentiveDetailsResponse.getIncentiveName()), new Pair<>("executionId", incentiveDetailsResponse.getExecutionId())});
    }

    public final Map<String, Object> buildPaginationParams(IncentivePagination incentivePagination) {
        // Iterates totalSize, hasNext, pageNo, pageSize in that order, each read from the
        // pagination object at call time; a null argument fails on the first getter.
        return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair<>("totalSize", incentivePagination.getTotalSize()), new Pair<>("hasNext", incentivePagination.getHasNext()), new Pair<>("pageNo", incentivePagination.getPageNo()), new Pair<>("pageSize", incentivePagination.getPageSize())});
    }
}
