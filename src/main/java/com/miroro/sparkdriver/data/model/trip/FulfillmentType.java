/*
 * Enumerates three fulfillment types; the Companion holder has no members, and its marker
 * constructor ignores its argument.
 */
package com.miroro.sparkdriver.data.model.trip;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FulfillmentType {
    INSTORE,
    CURBSIDE,
    BOOTH;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
