/*
 * Lists three tote scan states, with a companion lookup that maps a name to a constant.
 */
package com.miroro.sparkdriver.data.model.tote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ToteStatus {
    NOT_SET,
    DRIVER_SCANNED_AT_PICKUP,
    DRIVER_SCANNED_AT_DROPOFF;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Compares names exactly, including case, in declaration order. A null or unknown name,
         * such as "dropoff" or one with a trailing space, falls back to NOT_SET instead of
         * throwing.
         */
        public final ToteStatus findByName(String name) {
            if (name != null) {
                ToteStatus[] values = ToteStatus.values();

                for (int i = 0; i < values.length; ++i) {
                    ToteStatus status = values[i];
                    if (Intrinsics.areEqual(status.name(), name)) {
                        return status;
                    }
                }
            }

            return NOT_SET;
        }
    }
}
