/*
 * Reads and deletes trips and assembles each Trip from its row together with related stored data.
 * queryTrips runs caller-supplied SQL and maps each row with cursorToTrip, which also loads
 * parking bays from the parking bay repository. It then attaches delivery tasks from
 * TaskDataSource, an offer price read from offer_price through OfferPriceDao's database, and
 * shopping tasks from the EvviVo repository. deleteTrip removes the trip row and then, in order,
 * that trip's tasks, EvviVo rows, parking bays and offer price. The inherited database fields must
 * be set, as TripDaoProvider does, before any method opens a database.
 */
package app.database;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.FulfillmentType;
import com.miroro.sparkdriver.data.model.trip.OfferPrice;
import com.miroro.sparkdriver.data.model.trip.ParkingBayFeature;
import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;
import com.miroro.sparkdriver.data.model.trip.PriceOffered;
import com.miroro.sparkdriver.data.model.trip.EvviVo;
import com.miroro.sparkdriver.data.model.trip.TenantDetails;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.shopping.persistence.EvviVo2;
import app.shopping.persistence.EvviVoModule2;
import app.shopping.persistence.EvviVoRepository;
import app.evvivo.parking.ParkingBayMapper;
import app.evvivo.parking.ParkingBayNumberTask;
import app.evvivo.parking.ParkingBayRepository;

import app.util.AppUtilsKt;

