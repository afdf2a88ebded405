package com.miroro.sparkdriver.workManager;

import android.content.Context;

import androidx.work.Data;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.miroro.sparkdriver.rest.exceptions.DefaultHttpException;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import java.net.HttpURLConnection;

/**
 * Base class for workers that fail on invalid input, after too many attempts or on an HTTP 400 response,
 * and ask to be retried on any other error.
 */
public abstract class OnlineWorker extends RxWorker {

    public static final class RetryLimitExceededException extends RuntimeException {
        public RetryLimitExceededException() {
            super("Retry limit exceeded.");
        }
    }

    public OnlineWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }


    public abstract Single<Result> doWork2();

    public abstract void logError(Throwable throwable);

    /**
     * Returns an error that makes the work fail at once, or null if the input is valid.
     */
    public abstract Throwable validateInput(Data data);

    /**
     * The input check runs before the attempt cap, so invalid input fails on any attempt. Both
     * checks log through logError before returning Failure.
     */
    @Override
    public Single<Result> createWork() {
        Data data = getInputData();
        Throwable inputError = validateInput(data);
        if (inputError != null) {
            return failedResult(inputError);
        }
        // WorkManager counts runs from 0, so attempts 0 to 14 run the work (15 runs) and the 16th
        // run fails.
        if (getRunAttemptCount() > 14) {
            return failedResult(new RetryLimitExceededException());
        }
        Single<Result> r = doWork2().onErrorResumeNext(new Function<Throwable, Single<Result>>() {
            @Override
            public Single<Result> apply(Throwable throwable) {
                // Only an HTTP 400 fails for good. Any other status code, and any error that is
                // not an HTTP exception, asks for a retry.
                if (!(throwable instanceof DefaultHttpException) || ((DefaultHttpException) throwable).response.code() != HttpURLConnection.HTTP_BAD_REQUEST) {
                    return new SingleJust<Result>(new Result.Retry());
                } else {
                    return failedResult(throwable);
                }
            }
        });
        return r;
    }

    /**
     * Every permanent failure passes through here, so logError runs once per failed result.
     */
    public final Single<Result> failedResult(Throwable throwable) {
        logError(throwable);
        return new SingleJust<Result>(new Result.Failure());
    }
}
