/*
 * Runtime-retained annotation type whose string constants name transit states. A nested Companion
 * repeats each value as a static field and is reached through the COMPANION constant.
 */
package com.miroro.sparkdriver.data.model.trip;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TransitStatus {
    String ERROR_MANUAL_CALCULATION = "ERROR_MANUAL_CALCULATION";
    String ON_TIME = "ON_TIME";
    String LATE = "LATE";
    String TOO_EARLY = "TOO_EARLY";
    String AT_LOCATION = "AT_LOCATION";
    String AWAY_FROM_LOCATION = "AWAY_FROM_LOCATION";
    /**
     * COMPANION points at the Companion instance held in the static $$INSTANCE field.
     */
    Companion COMPANION = Companion.$$INSTANCE;

    final static class Companion {
        public static final String ERROR_MANUAL_CALCULATION = "ERROR_MANUAL_CALCULATION";
        public static final String ON_TIME = "ON_TIME";
        public static final String LATE = "LATE";
        public static final String TOO_EARLY = "TOO_EARLY";
        public static final String AT_LOCATION = "AT_LOCATION";
        public static final String AWAY_FROM_LOCATION = "AWAY_FROM_LOCATION";
        public static final Companion $$INSTANCE = new Companion();
    }
}
