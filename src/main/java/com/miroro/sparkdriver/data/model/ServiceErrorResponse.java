/*
 * Wraps the list of service errors and offers shortcuts for the first entry's code and
 * description. Equality, hashing and text form all follow the list.
 */
package com.miroro.sparkdriver.data.model;

import java.util.List;

import app.ui.helpers.Helpers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceErrorResponse {
    private List<ServiceError> errors;

    public final String getFirstErrorCode() {
        String result;
        // Gives null when the list is null, empty, or starts with a null entry. Otherwise it
        // returns the first error's code, which may itself be null.
        if (this.errors != null) {
            ServiceError firstError = CollectionsKt.firstOrNull(this.errors);
            if (firstError != null) {
                result = firstError.getCode();
                return result;
            }
        }
        result = null;
        return result;
    }

    public final String getFirstErrorDescription() {
        String result;
        // Same rule as getFirstErrorCode, reading the description instead.
        if (this.errors != null) {
            ServiceError firstError = CollectionsKt.firstOrNull(this.errors);
            if (firstError != null) {
                result = firstError.getDescription();
                return result;
            }
        }

        result = null;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return obj instanceof ServiceErrorResponse && Intrinsics.areEqual(this.errors, ((ServiceErrorResponse) obj).errors);
        }
    }

    @Override
    public int hashCode() {
        List<ServiceError> errors = this.errors;
        // A null list hashes to 0, matching another response whose list is null.
        return errors != null ? errors.hashCode() : 0;
    }

    @Override
    public String toString() {
        return Helpers.appendListAndString(Helpers.createBuilderFrom("ServiceErrorResponse(errors="), this.errors, ")");
    }
}
