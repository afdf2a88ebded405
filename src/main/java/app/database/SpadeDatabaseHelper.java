/*
 * Builds and migrates the encrypted SQLCipher store that holds trips, delivery tasks, customers,
 * items, returns and several lookup tables. The open helper base class picks the callback: a file
 * with no schema gets onCreate, which builds the full version 38 schema in one pass, while an
 * older file gets onUpgrade, which replays each version step above the stored version in ascending
 * order. Both callbacks first send an analytics event through the injected tracker. If any
 * migration statement throws, onUpgrade reports the failure, drops every user table and calls
 * onCreate, so the step-by-step schema and the onCreate schema must be changed together.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.DatabaseErrorTracker;

import com.miroro.sparkdriver.data.model.trip.FulfillmentType;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The Spade database class.  This class will act on the state of the
 * database when it is created or when it is updated.
 */
@SuppressWarnings({"TryWithIdenticalCatches", "squid:S1191"})
public final class SpadeDatabaseHelper extends SQLiteOpenHelper {

	// Adds the fulfillment_type column to trips for the version 26 step. The default is the enum
	// constant's name appended directly into the SQL text, with no quotes, so renaming CURBSIDE
	// changes the default this statement declares for any upgrade run afterwards.
	public static final String FULFILLMENT_TYPE_COLUMN_SQL = "ALTER TABLE trips ADD COLUMN fulfillment_type TEXT DEFAULT " +
                                                               FulfillmentType.CURBSIDE.name();

	// Caller's context, also handed to the base constructor.
	public final Context context;
	// Sends the create and migration events and receives the failure report when a migration
	// throws. Both callbacks use it as a BaseAnalyticsEvents, so the tracker type must extend or
	// implement that type.
	public final DatabaseErrorTracker analyticsManager;
	public final app.main.core.database.DatabaseWrapper databaseWrapper;

	// Only stores the three collaborators. The base helper opens the file lazily, so onCreate or
	// onUpgrade runs later, when a database is first requested, not here.
	public SpadeDatabaseHelper(Context context, DatabaseErrorTracker dataBaseAnalyticsManager,
							   app.main.core.database.DatabaseWrapper sqLiteDatabaseWrapper) {
		// File name SPADE.db, default cursor factory (null) and schema version 38. Raising this
		// number is what makes the base class call onUpgrade. Each raise needs a matching if block
		// at the end of onUpgrade and the same change made in onCreate.
		super(context, "SPADE.db", null, 38);
		this.context = context;
		this.analyticsManager = dataBaseAnalyticsManager;
		this.databaseWrapper = sqLiteDatabaseWrapper;
	}

	// Runs when the base class finds no schema, and also from the catch in onUpgrade after every
	// table is dropped. It creates fifteen tables directly in their version 38 shape, so no
	// migration step runs after it.
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// Logs a database/create event with the version the connection reports at this moment,
		// before any table exists.
		BaseAnalyticsEvents events = analyticsManager;
		int version = sqLiteDatabase.getVersion();
		AnalyticsEvent event = events.buildEvent2("database", "create");
		event.putValue("version", version);
		events.sendEvent(event);

