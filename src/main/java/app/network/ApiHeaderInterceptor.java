/*
 * Decorates every outgoing OkHttp request with service identity, device, locale, time and tracing
 * headers, plus the stored user's auth token and the stored driver's contract and driver type when
 * present. intercept copies the incoming request into a builder and appends headers read from
 * ServiceConfig, string resources, HardwareUtil and the two preference stores. It then passes the
 * rebuilt request down the chain. All collaborators are injected once through the constructor and
 * only read here, so one instance can serve every call.
 */
package app.network;

import android.content.res.Resources;
import android.os.Build;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.ContractType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverType;
import com.miroro.sparkdriver.data.model.User;

import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.di2.ServiceConfig;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.HardwareUtil;
import login.local.LocalUserStore;

import app.security.Empty;

/**
 * We use this to add all the required headers
 */
public final class ApiHeaderInterceptor implements Interceptor {

    /**
     * Read once per call through loadUser(); a null result means no auth token header is sent.
     */
    public final LocalUserStore localAuthData;
    public final Resources resources;
    public final HardwareUtil hardwareUtil;
    public final DevicePreferences deviceRepository;
    public final DriverPreferences driverRepository;
    /**
     * Source of extra headers, consulted only when service.shouldAddPerimeterXHeaders is true.
     */
    public final Empty pxManagerWrapper;
    /**
     * Supplies the service name, version, key version and consumer id headers. The first three are
     * skipped when null, but consumerId is added unconditionally, and OkHttp's addHeader rejects a
     * null value.
     */
    public final ServiceConfig service;

    public ApiHeaderInterceptor(
            LocalUserStore localAuthenticationData,
            Resources resources,
            HardwareUtil hardwareUtil,
            DevicePreferences deviceRepository,
            DriverPreferences driverRepository,
            Empty pxManagerWrapper,
            ServiceConfig service
    ) {
        this.localAuthData = localAuthenticationData;
        this.resources = resources;
        this.hardwareUtil = hardwareUtil;
        this.deviceRepository = deviceRepository;
        this.driverRepository = driverRepository;
        this.pxManagerWrapper = pxManagerWrapper;
        this.service = service;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder keeps the original URL, body and headers. addHeader below appends, so a
        // header the caller already set ends up with two values instead of being replaced.
        Request.Builder requestBuilder = chain.request()
                .newBuilder();


        String wmSecSvcName = service.name;
        if (wmSecSvcName != null) {
            requestBuilder.addHeader("WM_SVC.NAME", wmSecSvcName);
        }

        String wmSecSvcVersion = service.version;
        if (wmSecSvcVersion != null) {
            requestBuilder.addHeader("WM_SVC.VERSION", wmSecSvcVersion);
        }

        String wmSecKeyVersion = service.versionKey;
        if (wmSecKeyVersion != null) {
            requestBuilder.addHeader("WM_SEC.KEY_VERSION", wmSecKeyVersion);
        }

        // Entries are copied as-is in the map's iteration order; a null map adds nothing.
        if (service.shouldAddPerimeterXHeaders) {
            Map<String, String> headers = pxManagerWrapper.getHttpHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        requestBuilder.addHeader("WM_CONSUMER.ID", service.consumerId);
        requestBuilder.addHeader("x-tenantId", "7");

        String defaultTimeZoneId = TimeZone.getDefault().getID();
        requestBuilder.addHeader("x-timeZone", defaultTimeZoneId);

        // Fetched anew on each intercepted request rather than cached in a field, so each call
        // gets its own correlation value.
        String qosCorrelationId = hardwareUtil.generateUniqueId();
        requestBuilder.addHeader("WM_QOS.CORRELATION_ID", qosCorrelationId);

        //  Build user agent
        StringBuilder userAgent = new StringBuilder();
        // Assembled piece by piece: with Build.MODEL "X1" and Build.VERSION.RELEASE "13" the
        // result is "SPARK/2.23.3 (X1; Android 13)". The version text is the same literal sent as
        // INSTALLED_APP_VERSION below.
        userAgent.append("SPARK");
        userAgent.append('/');
        userAgent.append("2.23.3");
        userAgent.append(' ');
        userAgent.append('(');
        userAgent.append(Build.MODEL);
        userAgent.append(';');
        userAgent.append(' ');
        userAgent.append("Android");
        userAgent.append(' ');
        userAgent.append(Build.VERSION.RELEASE);
        userAgent.append(')');

        requestBuilder.addHeader("User-Agent", userAgent.toString());
        requestBuilder.addHeader(
                "WM_TENANT_ID",
                resources.getString(R.string.wm_tenant_id)
        );

        String ipAddress = hardwareUtil.getIpAddress();
        requestBuilder.addHeader("WM_CONSUMER.IP", ipAddress);

        // String concatenation turns the Locale into its toString form, and turns a null locale
        // into the text "null" instead of throwing.
        String wmLocali = "" + resources.getConfiguration().locale;
        requestBuilder.addHeader("WM_LOCALE_ID", wmLocali);
        requestBuilder.addHeader("WM_DEVICE_ID", deviceRepository.getDeviceFingerprint());
        requestBuilder.addHeader("DEVICE_TYPE", "Android");
        requestBuilder.addHeader(
                "DEVICE_MANUFACTURER",
                hardwareUtil.getDeviceManufacturer()
        );

        String buildModel = hardwareUtil.getDeviceModel();
        requestBuilder.addHeader(
                "DEVICE_MODEL",
                buildModel
        );
        requestBuilder.addHeader(
                "DEVICE_OS_VERSION",
                hardwareUtil.getOsVersion()
        );
        requestBuilder.addHeader(
                "DEVICE_OS",
                resources.getString(R.string.device_os)
        );

        String packageName = resources.getString(R.string.installed_app);
        requestBuilder.addHeader("INSTALLED_APP", packageName);
        requestBuilder.addHeader(
                "INSTALLED_APP_VERSION",
                "2.23.3"
        );
        requestBuilder.addHeader(
                "DEVICE_TIMEZONE",
                hardwareUtil.getTimeZone()
        );

        String applicationName = resources.getString(R.string.client);
        requestBuilder.addHeader("client", applicationName);

        // Milliseconds since the epoch, read at the moment this interceptor runs.
        requestBuilder.addHeader(
                "WM_CONSUMER.INTIMESTAMP",
                String.valueOf(System.currentTimeMillis())
        );

        // Add the auth token header if a user exists, and the driver type headers if a driver exists
        User currentUser = localAuthData.loadUser();
        // The user's auth token is added without a null check, so a stored user is expected to
        // carry a non-null token.
        if (currentUser != null) {

            String authToken = currentUser.getAuthToken();
            requestBuilder.addHeader("WM_SEC.AUTH_TOKEN", authToken);
        }

        Driver myDriver = driverRepository.getDriver();
        // Each type header is the enum constant's name() and is sent only when that type is set; a
        // driver with neither type adds nothing.
        if (myDriver != null) {

            ContractType type = myDriver.getContractType();
            if (type != null) {
                requestBuilder.addHeader("USER_TYPE", type.name());
            }
            DriverType driverType = myDriver.getDriverType();
            if (driverType != null) {
                requestBuilder.addHeader("x-driverType", driverType.name());
            }
        }

        // Sends the rebuilt request and returns the response untouched.
        return chain.proceed(requestBuilder.build());
    }

}
