/*
 * Refreshes the locally stored totes of one task from a container response and emits them grouped
 * by task id. apply takes a ContainerInfo and collects every tote id it carries. It clears those
 * rows, or all rows of the task when the response has no totes, then lets ToteLocalData.syncTotes
 * update or insert rows from the response. It rereads the task's rows afterwards so the result
 * includes what syncTotes wrote, and returns a Single of that map, fit for a flatMap-style step.
 */
package app.tote.container;

import com.miroro.sparkdriver.data.model.tote.ContainerInfo;
import com.miroro.sparkdriver.data.model.tote.TaskWithTotes;
import com.miroro.sparkdriver.data.model.tote.Tote;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.ToteDao;
import app.util.AppUtilsKt;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

/**
 * Replaces local totes data from database for totes coming from the endpoint and
 * emits the totes of the task grouped by taskId.
 */
public final class TaskTotesGrouper<T, R> implements Function<T, R> {

  public final String taskId;
  public final ToteRepository toteRepository;

  public TaskTotesGrouper(ToteRepository toteRepository, String taskId) {
    this.taskId = taskId;
    this.toteRepository = toteRepository;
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
      // No totes came from the endpoint: drop every local tote of the task
      SQLiteDatabase database = toteSqlDataSource.writableDatabase();
      String[] whereArgs = {taskId};
      String whereClause = String.format("%s=?", "task_id");
      // A failing delete is logged and swallowed, so syncing still goes ahead.
      try {
        AppUtilsKt.logInfo("Database",
            database.delete("totes", whereClause, whereArgs) + " was deleted from Tote table for taskId:" + taskId);
      } catch (Exception e) {
        AppUtilsKt.logError("Database", e, "Error on delete totes for task:" + taskId);
      }
    } else {
      toteSqlDataSource.deleteTotes(toteIds);
    }
    toteLocalData.syncTotes(
        toteSqlDataSource.findByTaskId(taskId),
        containerInfo);

    // LinkedHashMap keeps task ids in the order they first appear; rows with task ids A, B, A give
    // {A=[1st, 3rd], B=[2nd]}.
    Map<String, List<Tote>> totesByTask = new LinkedHashMap<>();
    // Queried again rather than reusing the list given to syncTotes, because that list predates
    // the rows syncTotes inserted or updated.
    for (Tote tote : toteSqlDataSource.findByTaskId(taskId)) {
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
