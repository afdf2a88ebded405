/*
 * Builds and sends the analytics events for the fraud warning and blocker sheets through an
 * ArrivalTimeTracker. Each public extension picks an action name, builds the shared arrival
 * parameters from the trip, task, location and validation source, and hands them to one private
 * helper that wraps them into a single event. Display events pass the retry count. Action events
 * pass null for it and add the fraud check source and the driver's answer, each by enum name.
 */
package app.fraud.sheets

import android.location.Location
import app.analytics.events.ArrivalTimeTracker
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource
import com.miroro.sparkdriver.data.model.trip.Trip

// The fraud sheets' analytics events, sent like the presenters' arrival events: a
// "fraudDetection" event carrying the arrival parameters under "fraudAnalytics".

private fun ArrivalTimeTracker.sendFraudEvent(action: String, params: Map<String, Any?>) {
    // Every public sender goes through this helper, so the event category and the parameter key
    // are set in one place for all of them.
    sendEvent(buildEvent2("fraudDetection", action).putValue("fraudAnalytics", params))
}

/**
 * The retry count goes into the arrival parameters here. The customer variant below differs only
 * in its action name.
 */
fun ArrivalTimeTracker.sendUserAcknowledgementAlertDisplayedEventToDwh(trip: Trip, task: Task?, location: Location, retryCount: Int, validationSource: EstimatedArrivalTimeValidationSource) =
    sendFraudEvent("userAcknowledgementAlertDisplayed", buildArrivalParams(trip, task, location, retryCount, validationSource, null))

fun ArrivalTimeTracker.sendCustomerUserAcknowledgementAlertDisplayedEventToDwh(trip: Trip, task: Task?, location: Location, retryCount: Int, validationSource: EstimatedArrivalTimeValidationSource) =
    sendFraudEvent("customerUserAcknowledgementAlertDisplayed", buildArrivalParams(trip, task, location, retryCount, validationSource, null))

/**
 * Kotlin's map plus returns a new map in which the right side wins, so "fraudCheckSource" and
 * "action" replace any same-named arrival keys. For example, an answer of NOT_OK sends "action" to
 * "NOT_OK".
 */
fun ArrivalTimeTracker.sendUserAcknowledgementActionEventToDwh(trip: Trip, task: Task?, location: Location, fraudCheckSource: FraudCheckSource, action: UserAcknowledgementAction, source: EstimatedArrivalTimeValidationSource) =
    sendFraudEvent("userAcknowledgementAction", buildArrivalParams(trip, task, location, null, source, null) + mapOf("fraudCheckSource" to fraudCheckSource.name, "action" to action.name))

fun ArrivalTimeTracker.sendBlockerAlertDisplayedEventToDwh(trip: Trip, task: Task?, location: Location, retryCount: Int, validationSource: EstimatedArrivalTimeValidationSource) =
    sendFraudEvent("blockerAlertDisplayed", buildArrivalParams(trip, task, location, retryCount, validationSource, null))

fun ArrivalTimeTracker.sendCustomerBlockerAlertDisplayedEventToDwh(trip: Trip, task: Task?, location: Location, retryCount: Int, validationSource: EstimatedArrivalTimeValidationSource) =
    sendFraudEvent("customerBlockerAlertDisplayed", buildArrivalParams(trip, task, location, retryCount, validationSource, null))

/**
 * This has the same shape as the acknowledgement action event, but the answer is a BlockerAction,
 * so "action" is "OK" or "NEED_HELP".
 */
fun ArrivalTimeTracker.sendBlockerActionEventToDwh(trip: Trip, task: Task?, location: Location, fraudCheckSource: FraudCheckSource, action: BlockerAction, source: EstimatedArrivalTimeValidationSource) =
    sendFraudEvent("blockerAction", buildArrivalParams(trip, task, location, null, source, null) + mapOf("fraudCheckSource" to fraudCheckSource.name, "action" to action.name))
