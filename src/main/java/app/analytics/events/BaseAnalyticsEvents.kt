/*
 * Builds analytics events for trips, tasks, TaaS actions and errors, and queues them on an
 * AniviaTracker. Callers take an AnalyticsEvent from one of the build methods, which sets the
 * event name and an "action" param and may attach a trip map or error details, then pass it to
 * sendEvent. sendEvent merges in commonParams and per-send device state, then hands the event to
 * the tracker's executor. The tracker is configured and initialized in init, before any event can
 * be sent. Error events turn a Throwable into endpoint, message, response body, optional status
 * code and a trimmed stack trace.
 */
package app.analytics.events

import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import app.delivery.util.DeliveryExtensionsKt
import app.delivery.util.TripUtilsKt
import app.prefs.DevicePreferences
import app.prefs.DriverPreferences
import app.support.NetworkStatus
import app.util.formatDateWithMask
import app.util.peekBodyString
import com.miroro.sparkdriver.data.model.ServiceErrorResponse
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.TripStatus
import com.miroro.sparkdriver.data.model.tote.Tote
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.rest.exceptions.DefaultException
import com.miroro.swift.belnerel.model.BelnerelTrip
import anivia.tracker.core.AnalyticsEvent
import anivia.tracker.core.AniviaTracker
import anivia.tracker.core.SendEventTask
import java.lang.reflect.UndeclaredThrowableException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import okhttp3.Response

