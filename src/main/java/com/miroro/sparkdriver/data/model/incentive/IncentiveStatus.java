/*
 * Defines the four states an incentive can be in. Its companion maps a status name string to the
 * matching constant and returns UNKNOWN, rather than throwing, when the name is not recognised.
 */
package com.miroro.sparkdriver.data.model.incentive;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum IncentiveStatus {
    IN_PROGRESS,
    EXPIRED,
    COMPLETED,
    UNKNOWN;

    public static final Companion Companion = new Companion(null);

    private IncentiveStatus() {
    }

    public static final class Companion {
        /** Returns the status with the given name, or UNKNOWN when none matches. */
        public IncentiveStatus fromName(String incentiveStatus) {
            Intrinsics.checkParameterIsNotNull(incentiveStatus, "incentiveStatus");
            IncentiveStatus[] statuses = IncentiveStatus.values();
            int count = statuses.length;

            for (int i = 0; i < count; ++i) {
                IncentiveStatus it = statuses[i];
                // The comparison is exact and case-sensitive on the constant name, so "COMPLETED"
                // matches, but "completed" or " COMPLETED" fall through to UNKNOWN.
                if (Intrinsics.areEqual(it.name(), incentiveStatus)) {
                    return it;
                }
            }

            return IncentiveStatus.UNKNOWN;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
