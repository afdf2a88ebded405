package com.miroro.sparkdriver.data.model.taskproviders.earnings;

import app.ui.helpers.Helpers;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * This model represents task provider for the driver.
 *
 * @see Earnings
 */
public final class TaskProvider implements Serializable {
    private String value;
    private String displayName;

    /**
     * Returns the task provider value.
     *
     * @return A task provider value
     */
    public final String getValue() {
        return value;
    }

    /**
     * Returns a task provider name.
     *
     * @return A task provider name
     */
    public final String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof TaskProvider) {
            TaskProvider provider = (TaskProvider) obj;
            // Both fields must match, so two providers with the same value but different display
            // names are unequal.
            return Intrinsics.areEqual(value, provider.value) &&
                    Intrinsics.areEqual(displayName, provider.displayName);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so a provider with both fields null hashes to 0.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return Helpers.appendTwoStrings(Helpers.createBuilderFrom("TaskProvider(value=")
                .append(value).append(", displayName="), displayName, ")");
    }
}
