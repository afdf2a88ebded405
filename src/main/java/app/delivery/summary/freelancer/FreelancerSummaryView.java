/*
 * View contract for the freelancer delivery summary screen. It joins contact display from
 * ContactView with the boolean toggle from BooleanCallback, which LoadingStartConsumer and
 * LoadingStopAction switch on and off.
 */
package app.delivery.summary.freelancer;

import com.miroro.sparkdriver.data.model.Task;

import java.util.List;

import app.callbacks.BooleanCallback;
import app.delivery.progress.ContactView;
import org.jetbrains.annotations.NotNull;

public interface FreelancerSummaryView extends ContactView, BooleanCallback {
  public void showTaskActions(@NotNull Task task, boolean showOrderLineWarning);

  public void showTask(@NotNull Task task, boolean showOrderLine);

  public void showInstructions(@NotNull List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> instructions);

  public String formatPhoneLabel(String text, String callCenterNumber);
}
