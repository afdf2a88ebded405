/*
 * Builds analytics events, including detailed error events, and hands them to the tracker for
 * delivery. Construction configures and initializes the tracker and fills commonParams once with
 * device, app and driver details. sendEvent merges those details into the event along with
 * connectivity and display values read at send time. buildErrorEvent turns a Throwable into
 * endpoint, message, response data, a filtered stack trace and a status code, using describeError
 * and findRootCause; the result still has to be passed to sendEvent to be delivered.
 */
package app.analytics.events

import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import anivia.tracker.core.AnalyticsEvent
import anivia.tracker.core.AniviaTracker
import anivia.tracker.core.SendEventTask
import app.prefs.DevicePreferences
import app.prefs.DriverPreferences
import app.support.NetworkStatus
import app.util.peekBodyString
import com.miroro.sparkdriver.rest.exceptions.DefaultException
import java.lang.reflect.UndeclaredThrowableException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

open class AnalyticsReporter(
    val tracker: AniviaTracker,
    val driverRepository: DriverPreferences,
    val deviceRepository: DevicePreferences,
    val networkUtils: NetworkStatus,
    val resources: Resources
) {
    /**
     * Filled only in init, so the driver fields reflect the driver stored when this reporter was
     * created; nothing in this class updates them afterward.
     */
    val commonParams = HashMap<String, Any>()

    init {
        // The app name is set before initialize() so the tracker starts with it configured.
        tracker.config.appName = "spark_mx"
        tracker.initialize()
        commonParams["osVer"] = Build.VERSION.RELEASE
        commonParams["pid"] = "android"
        commonParams["vName"] = "2.23.3"
        commonParams["vCode"] = 2030005
        // Username and driver type are added only when a driver is stored; a stored driver whose
        // driverType is null makes construction throw.
        driverRepository.driver?.let {
            commonParams["username"] = it.driverUserId
            commonParams["driverType"] = it.driverType!!.name
        }
        commonParams["ten-id"] = "7"
        commonParams["ten_code"] = "MX"
        commonParams["device_manufacturer"] = Build.MANUFACTURER
        commonParams["device_model"] = Build.MODEL
        commonParams["deviceId"] = deviceRepository.getDeviceFingerprint()
        commonParams["language"] = Locale.getDefault().displayLanguage
    }

    fun buildErrorEvent(exception: Throwable, eventType: String, actionDescription: String?): AnalyticsEvent {
        val builtEvent = buildEvent(eventType, "error")

        val params = mutableListOf<Pair<String, Any?>>()

        val path = if (exception is DefaultException) {
            try {
                URL(exception.url).path
            } catch (e: MalformedURLException) {
                exception.url
            }
        } else {
            "N/A"
        }

        params.add(Pair("endpoint", path))
        params.add(Pair("actionDescription", actionDescription))
        params.add(Pair("errorMessage", describeError(exception)))

        var responseData: String? = "N/A"
        if (exception is DefaultException) {
            val serviceError = exception.serviceError
            val response = exception.response
            try {
                // The parsed service error takes precedence over the response body text. When both
                // are missing the value becomes an empty string, and a failed read is reported in
                // place of the data.
                responseData = serviceError?.toString() ?: response?.let { it.peekBodyString() }
                if (responseData == null) {
                    responseData = ""
                }
            } catch (ex: Exception) {
                val rootCause = findRootCause(ex)
                responseData = "CAUTION: BODY READ ERROR: ${rootCause.message}"
            }
        }

        // A DefaultException wraps the underlying failure, so its cause supplies the stack trace
        // whenever one is set.
        val exceptionToInspect = if (exception is DefaultException) {
            exception.cause ?: exception
        } else {
            exception
        }

        val rootCause = findRootCause(exceptionToInspect)

        val className = rootCause::class.java.simpleName
        val stackLines = rootCause.stackTrace
        // Keep only the app's own frames, falling back to the full trace when there are none
        val filtered = stackLines.filter { it.className?.contains("walmart") == true }
        val finalStack = if (filtered.isNotEmpty()) filtered.toTypedArray() else stackLines

        // Keyed by the root cause's simple class name, e.g. SocketTimeoutException, so the frames
        // arrive together with their exception type.
        val rootCauseStackTraceMap = mapOf(Pair(className, finalStack))
        params.add(Pair("responseData", responseData))
        params.add(Pair("rootCauseStackTrace", rootCauseStackTraceMap))
        // Null when the throwable is not a DefaultException or carries no response.
        params.add(Pair("statusCode", (exception as? DefaultException)?.response?.code))

        builtEvent.withCommonParams(mapOf(*params.toTypedArray()))
        return builtEvent
    }

    /**
     * Every event carries an action param; buildErrorEvent passes error.
     */
    fun buildEvent(event: String, action: String): AnalyticsEvent =
            AnalyticsEvent(event).apply {
                params["action"] = action
            }

    /**
     * With an HTTP response, returns a readable prefix for six common codes plus the response
     * message. For example, 404 with message Missing gives Not Found: Missing, while 409 gives
     * only the message. Without a response it falls back to a root cause's message.
     */
    fun describeError(throwable: Throwable): String? {
        return when (throwable) {
            is DefaultException -> {
                val (code, msg) = throwable.response?.let { r ->
                    r.code to r.message
                } ?: (null to null)

                code?.let {
                    val prefix = when (it) {
                        HttpURLConnection.HTTP_BAD_REQUEST -> "Bad Request: "
                        HttpURLConnection.HTTP_UNAUTHORIZED -> "Unauthorized: "
                        HttpURLConnection.HTTP_FORBIDDEN -> "Forbidden: "
                        HttpURLConnection.HTTP_NOT_FOUND -> "Not Found: "
                        HttpURLConnection.HTTP_INTERNAL_ERROR -> "Internal Server Error: "
                        HttpURLConnection.HTTP_UNAVAILABLE -> "Service Unavailable: "
                        else -> ""
                    }
                    "$prefix$msg"
                } ?: run {
                    // Prefers the cause's message, and uses the exception's own message when there
                    // is no cause or the cause's message is null.
                    throwable.cause?.let { findRootCause(it).message }
                            ?: findRootCause(throwable).message
                }
            }
            else -> findRootCause(throwable).message
        }
    }

    /**
     * Unwraps only one level and only for UndeclaredThrowableException, which dynamic proxies use
     * to wrap checked exceptions. Any other throwable is returned unchanged, so the full cause
     * chain is not walked.
     */
    fun findRootCause(t: Throwable): Throwable =
            t.let { rootCause ->
                if (rootCause is UndeclaredThrowableException) {
                    rootCause.cause ?: rootCause
                } else {
                    rootCause
                }
            }

    fun sendEvent(event: AnalyticsEvent) {
        event.withCommonParams(commonParams)

        val isOnline = networkUtils.isOnline()
        // Connectivity is sampled when the event is sent, not when it was built.
        event.putValue("mode", if (isOnline) "Online" else "Offline")
        event.putValue("fontScale", resources.configuration.fontScale)

        // DENSITY_DEVICE_STABLE exists only from API 24, so older devices omit deviceZoomed. A
        // current density that differs from the stable one means the display size setting was
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val densityDpi: Int = resources.displayMetrics.densityDpi
            val nDensityDpi: Int = DisplayMetrics.DENSITY_DEVICE_STABLE
            event.putValue("deviceZoomed", densityDpi != nDensityDpi)
        }

        // Delivery is handed to the tracker's executor rather than performed in this method.
        tracker.executor.execute(SendEventTask(tracker, event))
    }
}
