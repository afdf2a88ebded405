/*
 * Converts customer records between model objects and rows of column values. toContentValues
 * flattens a Customer and an optional BillingInfo into ContentValues tagged with the task id,
 * ready for an insert or update. toCustomer reads the customer columns back from the cursor's
 * current row. Both methods use the same column names, so renaming a column means changing both.
 * toCustomer reads neither task_id nor the billing columns, so card data only flows into the
 * database here.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.miroro.sparkdriver.data.model.BillingInfo;
import com.miroro.sparkdriver.data.model.Customer;

/**
 * A DAO for converting customer information to and from database rows.
 */
public class CustomerDao extends DatabaseDao {

    public final ContentValues toContentValues(String taskId, Customer customer, BillingInfo billingInfo) {
        ContentValues values = new ContentValues();

        values.put("task_id", taskId);
        // customer must be non-null, because its getters are called without a check.
        values.put("first_name", customer.getCustomerFirstName());
        values.put("last_name", customer.getCustomerLastName());
        values.put("display_name", customer.getDisplayName());
        values.put("primary_phone_number", customer.getPrimaryPhone());
        values.put("secondary_phone_number", customer.getSecondaryPhone());
        values.put("address_line1", customer.getAddressLine1());
        values.put("address_line2", customer.getAddressLine2());
        values.put("address_line3", customer.getAddressLine3());
        values.put("address_line4", customer.getAddressLine4());
        values.put("city", customer.getCity());
        values.put("state", customer.getState());
        values.put("zip", customer.getPostalCode());
        values.put("country", customer.getCountry());
        values.put("latitude", customer.getLatitude());
        values.put("longitude", customer.getLongitude());
        // SQLite stores a Boolean put into ContentValues as 1 or 0, and toCustomer compares the
        // stored value with 1.
        values.put("useAddressForNavigation", customer.getUseAddressForNavigation());

        // Without billing info the four card columns are left out of the values. An insert then
        // leaves them at their column defaults, and an update leaves them as they were.
        if (billingInfo != null) {
            values.put("credit_card_type", billingInfo.getCreditCardType());
            values.put("credit_card_number", billingInfo.getCreditCardNumber());
            values.put("expiration_date", billingInfo.getExpirationDate());
            values.put("credit_card_name", billingInfo.getNameOnCard());
        }

        return values;
    }

    public Customer toCustomer(Cursor cursor) {

        Customer customer = new Customer();
        // Each column is looked up by name, and a missing column makes getColumnIndexOrThrow throw
        // IllegalArgumentException.
        customer.setCustomerFirstName(cursor.getString(cursor.getColumnIndexOrThrow("first_name")));
        customer.setCustomerLastName(cursor.getString(cursor.getColumnIndexOrThrow("last_name")));
        customer.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow("display_name")));
        customer.setPrimaryPhone(cursor.getString(cursor.getColumnIndexOrThrow("primary_phone_number")));
        customer.setSecondaryPhone(cursor.getString(cursor.getColumnIndexOrThrow("secondary_phone_number")));
        customer.setAddressLine1(cursor.getString(cursor.getColumnIndexOrThrow("address_line1")));
        customer.setAddressLine2(cursor.getString(cursor.getColumnIndexOrThrow("address_line2")));
        customer.setAddressLine3(cursor.getString(cursor.getColumnIndexOrThrow("address_line3")));
        customer.setAddressLine4(cursor.getString(cursor.getColumnIndexOrThrow("address_line4")));
        customer.setCity(cursor.getString(cursor.getColumnIndexOrThrow("city")));
        customer.setCountry(cursor.getString(cursor.getColumnIndexOrThrow("country")));
        customer.setState(cursor.getString(cursor.getColumnIndexOrThrow("state")));
        customer.setPostalCode(cursor.getString(cursor.getColumnIndexOrThrow("zip")));
        customer.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")));
        customer.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")));
        // Only a stored 1 gives true; 0 or any other integer gives false.
        customer.setUseAddressForNavigation(1 == cursor.getInt(cursor.getColumnIndexOrThrow("useAddressForNavigation")));

        return customer;
    }
}
