/*
 * Background job that keeps an offline request's job going. As long as the work store has no entry
 * for the input id, it increments the row's attempts and returns retry. Once such an entry exists,
 * it returns success.
 */
package com.pridalio.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pridalio.databases.HttpApiDatabase;

import lib.httpapi.dao.OfflineDao;
import lib.httpapi.entities.OfflineEntity;
import lib.httpapi.query.Filter;
import lib.httpapi.store.WorkStoreImpl;

public class DRWorker extends Worker {

    public WorkStoreImpl store;
    public OfflineDao offlineDao;

    public DRWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        store = WorkStoreImpl.create(context.getApplicationContext());
        offlineDao = HttpApiDatabase.getInstance(context.getApplicationContext()).offlineDao();
    }

    @NonNull
    @Override
    public Result doWork() {
        try {

            long id = getInputData().getLong("id", Long.MIN_VALUE);
            if (id == Long.MIN_VALUE) {
                return Result.failure();
            }

            // A matching store entry ends the retry loop before the row is read.
            if (store.exists(new Filter().put("id", id))) {
                return Result.success();
            }

            OfflineEntity entity = offlineDao.getById(id);
            entity.setAttempts(entity.getAttempts() + 1);
            offlineDao.update(entity);

        }catch(Exception e) {
            return Result.failure();
        }

        // Returning retry rather than success makes WorkManager run this job again after its
        // backoff, and attempts grows with each run.
        return Result.retry();
    }
}
