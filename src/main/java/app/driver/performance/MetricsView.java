/*
 * Declares what a metrics screen can display on top of the progress view: a title, a subtitle, a
 * single value, a list of adapter items, or an empty state.
 */
package app.driver.performance;

import java.util.List;

import app.home.ProgressView;

import org.jetbrains.annotations.NotNull;

public interface MetricsView extends ProgressView {

    void showMetricValue(@NotNull String value);

    void showMetrics(@NotNull List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showSubtitle(@NotNull String subtitle);

    void showTitle(@NotNull String title);

    void showEmptyState();

}
