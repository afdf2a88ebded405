package app.incentive.details;

import com.miroro.sparkdriver.data.model.incentive.EventProgress;

import java.util.List;

import app.home.ProgressView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * Operations the details screen offers its presenter. On top of ProgressView it covers offline,
 * error and retry, the incentive image, and per-event progress.
 */
public interface IncentiveDetailsView extends ProgressView {
  void clearEvents();

  void hideEventList();

  void hideIncentiveDetails();

  void hideRetry();

  void showIncentiveImage();

  void showError();

  void showEventItems(List<? extends AbstractFlexibleItem<?>> items);

  void showEventProgress(com.miroro.sparkdriver.data.model.incentive.EventProgress eventProgress);

  void showEventStatus(com.miroro.sparkdriver.data.model.incentive.EventProgress eventProgress, boolean completed);

  void showIncentiveStatus(String status, String description);

  void showOffline();

  void showMessage(String message);

  void showRetry();

  /**
   * Takes a numeric progress value and the completed flag, unlike showEventProgress, which takes
   * only the event.
   */
  void updateEventProgress(com.miroro.sparkdriver.data.model.incentive.EventProgress eventProgress, boolean completed, double progress);
}
