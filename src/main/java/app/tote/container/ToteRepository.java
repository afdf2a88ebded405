package app.tote.container;

import com.miroro.sparkdriver.data.model.tote.ContainerRequest;
import com.miroro.sparkdriver.data.model.tote.TaskWithTotes;
import com.miroro.sparkdriver.data.model.tote.Tote;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import kotlin.jvm.internal.Intrinsics;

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
    Intrinsics.checkNotNullParameter(toteLocalData, "toteLocalData");
    Intrinsics.checkNotNullParameter(remoteToteData, "remoteToteData");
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
    Intrinsics.checkNotNullParameter(tripId, "tripId");
    Intrinsics.checkNotNullParameter(containerRequest, "containerRequest");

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
        .andThen(
            new EnqueueUpdateContainerWorkAction(remoteToteData, tripId)
        );

    return updateContainerWorkCompletable;

  }
}
