/*
 * Represents picking outcomes. Two are stateless singletons; Error is the only one that holds
 * data, a GIFErrorMessages reason.
 */
package com.miroro.gif2.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GIFPickingEvents {
    private GIFPickingEvents() {}

    /**
     * Takes a Kotlin marker argument only to tell it apart from the private constructor, which it
     * delegates to.
     */
    public GIFPickingEvents(DefaultConstructorMarker marker) {
        this();
    }

    public final static class ConfirmCheckout extends GIFPickingEvents {
        /**
         * One shared instance, because the private constructor stops callers making more.
         */
        public static final ConfirmCheckout INSTANCE = new ConfirmCheckout();
        private ConfirmCheckout() {}
    }

    public final static class PickCancel extends GIFPickingEvents {
        public static final PickCancel INSTANCE = new PickCancel();
        private PickCancel() {}
    }

    public final static class Error extends GIFPickingEvents {
        private final GIFErrorMessages message;

        public final GIFErrorMessages getMessage() {
            return this.message;
        }

        public Error(GIFErrorMessages message) {
            super();
            // Rejects a null message with an exception, so getMessage never returns null.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }
    }
}
