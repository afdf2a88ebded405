/*
 * A serializable holder for one partner-onboarding record: seven string fields set once through a
 * constructor and read back through getters, with no setters. The second constructor takes a bit
 * mask and a Kotlin DefaultConstructorMarker, swaps in defaults for the omitted arguments, then
 * delegates to the first constructor. All the null checking happens in that first constructor.
 * @Keep tells the Android shrinker to leave the class in place, so serialization still finds it.
 */
package com.miroro.sparkdriver.rest;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is final and has no setter, so an instance cannot change after construction.
 */
@Keep
public final class PartnerOnboarding implements Serializable {

    private final String driverId;
    private final String firstName;
    private final String lastName;
    private final String status;
    private final String email;
    private final String taskProvider;
    private final String token;

    /**
     * Only status and taskProvider are passed to Intrinsics.checkNotNullParameter before assignment. The other five
     * arguments are stored as given and may be null.
     */
    public PartnerOnboarding(String driverId, String firstName, String lastName, String status, String email, String taskProvider, String token) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(taskProvider, "taskProvider");
        this.driverId = driverId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.status = status;
        this.email = email;
        this.taskProvider = taskProvider;
        this.token = token;
    }

    // Fills in defaults for the arguments whose bits are set in mask.
    public PartnerOnboarding(String driverId, String firstName, String lastName, String status, String email, String taskProvider, String token, int mask, DefaultConstructorMarker marker) {
        // The mask checks bits 1, 2, 4, 16 and 64 only; bits 8 and 32, which would match status
        // and taskProvider, are never tested, so those two are always passed through and still
        // face the null checks. For example, mask 65 (64 + 1) gives a null driverId and an empty
        // token, and leaves the other five as passed. Only token defaults to "" rather than null.
        this((mask & 1) != 0 ? null : driverId,
                (mask & 2) != 0 ? null : firstName,
                (mask & 4) != 0 ? null : lastName,
                status,
                (mask & 16) != 0 ? null : email,
                taskProvider,
                (mask & 64) != 0 ? "" : token);
    }

    public final String getDriverId() {
        return this.driverId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTaskProvider() {
        return this.taskProvider;
    }

    public final String getToken() {
        return this.token;
    }
}
