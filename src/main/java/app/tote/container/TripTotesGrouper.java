/*
 * Refreshes the locally stored totes of a whole trip from a container response and emits them
 * grouped by task id. It follows TaskTotesGrouper's flow but is scoped by trip. It deletes rows
 * whose ids appear in the response, or calls deleteByTripId when the response has no totes. It
 * then lets syncTotes update or insert, rereads the trip's rows and wraps the grouped map in a
 * Single.
 */
package app.tote.container;

import com.miroro.sparkdriver.data.model.tote.ContainerInfo;
import com.miroro.sparkdriver.data.model.tote.TaskWithTotes;
import com.miroro.sparkdriver.data.model.tote.Tote;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.database.ToteDao;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

/**
 * Replaces local totes data from database for totes coming from the endpoint and
 * emits the totes of the trip grouped by taskId.
 */
public final class TripTotesGrouper<T, R> implements Function<T, R> {

  public final ToteRepository toteRepository;
  public final String tripId;

  public TripTotesGrouper(ToteRepository toteRepository, String tripId) {
    this.toteRepository = toteRepository;
    this.tripId = tripId;
  }

  @SuppressWarnings("unchecked")
  @Override
  public R apply(T cont) {
    // Input that is not a ContainerInfo throws ClassCastException here.
    ContainerInfo containerInfo = (ContainerInfo) cont;
    ToteLocalData toteLocalData = toteRepository.toteLocalData;
    ToteDao toteSqlDataSource = toteLocalData.toteSqlDataSource;
    List<String> toteIds = new ArrayList<>();
    for (TaskWithTotes task : containerInfo.getDeliveryTasks()) {
      for (Tote tote : task.getTotes()) {
        toteIds.add(tote.getToteId());
      }
    }
    if (toteIds.isEmpty()) {
      // No totes came from the endpoint: drop every local tote of the trip
      toteSqlDataSource.deleteByTripId(tripId);
    } else {
      toteSqlDataSource.deleteTotes(toteIds);
    }
    toteLocalData.syncTotes(
        toteSqlDataSource.findByTripId(tripId),
        containerInfo);

    Map<String, List<Tote>> totesByTask = new LinkedHashMap<>();
    // Read again after syncTotes so inserted rows are included; grouping by each row's task id
    // gives one list per task, in first-seen order.
    for (Tote tote : toteSqlDataSource.findByTripId(tripId)) {
      String key = tote.getTaskId();
      List<Tote> group = totesByTask.get(key);
      if (group == null) {
        group = new ArrayList<>();
        totesByTask.put(key, group);
      }
      group.add(tote);
    }
    return (R) new SingleJust<>(totesByTask);
  }
}
