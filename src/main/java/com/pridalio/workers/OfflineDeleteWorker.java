/*
 * Background job that removes the one offline row named by the long "id" input. A missing id, a
 * missing row or any exception yields failure; success comes only after a delete.
 */
package com.pridalio.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pridalio.databases.HttpApiDatabase;

import lib.httpapi.dao.OfflineDao;
import lib.httpapi.entities.OfflineEntity;

public class OfflineDeleteWorker extends Worker {

    public OfflineDao offlineDao;

    public OfflineDeleteWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        offlineDao = HttpApiDatabase.getInstance(context.getApplicationContext()).offlineDao();
    }

    @NonNull
    @Override
    public Result doWork() {
        try {

            // Long.MIN_VALUE is the default for an absent key and serves as the marker for a
            // missing id.
            long id = getInputData().getLong("id", Long.MIN_VALUE);
            if (id == Long.MIN_VALUE) {
                return Result.failure();
            }

            OfflineEntity entity = offlineDao.getById(id);
            if (entity == null) {
                return Result.failure();
            }
            offlineDao.delete(entity);

        }catch(Exception e) {
            return Result.failure();
        }

        return Result.success();
    }
}
