package app.tote.container;

import com.miroro.sparkdriver.data.model.tote.ContainerRequest;
import com.miroro.sparkdriver.data.model.tote.TaskWithTotes;
import com.miroro.sparkdriver.data.model.tote.Tote;

import r1.b.Completable;
import r1.b.b0.e.a.CompletableFromAction;

import t1.m.c.Intrinsics;

/**
 * Responsible for holding data access tools for [Totes]
 */
public final class ToteRepository {

  /**
   * LocalData Source of the totes
   */
  public final ToteLocalData toteLocalData;

  /**
   * Dependencies to save container requests and enqueue the update container work
   */
  public final UpdateContainerDependencies remoteToteData;

  public ToteRepository(ToteLocalData toteLocalData,
      UpdateContainerDependencies remoteToteData) {
    Intrinsics.e(toteLocalData, "toteLocalData");
    Intrinsics.e(remoteToteData, "remoteToteData");
    this.toteLocalData = toteLocalData;
    this.remoteToteData = remoteToteData;
  }


  /**
   * Update (SQLCipher) Local Database to control the last valid tote status regarding a trip
   * Save container request (SharedPreferences)
   * Enqueue a work to control retries if Container request fail (WorkManager)
   *
   * @param tripId to process
   * @param containerRequest to work with
   * @return Completable to subscribe
   */
  public final Completable saveContainerRequest(String tripId, ContainerRequest containerRequest) {
    Intrinsics.e(tripId, "tripId");
    Intrinsics.e(containerRequest, "containerRequest");

    /**
     * When UpdateContainer is called, Local status update is made.
     */
    for (TaskWithTotes task : containerRequest.getDeliveryTasks()) {
      for (Tote tote : task.getTotes()) {
        toteLocalData.toteSqlDataSource.updateToteStatus(task.getTaskId(), tote.getStatus(), tote.getToteId());
      }
    }

    /**
     * Save container request in shared preferences, then enqueue the update container work.
     */
    Completable saveContainerRequestCompletable = new CompletableFromAction(
        new SaveContainerRequestAction(remoteToteData.updateContainerRepository, tripId, containerRequest));
    // The save action only runs when the Completable is subscribed. Nothing is stored in
    // preferences until a caller subscribes.
    Completable updateContainerWorkCompletable = saveContainerRequestCompletable
        .c(
            new EnqueueUpdateContainerWorkAction(remoteToteData, tripId)
        );

    return updateContainerWorkCompletable;

  }
}
