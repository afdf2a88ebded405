/*
 * A WorkManager worker that posts driver feedback on a trip, built from input Data into a
 * PostFeedback the first time it is needed. doWork2 sends a "requested" analytics event, then
 * calls the API service, with FeedbackSubmitAction run on completion and FeedbackErrorConsumer on
 * error, and maps completion to a success result. logError sends a "cancelled" event for the same
 * feedback, adding the error text when the analytics reporter can describe the exception, then
 * logs it. validateInput checks nothing, so missing required keys fail only when getFeedback first
 * runs.
 */
package com.miroro.sparkdriver.workManager.feedback;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;
import com.miroro.sparkdriver.data.model.feedback.PostFeedback;
import com.miroro.sparkdriver.workManager.OnlineWorker;

import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.analytics.events.AnalyticsReporter;
import app.feedback.FeedbackAnalyticsTracker;
import app.feedback.FeedbackDependencies;
import app.feedback.FeedbackErrorConsumer;
import app.feedback.FeedbackSubmitAction;

import androidx.work.Data;

import anivia.tracker.core.AnalyticsEvent;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackWorker extends OnlineWorker {

    /**
     * Injected bundle giving access to the analytics tracker and the API service.
     */
    public final FeedbackDependencies interactor;

    /**
     * Shared lazy PostFeedback, so doWork2 and logError see the same parsed input.
     */
    public final Lazy feedback$delegate;

    @AssistedInject
    public FeedbackWorker(@Assisted Context appContext, @Assisted WorkerParameters params, FeedbackDependencies interactor) {
        super(appContext, params);
        Lazy lazy;
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
        // The block runs on the first getValue(), so input keys are read in doWork or
        // logError, not in the constructor.
        lazy = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                Data inputData = FeedbackWorker.this.getInputData();
                // DRIVER_USER_ID, STORE_ID and COMMENTS may be absent and pass through as null;
                // TRIP_ID, ORDER_ID, SENTIMENT and CAUSE_CODES are required and throw
                // NullPointerException if missing.
                String driverUserId = inputData.getString("DRIVER_USER_ID");
                String tripId = inputData.getString("TRIP_ID");
                Intrinsics.checkNotNull(tripId);
                Intrinsics.checkNotNullExpressionValue(tripId, "getString(TRIP_ID)!!");
                String orderId = inputData.getString("ORDER_ID");
                Intrinsics.checkNotNull(orderId);
                Intrinsics.checkNotNullExpressionValue(orderId, "getString(ORDER_ID)!!");
                String storeId = inputData.getString("STORE_ID");
                String sentiment = inputData.getString("SENTIMENT");
                Intrinsics.checkNotNull(sentiment);
                Intrinsics.checkNotNullExpressionValue(sentiment, "getString(SENTIMENT)!!");
                String[] causeCodes = inputData.getStringArray("CAUSE_CODES");
                Intrinsics.checkNotNull(causeCodes);
                Intrinsics.checkNotNullExpressionValue(causeCodes, "getStringArray(CAUSE_CODES)!!");
                Intrinsics.checkNotNullParameter(causeCodes, "$this$toHashSet");
                // The set is presized from the array length so adding every code does not force a
                // resize.
                int capacity = kotlin.collections.MapsKt.mapCapacity(causeCodes.length);
                HashSet causeCodeSet = new HashSet<>(capacity);
                // Copying into a HashSet drops duplicates and order; for example ["A", "B", "A"]
                // becomes the set {A, B}.
                kotlin.collections.ArraysKt.toCollection(causeCodes, causeCodeSet);
                String comments = inputData.getString("COMMENTS");
                return new PostFeedback(driverUserId, tripId, orderId, storeId, sentiment, causeCodeSet, comments);
            }
        });
        this.feedback$delegate = lazy;
    }

    public final PostFeedback getFeedback() {
        return (PostFeedback) this.feedback$delegate.getValue();
    }

    @Override
    public Single<ListenableWorker.Result> doWork2() {
        // First getFeedback access in doWork2, so missing required keys fail here, before any
        // analytics event is sent.
        app.util.AppUtilsKt.logInfo("FeedbackWorker", new StringBuilder("Initiate job to post feedback on trip id: ").append(getFeedback().getTripId()).toString());
        FeedbackDependencies dependencies = this.interactor;
        PostFeedback feedback = getFeedback();
        Objects.requireNonNull(dependencies);
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        FeedbackAnalyticsTracker feedbackAnalyticsTracker = dependencies.analytics;
        Objects.requireNonNull(feedbackAnalyticsTracker);
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        // The "requested" event is built and sent while doWork2 assembles the chain, before the
        // returned Single is subscribed, so it is sent even if the post never runs.
        AnalyticsEvent event = feedbackAnalyticsTracker.trackPostFeedback(feedback, "requested");
        feedbackAnalyticsTracker.analytics.sendEvent(event);
        // doOnComplete and doOnError only add side effects; an API error still reaches the caller
        // of the returned Single.
        Completable completable = dependencies.apiService.postFeedback(feedback).doOnComplete(new FeedbackSubmitAction(dependencies, feedback)).doOnError(new FeedbackErrorConsumer<>(dependencies, feedback));
        Intrinsics.checkNotNullExpressionValue(completable, "apiService.postFeedback(\u2026backError(feedback, it) }");
        // Completion of the post maps to Success; an error is passed on as an error of the Single.
        Single result = completable.toSingle(new Callable() {
            @Override
            public Object call() {
                app.util.AppUtilsKt.logInfo("FeedbackWorker", new StringBuilder("FeedbackWorker ran successfully: ").append(FeedbackWorker.this.getFeedback()).toString());
                return new ListenableWorker.Result.Success();
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "interactor.postFeedback(\u2026t.success()\n            }");
        return result;
    }

    @Override
    public void logError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        FeedbackDependencies dependencies = this.interactor;
        PostFeedback feedback = getFeedback();
        Objects.requireNonNull(dependencies);
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        Intrinsics.checkNotNullParameter(exception, "exception");
        FeedbackAnalyticsTracker feedbackAnalyticsTracker = dependencies.analytics;
        Objects.requireNonNull(feedbackAnalyticsTracker);
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        Intrinsics.checkNotNullParameter(exception, "exception");
        AnalyticsReporter analytics = feedbackAnalyticsTracker.analytics;
        AnalyticsEvent event = feedbackAnalyticsTracker.trackPostFeedback(feedback, "cancelled");
        // describeError may return null, in which case the key is removed so the event never
        // carries an errorMessage entry without a value.
        String errorMessage = analytics.describeError(exception);
        if (errorMessage != null) {
            event.params.put("errorMessage", errorMessage);
        } else {
            event.params.remove("errorMessage");
        }
        Intrinsics.checkNotNullExpressionValue(event, "buildEventWithFeedback(f\u2026tErrorMessage(exception))");
        analytics.sendEvent(event);
        // The exception is logged after the analytics event is sent.
        app.util.AppUtilsKt.logError("FeedbackWorker", exception, null);
    }

    // No input validation error for this worker.
    @Override
    public Throwable validateInput(Data inputData) {
        // Returns null after checking only that the argument is non-null; required keys are
        // checked lazily inside getFeedback.
        Intrinsics.checkNotNullParameter(inputData, "inputData");
        return null;
    }
}
