/*
 * Turns an emitted Driver into the request for that driver's partner tasks. apply builds a
 * parameter map from the driver id, the location captured at construction, device and SDK details
 * from the imported SDK's static getters, and an optional radius. It passes the map to the API's
 * getDriverTasks and applies the shared schedulers. The returned value is the request stream, not
 * its result, so the caller must subscribe to it.
 */
package app.partners.tasks.callbacks;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Driver;

import java.util.LinkedHashMap;
import java.util.Map;

import net.brivovex.sdk.FieldAgent;

import app.util2.RxSchedulers;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the driver to a request for the partner task list
 */
public final class DriverInfoMapper<T, R> implements Function {
    public final PartnerTasksDependencies dependencies;
    public final Location location;
    public final int radius;

    @Override
    public Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "it");
        // LinkedHashMap keeps insertion order, so the parameters reach getDriverTasks in the order
        // they are added here.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("driverId", driver.getDriverUserId());
        // Coordinates are sent as decimal strings, so 52.5 becomes "52.5". A null location throws
        // here.
        params.put("latitude", String.valueOf(location.getLatitude()));
        params.put("longitude", String.valueOf(location.getLongitude()));
        String platform = FieldAgent.getPlatform();
        Intrinsics.checkNotNullExpressionValue(platform, "FieldAgent.getPlatform()");
        params.put("platform", platform);
        String deviceModel = FieldAgent.getDeviceModel();
        Intrinsics.checkNotNullExpressionValue(deviceModel, "FieldAgent.getDeviceModel()");
        params.put("deviceModel", deviceModel);
        params.put("osVersion", String.valueOf(FieldAgent.getOSVersion()));
        String versionString = FieldAgent.getVersionString();
        Intrinsics.checkNotNullExpressionValue(versionString, "FieldAgent.getVersionString()");
        params.put("sdkVersion", versionString);
        // A radius of 0 leaves the key out entirely, while any other value, including a negative
        // one, is sent as an Integer.
        if (radius != 0) {
            params.put("radius", Integer.valueOf(radius));
        }
        return RxSchedulers.applySingleSchedulers(dependencies.apiService.getDriverTasks(params));
    }

    public DriverInfoMapper(PartnerTasksDependencies partnerTasksDependencies, Location location, int radius) {
        this.dependencies = partnerTasksDependencies;
        this.location = location;
        this.radius = radius;
    }
}
