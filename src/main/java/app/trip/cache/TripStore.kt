/*
 * Stores trips in a SQLite table and keeps the current trip held by the preferences object in step
 * with it. saveTrip first counts rows with the trip's id and, only if there are none, inserts the
 * trip row in a transaction. It then writes the delivery tasks, shopping tasks, parking bays and
 * an optional offer price through separate data sources. Status and modified-date changes are
 * single UPDATE statements, each in its own transaction. updateTripStatus wraps its update in a
 * Single and also stores the trip in preferences, while saveParkingBayNumber changes only the
 * preferences copy.
 */
package app.trip.cache

import android.content.ContentValues
import android.database.Cursor

import com.miroro.sparkdriver.data.model.TripStatus
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus

import app.database.TripDao
import app.prefs.TripPreferences
import app.shopping.persistence.EvviVo2
import app.evvivo.parking.ParkingBayNumberTask
import app.util2.DefaultSingle

import io.reactivex.Single

import app.util.logError

class TripStore(@JvmField val tripDataSource: TripDao, @JvmField val tripRepository: TripPreferences) {

    /**
     * Insert-only: if a row with this trip_id already exists, nothing is written, child rows
     * included. For example, a second call with the same trip counts 1 and returns without
     * changes.
     */
    fun saveTrip(trip: Trip) {
        // count(*) always yields exactly one row, so moveToFirst and getInt(0) can be used without
        // checking for an empty cursor.
        val tripExist: Cursor = tripDataSource.readableDatabase().rawQuery("select count(*) from trips where trip_id = ?", arrayOf(trip.tripId))
        tripExist.moveToFirst()
        val exist: Int = tripExist.getInt(0)
        tripExist.close()

        if (exist <= 0) {
            val database = tripDataSource.writableDatabase()
            database.beginTransaction()
            try {

                with(trip) {
                    val values = ContentValues()
                    values.put("trip_id", tripId)
                    // A null status is stored as an empty string, which still matches status !=
                    // 'COMPLETED' in getIncompleteTrips.
                    values.put("status", status?.name ?: "")
                    values.put("display_trip_id", displayTripId)
                    values.put("trip_external_id", tripExternalId)
                    values.put("trip_start_time", tripStartDateTime)
                    // Falls back to tripStartDateTime when displayShiftStart is null.
                    values.put("display_trip_start_time", displayShiftStart?.time ?: tripStartDateTime)
                    values.put("total_delivery_tasks", totalDeliveryTasks)
                    values.put("total_planned_mileage", totalPlannedMileage)
                    values.put("total_actual_mileage", totalActualMileage)
                    values.put("last_modified_date", lastModifiedDate)
                    with(deliveryStartPoint) {
                        values.put("delivery_start_point_name", storeName)
                        values.put("fulfillment_type", fulfillmentType.name)
                        values.put("delivery_start_point_latitude", latitude)
                        values.put("delivery_start_point_longitude", longitude)
                        values.put("delivery_start_point_desc", storeAddress)
                        values.put("delivery_start_point_pickup_location_url", pickupLocationImageUrl)
                        values.put("delivery_start_point_pickup_instruction", pickUpInstructions ?: "")
                        values.put("tenant_id", tenantDetails.tenantId)
                        values.put("tenant_name", tenantDetails.name)
                        values.put("tenant_logo", tenantDetails.logo)
                        values.put("country_code", countryCode)
                        values.put("tenant_call_center_number", tenantDetails.callCenterNumber)
                        values.put("delivery_start_point_store_number", storePhoneNumber)
                    }
                    values.put("wait_time_message", waitTimeMessage)
                    // Booleans are stored as integers 1 and 0.
                    values.put("contactless_loading", if (isContactlessLoading) 0x1 else 0x0)
                    // A null pick-ready status is stored as DISABLED rather than left empty.
                    values.put("trip_pick_ready_status", (tripPickReadyStatus ?: TripPickReadyStatus.DISABLED).name)
                    values.put("fraud_detection_enabled", if (isFraudDetectionEnabled) 0x1 else 0x0)
                    values.put("fraudArrivedAtStoreMaxRetryCount", fraudArrivedAtStoreMaxRetryCount)
                    values.put("fraudArrivedAtCustomerLocationMaxRetryCount", fraudArrivedAtCustomerLocationMaxRetryCount)
                    // With no parked spot info, an empty string is stored.
                    values.put("parked_spot", with(deliveryStartPoint.parkedSpotInfo) { this?.spotNumber ?: "" })
                    // Stores 1 only when the feature object exists and the flag is true; a null
                    // feature gives 0. The same applies to the next line.
                    values.put("enableAtPickupArrival", if (with(deliveryStartPoint.parkingBayFeature) { this?.isEnableAtPickupArrival } == true) 1 else 0)
                    values.put("enableAtReturnArrival", if (with(deliveryStartPoint.parkingBayFeature) { this?.isEnableAtReturnArrival } == true) 1 else 0)
                    values.put("scanningMandatoryAtPickup", if (isScanningMandatoryAtPickup) 0x1 else 0x0)
                    database.insert("trips", null, values)
                    database.setTransactionSuccessful()
                }
            } catch (e: Exception) {
                // The error is reported, logged and rethrown; setTransactionSuccessful was
                // not reached, so endTransaction rolls the insert back.
                tripDataSource.errorReporter.reportDatabaseState(database, e.message, "Error on inserting trip:${trip.tripId}")
                logError("Database", e, "Error on insert trip:${trip.tripId}")
                throw e
            } finally {
                database.endTransaction()
            }

            // Child rows are written after the trip transaction has ended, and only when the
            // trip insert above did not throw.
            tripDataSource.taskDataSource.insertTasks(trip.deliveryTasks, trip.tripId)

            // save all shopping tasks if exist
            tripDataSource.evviVoDb.evviVoDao.insert(*(trip.shoppingTasks.map {
                // Each shopping task is mapped to an EvviVo2 tagged with trip.tripId, and all of
                // them go into one vararg insert. An empty task list passes an empty array.
                EvviVo2(
                    it.id,
                    it.eventStatus,
                    it.shoppingTimeInMinutes,
                    it.itemCount,
                    it.orderSize,
                    it.customerOrderNumber,
                    it.poNumbers,
                    it.customerPhoneNumber,
                    trip.tripId
                )
            }.toTypedArray()))

            tripDataSource.parkingBayNumberDb.run {
                // add parking bay info if available
                trip.deliveryStartPoint.parkingBayInfo.takeIf { it.isNotEmpty() }?.let {
                    // takeIf skips the insert when the bay list is empty. Each bay becomes one
                    // ParkingBayNumberTask keyed by the trip id, with 0 as the last argument.
                    parkingBayDao.insert(it.map { bay -> ParkingBayNumberTask(bay.id, trip.tripId, bay.spotNumber, 0) })
                }
            }

            // save offer price
            trip.offerPrice?.priceOffered?.let {
                // Runs only when both offerPrice and priceOffered are non-null. It uses the offer
                // price data source's own database and transaction.
                val db = tripDataSource.offerPriceDataSource.writableDatabase()
                db.beginTransaction()
                try {
                    val values = ContentValues()
                    values.put("trip_id", trip.tripId)
                    values.put("currency_amount", it.currencyAmount)
                    values.put("currency_unit", it.currencyUnit)
                    db.insert("offer_price", null, values)
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    // Unlike the trip insert, a failure here is only logged and not rethrown.
                    // saveTrip then returns normally, and no offer price row is written.
                    logError("Database", e, "Error on insert offer price for trip:${trip.tripId}")
                } finally {
                    db.endTransaction()
                }
            }
        }
    }

