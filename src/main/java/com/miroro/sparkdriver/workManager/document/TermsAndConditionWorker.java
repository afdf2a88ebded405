/*
 * Background work that sends a driver's terms-and-conditions record through the use case's
 * rejectTerms call. The record is built lazily from the input data on first use and then reused by
 * doWork2, the success log and logError. OnlineWorker retries on any error other than an HTTP 400.
 * On a 400, or once the attempt limit is passed, it calls logError, which reports the failure with
 * the record to the use case's analytics.
 */
package com.miroro.sparkdriver.workManager.document;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;
import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;
import com.miroro.sparkdriver.workManager.OnlineWorker;

import app.onboarding.declinetnc.TermsConditionsUseCase;
import app.util.AppUtilsKt;

import java.util.concurrent.Callable;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TermsAndConditionWorker extends OnlineWorker {
    public final Lazy conditions;
    public final TermsConditionsUseCase interactor;

    @AssistedInject
    public TermsAndConditionWorker(@Assisted Context appContext,
                                   @Assisted WorkerParameters params,
                                   TermsConditionsUseCase termsConditionsUseCase) {
        super(appContext, params);
        this.interactor = termsConditionsUseCase;
        final class ConditionsSupplier extends Lambda<AcceptTermsAndConditions> implements Function0<AcceptTermsAndConditions> {
            ConditionsSupplier() {
                super(0);
            }

            @Override
            public AcceptTermsAndConditions invoke() {
                Data inputData = getInputData();
                // driverUserId, docType and status are required, and checkNotNull throws when one
                // is missing. version may stay null, and actionTime defaults to 0 when absent.
                String driverUserId = inputData.getString("driverUserId");
                Intrinsics.checkNotNull(driverUserId);
                String docType = inputData.getString("docType");
                Intrinsics.checkNotNull(docType);
                String version = inputData.getString("version");
                long actionTime = inputData.getLong("actionTime", 0L);
                String status = inputData.getString("status");
                Intrinsics.checkNotNull(status);
                return new AcceptTermsAndConditions(driverUserId, docType, version, actionTime, status);
            }
        }

        conditions = LazyKt.lazy(new ConditionsSupplier());
    }

    @Override
    public Single<Result> doWork2() {
        // This first getConditions call builds the record, so missing required keys throw here,
        // while the chain is being built.
        AppUtilsKt.logInfo("TermsAndConditionWorker",
                new StringBuilder().append("Initiate job to post terms and condition on driver id: ").append(
                        getConditions().getDriverUserId()).toString());
        // Completion of rejectTerms becomes Success and the whole record is logged in its string
        // form. An error passes unchanged through IgnoreErrorConsumer to OnlineWorker's handling.
        Single<Result> g = interactor.rejectTerms(getConditions()).toSingle(new Callable<Result>() {
            @Override
            public Result call() {
                        AppUtilsKt.logInfo("TermsAndConditionWorker",
                                new StringBuilder().append("TermsAndConditionWorker ran successfully: ").append(
                                        getConditions()).toString());
                        return new Result.Success();
                    }
        }).doOnError(IgnoreErrorConsumer.INSTANCE);
        return g;
    }

    /**
     * Both the record and the error go to trackAcceptTerms before the error is logged. Reading the
     * record here can itself throw if required keys are missing.
     */
    @Override
    public void logError(Throwable throwable) {
        TermsConditionsUseCase termsUseCase = interactor;
        AcceptTermsAndConditions termsConditions = getConditions();
        termsUseCase.analytics.trackAcceptTerms(termsConditions, throwable);
        AppUtilsKt.logError("TermsAndConditionWorker", throwable, null);
    }

    /**
     * Returning null accepts every input, so bad data only shows up when the record is built.
     */
    @Override
    public Throwable validateInput(Data data) {
        return null;
    }

    public final AcceptTermsAndConditions getConditions() {
        return (AcceptTermsAndConditions) this.conditions.getValue();
    }
}
