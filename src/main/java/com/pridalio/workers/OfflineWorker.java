/*
 * Background job that follows one offline request by its "id" input. It succeeds once the work
 * store reports a matching entry, the row is gone, or the row is marked done. Otherwise it
 * increments the row's attempts and returns retry, so WorkManager schedules it again. It fails
 * only on a missing id or an exception.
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

public class OfflineWorker extends Worker {

    public WorkStoreImpl store;
    public OfflineDao offlineDao;

    public OfflineWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // The given context is passed on directly here, but getInstance still builds the database
        // from the application context.
        store = WorkStoreImpl.create(context);
        offlineDao = HttpApiDatabase.getInstance(context).offlineDao();
    }

    @NonNull
    @Override
    public Result doWork() {
        try {

            long id = getInputData().getLong("id", Long.MIN_VALUE);
            if (id == Long.MIN_VALUE) {
                return Result.failure();
            }

            if (store.exists(new Filter().put("id", id))) {
                return Result.success();
            }

            OfflineEntity entity = offlineDao.getById(id);
            if (entity == null) {
                // Looks like entity has been deleted
                return Result.success();
            }

            if (entity.isDone()) {
                // Entity has already been handled
                return Result.success();
            }

            // Only runs that will end in retry reach this point, so attempts counts retries of
            // rows that are not yet done.
            entity.setAttempts(entity.getAttempts() + 1);
            offlineDao.update(entity);

        }catch(Exception e) {
            return Result.failure();
        }

        return Result.retry();
    }
}
