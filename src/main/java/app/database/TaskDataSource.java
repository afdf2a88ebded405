/*
 * Stores and reads delivery tasks in an SQLCipher database, spreading each task over the tasks,
 * customers, items, substitute, item_upcs, totes and tasks_status tables. insertTasks writes the
 * task row, then hands order lines to the item DAO and the customer row to the customer DAO; the
 * task and customer writes each run in their own transaction, which logs errors instead of
 * rethrowing them. Reads go through readTask, which fills scalar fields from the caller's cursor
 * and then runs nested queries for event status, order lines, substitutes and UPC details. The
 * trip queries join customers and add totes. The helper DAOs are injected, and each is asked for
 * its own database handle.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.miroro.sparkdriver.data.model.BillingInfo;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.DeliveryPriority;
import com.miroro.sparkdriver.data.model.LineUPCDetails;
import com.miroro.sparkdriver.data.model.LoadedLocationType;
import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.OrderPriceInfo;
import com.miroro.sparkdriver.data.model.OrderSize;
import com.miroro.sparkdriver.data.model.OrderType;
import com.miroro.sparkdriver.data.model.RelatedInfo;
import com.miroro.sparkdriver.data.model.RestrictionInfo;
import com.miroro.sparkdriver.data.model.ServiceType;
import com.miroro.sparkdriver.data.model.Substitute;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.UnitOfMeasureType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import net.sqlcipher.database.SQLiteDatabase;

import static app.util.AppUtilsKt.getBooleanFromCursor;
import static app.util.AppUtilsKt.isStateOne;
import static app.util.AppUtilsKt.logError;
import static app.util.AppUtilsKt.logInfo;

public class TaskDataSource extends DatabaseDao {

	/**
	 * Supplies the customers database handle, row-to-Customer conversion, ContentValues building,
	 * and the errorReporter used for the analytics event sent when a task has no customer.
	 */
	public CustomerDao customerRepository;
	/**
	 * Inserts order lines and supplies substituteDao and lineWriter, whose databases readTask uses
	 * for substitute and UPC rows.
	 */
	public OrderItemDao itemRepository;
	/**
	 * Only its database handle is used here, to read a task's event status.
	 */
	public TaskEventStatusRepository eventStatusRepository;
	/**
	 * Looks up totes by task id after each task is read.
	 */
	public ToteDao extrasRepository;

	/**
	 * Argument order is items, customers, event status, totes; TaskRepositoryFactory passes them
	 * in that order.
	 */
	public TaskDataSource(OrderItemDao items, CustomerDao customers, TaskEventStatusRepository eventStatus,
						  ToteDao extras) {
		itemRepository = items;
		customerRepository = customers;
		eventStatusRepository = eventStatus;
		extrasRepository = extras;
	}

	/**
	 * Delete all task related data for given taskId
	 */
	public final void deleteTaskRows(SQLiteDatabase db, String taskId) {

		// Opens no transaction of its own, so a caller that wants all seven deletes to succeed or
		// fail together must wrap the call, as deleteTripTasks does. Every table is matched on a
		// task_id column with the same bound id.
		String whereClause = String.format("%s=?", "task_id");
		String[] taskIdArgs = { taskId };

		db.delete("tasks", whereClause, taskIdArgs);
		db.delete("items", whereClause, taskIdArgs);
		db.delete("substitute", whereClause, taskIdArgs);
		db.delete("customers", whereClause, taskIdArgs);
		db.delete("tasks_status", whereClause, taskIdArgs);
		db.delete("item_upcs", whereClause, taskIdArgs);
		db.delete("totes", whereClause, taskIdArgs);
	}

	/**
	 * Delete all task related data for given tripId
	 */
	public List<Task> deleteTripTasks(String tripId) {

		// Reads through getTasksForTrip, whose join with customers leaves out any task lacking a
		// customer row, so only joined tasks are deleted; the list is read before deleting and is
		// returned to the caller.
		List<Task> allPrevTasks = getTasksForTrip(tripId);
		for (Task task: allPrevTasks) {
			String taskId = task.getId();
			SQLiteDatabase db = writableDatabase();
			// One transaction per task: a failure rolls back only that task's rows, is logged, and
			// the loop continues with the next task.
			db.beginTransaction();
			try {
				deleteTaskRows(db, taskId);
				db.setTransactionSuccessful();
			} catch (Exception t) {
				logError("Database", t, "Error on delete task:" + taskId);
			} finally {
				db.endTransaction();
			}
		}
		return allPrevTasks;
	}

    /**
     * Returns null when no task has the order id; when several do, each row is fully read and the
     * last one wins.
     */
    public Task getTaskByOrderId(String orderId) {

        String sqlQuery = "select * from tasks t where t.order_id = ?";
        Task task = null;
        SQLiteDatabase db = readableDatabase();
        Cursor c = db.rawQuery(sqlQuery, new String[]{orderId});

        while (c.moveToNext()) {
            OrderPriceInfo priceInfo = readOrderPriceInfo(c);
            BillingInfo billingInfo = readBillingInfo(c);
            RestrictionInfo restrictionInfo = readRestrictionInfo(c);
            RelatedInfo relatedInfo = readRelatedInfo(c);
            task = readTask(c, priceInfo, billingInfo, restrictionInfo, relatedInfo);
            // Unlike the trip queries, customers are read separately here, so a task with no
            // customer row is still returned, with null customer info; when there are several rows
            // the last is kept.
            Cursor customerCursor = customerRepository.readableDatabase()
                    .rawQuery("select * from customers where task_id = ?;", new String[]{task.getId()});
            Customer customer = null;
            while (customerCursor.moveToNext()) {
                customer = customerRepository.toCustomer(customerCursor);
            }
            customerCursor.close();
            task.setCustomerInfo(customer);
            task.setTotes(extrasRepository.findByTaskId(task.getId()));
        }
        c.close();
        return task;
    }

	/*
	 * Inserts the tasks of a trip, skipping tasks that are already stored.
	 */
	public void insertTasks(List<Task> tasks, String tripId) {
		for (Task t : tasks) {
			String taskId = t.getId();
			// A task whose task_id already exists is skipped, so sending the same trip again adds
			// no duplicates and leaves the stored rows unchanged.
			Cursor countCursor = readableDatabase().rawQuery("select count(*) from tasks where task_id = ?",
					new String[] { taskId });
			countCursor.moveToFirst();
			int count = countCursor.getInt(0);
			countCursor.close();
			if (count > 0) {
				continue;
			}

			// Set before the values are built so that the trip_id column receives it.
			t.setTripId(tripId);

			final SQLiteDatabase db = writableDatabase();

			db.beginTransaction();
			try {
				// Boolean flags are stored as 1 or 0, and readTask turns them back. Optional
				// values (package id, order size, loaded location, service type, ETA, payment
				// type) are put only when present, so otherwise their columns keep the table
				// default.
				ContentValues values = new ContentValues();
				values.put("task_id", t.getId());
				values.put("order_id", t.getOrderId());
				values.put("store_id", t.getStoreId());
				values.put("dispatcher_contact_number", t.getDispatcherContactNo());
				values.put("delivery_time_estimated", t.getEstDeliveryTime());
				values.put("drop_number", t.getDropNumber());
				values.put("scheduled_start_time", t.getSchedulerStartTime());
				values.put("scheduled_end_time", t.getSchedulerEndTime());
				values.put("deliver_instructions", t.getDeliveryInstructions());
				values.put("delivery_status", t.getEffectiveStatus());
				// Calling name() on a null order type or delivery priority throws inside the try,
				// so the task row is not written and the error is reported.
				values.put("order_type", t.getOrderType().name());
				values.put("total_lines", t.getTotalOrderQty());
				values.put("reject_reason_code", t.getReasonCode());
				values.put("reject_reason_description", t.getRejectedDescription());
				values.put("trip_id", t.getTripId());
				final String packageIdentifier = t.getPackageIdentifier();
				if (packageIdentifier != null) {
					values.put("packageIdentifier", packageIdentifier);
				}
				values.put("unattended_eligibility", (t.getUnattendedEligibility() ? 1 : 0));
				values.put("isToAttemptSignature", t.getSignatureRequired() ? 1 : 0);
				values.put("contactless_delivery", t.isContactlessDelivery() ? 1 : 0);
				values.put("isColdChainEnabled", t.isColdChainEnabled() ? 1 : 0);
				values.put("delivery_priority", t.getDeliveryPriority().name());
				values.put("returnable", t.isReturnable() ? 1 : 0);
				values.put("scanning_at_pickup", t.isScanningAtPickup() ? 1 : 0);
				values.put("scanning_at_dropoff", t.isScanningAtDropOff() ? 1 : 0);

				OrderSize size = t.getOrderSize();
				if (size != null) {
					values.put("order_size", size.name());
				}

				if (t.getLoadedLocation() != null) {
					values.put("loaded_location", t.getLoadedLocation().name());
				}

				if (t.getRelatedInfo() != null) {
					if (t.getRelatedInfo().getServiceType() != null) {
						values.put("service_type", t.getRelatedInfo().getServiceType().name());
					}
				}

                // Only positive ETAs are stored; readTask likewise sets the ETA only when the
                // column reads above zero.
                if (t.getDropOffEta() > 0) {
                    values.put("drop_off_eta", t.getDropOffEta());
                }

				if (t.getBillingInfo() != null) {
					values.put("credit_card_number", t.getBillingInfo().getCreditCardNumber());
					values.put("credit_card_type", t.getBillingInfo().getCreditCardType());
					values.put("expiration_date", t.getBillingInfo().getExpirationDate());
					values.put("name_on_card", t.getBillingInfo().getNameOnCard());
					if (t.getBillingInfo().getPaymentType() != null) {
						values.put("payment_type", t.getBillingInfo().getPaymentType());
					}
					values.put("payment_reference_id", t.getBillingInfo().getPaymentReferenceId());
				}

				if (t.getPriceInfo() != null) {
					values.put("total", t.getPriceInfo().getTotal());
					values.put("raw_total", t.getPriceInfo().getRawTotal());
					values.put("total_discount", t.getPriceInfo().getTotalDiscount());
					values.put("delivery_charge", t.getPriceInfo().getDeliveryCharges());
					values.put("total_tax", t.getPriceInfo().getTotalTax());
					values.put("total_fee", t.getPriceInfo().getTotalFee());
				}

				if (t.getRestrictionInfo() != null) {
					values.put("contains_alcohol", t.getRestrictionInfo().getContainAlcohol() ? 1 : 0);
					values.put("contains_pharmacy", t.getRestrictionInfo().getContainPharmacy() ? 1 : 0);
					values.put("id_scan_enabled", t.getRestrictionInfo().getIdScanEnabled() ? 1 : 0);

				}

				values.put("tenant_id", t.getTenantId());
				values.put("customerEndTime", t.getCustomerEndTime());
				values.put("orderline_display", t.isOrderlineDisplayed() ? 1 : 0);

				// insert returns the new row id, or -1 when the row could not be written; either
				// value is copied onto the task.
				long pKey = db.insert("tasks", null, values);
				t.setPrimaryKey(pKey);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				errorReporter.reportDatabaseState(db, e.getMessage(), "Error on inserting task:" + t.getId() +
						", trip:" + t.getTripId());
				logError("Database", e, "Error on insert task:" + t.getId());
			} finally {
				db.endTransaction();
			}

			// Runs after the task transaction has ended, whether or not the task row was written.
			itemRepository.insertOrderItems(taskId, t.getOrderLines());

			Customer c = t.getCustomerInfo();
			BillingInfo b = t.getBillingInfo();
			// A missing customer is sent as a database error event and the customer insert is
			// skipped; because the trip reads join on customers, such a task will not appear in
			// getTasksForTrip or getNextTaskForTrip.
			if (c == null) {
				BaseAnalyticsEvents analytics = customerRepository.errorReporter;
				String message = "Error on inserting task:" + taskId + ", Customer is null";
				AnalyticsEvent event = analytics.buildEvent2("database", "error");
				if (message != null) {
					event.params.put("errorMessage", message);
				} else {
					event.params.remove("errorMessage");
				}
				analytics.sendEvent(event);
				continue;
			}

			SQLiteDatabase customerDb = customerRepository.writableDatabase();
			customerDb.beginTransaction();
			try {
				// CONFLICT_REPLACE replaces any existing customers row that collides on a unique
				// constraint instead of failing; billing info is passed along with the customer.
				customerDb.insertWithOnConflict("customers", "task_id",
						customerRepository.toContentValues(taskId, c, b), SQLiteDatabase.CONFLICT_REPLACE);
				customerDb.setTransactionSuccessful();
			} catch (Exception e1) {
				customerRepository.errorReporter.reportDatabaseState(customerDb, e1.getMessage(),
						"Error on customer for task:" + taskId);
				logError("Database", e1, "Error on insert customer for task:" + taskId);
			} finally {
				customerDb.endTransaction();
			}
		}
	}

	public Task getNextTaskForTrip(String tripId) {

		Task task = null;
		SQLiteDatabase db = readableDatabase();

		String loadedStates = TaskStatusType.DELIVERED.name();
		String partialDelivery = TaskStatusType.PARTIAL_DELIVERY.name();
		String rejected = TaskStatusType.REJECTED.name();
		String returned = TaskStatusType.RETURNED.name();
		String reassigned = TaskStatusType.REASSIGNED.name();
		String enrouteToReturn = TaskStatusType.ENROUTE_TO_RETURN.name();


		// The six statuses in NOT IN are excluded. In ORDER BY, rows whose status is one of the
		// five CASE values rank 1 and the rest rank 0, then drop number sorts as an integer, so
		// "10" comes after "2". All five CASE statuses are already excluded, so the rows come out
		// in drop-number order and the first one is taken.
		String sqlQuery = "select * from tasks t, customers c "
				+ "where t.task_id = c.task_id and t.trip_id = ? and t.delivery_status NOT IN (?,?,?,?,?,?)"
				+ "order by CASE t.delivery_status WHEN ? THEN 1 WHEN ? THEN 1 WHEN ? THEN 1 WHEN ? THEN 1 WHEN ? THEN 1 ELSE 0 END, "
				+ "CAST(t.drop_number AS INTEGER)";

		// Bind order must match the placeholders: the trip id, six values for NOT IN, then five
		// for the CASE, which leaves out RETURNED.
		Cursor c = db.rawQuery(sqlQuery, new String[] { tripId, loadedStates,
				partialDelivery, rejected, returned, reassigned, enrouteToReturn, loadedStates, partialDelivery, rejected,
				reassigned, enrouteToReturn });

		// Only the first row is read; the result is null when the trip has no remaining task with
		// a customer row.
		if (c.moveToNext()) {
			Customer customer = customerRepository.toCustomer(c);
			OrderPriceInfo priceInfo = readOrderPriceInfo(c);
			BillingInfo billingInfo = readBillingInfo(c);
			RestrictionInfo restrictionInfo = readRestrictionInfo(c);
			RelatedInfo relatedInfo = readRelatedInfo(c);
			task = buildTask(c, customer, priceInfo, billingInfo, restrictionInfo, relatedInfo);
			task.setTotes(extrasRepository.findByTaskId(task.getId()));
		}

		c.close();
		return task;
	}

	/*
			 * Returns all the tasks of the trip sorted by status
			 */
	public List<Task> getTasksForTrip(String tripId) {

		SQLiteDatabase db = readableDatabase();
		StringBuilder sqlQuery = new StringBuilder();
		// Inner join with customers: a task with no customers row is not returned.
		sqlQuery.append("select * from tasks t, customers c ");
		sqlQuery.append("where t.task_id = c.task_id and t.trip_id = ?");
		// Tasks in DELIVERED, PARTIAL_DELIVERY, REJECTED, ENROUTE_TO_RETURN or REASSIGNED rank 1
		// and come last. All other statuses, RETURNED included, rank 0 and come first. Within each
		// group drop_number is compared as an integer; for example, pending drops 2 and 10 plus
		// delivered drop 1 give 2, 10, 1.
		sqlQuery.append("order by CASE t.delivery_status WHEN ? THEN 1 WHEN ? THEN 1 WHEN ? THEN 1 WHEN ? THEN 1 WHEN ? THEN 1 ELSE 0 END, "
				+ "CAST(t.drop_number AS INTEGER)");

		String loadedStates = TaskStatusType.DELIVERED.name();
		String partialDelivery = TaskStatusType.PARTIAL_DELIVERY.name();
		String rejected = TaskStatusType.REJECTED.name();
		String enrouteToReturn = TaskStatusType.ENROUTE_TO_RETURN.name();
		String reassigned = TaskStatusType.REASSIGNED.name();

		// The five status values bind to the five CASE placeholders in order, after the trip id.
		Cursor c = db.rawQuery(sqlQuery.toString(), new String[]{tripId, loadedStates, partialDelivery, rejected,
				enrouteToReturn, reassigned});

		List<Task> tasks = new ArrayList<Task>();
		while (c.moveToNext()) {

			// Customer, price, billing, restriction and related info all come from the same joined
			// row.
			Customer customer = customerRepository.toCustomer(c);
			OrderPriceInfo priceInfo = readOrderPriceInfo(c);
			BillingInfo billingInfo = readBillingInfo(c);
			RestrictionInfo restrictionInfo = readRestrictionInfo(c);
			RelatedInfo relatedInfo = readRelatedInfo(c);
			Task task = buildTask(c, customer, priceInfo, billingInfo, restrictionInfo, relatedInfo);
			task.setTotes(extrasRepository.findByTaskId(task.getId()));

			tasks.add(task);
		}

		c.close();
		return tasks;
	}

	/**
	 * Reads billing columns stored on the tasks table, so it works on a tasks-only cursor or on
	 * the tasks-customers join; each lookup throws if the column is absent.
	 */
	public final BillingInfo readBillingInfo(Cursor c) {
		return new BillingInfo(c.getInt(c.getColumnIndexOrThrow("credit_card_number")),
				c.getString(c.getColumnIndexOrThrow("credit_card_type")),
				c.getString(c.getColumnIndexOrThrow("expiration_date")),
				c.getString(c.getColumnIndexOrThrow("name_on_card")),
				c.getString(c.getColumnIndexOrThrow("payment_type")),
				c.getString(c.getColumnIndexOrThrow("payment_reference_id")));
	}

	public final OrderPriceInfo readOrderPriceInfo(Cursor c) {
		OrderPriceInfo orderPriceInfo = new OrderPriceInfo();
		orderPriceInfo.setTotal(c.getFloat(c.getColumnIndexOrThrow("total")));
		orderPriceInfo.setRawTotal(c.getFloat(c.getColumnIndexOrThrow("raw_total")));
		orderPriceInfo.setTotalDiscount(c.getFloat(c.getColumnIndexOrThrow("total_discount")));
		orderPriceInfo.setDeliveryCharges(c.getFloat(c.getColumnIndexOrThrow("delivery_charge")));
		orderPriceInfo.setTotalTax(c.getFloat(c.getColumnIndexOrThrow("total_tax")));
		orderPriceInfo.setTotalFee(c.getFloat(c.getColumnIndexOrThrow("total_fee")));
		return orderPriceInfo;
	}


	/**
	 * A NULL service_type leaves the service type unset; a stored name that is not a ServiceType
	 * constant makes valueOf throw.
	 */
	public final RelatedInfo readRelatedInfo(Cursor c) {
		RelatedInfo relatedInfo = new RelatedInfo();

		String serviceType = c.getString(c.getColumnIndexOrThrow("service_type"));
		if (serviceType != null) {
			relatedInfo.setServiceType(ServiceType.valueOf(serviceType));
		}

		return relatedInfo;
	}

	public final RestrictionInfo readRestrictionInfo(Cursor c) {
		// Arguments go to the constructor as alcohol, id-scan, then pharmacy, which differs from
		// the order in which insertTasks writes the columns.
		return new RestrictionInfo(isStateOne(c.getInt(c.getColumnIndexOrThrow("contains_alcohol"))),
				isStateOne(c.getInt(c.getColumnIndexOrThrow("id_scan_enabled"))),
				isStateOne(c.getInt(c.getColumnIndexOrThrow("contains_pharmacy"))));
	}

	/**
	 * Used with joined cursors, where the customer was read from the same row; getTaskByOrderId
	 * calls readTask directly and attaches the customer itself.
	 */
	public final Task buildTask(Cursor c, Customer customer, OrderPriceInfo priceInfo, BillingInfo billingInfo,
			RestrictionInfo restrictionInfo, RelatedInfo relatedInfo) {

		Task task = readTask(c, priceInfo, billingInfo, restrictionInfo, relatedInfo);

		task.setCustomerInfo(customer);
		return task;
	}

	/**
	 * The caller's cursor must be positioned on a row, and it stays there while the separate
	 * queries for event status, order lines, substitutes and UPC rows run, because total_lines and
	 * customerEndTime are read from it afterwards.
	 */
	public final Task readTask(Cursor c, OrderPriceInfo priceInfo, BillingInfo billingInfo,
			RestrictionInfo restrictionInfo, RelatedInfo relatedInfo) {

		Task task = new Task();
		task.setId(c.getString(c.getColumnIndexOrThrow("task_id")));
		task.setEstDeliveryTime(c.getString(c.getColumnIndexOrThrow("delivery_time_estimated")));

		// Matched case-insensitively against the OrderType names; a NULL or unknown value becomes
		// UNKNOWN instead of throwing.
		String orderType = c.getString(c.getColumnIndexOrThrow("order_type"));
		OrderType type = OrderType.UNKNOWN;
		for (OrderType dbtype : OrderType.values()) {
			if (dbtype.name().equalsIgnoreCase(orderType)) {
				type = dbtype;
				break;
			}
		}
		task.setOrderType(type);
		task.setDispatcherContactNo(c.getString(c.getColumnIndexOrThrow("dispatcher_contact_number")));
		task.setDeliveryInstructions(c.getString(c.getColumnIndexOrThrow("deliver_instructions")));
		task.setSchedulerStartTime(c.getString(c.getColumnIndexOrThrow("scheduled_start_time")));
		task.setSchedulerEndTime(c.getString(c.getColumnIndexOrThrow("scheduled_end_time")));
		task.setOrderId(c.getString(c.getColumnIndexOrThrow("order_id")));
		task.setStoreId(c.getString(c.getColumnIndexOrThrow("store_id")));
		task.setPrimaryKey(c.getInt(c.getColumnIndexOrThrow("_id")));
		task.setDropNumber(c.getInt(c.getColumnIndexOrThrow("drop_number")));
		task.setDeliveryStatus(c.getString(c.getColumnIndexOrThrow("delivery_status")));
		task.setReasonCode(c.getString(c.getColumnIndexOrThrow("reject_reason_code")));
		task.setRejectedDescription(c.getString(c.getColumnIndexOrThrow("reject_reason_description")));
		task.setTripId(c.getString(c.getColumnIndexOrThrow("trip_id")));
		String packageIdentifier = c.getString(c.getColumnIndexOrThrow("packageIdentifier"));
		if (packageIdentifier != null) {
			task.setPackageIdentifier(packageIdentifier);
		}
		task.setColdChainEnabled(isStateOne(c.getInt(c.getColumnIndexOrThrow("isColdChainEnabled"))));
		task.setUnattendedEligibility(isStateOne(c.getInt(c
				.getColumnIndexOrThrow("unattended_eligibility"))));
		task.setSignatureRequired(isStateOne(c
				.getInt(c.getColumnIndexOrThrow("isToAttemptSignature"))));
		task.setContactlessDelivery(isStateOne(c
				.getInt(c.getColumnIndexOrThrow("contactless_delivery"))));
		// Strict valueOf: a NULL column throws NullPointerException and an unknown name throws
		// IllegalArgumentException, so the stored value must match exactly.
		task.setDeliveryPriority(DeliveryPriority.valueOf(c.getString(c
				.getColumnIndexOrThrow("delivery_priority"))));
		task.setReturnable(isStateOne(c.getInt(c.getColumnIndexOrThrow("returnable"))));
		task.setScanningAtPickup(getBooleanFromCursor
				(c, "scanning_at_pickup"));
		task.setScanningAtDropOff(getBooleanFromCursor
				(c, "scanning_at_dropoff"));
		task.setTenantId(c.getInt(c.getColumnIndexOrThrow("tenant_id")));
		task.setOrderlineDisplayed(getBooleanFromCursor(c, "orderline_display"));

		// NULL leaves order size and loaded location unset, matching insertTasks, which writes
		// them only when present.
		String orderSizeName = c.getString(c.getColumnIndexOrThrow("order_size"));
		if (orderSizeName != null) {
			task.setOrderSize(OrderSize.valueOf(orderSizeName));
		}

        long dropOffEta= c.getLong(c.getColumnIndexOrThrow("drop_off_eta"));
        if (dropOffEta > 0) {
            task.setDropOffEta(dropOffEta);
        }

		String loadedLocationName = c.getString(c.getColumnIndexOrThrow("loaded_location"));
		if (loadedLocationName != null) {
			task.setLoadedLocation(LoadedLocationType.valueOf(loadedLocationName));
		}

		task.setPriceInfo(priceInfo);
		task.setBillingInfo(billingInfo);
		task.setRelatedInfo(relatedInfo);

		String taskId = task.getId();
		Cursor statusCursor = eventStatusRepository.readableDatabase()
				.rawQuery("select event_status from tasks_status where task_id = ?", new String[] { taskId });
		// Only the first tasks_status row is used; with no row the task counts as NOT_STARTED.
		TaskEventStatusType eventStatus = statusCursor.moveToFirst()
				? TaskEventStatusType.fromName(statusCursor.getString(statusCursor.getColumnIndexOrThrow("event_status")))
				: TaskEventStatusType.NOT_STARTED;
		statusCursor.close();
		task.setEventStatus(eventStatus);

		// Order lines, with unavailable items shown as nil picks and sorted by product type
		SQLiteDatabase itemDb = itemRepository.readableDatabase();
		Map<Long, List<Substitute>> substitutes = itemRepository.substituteDao.loadSubstitutes(taskId);
		OrderItemType nilPick = OrderItemType.NILPICK;
		// Placeholders bind in order. The first two drive the CASE that reports NILPICK rows under
		// UNAVAILABLE_ITEMS, and the third is the task id. The last three rank RETURNED, NILPICK
		// and SUBSTITUTES as 0, 1 and 2, with all other types 3. Ties sort by age_restriction
		// descending, then product type, then name.
		String[] itemArgs = { nilPick.name(), OrderItemType.UNAVAILABLE_ITEMS.name(), taskId,
				OrderItemType.RETURNED.name(), nilPick.name(), OrderItemType.SUBSTITUTES.name() };
		Cursor itemCursor = itemDb.rawQuery("select _id, product_id, name, quantity, uom, age_restriction, case product_type when ? THEN ? ELSE product_type end as product_type ,image_url,unit_price,total_price,picked_quantity,substituted_qty,rejected_quantity from items where task_id = ? order by CASE product_type  WHEN ? THEN 0 WHEN ? THEN 1 WHEN ? THEN 2 ELSE 3 END, age_restriction DESC, product_type, name ;",
				itemArgs);
		ArrayList<OrderItem> orderItems = new ArrayList<>();
		while (itemCursor.moveToNext()) {
			OrderItem item = new OrderItem();
			item.setItemId(itemCursor.getLong(itemCursor.getColumnIndexOrThrow("_id")));
			item.setTaskId(taskId);
			item.setDescription(itemCursor.getString(itemCursor.getColumnIndexOrThrow("name")));
			item.setQuantity(itemCursor.getInt(itemCursor.getColumnIndexOrThrow("quantity")));
			item.setProductId(itemCursor.getLong(itemCursor.getColumnIndexOrThrow("product_id")));
			item.setProductImageURL(itemCursor.getString(itemCursor.getColumnIndexOrThrow("image_url")));
			item.setTotalPrice(itemCursor.getFloat(itemCursor.getColumnIndexOrThrow("total_price")));
			item.setUnitPrice(itemCursor.getFloat(itemCursor.getColumnIndexOrThrow("unit_price")));
			String uom = itemCursor.getString(itemCursor.getColumnIndexOrThrow("uom"));
			item.setUom(uom);
			// The stored uom is upper-cased and matched exactly against UnitOfMeasureType names;
			// for example "each" becomes "EACH" and matches EACH. NULL or an unmatched value falls
			// back to EACH.
			UnitOfMeasureType unitOfMeasure = UnitOfMeasureType.EACH;
			if (uom != null) {
				for (UnitOfMeasureType uomType : UnitOfMeasureType.values()) {
					if (uomType.name().equals(uom.toUpperCase())) {
						unitOfMeasure = uomType;
						break;
					}
				}
			}
			item.setUnitOfMeasureType(unitOfMeasure);
			item.setAgeRestrictedFlag(itemCursor.getString(itemCursor.getColumnIndexOrThrow("age_restriction")));
			item.setProductType(itemCursor.getString(itemCursor.getColumnIndexOrThrow("product_type")));
			// Substitutes come from the map loaded once per task and keyed by product id; an item
			// with none gets null.
			item.setSubstitutedLines(substitutes.get(item.getProductId()));
			item.setPickedQuantity(itemCursor.getInt(itemCursor.getColumnIndexOrThrow("picked_quantity")));
			item.setSubstitutedItemsQuantity(itemCursor.getInt(itemCursor.getColumnIndexOrThrow("substituted_qty")));
			item.setRejectedQuantity(itemCursor.getInt(itemCursor.getColumnIndexOrThrow("rejected_quantity")));

			DatabaseDao upcRepository = itemRepository.lineWriter;
			Long productId = item.getProductId();
			ArrayList<LineUPCDetails> upcDetails = new ArrayList<>();
			// One UPC query runs per order line. GROUP BY name, uom, upc and barcode collapses
			// repeated rows to one per combination, keeping the quantity of one row from each
			// group.
			if (taskId != null) {
				Cursor upcCursor = upcRepository.readableDatabase()
						.rawQuery("select * from item_upcs where task_id = ? and productId = ? group by name, uom, upc, barcode",
								new String[] { taskId, String.valueOf(productId) });
				while (upcCursor.moveToNext()) {
					LineUPCDetails details = new LineUPCDetails();
					details.setUpc(upcCursor.getString(upcCursor.getColumnIndexOrThrow("upc")));
					details.setProductBarcode(upcCursor.getString(upcCursor.getColumnIndexOrThrow("barcode")));
					details.setPickedQuantity(upcCursor.getInt(upcCursor.getColumnIndexOrThrow("quantity")));
					details.setAgeRestrictedFlag(upcCursor.getString(upcCursor.getColumnIndexOrThrow("age_restriction")));
					details.setProductId(upcCursor.getLong(upcCursor.getColumnIndexOrThrow("productId")));
					upcDetails.add(details);
				}
				upcCursor.close();
			}
			item.lineDespenseDetails = upcDetails;
			orderItems.add(item);
		}
		itemCursor.close();
		task.setOrderLines(orderItems);
		// Read after the nested queries, which relies on c still being on the same row.
		task.setTotalOrderQty(c.getInt(c.getColumnIndexOrThrow("total_lines")));
		task.setRestrictionInfo(restrictionInfo);
		// Zero or NULL leaves the customer end time unset.
		long customerEndTime = c.getLong(c.getColumnIndexOrThrow("customerEndTime"));
		if (customerEndTime > 0) {
			task.setCustomerEndTime(customerEndTime);
		}

		return task;
	}

	/**
	 * Writes status, reason code and description in one statement inside a transaction; failures
	 * are logged and not rethrown.
	 */
	public void rejectTask(Task task) {
		SQLiteDatabase db = writableDatabase();
		db.beginTransaction();
		final String status = task.getEffectiveStatus();
		final String reasonCode = task.getReasonCode();
		final String description = task.getRejectedDescription();
		final String taskId = task.getId();
		try {
			db.execSQL(
					"update tasks set delivery_status = ?, reject_reason_code = ?, reject_reason_description = ? where task_id = ?",
					new String[] { status, reasonCode,
							description,
							taskId });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			logError("Database", e, "Error on reject task:" + taskId + ", rejectedCode:" + reasonCode
					+ ", rejectedDescription:" + description);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * A failed update is logged and not rethrown; the info log after the transaction is written in
	 * both cases.
	 */
	public void updateTaskStatus(TaskStatusType status, String taskId) {
		SQLiteDatabase db = writableDatabase();
		db.beginTransaction();
		try {
			db.execSQL("update tasks set delivery_status = ? where task_id = ?", new String[] { status.name(),
					taskId });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			logError("Database", e, "Error on update task:" + taskId + ", to status:" + status);
		} finally {
			db.endTransaction();
		}
		logInfo("Database", "### updateTaskStatus: " + status + " taskId: " + taskId);
	}

	/**
	 * The task with this id, read as getTaskByOrderId reads it; null when no row has the id.
	 */
	public Task getTaskById(String taskId) {
		// Takes two steps: look up the order id, then delegate. If several tasks share that order
		// id, the result is the last row getTaskByOrderId reads.
		Cursor c = readableDatabase().rawQuery("select order_id from tasks where task_id = ?", new String[] { taskId });
		String orderId = c.moveToNext() ? c.getString(0) : null;
		c.close();
		return orderId == null ? null : getTaskByOrderId(orderId);
	}
}
