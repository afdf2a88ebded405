/*
 * Background job that deletes the one cache row named by the long "id" in its input data. It fails
 * if the id is absent, if no row matches, or if any exception occurs.
 */
package com.pridalio.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pridalio.databases.HttpApiDatabase;

import lib.httpapi.dao.CacheDao;
import lib.httpapi.entities.CacheEntity;

public class CacheWorker extends Worker {

    public CacheDao cacheDao;

    public CacheWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        cacheDao = HttpApiDatabase.getInstance(context.getApplicationContext()).cacheDao();
    }

    @NonNull
    @Override
    public Result doWork() {
        try {

            // Long.MIN_VALUE is the default for an absent key, so a job queued without an id fails
            // at once.
            long id = getInputData().getLong("id", Long.MIN_VALUE);
            if (id == Long.MIN_VALUE) {
                return Result.failure();
            }

            CacheEntity entity = cacheDao.get(id);
            if (entity == null) {
                return Result.failure();
            }
            cacheDao.delete(entity);

        }catch(Exception e) {
            return Result.failure();
        }

        return Result.success();
    }
}
