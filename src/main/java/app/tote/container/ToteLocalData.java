/*
 * Holds the tote DAO and merges totes from a container response into the local tote table.
 * syncTotes matches each incoming tote to a local row by tote id. A matched tote gets its status
 * updated, unless the local row is scanned at dropoff and the incoming tote only at pickup. An
 * unmatched tote is inserted as a new row. The grouper classes call it after clearing rows and
 * pass in the rows they read back.
 */
package app.tote.container;

import android.content.ContentValues;

import com.miroro.sparkdriver.data.model.tote.ContainerInfo;
import com.miroro.sparkdriver.data.model.tote.TaskWithTotes;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.tote.ToteStatus;

import java.util.List;
import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.ToteDao;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ToteLocalData {
  public final ToteDao toteSqlDataSource;

  public ToteLocalData(ToteDao toteSqlDataSource) {
    // A null DAO is rejected with an exception at construction.
    Intrinsics.checkNotNullParameter(toteSqlDataSource, "toteSqlDataSource");
    this.toteSqlDataSource = toteSqlDataSource;
  }

  /**
   * Actualiza los estados de los totes en base al contenedor
   *
   * @param localTotes Totes desde la base de datos
   * @param containerInfo Nuevo contenedor con totes actualizados
   */
  public final void syncTotes(List<Tote> localTotes, ContainerInfo containerInfo) {
    for (TaskWithTotes t : containerInfo.getDeliveryTasks()) {
      for (Tote tote : t.getTotes()) {
        Tote database = null;
        // Linear search for each incoming tote, so n incoming totes against m local rows cost up
        // to n×m comparisons; Objects.equals also matches two null ids.
        for (Tote localTote : localTotes) {
          if (Objects.equals(localTote.getToteId(), tote.getToteId())) {
            database = localTote;
            break;
          }
        }
        if (database != null) {
          /**
           * Si en la base de datos el estado del tote es el mismo o un estado mas avanzado,
           * nos quedamos con el estado de la base de datos
           */

          if (AppUtilsKt.isScannedAtDropoff(database) && AppUtilsKt.isScannedAtPickup(tote)) {
            AppUtilsKt.logInfo(ToteLocalData.class.getSimpleName(),
                "Database has the latest status, no need to update");
          } else {
            AppUtilsKt.logInfo(ToteLocalData.class.getSimpleName(),
                Helpers.createBuilderFrom("Updating tote:")
                    .append(tote.getToteId())
                    .append(" to status:")
                    .append(tote.getStatus()).toString());
            // The task id comes from the enclosing task t, not from the tote itself.
            toteSqlDataSource.updateToteStatus(
                t.getTaskId(),
                ToteStatus.Companion.findByName(tote.getStatus() == null ? null : tote.getStatus().name()),
                tote.getToteId());
          }
        } else {
          SQLiteDatabase sqLiteDatabase = toteSqlDataSource.writableDatabase();
          // Each insert runs in its own transaction. On failure it is logged, and the transaction
          // is ended without being marked successful, so that row is rolled back while the loop
          // moves on to the next tote.
          sqLiteDatabase.beginTransaction();
          try {
            ContentValues values = new ContentValues();
            values.put("tote_id", tote.getToteId());
            values.put("barcode", tote.getContainerBarcode());
            // trip_id and task_id are read from the tote itself, so they must already be set on
            // it, as ToteTripIdStamper does.
            values.put("trip_id", tote.getTripId());
            values.put("task_id", tote.getTaskId());
            ToteStatus status = tote.getStatus();
            values.put("status",
                ToteStatus.Companion.findByName(status != null ? status.name() : null).name());
            sqLiteDatabase.insert("totes", null, values);
            sqLiteDatabase.setTransactionSuccessful();
          } catch (Exception e) {
            AppUtilsKt.logError("Database", e, "Error on insert trip:" + tote.getTripId());
          } finally {
            sqLiteDatabase.endTransaction();
          }
          AppUtilsKt.logInfo(ToteLocalData.class.getSimpleName(),
              "Tote:" + tote.getToteId() + " not found on DB, inserting now");
        }
      }
    }
  }
}