internal abstract class BaseAnalyticsEvents constructor(
    val tracker: AniviaTracker,
    @Transient val driverRepository: DriverPreferences,
    @Transient val deviceRepository: DevicePreferences,
    @Transient val networkUtils: NetworkStatus,
    val resources: Resources) {

    /**
     * LinkedHashMap keeps keys in insertion order. The map is filled once in init and merged into
     * every event in sendEvent, so any later change to it affects every send that follows.
     */
    val commonParams: MutableMap<String, Any?> = LinkedHashMap()

    init {
        // The app name is set before initialize() so the tracker starts with it.
        tracker.config.appName = "spark_mx"

        tracker.initialize()

        commonParams["osVer"] = Build.VERSION.RELEASE
        commonParams["pid"] = "android"
        commonParams["vName"] = "2.23.3"
        commonParams["vCode"] = 2030005

        // Driver fields are read only once, at construction, and only when a driver is stored, so
        // events built by a later login lack them. A stored driver whose driverType is null throws
        // here.
        driverRepository.driver?.let {
            commonParams["username"] = it.driverUserId
            commonParams["driverType"] = it.driverType!!.name
        }

        commonParams["ten-id"] = "7"
        commonParams["ten_code"] = "MX"

        commonParams["device_manufacturer"] = Build.MANUFACTURER
        commonParams["device_model"] = Build.MODEL
        commonParams["deviceId"] = deviceRepository.deviceFingerprint
        // Taken from the default locale at construction; a locale change afterwards is not
        // reflected.
        commonParams["language"] = Locale.getDefault().displayLanguage
    }

    /**
     * Builds a generic event
     *
     * @param event eventType for this event
     * @param action action taken by the user associated with this event
     * @return [AnalyticsEvent] containing the built event
     */
    fun buildEvent2(event: String, action: String): AnalyticsEvent = AnalyticsEvent(event)
        .apply { params["action"] = action }

    /**
     * Builds a generic tap event
     *
     * @param action action taken by the user associated with this event
     * @return [AnalyticsEvent] containing the built event
     */
    fun buildTapEvent(action: String): AnalyticsEvent = buildEvent2("tapped", action)

    /**
     * Builds a generic event with TaaS context parameters.
     *
     * @param event eventType for this event
     * @param action action taken by the user associated with this event
     * @param providerName tracking provider selected
     * @param flow additional info with that action (nullable)
     * @return [AnalyticsEvent] containing the built event
     */
    fun buildTaasEvent(event: String, action: String, providerName: String?, flow: String?): AnalyticsEvent {
        // providerName is stored even when it is null. flow is removed when null, so the key is
        // absent rather than null.
        return AnalyticsEvent(event).apply {
            params["action"] = action
            params["providerName"] = providerName
            if (flow != null) {
                params["flow"] = flow
            } else {
                params.remove("flow")
            }
        }
    }

    /**
     * Builds a generic trip event
     *
     * @param trip trip object that is required to create this event
     * @param eventType eventType for this event
     * @param actionType action taken by the user associated with this event
     * @return [AnalyticsEvent] containing the built event
     */
    fun buildTripEvent(trip: Trip, eventType: String, actionType: String): AnalyticsEvent {
        // Adds the "trip" key holding tripToMap's map on top of the event and action from
        // buildEvent2.
        return buildEvent2(eventType, actionType).setTrip(trip)
    }

    /**
     * Builds a generic belnerel trip event
     *
     * @param trip trip object that is required to create this event
     * @param eventType eventType for this event
     * @param actionType action taken by the user associated with this event
     * @return [AnalyticsEvent] containing the built event
     */
    fun buildBelnerelTripEvent(trip: BelnerelTrip, eventType: String, actionType: String): AnalyticsEvent {
        return buildEvent2(eventType, actionType).setBelnerelTrip(trip)
    }


    /**
     * Builds a generic error event
     *
     * @param exception error that is required to create this event
     * @param eventType eventType for this event
     * @param actionType description of the action associated with this event
     * @return [AnalyticsEvent] containing the built event
     */
    fun buildErrorEvent2(exception: Throwable, eventType: String, actionType: String?): AnalyticsEvent {
        val endpoint = when (exception) {
            !is DefaultException -> "N/A"
            else ->
                try {
                    URL(exception.url).path // Get endpoint part of url
                } catch (e: MalformedURLException) {
                    exception.url
                }
        }

        // With a response, known codes get a prefix; for example, code 404 with message "missing"
        // gives "Not Found: missing", while other codes give the bare message. Without a response,
        // the cause's message is used. Because getExceptionMessage never returns null, the
        // exception's own message is used only when there is no cause.
        val errorMessage: String? = when (exception) {
            !is DefaultException -> getExceptionMessage(exception)
            else -> {
                exception.response?.let { resp ->
                    when (resp.code) {
                        HttpURLConnection.HTTP_BAD_REQUEST -> "Bad Request: ${resp.message}"
                        HttpURLConnection.HTTP_UNAUTHORIZED -> "Unauthorized: ${resp.message}"
                        HttpURLConnection.HTTP_FORBIDDEN -> "Forbidden: ${resp.message}"
                        HttpURLConnection.HTTP_NOT_FOUND -> "Not Found: ${resp.message}"
                        HttpURLConnection.HTTP_INTERNAL_ERROR -> "Internal Server Error: ${resp.message}"
                        HttpURLConnection.HTTP_UNAVAILABLE -> "Service Unavailable: ${resp.message}"
                        else -> resp.message
                    }
                } ?: exception.cause?.let(::getExceptionMessage) ?: getExceptionMessage(exception)
            }
        }

        // Non-DefaultException errors carry no response, so "N/A" is used.
        val responseData = when (exception) {
            !is DefaultException -> "N/A"
            else -> getResponseData(exception.serviceError, exception.response)
        }

        // A DefaultException is unwrapped to its cause, and an UndeclaredThrowableException one
        // level further. That second step can yield null, and then rootCauseStackTrace is null.
        var rootCauseThrowable: Throwable? = if (exception is DefaultException) {
            exception.cause ?: exception
        } else {
            exception
        }
        if (rootCauseThrowable is UndeclaredThrowableException) {
            rootCauseThrowable = rootCauseThrowable.cause
        }

        // Prefer the app's own frames; fall back to the full trace when none match
        val rootCauseStackTrace = rootCauseThrowable?.let {
            // The result is a single-entry map keyed by the root cause's simple class name, for
            // example "IOException" to its frames.
            val className = it.javaClass.simpleName
            it.stackTrace?.let { stackTrace ->
                val stack = stackTrace
                    .filter { element -> element.className.contains("walmart") }
                    .toTypedArray()
                    .ifEmpty { stackTrace }
                mapOf(className to stack)
            }
        }

        val errorParams: MutableMap<String, Any?> = mutableMapOf(
            "endpoint" to endpoint,
            "actionDescription" to actionType,
            "errorMessage" to errorMessage,
            "responseData" to responseData,
            "rootCauseStackTrace" to rootCauseStackTrace
        )

        // -1 marks "no status"; in that case the statusCode key is left out rather than sent as
        // -1.
        val statusCode = when (exception) {
            !is DefaultException -> -1
            else -> exception.response?.code ?: -1
        }
        if (statusCode != -1) {
            errorParams["statusCode"] = statusCode
        }

        // The action is always "error". The error params are merged here, and the common params
        // are added later by sendEvent.
        return buildEvent2(eventType, "error").apply {
            withCommonParams(errorParams)
        }
    }

    /**
     * Must be called for each built event; the build methods only return it. Mode, font scale and
     * zoom are read on every call, so they reflect the device at send time, not at build time.
     */
    fun sendEvent(event: AnalyticsEvent) {
        event.withCommonParams(commonParams)
        event.putValue("mode", if (networkUtils.isOnline) "Online" else "Offline")
        event.putValue("fontScale", resources.configuration.fontScale)

        // DENSITY_DEVICE_STABLE exists only from API 24, so older devices send no deviceZoomed
        // key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // True when the display size setting differs from the device's default density
            event.putValue("deviceZoomed", resources.displayMetrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE)
        }

        // Sending runs on the tracker's executor, so this method returns before the event is
        // delivered.
        tracker.executor.execute(SendEventTask(tracker, event))
    }

    private fun AnalyticsEvent.setBelnerelTrip(trip: BelnerelTrip) = apply {
        putValue("trip", belnerelTripToMap(trip))
    }

    private fun AnalyticsEvent.setTrip(trip: Trip) = apply {
        putValue("trip", tripToMap(trip))
    }

    fun belnerelTripToMap(trip: BelnerelTrip): Map<String, Any?> {
        // EMPTY_MANIFEST is reported as an empty string; every other status is reported by name.
        val tripStatus = when (trip.status) {
            TripStatus.EMPTY_MANIFEST -> ""
            else -> trip.status.name
        }

        val tasks = trip.deliveryTasks.map { task ->
            mapOf(
                "dropNumber" to task.dropNumber,
                "id" to task.id,
                "status" to task.getDeliveryStatus(),
                "orderLines" to task.orderLines.map { orderLine ->
                    mapOf(
                        "id" to orderLine.id,
                        "lineId" to orderLine.lineId,
                        "lineStatus" to orderLine.lineStatus.name
                    )
                }
            )
        }

        // Each task carries its drop number, id, delivery status and a list of order lines with
        // their ids and status names.
        return mapOf(
            "id" to trip.tripId,
            "tripType" to trip.type.name,
            "status" to tripStatus,
            "tasks" to tasks
        )
    }

    /**
     * Optional keys are added only when their source is non-null, so loadedLocation and
     * useAddressForNavigation may be absent from the map.
     */
    fun taskToMap(task: Task): Map<String, Any?> {
        val taskAttributes = mutableMapOf<String, Any?>(
                "dropNumber" to task.dropNumber,
                "id" to task.id,
                "orderId" to task.orderId,
                "status" to task.effectiveStatus,
                "storeId" to task.storeId,
                "contactless" to task.isContactlessDelivery,
                "deliveryType" to task.deliveryPriority,
                "returnable" to task.isReturnable,
                "unattended" to task.unattendedEligibility,
                "containsAlcohol" to DeliveryExtensionsKt.containsAlcohol(task),
                "idScanEnabled" to DeliveryExtensionsKt.isScanEnabled(task),
                "signatureRequired" to task.signatureRequired,
                "scanningAtPickup" to task.isScanningAtPickup,
                "scanningAtDropOff" to task.isScanningAtDropOff,
                "contactNumber" to task.contactPhone,
                "totes" to task.totes.map(::toteToMap)
        )

        task.loadedLocation?.name?.let { loadedLocation ->
            taskAttributes["loadedLocation"] = loadedLocation
        }

        task.customerInfo?.let {
            taskAttributes["useAddressForNavigation"] = it.useAddressForNavigation
        }
        return taskAttributes
    }

    /**
     * Used by taskToMap for each tote of a task.
     */
    fun toteToMap(tote: Tote): Map<String, Any> {
        return mapOf(
                "id" to tote.toteId,
                "barcode" to tote.containerBarcode,
                "status" to tote.status
        )
    }

    fun tripToMap(trip: Trip): Map<String, Any?> {
        // Missing start-point or shift data is sent as "N/A" rather than null.
        val pickupLocationImageUrl = trip.deliveryStartPoint?.pickupLocationImageUrl ?: "N/A"
        val fulfillmentType = trip.deliveryStartPoint?.fulfillmentType?.name ?: "N/A"
        val displayStartHours = trip.displayShiftStart?.let { it.formatDateWithMask("yyyy-MM-dd'T'HH:mm:ss.000'Z'") } ?: "N/A"
        // linkedMapOf keeps the key order. When shoppingTasks is null, that key maps to null
        // rather than an empty list.
        return linkedMapOf(
            "id" to trip.tripId,
            "status" to (trip.status?.name ?: ""),
            "contactless" to trip.isContactlessLoading,
            "isScanningMandatoryAtPickup" to trip.isScanningMandatoryAtPickup,
            "lastModifiedDate" to trip.lastModifiedDate,
            "pickupLocationImageUrl" to pickupLocationImageUrl,
            "containsAlcohol" to TripUtilsKt.containsAlcohol(trip),
            "tripPickStatus" to trip.tripPickReadyStatus.name,
            "fulfillmentType" to fulfillmentType,
            "displayShiftStart" to displayStartHours,
            "tasks" to trip.deliveryTasks.map(::taskToMap),
            "hasShopping" to TripUtilsKt.hasShopping(trip),
            "shoppingTasks" to trip.shoppingTasks?.map { evviVo ->
                mapOf(
                    "id" to evviVo.id,
                    "status" to evviVo.eventStatus.name,
                    "shoppingTimeInMinutes" to evviVo.shoppingTimeInMinutes,
                    "itemCount" to evviVo.itemCount,
                    "orderSize" to evviVo.orderSize.name,
                    "orderId" to evviVo.customerOrderNumber,
                    "poNumbers" to evviVo.poNumbers,
                    "customerPhoneNumber" to evviVo.customerPhoneNumber,
                )
            }
        )
    }

    /**
     * A parsed serviceError wins and is sent via toString. Otherwise the raw body is peeked, and a
     * read failure becomes a "CAUTION" string. When both are null the result is "". The !! holds
     * because the outer branch requires one of the two to be non-null.
     */
    protected fun getResponseData(responseBody: ServiceErrorResponse?, response: Response?) = when {
        responseBody != null || response != null -> {
            when {
                responseBody != null -> responseBody.toString()
                else -> {
                    try {
                        response!!.peekBodyString()
                    } catch (exception: Exception) {
                        "CAUTION: BODY READ ERROR: ${getExceptionMessage(exception)}"
                    }
                }
            }
        }
        else -> ""
    }

    /**
     * Unwraps one level of UndeclaredThrowableException; a null throwable or null message gives
     * "".
     */
    private fun getExceptionMessage(throwable: Throwable?) =
        (if (throwable is UndeclaredThrowableException) throwable.cause else throwable)
            ?.message.orEmpty()
}
