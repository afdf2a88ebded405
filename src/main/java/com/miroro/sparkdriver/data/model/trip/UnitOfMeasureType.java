/*
 * Runtime-retained annotation whose constants name unit codes for seconds, minutes and hours; the
 * nested Companion repeats the same three strings and exposes one shared instance through the
 * Companion field.
 */
package com.miroro.sparkdriver.data.model.trip;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UnitOfMeasureType {

    String SECONDS = "S";
    String MINUTES = "MIN";
    String HOURS = "HR";
    Companion Companion = UnitOfMeasureType.Companion.$$INSTANCE;

    final class Companion {
        public static final String SECONDS = "S";
        public static final String MINUTES = "MIN";
        public static final String HOURS = "HR";
        public static final Companion $$INSTANCE = new Companion();
    }
}