		// Create our tables
		// TASKS
		String create = "CREATE TABLE tasks ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, order_id TEXT, " +
				"store_id TEXT, delivery_priority TEXT DEFAULT 'REGULAR', dispatcher_contact_number TEXT, delivery_time_estimated TEXT, " +
				"drop_number TEXT," + " scheduled_start_time TEXT, scheduled_end_time TEXT, deliver_instructions TEXT, order_type TEXT," +
				" total_lines TEXT, " +
				"delivery_status TEXT, service_type TEXT, total REAL, raw_total REAL, total_discount REAL, delivery_charge REAL, " +
				"total_tax REAL, total_fee REAL, " +
				"packageIdentifier TEXT," +
				"unattended_eligibility INTEGER DEFAULT 0, isToAttemptSignature INTEGER DEFAULT 0," +
				"loaded_location TEXT, contactless_delivery INTEGER DEFAULT 0, isColdChainEnabled INTEGER DEFAULT 0," +
				"order_size TEXT, returnable INTEGER DEFAULT 0, drop_off_eta REAL," +
				"order_total_amount REAL, payment_reference_id TEXT, credit_card_number INTEGER, credit_card_type TEXT, " +
				"expiration_date TEXT, name_on_card TEXT, reject_reason_code TEXT, reject_reason_description TEXT, " +
				"delivery_time_actual REAL, trip_id TEXT, scanning_at_pickup INTEGER DEFAULT 0," +
				"scanning_at_dropoff INTEGER DEFAULT 0,contains_alcohol INTEGER DEFAULT 0, contains_pharmacy INTEGER DEFAULT 0," +
				"id_scan_enabled INTEGER DEFAULT 0, payment_type TEXT, tenant_id INTEGER DEFAULT 7, " +
				"orderline_display INTEGER DEFAULT 1, customerEndTime REAL)";
		// Plain CREATE TABLE without IF NOT EXISTS, so running onCreate on a file that still has a
		// tasks table throws. That is why the migration fallback drops all tables before calling
		// back here.
		sqLiteDatabase.execSQL(create);

		// CUSTOMERS
		create = "CREATE TABLE customers ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT UNIQUE, first_name TEXT, " +
				 "last_name TEXT, display_name TEXT, primary_phone_number TEXT, secondary_phone_number " +
				 "TEXT, credit_card_type TEXT, credit_card_number TEXT, expiration_date TEXT, credit_card_name TEXT, " +
				 "address_line1 TEXT, address_line2 TEXT, address_line3 TEXT, address_line4 " +
				 "TEXT, city TEXT, state TEXT, zip TEXT, useAddressForNavigation INTEGER, country TEXT, latitude REAL," +
				 " longitude REAL )";
		// task_id is UNIQUE here. Files built by migration get the same rule from
		// customer_task_id_index, created in the version 6 step.
		sqLiteDatabase.execSQL(create);

		// ITEMS
		create = "CREATE TABLE items ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, item_pk TEXT, product_id INTEGER, " +
				"name TEXT, item_id INTEGER, unit_price REAL, total_price " +
				"REAL, total_tax REAL, quantity INTEGER, uom TEXT, picked_quantity " +
				"INTEGER, picked_uom TEXT, rejected_quantity INTEGER, age_restriction " +
				"TEXT, line_status TEXT, substituted_qty INTEGER, image_url TEXT, product_type TEXT, unique (task_id, item_pk) )";
		// The table-level unique pair (task_id, item_pk) matches item_unique_index from the
		// version 6 step. On either path, a second row for the same task and item fails to insert.
		sqLiteDatabase.execSQL(create);

		// SUBSTITUTES
		create = "CREATE TABLE substitute ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, item_pk TEXT, upc TEXT, name TEXT, " +
				"item_id INTEGER, unit_price REAL, total_price " +
				"REAL, age_restriction TEXT, quantity INTEGER )";
		sqLiteDatabase.execSQL(create);

		// UPCS
		create = "CREATE TABLE item_upcs ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, productId INTEGER, upc TEXT, " +
				"barcode TEXT, uom TEXT, image_url TEXT, name TEXT, age_restriction TEXT, quantity INTEGER) ";
		sqLiteDatabase.execSQL(create);

		// TASK STATUS
		create = "CREATE TABLE tasks_status ( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, event_status TEXT, " +
					"event_time INTEGER )";
		// No step in onUpgrade creates or alters tasks_status, substitute or item_upcs. Only this
		// method defines them.
		sqLiteDatabase.execSQL(create);

