/*
 * Holds one customer's names, phones, email, postal address, map coordinates, card details and
 * account id as a mutable Serializable bean with plain getters and setters. Value equality and
 * hashCode cover every field except displayName, so two instances filled from the same data
 * compare equal whatever their display names. The three address getters each pass a fixed subset
 * of address fields through joinNonEmpty, which drops null or empty parts. getNormalizedFullName
 * lowercases the first and last name and capitalises only the first letter of the result.
 */
package com.miroro.sparkdriver.data.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

public class Customer implements Serializable {
    private String customerFirstName;
    private String customerLastName;
    private String primaryPhone;
    private String secondaryPhone;
    private String email;
    private String displayName;
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String addressLine4;
    private String city;
    private String state;
    private String postalCode;
    private String country;
    /**
     * Both coordinates stay 0.0 until set, so a customer with no location compares equal to one
     * placed at 0,0.
     */
    private double latitude;
    private double longitude;
    private String creditCardType;
    private String creditCardNumber;
    private String creditCardName;
    private String creditCardExpirationDate;
    /**
     * Starts as true rather than the boolean default of false, so an instance built only through
     * the other setters still has this flag on.
     */
    private boolean useAddressForNavigation = true;
    private String accountId;

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPrimaryPhone() {
        return primaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.primaryPhone = primaryPhone;
    }

    public String getSecondaryPhone() {
        return secondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        this.secondaryPhone = secondaryPhone;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean getUseAddressForNavigation() {
        return useAddressForNavigation;
    }

    public void setUseAddressForNavigation(boolean useAddressForNavigation) {
        this.useAddressForNavigation = useAddressForNavigation;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut; the field-by-field comparison below is skipped when both references
        // are the same object.
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain Customer, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Customer customer = (Customer) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, and
        // that matches how Double.equals behaves inside Objects.hash.
        return Double.compare(customer.latitude, latitude) == 0 &&
                Double.compare(customer.longitude, longitude) == 0 &&
                Objects.equals(customerFirstName, customer.customerFirstName) &&
                Objects.equals(customerLastName, customer.customerLastName) &&
                Objects.equals(primaryPhone, customer.primaryPhone) &&
                Objects.equals(secondaryPhone, customer.secondaryPhone) &&
                Objects.equals(addressLine1, customer.addressLine1) &&
                Objects.equals(addressLine2, customer.addressLine2) &&
                Objects.equals(addressLine3, customer.addressLine3) &&
                Objects.equals(addressLine4, customer.addressLine4) &&
                Objects.equals(city, customer.city) &&
                Objects.equals(state, customer.state) &&
                Objects.equals(postalCode, customer.postalCode) &&
                Objects.equals(country, customer.country) &&
                Objects.equals(creditCardType, customer.creditCardType) &&
                Objects.equals(creditCardNumber, customer.creditCardNumber) &&
                Objects.equals(creditCardName, customer.creditCardName) &&
                Objects.equals(creditCardExpirationDate, customer.creditCardExpirationDate) &&
                Objects.equals(email, customer.email) &&
                Objects.equals(useAddressForNavigation, customer.useAddressForNavigation) &&
                Objects.equals(accountId, customer.accountId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, with displayName left out of both, so equal
        // customers always produce equal hash codes.
        return Objects.hash(
                customerFirstName, customerLastName, primaryPhone, secondaryPhone,
                addressLine1, addressLine2, addressLine3, addressLine4, city, state, postalCode, country,
                latitude, longitude, creditCardType, creditCardNumber, creditCardName, creditCardExpirationDate,
                email, useAddressForNavigation, accountId
        );
    }

    /**
     * Joins the given parts with ", " in array order and skips each null or empty entry. Example:
     * {"12 Main St", null, "", "Springfield", "12345"} gives "12 Main St, Springfield, 12345".
     * When every part is empty the result is "", and a null array throws NullPointerException in
     * the loop.
     */
    public final String joinNonEmpty(String[] strings) {
        final StringBuilder sb = new StringBuilder();
        for (String string : strings) {
            // TextUtils.isEmpty is true for both null and "" but false for whitespace, so a part
            // of " " is still joined in.
            if (!TextUtils.isEmpty(string)) {
                // The separator is added only before the second and later non-empty parts, so the
                // result never starts or ends with a comma.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(string);
            }
        }
        return sb.toString();
    }

    /**
     * This method is to construct full address with form: addressLine1, addressLine2, addressLine3, addressLine4, city, postal code
     * @return String
     */
    public String getFullAddress() {
        // State and country are left out here. A missing middle line drops out entirely and does
        // not leave an empty slot such as ", ,".
        return joinNonEmpty(new String[] { addressLine1, addressLine2, addressLine3, addressLine4, city, postalCode });
    }

    /**
     * This method is to construct formatted address with form: addressLine1, city, state, country, postal code
     * @return String
     */
    public String getFormattedAddress() {
        // Reorders the parts so that postalCode comes after country, and addressLine2 to
        // addressLine4 are skipped.
        return joinNonEmpty(new String[] { addressLine1, city, state, country, postalCode });
    }

    /**
     * This method is to construct short address with form: addressLine1, addressLine3, city, state, postal code
     * @return String
     */
    public String getShortAddress() {
        // Uses addressLine3 but skips addressLine2, addressLine4 and country.
        return joinNonEmpty(new String[] { addressLine1, addressLine3, city, state, postalCode });
    }

    public String getNormalizedFullName() {
        String firstName = customerFirstName != null ? customerFirstName : "";
        String lastName = customerLastName != null ? customerLastName : "";
        // Null names become "", and trim removes the extra space when one name is missing.
        // Example: first "MARY ANN", last null gives "MARY ANN " then "mary ann" then "Mary ann".
        // Only the very first character is upper-cased. Both names null gives "".
        return StringsKt.capitalize(String.format("%s %s", firstName, lastName).trim().toLowerCase(), Locale.getDefault());
    }
}
