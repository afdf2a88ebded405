/*
 * Names the seven incentive configuration kinds, which the incentive models parcel by constant
 * name, so renaming a constant changes what is written and read back.
 */
package com.miroro.sparkdriver.data.model.incentive;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum IncentiveConfigType {
    GUARANTEED,
    PAY_PER_TRIP,
    TIERED,
    STANDARD,
    REFERRING_DRIVER,
    REFERRED_DRIVER,
    UNKNOWN;
    
    /**
     * Companion has no members; the static block builds its only instance through the marker
     * constructor, which ignores its argument.
     */
    public static final Companion Companion;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }
}