		// CREATE RETURNS
		create = "CREATE TABLE returns ( _id INTEGER PRIMARY KEY AUTOINCREMENT, item_pk INTEGER, task_id TEXT, trip_id TEXT, " +
					"product_id INTEGER, upc TEXT, barcode TEXT, reason_code TEXT, reason_description TEXT, product_type TEXT, " +
					"image_url TEXT, initial_quantity INTEGER, name TEXT, uom TEXT, age_restriction TEXT, unit_price REAL, " +
					"total_price REAL, rejected_quantity INTEGER) ";
		// Same column list as the returns table that the version 12, 13 and 14 steps drop and
		// recreate, so both paths end with one shape.
		sqLiteDatabase.execSQL(create);

		// CREATE TRIPS
		create = "CREATE TABLE trips ( _id INTEGER PRIMARY KEY AUTOINCREMENT, trip_id TEXT, status TEXT, display_trip_id TEXT, " +
					"trip_external_id TEXT, trip_start_time REAL, display_trip_start_time REAL, total_delivery_tasks INTEGER, " +
					"total_planned_mileage REAL, total_actual_mileage REAL, contactless_loading INTEGER DEFAULT 0, " +
		            "wait_time_message TEXT, delivery_start_point_store_number TEXT, delivery_start_point_pickup_location_url TEXT, " +
					"delivery_start_point_name TEXT, delivery_start_point_desc TEXT, delivery_start_point_pickup_instruction TEXT, " +
					"tenant_id TEXT DEFAULT 0, tenant_name TEXT, tenant_logo TEXT, country_code TEXT, tenant_call_center_number TEXT, " +
					"last_modified_date REAL DEFAULT 0, fulfillment_type TEXT, delivery_start_point_latitude REAL, " +
					"trip_pick_ready_status TEXT DEFAULT 'DISABLED', fraud_detection_enabled INTEGER DEFAULT 0, " +
					"delivery_start_point_longitude REAL , fraudArrivedAtStoreMaxRetryCount INTEGER DEFAULT 2147483647, " +
					"fraudArrivedAtCustomerLocationMaxRetryCount INTEGER DEFAULT 2, enableAtPickupArrival INTEGER DEFAULT 0, " +
					"enableAtReturnArrival INTEGER DEFAULT 0, scanningMandatoryAtPickup INTEGER DEFAULT 0, parked_spot TEXT)";
		// Gathers into one statement the trips columns that later migration steps add one by one.
		// fraudArrivedAtStoreMaxRetryCount defaults to 2147483647, which equals Integer.MAX_VALUE,
		// while the customer-location count defaults to 2.
		sqLiteDatabase.execSQL(create);

		// CREATE RETURNS REASON
		create = "CREATE TABLE returns_reason ( _id INTEGER PRIMARY KEY AUTOINCREMENT, reason_code TEXT, reason_description TEXT, " +
				"is_full_reject INTEGER, action TEXT, program TEXT) ";
		sqLiteDatabase.execSQL(create);

		// CREATE FEEDBACKCAUSES
		create = "CREATE TABLE feedback_causes (_id INTEGER PRIMARY KEY AUTOINCREMENT, cause_name TEXT, cause_code TEXT) ";
		sqLiteDatabase.execSQL(create);

				// CREATE OFFER PRICE
		create = "CREATE TABLE offer_price (id INTEGER PRIMARY KEY AUTOINCREMENT, trip_id TEXT, " +
				"currency_unit TEXT, currency_amount REAL)";
		// The primary key here is named id, not _id as in the other tables, so queries on
		// offer_price must use that name.
		sqLiteDatabase.execSQL(create);

		// CREATE TOTES
		create = "CREATE TABLE totes ( tote_id TEXT PRIMARY KEY , status TEXT, barcode TEXT, trip_id TEXT, task_id TEXT ) ";
		// tote_id is a TEXT primary key with no AUTOINCREMENT column. Inserting a tote id that is
		// already present fails unless the insert uses a conflict strategy.
		sqLiteDatabase.execSQL(create);

		// CREATE REASON CODES
		create = "CREATE TABLE reason_codes ( _id INTEGER PRIMARY KEY AUTOINCREMENT, reason_code TEXT, reason_description TEXT, " +
				"reason_code_type TEXT) ";
		sqLiteDatabase.execSQL(create);

