package com.miroro.sparkdriver.data.model.taskproviders;

import app.ui.helpers.Helpers;

import com.miroro.sparkdriver.data.model.partners.TaskProvider;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * This model represents associated task providers for current driver.
 *
 * @see TaskProvider
 */
public final class AssociatedTaskProviders implements Serializable {

    private boolean showEarnings;
    private boolean showAssociatedTasks;
    private boolean showPartners;
    private List<TaskProvider> taskProviders;

    /**
     * Returns whether the earnings should be shown.
     *
     * @return Flag to show the earnings
     */
    public final boolean getShowEarnings() {
        return showEarnings;
    }

    /**
     * Returns whether the associated tasks should be shown.
     *
     * @return Flag to show the associated tasks
     */
    public final boolean getShowAssociatedTasks() {
        return showAssociatedTasks;
    }

    /**
     * Returns whether the partners list should be shown.
     *
     * @return Flag to show the partners list
     */
    public final boolean getShowPartners() {
        return showPartners;
    }

    /**
     * Returns list of providers current driver is associated with.
     *
     * @return List of {@link TaskProvider}
     * @see TaskProvider
     */
    public final List<TaskProvider> getTaskProviders() {
        return taskProviders;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Equal only when all three flags match and the provider lists are equal element by
        // element in the same order; two null lists also count as equal.
        if (obj instanceof AssociatedTaskProviders) {
            AssociatedTaskProviders providers = (AssociatedTaskProviders) obj;
            return showEarnings == providers.showEarnings && showAssociatedTasks == providers.showAssociatedTasks &&
                    showPartners == providers.showPartners && Intrinsics.areEqual(taskProviders, providers.taskProviders);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each flag adds 1 or 0 with multiplier 31; all three true with a null list gives
        // ((1*31+1)*31+1)*31 = 30783.
        int result = showEarnings ? 1 : 0;
        result = 31 * result + (showAssociatedTasks ? 1 : 0);
        result = 31 * result + (showPartners ? 1 : 0);
        result = 31 * result + (taskProviders != null ? taskProviders.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("AssociatedTaskProviders(showEarnings=").append(showEarnings)
                .append(", showAssociatedTasks=").append(showAssociatedTasks)
                .append(", showPartners=").append(showPartners)
                .append(", taskProviders=");
        return Helpers.appendListAndString(builder, taskProviders, ")");
    }

}
