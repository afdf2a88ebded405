package com.miroro.gif2.model;

public enum GIFCountryCodes {
    MX, US, GB;

    /**
     * A value matching no constant in any case, or null, returns MX.
     */
    public static String getFromValue(String value) {
        for (GIFCountryCodes status : GIFCountryCodes.values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return GIFCountryCodes.valueOf(value).toString();
            }
        }
        return MX.toString();
    }
}
