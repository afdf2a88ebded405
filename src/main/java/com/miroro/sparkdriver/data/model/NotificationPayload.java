/*
 * Immutable value of three strings, driver id, expiry and uuid, compared and hashed field by field
 * with null-safe checks.
 */
package com.miroro.sparkdriver.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPayload {
    private final String driverId;
    /**
     * Expiry is kept as raw text and is never parsed or checked here.
     */
    private final String expiry;
    private final String uuid;

    /**
     * Arguments are stored exactly as given, nulls included.
     */
    public NotificationPayload(String driverId, String expiry, String uuid) {
        this.driverId = driverId;
        this.expiry = expiry;
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NotificationPayload)) {
            return false;
        } else {
            NotificationPayload payload = (NotificationPayload)other;
            if (!Intrinsics.areEqual(this.driverId, payload.driverId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiry, payload.expiry)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.uuid, payload.uuid);
            }
        }
    }

    @Override
    public int hashCode() {
        String driverId = this.driverId;
        int uuidHash = 0;
        // The hash is (driverId*31 + expiry)*31 + uuid, with each null counted as 0, so equal
        // payloads hash alike.
        int result = (driverId != null ? driverId.hashCode() : 0) * 31;
        String text = this.expiry;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.uuid;
        if (text != null) {
            uuidHash = text.hashCode();
        }

        return result + uuidHash;
    }

    @Override
    public String toString() {
        return "NotificationPayload(driverId=" + this.driverId + ", expiry=" + this.expiry + ", uuid=" + this.uuid + ")";
    }
}
