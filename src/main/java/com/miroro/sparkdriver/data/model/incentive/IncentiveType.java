/*
 * Names the two incentive kinds, RECURRING and ONCE; its companion holds nothing beyond its two
 * constructors.
 */
package com.miroro.sparkdriver.data.model.incentive;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum IncentiveType {
    RECURRING,
    ONCE;

    public static final Companion Companion = new Companion(null);

    private IncentiveType() {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
