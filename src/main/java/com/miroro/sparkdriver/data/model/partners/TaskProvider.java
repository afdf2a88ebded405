/*
 * Describes a task provider by its key, display name, association status, a token and three flags,
 * as a Serializable value. Only status has a setter, and status takes part in equals and hashCode
 * along with every other field.
 */
package com.miroro.sparkdriver.data.model.partners;

import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TaskProvider implements Serializable {
    private String taskProvider;
    private String displayName;
    private AssociationType status;
    /**
     * isActive and enabledForMarket have no getters; equals, hashCode and toString are the only
     * code here that reads them.
     */
    private boolean isActive;
    private String token;
    private boolean enabledForMarket;
    private boolean showOnboardingPopUp;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final boolean getShowOnboardingPopUp() {
        return this.showOnboardingPopUp;
    }

    public final AssociationType getStatus() {
        return this.status;
    }

    public final String getTaskProvider() {
        return this.taskProvider;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Changing status changes the hash of this object and of any PartnerTask holding it. Remove
     * the object from any hash-based set or map before calling this, and add it back afterwards.
     */
    public final void setStatus(AssociationType status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TaskProvider) {
                TaskProvider other = (TaskProvider)o;
                // Booleans are compared with ==, and object fields are compared null-safely.
                // AssociationType equality comes from its own equals.
                if (Intrinsics.areEqual(this.taskProvider, other.taskProvider) && Intrinsics.areEqual(this.displayName, other.displayName) && Intrinsics.areEqual(this.status, other.status) && this.isActive == other.isActive && Intrinsics.areEqual(this.token, other.token) && this.enabledForMarket == other.enabledForMarket && this.showOnboardingPopUp == other.showOnboardingPopUp) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.taskProvider;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.displayName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        AssociationType associationType = this.status;
        result = (result + (associationType != null ? associationType.hashCode() : 0)) * 31;
        // Each boolean adds 1 for true and 0 for false before the multiply. With only
        // showOnboardingPopUp true and every other field null or false, the hash is 1.
        int flag = this.isActive ? 1 : 0;
        result = (result + flag) * 31;
        text = this.token;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = this.enabledForMarket ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.showOnboardingPopUp ? 1 : 0;
        return result + flag;
    }

    @Override
    public String toString() {
        return "TaskProvider(taskProvider=" + this.taskProvider + ", displayName=" + this.displayName + ", status=" + this.status + ", isActive=" + this.isActive + ", token=" + this.token + ", enabledForMarket=" + this.enabledForMarket + ", showOnboardingPopUp=" + this.showOnboardingPopUp + ")";
    }
}
