package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.data.model.partners.PartnerTask;

import java.util.List;

import app.home.ProgressView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observer;

/**
 * View contract for Partner Task List screen
 */
public interface PartnerTasksView extends ProgressView {

    /**
     * These report a failed load and a missing location; the loading callbacks use the inherited
     * showProgress and hideProgress.
     */
    void showLoadError();

    void showNoLocation();

    void showTasks(List<? extends AbstractFlexibleItem<?>> partnerTaskItems);

    void showEmptyState();

    void openTask(PartnerTask task);

    void showTaskConfirmation(PartnerTask task,
                              Observer<PartnerTask> delegate);

    /**
     * Shown whenever the task cannot begin now, including when no upcoming trip falls inside the
     * allowed window.
     */
    void showUnavailableTask(PartnerTask task);
}