    /**
     * Returns rows whose status is not COMPLETED, earliest trip_start_time first.
     */
    fun getIncompleteTrips(): List<Trip> {
        return tripDataSource.queryTrips("select * from trips where status != 'COMPLETED' order by trip_start_time ASC")
    }

    /**
     * Only tripRepository.trip is changed; the parked_spot column in the trips table keeps its
     * stored value. Passing null clears the spot. If no current trip is stored, apply is skipped
     * and null is assigned back.
     */
    fun saveParkingBayNumber(parkingBayNumber: ParkingBayNumber?) {
        tripRepository.trip?.apply {
            deliveryStartPoint?.parkedSpotInfo = parkingBayNumber
        }.also { tripRepository.trip = it }
    }

    /**
     * Sets the row's last_modified_date to the current time. Errors are reported and logged but
     * not rethrown, so the caller gets no signal. An unknown tripId updates zero rows without any
     * error.
     */
    fun updateLastModifiedDate(tripId: String) {
        val lastModifiedDate: Long = System.currentTimeMillis()
        val database = tripDataSource.writableDatabase()
        database.beginTransaction()
        try {
            database.execSQL("update trips set last_modified_date = ? where trip_id = ?", arrayOf(lastModifiedDate, tripId))
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            tripDataSource.errorReporter.reportDatabaseState(database, e.message, "Error on update trip:${tripId}, to trip modified date:$lastModifiedDate")
            logError("Database", e, "Error on update trip:${tripId}, to trip modified date:$lastModifiedDate")
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The status change, the database write and the preferences update all run inside the emitter
     * lambda. They happen each time the returned Single is subscribed.
     */
    fun updateTripStatus(trip: Trip, status: TripStatus): Single<Trip> = DefaultSingle.create<Trip> {
        // The caller's trip gets the new status before the write and gets its previous status
        // back if the update below fails.
        val previousStatus = trip.status
        trip.status = status
        val tripId: String = trip.tripId
        val tripStatus: String = status.name
        // A single timestamp is taken and used for this update.
        val lastModifiedDate: Long = System.currentTimeMillis()
        val database = tripDataSource.writableDatabase()
        database.beginTransaction()
        try {
            database.execSQL("update trips set status = ? , last_modified_date = ? where trip_id = ?", arrayOf(tripStatus, lastModifiedDate, tripId))
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            tripDataSource.errorReporter.reportDatabaseState(database, e.message, "Error on updating trip:${tripId} to status:${tripStatus}")
            logError("Database", e, "Error on updating trip:${tripId}, to status:${tripStatus}")
            // Rolls the in-memory status back so the object matches the unchanged row.
            trip.status = previousStatus
            it.onError(e)
            // Returning here skips the preferences update and onSuccess, while the finally block
            // still ends the transaction.
            return@create
        } finally {
            database.endTransaction()
        }
        // keep the in-memory current trip in sync
        tripRepository.trip = trip
        // Emits success only when the update succeeded; database errors are passed to the
        // Single.
        it.onSuccess(trip)
    }
}