import net.sqlcipher.database.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class TripDao extends DatabaseDao {

    /**
     * Supplies the delivery tasks attached in queryTrips and removes a trip's tasks in deleteTrip.
     */
    public final TaskDataSource taskDataSource;
    /**
     * Deletes a trip's offer price in deleteTrip. In queryTrips it serves only as the source of
     * the readable database for the offer_price lookup.
     */
    public final OfferPriceDao offerPriceDataSource;
    /**
     * Its evviVoDao supplies the shopping task rows read in queryTrips and deleted in deleteTrip.
     */
    public final EvviVoRepository evviVoDb;
    /**
     * Its parkingBayDao supplies the bays read in cursorToTrip and deleted in deleteTrip.
     */
    public final ParkingBayRepository parkingBayNumberDb;

    public TripDao(
            TaskDataSource taskDataSource,
            OfferPriceDao offerPriceDataSource,
            EvviVoRepository evviVoDb,
            ParkingBayRepository parkingBayNumberDb) {
        super();
        // Every collaborator is checked here, so a null argument fails at construction rather than
        // on first use.
        Intrinsics.checkNotNullParameter(taskDataSource, "taskDataSource");
        Intrinsics.checkNotNullParameter(offerPriceDataSource, "offerPriceDataSource");
        Intrinsics.checkNotNullParameter(evviVoDb, "evviVoDB");
        Intrinsics.checkNotNullParameter(parkingBayNumberDb, "parkingBayNumberDB");
        this.taskDataSource = taskDataSource;
        this.offerPriceDataSource = offerPriceDataSource;
        this.evviVoDb = evviVoDb;
        this.parkingBayNumberDb = parkingBayNumberDb;
    }

    /**
     * Deletes one trip and everything stored for it under the same trip id. The steps do not run
     * in a transaction. If one throws, earlier deletions stay, later ones are skipped, and the
     * error is reported and logged instead of thrown.
     */
    public final void deleteTrip(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");

        String[] whereArgs = {tripId};
        // Formats to the clause trip_id=?, so the id is bound as an argument rather than placed in
        // the SQL.
        String where = String.format("%s=?", Arrays.copyOf(new Object[]{"trip_id"}, 1));
        Intrinsics.checkNotNullExpressionValue(where, "java.lang.String.format(format, *args)");

        SQLiteDatabase db = writableDatabase();
        try {
            // Returns the number of trip rows removed, which is 0 for an unknown id; the related
            // deletions below still run in that case.
            int deleted = db.delete("trips", where, whereArgs);
            this.taskDataSource.deleteTripTasks(tripId);
            EvviVoRepository evviVoDbNullable = this.evviVoDb;
            Objects.requireNonNull(evviVoDbNullable);
            Intrinsics.checkNotNullParameter(tripId, "tripId");
            evviVoDbNullable.evviVoDao.deleteByTripId(tripId);
            ParkingBayRepository parkingBayNumberDbNullable = this.parkingBayNumberDb;
            Objects.requireNonNull(parkingBayNumberDbNullable);
            Intrinsics.checkNotNullParameter(tripId, "tripId");
            parkingBayNumberDbNullable.parkingBayDao.deleteByTripId(tripId);
            // deleteOfferPrice catches and logs its own errors, so a failure there never reaches
            // the catch below.
            this.offerPriceDataSource.deleteOfferPrice(tripId);
            String stringBuilder = deleted + " was deleted from Trip table for tripId:" + tripId;
            AppUtilsKt.logInfo("Database", stringBuilder);
        } catch (Exception exception) {
            String msg = exception.getMessage();
            // Sends the database and the exception message to the tracker before logging, so
            // errorReporter must already have been set by the provider.
            errorReporter.reportDatabaseState(db, msg, "Error on deleting trip:" + tripId);
            AppUtilsKt.logError("Database", exception, "Error on delete trip:" + tripId);
        }
    }

    /**
     * Runs the given SQL as is, with no bound arguments, so the string must be complete and must
     * select the trip columns that cursorToTrip reads. Each row costs further lookups for tasks,
     * offer price, shopping tasks and parking bays. Exceptions from any step reach the caller
     * after the cursor is closed.
     */
    public final List<Trip> queryTrips(String query) {
        // Open database
        SQLiteDatabase db = this.readableDatabase();
        // Perform query in database
        String[] selectionArgs = {};
        Cursor cursor = db.rawQuery(query, selectionArgs);
        // Create trip list
        List<Trip> tripList = new ArrayList<>();
        // Go through each row of the table (each trip) and add it to the trip list
        try {
        // Returns an empty list when the query matches no rows.
        while (cursor.moveToNext()) {
            Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
            // Also loads the trip's parking bays, so a row with a NULL trip_id already throws
            // inside this call.
            Trip trip = cursorToTrip(cursor);
            // Get deliveryTasks from taskDataSource for the corresponding tripId
            List<Task> deliveryTasks = taskDataSource.getTasksForTrip(trip.getTripId());

            // Get the offer price for the trip.
            OfferPriceDao offerPriceDataSource = this.offerPriceDataSource;

            String tripId = trip.getTripId();
            Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");

            Objects.requireNonNull(offerPriceDataSource);
            Intrinsics.checkNotNullParameter(tripId, "tripId");
            // The offer price is read through OfferPriceDao's own helper and database name, in a
            // second query for each trip.
            SQLiteDatabase readableDatabase = offerPriceDataSource.readableDatabase();
            String[] selectionArgs1 = {tripId};
            Cursor cursor1 = readableDatabase.rawQuery("select * from offer_price where trip_id = ?", selectionArgs1);
            OfferPrice offerPrice = null;
            // Only the first matching row is used, and with no row the trip's offer price stays
            // null. For example, amount 12.5 with unit USD becomes a PriceOffered wrapped in an
            // OfferPrice.
            if (cursor1.moveToNext()) {
                Intrinsics.checkNotNullExpressionValue(cursor1, "cursor");
                double amount = AppUtilsKt.getDoubleFromCursor(cursor1, "currency_amount");
                String unit = AppUtilsKt.getStringFromCursor(cursor1, "currency_unit");
                PriceOffered priceOffered = new PriceOffered(amount, unit);
                offerPrice = new OfferPrice(priceOffered);
            }
            // Closed as soon as the price is read, before the next trip is handled.
            cursor1.close();

            // Update the trip object with DeliveryTasks and Price
            trip.setDeliveryTasks(deliveryTasks);
            EvviVoRepository evviVoDbNullable = this.evviVoDb;
            String tripId1 = trip.getTripId();
            Intrinsics.checkNotNullExpressionValue(tripId1, "trip.tripId");
            Objects.requireNonNull(evviVoDbNullable);
            Intrinsics.checkNotNullParameter(tripId1, "tripId");
            // The shopping tasks stored for this trip; each one is copied into an EvviVo below.
            Iterable<EvviVo2> evviVoList = evviVoDbNullable.evviVoDao.getByTripId(tripId1);
            EvviVoModule2 evviVoModule2 = evviVoDbNullable.evviVoMapper;
            // Sized to the collection's size when it is a Collection, otherwise to 10; the value
            // is only a capacity hint.
            ArrayList<EvviVo> evviVoArrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(evviVoList, 10));
            for (EvviVo2 evviVoTable : evviVoList) {
                Objects.requireNonNull(evviVoModule2);
                Intrinsics.checkNotNullParameter(evviVoTable, "task");
                // Copies the stored shopping task field by field, in the order of the EvviVo
                // constructor.
                EvviVo evviVo = new EvviVo(evviVoTable.taskId, evviVoTable.eventStatus,
                        evviVoTable.shoppingTimeInMinutes, evviVoTable.itemCount, evviVoTable.orderSize,
                        evviVoTable.customerOrderNumber, evviVoTable.poNumbers, evviVoTable.customerPhoneNumber);
                evviVoArrayList.add(evviVo);
            }
            // Delivery tasks, shopping tasks and offer price are set after cursorToTrip, which has
            // already set the delivery start point.
            trip.setShoppingTasks(evviVoArrayList);
            trip.setOfferPrice(offerPrice);
            // add trip in trip list
            tripList.add(trip);
        }
        } finally {
            // Close cursor
            cursor.close();
        }

        return tripList;
    }

    /**
     * Maps the cursor's current row to a Trip and its DeliveryStartPoint, reading columns by name
     * through the AppUtilsKt helpers, and queries the parking bay repository for the trip's bays.
     * It does not move the cursor.
     */
    public final Trip cursorToTrip(Cursor cursor) {
        Trip trip = new Trip();
        // Read first because the parking bay lookup further down is keyed on it, and it must be
        // non-null there.
        trip.setTripId(AppUtilsKt.getStringFromCursor(cursor, "trip_id"));
        trip.setStatus(TripStatus.fromName(AppUtilsKt.getStringFromCursor(cursor, "status")));
        trip.setDisplayTripId(AppUtilsKt.getStringFromCursor(cursor, "display_trip_id"));
        trip.setTripExternalId(AppUtilsKt.getStringFromCursor(cursor, "trip_external_id"));
        trip.setTripStartDateTime(AppUtilsKt.getLongFromCursor(cursor, "trip_start_time"));
        // The stored long is taken as milliseconds since the epoch when it is wrapped in a Date.
        trip.setDisplayShiftStart(new Date(AppUtilsKt.getLongFromCursor(cursor, "display_trip_start_time")));
        trip.setTotalDeliveryTasks(AppUtilsKt.getIntFromCursor(cursor, "total_delivery_tasks"));
        trip.setTotalPlannedMileage(AppUtilsKt.getDoubleFromCursor(cursor, "total_planned_mileage"));
        trip.setTotalActualMileage(AppUtilsKt.getDoubleFromCursor(cursor, "total_actual_mileage"));
        trip.setTotalActualMileage(AppUtilsKt.getDoubleFromCursor(cursor, "total_actual_mileage"));
        trip.setContactlessLoading(AppUtilsKt.getBooleanFromCursor(cursor, "contactless_loading"));
        trip.setScanningMandatoryAtPickup(AppUtilsKt.getBooleanFromCursor(cursor, "scanningMandatoryAtPickup"));
        trip.setWaitTimeMessage(AppUtilsKt.getStringFromCursor(cursor, "wait_time_message"));
        trip.setLastModifiedDate(AppUtilsKt.getLongFromCursor(cursor, "last_modified_date"));
        String tripPickReadyStatus = AppUtilsKt.getStringFromCursor(cursor, "trip_pick_ready_status");
        // A NULL status becomes DISABLED. A non-null value that names no TripPickReadyStatus
        // constant makes valueOf throw IllegalArgumentException.
        trip.setTripPickReadyStatus(TripPickReadyStatus.valueOf(tripPickReadyStatus == null ? TripPickReadyStatus.DISABLED.name() : tripPickReadyStatus));
        trip.setFraudDetectionEnabled(AppUtilsKt.getBooleanFromCursor(cursor, "fraud_detection_enabled"));
        trip.setFraudArrivedAtCustomerLocationMaxRetryCount(AppUtilsKt.getIntFromCursor(cursor, "fraudArrivedAtCustomerLocationMaxRetryCount"));
        trip.setFraudArrivedAtStoreMaxRetryCount(AppUtilsKt.getIntFromCursor(cursor, "fraudArrivedAtStoreMaxRetryCount"));

        DeliveryStartPoint deliveryStartPoint = new DeliveryStartPoint();
        deliveryStartPoint.setStoreName(AppUtilsKt.getStringFromCursor(cursor, "delivery_start_point_name"));
        deliveryStartPoint.setStoreAddress(AppUtilsKt.getStringFromCursor(cursor, "delivery_start_point_desc"));

        // Unknown or missing fulfillment types fall back to CURBSIDE
        FulfillmentType.Companion companion = FulfillmentType.Companion;
        String fulfillmentTypeName = AppUtilsKt.getStringFromCursor(cursor, "fulfillment_type");
        Objects.requireNonNull(companion);
        // Names are compared exactly and case-sensitively. A NULL column, an unknown name, or a
        // lower-case spelling of a constant's name all leave the default CURBSIDE.
        FulfillmentType fulfillmentType = FulfillmentType.CURBSIDE;
        if (fulfillmentTypeName != null) {
            FulfillmentType[] types = FulfillmentType.values();
            for (int index = 0; index < types.length; index++) {
                if (Intrinsics.areEqual(types[index].name(), fulfillmentTypeName)) {
                    fulfillmentType = types[index];
                    break;
                }
            }
        }
        deliveryStartPoint.setFulfillmentType(fulfillmentType);
        deliveryStartPoint.setLatitude(AppUtilsKt.getDoubleFromCursor(cursor, "delivery_start_point_latitude"));
        deliveryStartPoint.setLongitude(AppUtilsKt.getDoubleFromCursor(cursor, "delivery_start_point_longitude"));
        deliveryStartPoint.setStorePhoneNumber(AppUtilsKt.getStringFromCursor(cursor, "delivery_start_point_store_number"));
        deliveryStartPoint.setPickupLocationImageUrl(AppUtilsKt.getStringFromCursor(cursor, "delivery_start_point_pickup_location_url"));
        deliveryStartPoint.setPickUpInstructions(AppUtilsKt.getStringFromCursor(cursor, "delivery_start_point_pickup_instruction"));

        // Tenant id, name, logo and call-center number come from four columns of the same row.
        TenantDetails tenantDetails = new TenantDetails(
                AppUtilsKt.getIntFromCursor(cursor, "tenant_id"),
                AppUtilsKt.getStringFromCursor(cursor, "tenant_name"),
                AppUtilsKt.getStringFromCursor(cursor, "tenant_logo"),
                AppUtilsKt.getStringFromCursor(cursor, "tenant_call_center_number"));
        deliveryStartPoint.setTenantDetails(tenantDetails);
        deliveryStartPoint.setCountryCode(AppUtilsKt.getStringFromCursor(cursor, "country_code"));

        ParkingBayRepository parkingBayNumberDbNullable = this.parkingBayNumberDb;
        String tripId2 = trip.getTripId();
        Intrinsics.checkNotNullExpressionValue(tripId2, "trip.tripId");
        Objects.requireNonNull(parkingBayNumberDbNullable);
        Intrinsics.checkNotNullParameter(tripId2, "tripId");
        ParkingBayMapper parkingBayMapper = parkingBayNumberDbNullable.mapper;
        // Each stored bay becomes a ParkingBayNumber built from its spot number and id, and no
        // stored bays give an empty list.
        Iterable<ParkingBayNumberTask> parkingTaskList = parkingBayNumberDbNullable.parkingBayDao.findByTripId(tripId2);
        Objects.requireNonNull(parkingBayMapper);
        Intrinsics.checkNotNullParameter(parkingTaskList, "parkingTask");
        ArrayList<ParkingBayNumber> parkingBayNumberList = new ArrayList<>();
        for (ParkingBayNumberTask parkingBayNumberTask : parkingTaskList) {
            parkingBayNumberList.add(new ParkingBayNumber(parkingBayNumberTask.spotNumber, parkingBayNumberTask.id));
        }
        deliveryStartPoint.setParkingBayInfo(parkingBayNumberList);
        String parkedSpot = AppUtilsKt.getStringFromCursor(cursor, "parked_spot");
        // A NULL or empty parked_spot leaves the parked spot info unset. Otherwise the spot string
        // fills both fields of the ParkingBayNumber.
        if (!(parkedSpot == null || parkedSpot.length() == 0)) {
            ParkingBayNumber parkedBayNumber = new ParkingBayNumber(parkedSpot, parkedSpot);
            deliveryStartPoint.setParkedSpotInfo(parkedBayNumber);
        }


        ParkingBayFeature parkingBayFeature = new ParkingBayFeature(
                AppUtilsKt.getBooleanFromCursor(cursor, "enableAtPickupArrival"),
                AppUtilsKt.getBooleanFromCursor(cursor, "enableAtReturnArrival")
        );
        deliveryStartPoint.setParkingBayFeature(parkingBayFeature);

        trip.setDeliveryStartPoint(deliveryStartPoint);

        return trip;
    }
}