		// COLD CHAIN CANCELLATION
		create = "CREATE TABLE cold_chain_cancellation (_id INTEGER PRIMARY KEY AUTOINCREMENT, order_id TEXT, tripId TEXT," +
				"cold_chain_cancellation_time TEXT " +
				" ,reasonCode TEXT) ";
		sqLiteDatabase.execSQL(create);

		// LEGAL DOCUMENTS
		create = "CREATE TABLE legal_documents (_id INTEGER PRIMARY KEY AUTOINCREMENT, driverUserId TEXT, " +
				 "docType TEXT, version TEXT, actionTime REAL, status TEXT)";
		sqLiteDatabase.execSQL(create);
	}

	// Each if block below applies one version step, and none has an else. So every block whose
	// bound is above oldVersion runs, in source order. For example, oldVersion 33 runs the blocks
	// for 34, 35, 36, 37 and 38 and nothing earlier. newVersion is only logged; the blocks stop at
	// 38 whatever it holds.
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// The migration event carries both versions and is sent before any statement runs, so it
		// goes out even when the upgrade then fails.
		BaseAnalyticsEvents events = analyticsManager;
		AnalyticsEvent event = events.buildEvent2("database", "migration");
		event.putValue("oldVersion", oldVersion);
		event.putValue("newVersion", newVersion);
		events.sendEvent(event);

		// All steps share one try. A SQLException from any statement skips every later step and
		// jumps to the rebuild in the catch, where tables changed by earlier steps are dropped
		// along with the rest.
		try {
			// Version 6 is the oldest step handled. A stored version below 6 runs every block from
			// here through 38.
			if (oldVersion < 6) {
				String create = "CREATE TABLE trips ( _id INTEGER PRIMARY KEY AUTOINCREMENT, trip_id TEXT, " +
						"trip_external_id TEXT, trip_start_time REAL, total_delivery_tasks INTEGER, " +
						"delivery_start_point_name TEXT, delivery_start_point_desc TEXT, delivery_start_point_latitude REAL, " +
						"delivery_start_point_longitude REAL)";
				// Creates trips with its early column set; later steps add the rest with ALTER
				// TABLE. If a trips table already exists, this CREATE throws and the whole upgrade
				// falls to the catch.
				sqLiteDatabase.execSQL(create);

				create = "ALTER TABLE tasks ADD COLUMN trip_id TEXT";
				sqLiteDatabase.execSQL(create);

				// Gives customers.task_id the same uniqueness as the column constraint in
				// onCreate. Creating the index throws if existing rows already repeat a task_id.
				create = "CREATE UNIQUE INDEX customer_task_id_index ON customers(task_id)";
				sqLiteDatabase.execSQL(create);

				create = "CREATE UNIQUE INDEX item_unique_index ON items(task_id, item_pk)";
				sqLiteDatabase.execSQL(create);
			}

			if (oldVersion < 7) {
				// The cast passes the String array as the varargs array itself, so %s takes its
				// single element and the text becomes DROP TABLE IF EXISTS settings;. IF EXISTS
				// stops the drop from failing when the table is already absent.
				String drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"settings"});
				sqLiteDatabase.execSQL(drop);

				drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"temperatures"});
				sqLiteDatabase.execSQL(drop);

				drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"task_totes"});
				sqLiteDatabase.execSQL(drop);

				// returns_reason is dropped here and recreated only by the version 12 step.
				// Between those two steps the table does not exist.
				drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"returns_reason"});
				sqLiteDatabase.execSQL(drop);
			}

			// SQLite cannot undo an ALTER TABLE ADD COLUMN or repeat it. Running it on a table
			// that already has the column throws and sends control to the catch.
			if (oldVersion < 8) {
				String update = "ALTER TABLE trips ADD COLUMN display_trip_id TEXT";
				sqLiteDatabase.execSQL(update);
			}

			if (oldVersion < 9) {
				String update = "ALTER TABLE trips ADD COLUMN display_trip_start_time REAL";
				sqLiteDatabase.execSQL(update);
			}

			if (oldVersion < 10) {
				String update = "ALTER TABLE trips ADD COLUMN delivery_start_point_store_number TEXT";
				sqLiteDatabase.execSQL(update);

				update = "ALTER TABLE trips ADD COLUMN delivery_start_point_pickup_location_url TEXT";
				sqLiteDatabase.execSQL(update);
			}

			// Completely drop the Sync table
			if (oldVersion < 11) {
				String drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"sync"});
				sqLiteDatabase.execSQL(drop);
			}

			// Drop old returns table.  Create new returns tables.
			// Add OSN to tasks table.
			if (oldVersion < 12) {
				String add = "ALTER TABLE tasks ADD COLUMN osn INTEGER";
				sqLiteDatabase.execSQL(add);

				// Drop-then-create discards any stored return rows, so the new returns table
				// always starts empty.
				String drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"returns"});
				sqLiteDatabase.execSQL(drop);

				String create = "CREATE TABLE returns ( _id INTEGER PRIMARY KEY AUTOINCREMENT, item_pk INTEGER, task_id TEXT, " +
						"trip_id TEXT, product_id INTEGER, upc TEXT, barcode TEXT, reason_code TEXT, reason_description TEXT, " +
						"product_type TEXT, image_url TEXT, initial_quantity INTEGER, name TEXT, uom TEXT, age_restriction TEXT, " +
						"unit_price REAL, total_price REAL, rejected_quantity INTEGER) ";
				sqLiteDatabase.execSQL(create);

				create = "CREATE TABLE returns_reason ( _id INTEGER PRIMARY KEY AUTOINCREMENT, reason_code TEXT, " +
						"reason_description TEXT, is_full_reject INTEGER, action TEXT, program TEXT) ";
				sqLiteDatabase.execSQL(create);
				
				// The mileage columns have no DEFAULT, so trip rows stored before this step read
				// NULL for them until they are updated.
				add = "ALTER TABLE trips ADD COLUMN total_planned_mileage REAL";
				sqLiteDatabase.execSQL(add);

				add = "ALTER TABLE trips ADD COLUMN total_actual_mileage REAL";
				sqLiteDatabase.execSQL(add);
			}

			// Purge ReturnsReason payload table.  Create Trip status.  Add store_id to tasks.  Regenerate returns and returns
			// reason tables.
			if (oldVersion < 13) {
				String add = "ALTER TABLE tasks ADD COLUMN store_id TEXT";
				sqLiteDatabase.execSQL(add);

				add = "ALTER TABLE trips ADD COLUMN status TEXT";
				sqLiteDatabase.execSQL(add);

				// When oldVersion is below 12, the version 12 block has just created
				// returns_reason. It is then dropped and created again here, and once more in the
				// version 14 step. Only the final empty table remains.
				String drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"returns_reason"});
				sqLiteDatabase.execSQL(drop);

				String create = "CREATE TABLE returns_reason ( _id INTEGER PRIMARY KEY AUTOINCREMENT, reason_code TEXT, " +
						"reason_description TEXT, is_full_reject INTEGER, action TEXT, program TEXT) ";
				sqLiteDatabase.execSQL(create);

				drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"returns"});
				sqLiteDatabase.execSQL(drop);

				create = "CREATE TABLE returns ( _id INTEGER PRIMARY KEY AUTOINCREMENT, item_pk INTEGER, task_id TEXT, " +
						"trip_id TEXT, product_id INTEGER, upc TEXT, barcode TEXT, reason_code TEXT, reason_description TEXT, " +
						"product_type TEXT, image_url TEXT, initial_quantity INTEGER, name TEXT, uom TEXT, age_restriction TEXT, " +
						"unit_price REAL, total_price REAL, rejected_quantity INTEGER) ";
				sqLiteDatabase.execSQL(create);
			}

			// Recreate the feedback_causes table.
			if (oldVersion < 14) {
				// drop old feedback_causes table
				String drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"feedback_causes"});
				sqLiteDatabase.execSQL(drop);

				// add a new table feedback_causes
				String create = "CREATE TABLE feedback_causes (_id INTEGER PRIMARY KEY AUTOINCREMENT, cause_name TEXT, " +
						"cause_code TEXT) ";
				sqLiteDatabase.execSQL(create);

				// recreate returns_reason and returns tables
				drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"returns_reason"});
				sqLiteDatabase.execSQL(drop);

				create = "CREATE TABLE returns_reason ( _id INTEGER PRIMARY KEY AUTOINCREMENT, reason_code TEXT, " +
						"reason_description TEXT, is_full_reject INTEGER, action TEXT, program TEXT) ";
				sqLiteDatabase.execSQL(create);

				drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[]{"returns"});
				sqLiteDatabase.execSQL(drop);

				create = "CREATE TABLE returns ( _id INTEGER PRIMARY KEY AUTOINCREMENT, item_pk INTEGER, task_id TEXT, " +
						"trip_id TEXT, product_id INTEGER, upc TEXT, barcode TEXT, reason_code TEXT, reason_description TEXT, " +
						"product_type TEXT, image_url TEXT, initial_quantity INTEGER, name TEXT, uom TEXT, age_restriction TEXT, " +
						"unit_price REAL, total_price REAL, rejected_quantity INTEGER) ";
				sqLiteDatabase.execSQL(create);
			}

			// adding a new table for OfferPrice
			if (oldVersion < 15) {
				String create = "CREATE TABLE offer_price (id INTEGER PRIMARY KEY AUTOINCREMENT, trip_id TEXT, " +
						"currency_unit TEXT, currency_amount REAL)";
				sqLiteDatabase.execSQL(create);
			}

			// added unattended_eligibility field to task table
			if (oldVersion < 16) {
				// With DEFAULT 0, SQLite fills the new column with 0 in each existing task row, so
				// readers see 0 rather than NULL for older tasks.
				String add = "ALTER TABLE tasks ADD COLUMN unattended_eligibility INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
			}

			// added Alcohol eligibility to task table
			if (oldVersion < 17) {
				String add = "ALTER TABLE tasks ADD COLUMN contains_alcohol INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
			}

			// update trips table to handle contactless_loading and wait_time_message fields
			// update task table to handle contactless_delivery field
			if (oldVersion < 18) {
				String add = "ALTER TABLE trips ADD COLUMN contactless_loading INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);

				add = "ALTER TABLE trips ADD COLUMN wait_time_message TEXT";
				sqLiteDatabase.execSQL(add);

				add = "ALTER TABLE tasks ADD COLUMN contactless_delivery INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
			}

			// update task table to handle loaded_location field
			if (oldVersion < 19) {
				String add = "ALTER TABLE tasks ADD COLUMN loaded_location TEXT";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 20) {
				// Existing trips get last_modified_date 0, the same default the trips table in
				// onCreate declares.
				String add = "ALTER TABLE trips ADD COLUMN last_modified_date REAL DEFAULT 0";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 21) {
				String add = "ALTER TABLE customers ADD COLUMN display_name TEXT";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 22) {
				String add = "ALTER TABLE tasks ADD COLUMN order_size TEXT";
				sqLiteDatabase.execSQL(add);
				// The default is the quoted text 'DISABLED', so existing trips read that string
				// for trip_pick_ready_status.
				add = "ALTER TABLE trips ADD COLUMN trip_pick_ready_status TEXT DEFAULT 'DISABLED'";
				sqLiteDatabase.execSQL(add);
			}

			// added delivery priority to tasks table and pickup instruction to trips table.
			if (oldVersion < 23) {
				// Existing tasks get the string 'REGULAR' as delivery_priority. The pickup
				// instruction column has no default and reads NULL.
				String add = "ALTER TABLE tasks ADD COLUMN delivery_priority TEXT DEFAULT 'REGULAR'";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE trips ADD COLUMN delivery_start_point_pickup_instruction TEXT";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 24) {
				String add = "ALTER TABLE tasks ADD COLUMN returnable INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 25) {
				String add = "ALTER TABLE trips ADD COLUMN fraud_detection_enabled INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE tasks ADD COLUMN id_scan_enabled INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 26) {
				// Uses the shared constant rather than an inline string. Existing trips receive
				// the enum name as their fulfillment_type.
				sqLiteDatabase.execSQL(FULFILLMENT_TYPE_COLUMN_SQL);

				String add = "ALTER TABLE tasks ADD COLUMN service_type TEXT";
				sqLiteDatabase.execSQL(add);
				// Existing tasks get tenant_id 7, while the trips column added below gives
				// existing trips tenant_id 0. The two tables use different fallback values.
				add = "ALTER TABLE tasks ADD COLUMN tenant_id INTEGER DEFAULT 7";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE tasks ADD COLUMN packageIdentifier TEXT";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE tasks ADD COLUMN drop_off_eta REAL";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE trips ADD COLUMN tenant_id INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE trips ADD COLUMN tenant_name TEXT";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE trips ADD COLUMN tenant_logo TEXT";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE trips ADD COLUMN tenant_call_center_number TEXT";
				sqLiteDatabase.execSQL(add);
			}

			// Add new table to hold reason codes
			if (oldVersion < 27) {
				// reason_codes is new in this step. The useAddressForNavigation column added next
				// declares DEFAULT 1, so customers stored before this step read 1.
				String create = "CREATE TABLE reason_codes ( _id INTEGER PRIMARY KEY AUTOINCREMENT, reason_code TEXT, " +
						"reason_description TEXT, reason_code_type TEXT) ";
				sqLiteDatabase.execSQL(create);

				// Add column to customers for address use for navigation
				sqLiteDatabase.execSQL("ALTER TABLE customers ADD COLUMN useAddressForNavigation INTEGER DEFAULT 1");
			}

			// added isToAttemptSignature field to task table
			if (oldVersion < 28) {
				String add = "ALTER TABLE tasks ADD COLUMN isToAttemptSignature INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
			}

			// added scanning columns to tasks and the totes table
			if (oldVersion < 29) {
				String add = "ALTER TABLE tasks ADD COLUMN scanning_at_pickup INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE tasks ADD COLUMN scanning_at_dropoff INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);

				// Uses the same shape as the totes table in onCreate, with tote_id as a TEXT
				// primary key.
				String create = "CREATE TABLE totes ( tote_id TEXT PRIMARY KEY , status TEXT, barcode TEXT, trip_id TEXT, " +
								"task_id TEXT ) ";
				sqLiteDatabase.execSQL(create);
			}

			// New field in trip details for FRAUD DETECTION MaxRetryCount
			if (oldVersion < 30) {
				String add = "ALTER TABLE trips ADD COLUMN fraudMaxRetryCount INTEGER DEFAULT 2";
				sqLiteDatabase.execSQL(add);

				// Add order total amount and payment reference id columns
				add = "ALTER TABLE tasks ADD COLUMN order_total_amount REAL";
				sqLiteDatabase.execSQL(add);

				add = "ALTER TABLE tasks ADD COLUMN payment_reference_id TEXT";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 31) {
				// Adding new column
				String add = "ALTER TABLE tasks ADD COLUMN customerEndTime REAL";
				sqLiteDatabase.execSQL(add);
			}

			// add fraudArrivedAtStoreMaxRetryCount and fraudArrivedAtCustomerLocationMaxRetryCount to trips
			if (oldVersion < 32) {
				// Existing trips get 2147483647 (Integer.MAX_VALUE) for the store-arrival retry
				// count and 2 for the customer-location count, matching the defaults in onCreate.
				String add = "ALTER TABLE trips ADD COLUMN fraudArrivedAtStoreMaxRetryCount INTEGER DEFAULT 2147483647";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE trips ADD COLUMN fraudArrivedAtCustomerLocationMaxRetryCount INTEGER DEFAULT 2";
				sqLiteDatabase.execSQL(add);
			}

			// New column in task for payment type
			if (oldVersion < 33) {
				String add = "ALTER TABLE tasks ADD COLUMN payment_type TEXT";
				sqLiteDatabase.execSQL(add);
			}

			// Add database table to handle legal documents
			if (oldVersion < 34) {
				String create = "CREATE TABLE legal_documents (_id INTEGER PRIMARY KEY AUTOINCREMENT, driverUserId TEXT, " +
						"docType TEXT, version TEXT, actionTime REAL, status TEXT)";
				sqLiteDatabase.execSQL(create);
			}

			// Adding a new column in trips table for country code
			if (oldVersion < 35) {
				String add = "ALTER TABLE trips ADD COLUMN country_code TEXT";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 36) {
				String add = "ALTER TABLE tasks ADD COLUMN isColdChainEnabled INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);

				// Adding new columns parked_spot,enableAtPickupArrival,enableAtReturnArrival, for
				// Parked spot
				add = "ALTER TABLE trips ADD COLUMN parked_spot TEXT";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE trips ADD COLUMN enableAtPickupArrival INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
				add = "ALTER TABLE trips ADD COLUMN enableAtReturnArrival INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 37) {
				String add = "ALTER TABLE tasks ADD COLUMN orderline_display INTEGER DEFAULT 1";
				sqLiteDatabase.execSQL(add);
			}

			if (oldVersion < 38) {
				// This is the last step and matches the version 38 passed to the base constructor.
				// A bump to 39 needs a new block after this one, with the same change copied into
				// onCreate.
				String create = "CREATE TABLE cold_chain_cancellation (_id INTEGER PRIMARY KEY AUTOINCREMENT, order_id TEXT, tripId TEXT," +
								"cold_chain_cancellation_time TEXT " +
								" ,reasonCode TEXT) ";
				sqLiteDatabase.execSQL(create);

				// new column in trip table for mandatory scanning at pickup
				String add = "ALTER TABLE trips ADD COLUMN scanningMandatoryAtPickup INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(add);
			}
		} catch (SQLException exception) {
			// report the failure, drop all tables and recreate the database schema
			analyticsManager.reportDatabaseState(sqLiteDatabase, exception.getMessage(), "dbMigration");
			// The catch rebuilds rather than repairs. Table names are first gathered into a list,
			// and the cursor is closed before any DROP runs, so no drop executes while the
			// sqlite_master query is still open.
			List<String> tableNames = new ArrayList<>();

			// Selecting only type 'table' skips indexes and views. NOT LIKE 'sqlite_%' leaves out
			// SQLite's internal tables such as sqlite_sequence, which SQLite refuses to drop by
			// name.
			Cursor c = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'",
												null);
			// moveToFirst returns false on an empty result. With no user tables the list stays
			// empty and the drop loop does nothing.
			if (c.moveToFirst()) {
				while (!c.isAfterLast()) {
					tableNames.add(c.getString(0));
					c.moveToNext();
				}
			}
			c.close();

			for (String tableName : tableNames) {
				// Dropping a table also removes its indexes, such as customer_task_id_index and
				// item_unique_index, so no separate index cleanup is needed.
				String drop = String.format("DROP TABLE IF EXISTS %s;", (Object[]) new String[] {tableName});
				sqLiteDatabase.execSQL(drop);
			}
			// VACUUM rebuilds the file to release the space freed by the drops. It is issued
			// through rawQuery, and the returned cursor is closed at once.
			c = sqLiteDatabase.rawQuery("vacuum", null);
			c.close();
			// This call sits outside the try, so an exception from onCreate leaves onUpgrade
			// uncaught. On success the file holds a fresh version 38 schema with every earlier row
			// gone, and a second, create, event is sent.
			onCreate(sqLiteDatabase);
		}
	}
}
