/*
 * Country codes. getFromValue matches names ignoring case, so "us" gives "US", and null or unknown
 * input falls back to "MX".
 */
package com.miroro.gif.model;

public enum CountryCode {

    MX, US;

    public static String getFromValue(String val) {
        for (CountryCode item : CountryCode.values()) {
            if (item.name().equalsIgnoreCase(val)) {
                return item.toString();
            }
        }
        return MX.toString();
    }


}
