/*
 * Background work that loads the delivery status for one task and posts it for a list of orders,
 * sending analytics events along the way. The task id and order ids are read lazily from the
 * worker's input data. doWork2 builds an Rx chain that, on subscription, loads the status, tracks
 * load errors, posts the status and turns completion into Success. OnlineWorker turns an error
 * into a retry, or into a failure through logError on an HTTP 400 or at the attempt limit.
 */
package com.miroro.sparkdriver.workManager.deliverystatus;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;
import com.miroro.sparkdriver.workManager.OnlineWorker;

import app.analytics.events.AnalyticsReporter;
import app.delivery.workschedule.DeliveryStatusDependencies;
import app.delivery.workschedule.ErrorTrackingConsumer;
import app.delivery.workschedule.LoadDeliveryStatusCallable;
import app.delivery.workschedule.PostDeliveryStatusFunction;
import anivia.tracker.core.AnalyticsEvent;
import app.util.AppUtilsKt;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeliveryStatusWorker extends OnlineWorker {
    public final Lazy orderIds;
    public final Lazy taskId;

    public final DeliveryStatusDependencies interactor;

    @AssistedInject
    public DeliveryStatusWorker(@Assisted Context appContext,
                                @Assisted WorkerParameters params,
                                DeliveryStatusDependencies deliveryStatusDependencies) {

        super(appContext, params);
        this.interactor = deliveryStatusDependencies;
        final class OrderIdsSupplier extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {
            OrderIdsSupplier() {
                super(0);
            }

            @Override
            public List<? extends String> invoke() {
                // A missing ORDER_IDS key gives an empty list rather than null, so the post step
                // always receives a list.
                String[] array = getInputData().getStringArray("ORDER_IDS");
                return array != null ? ArraysKt.toList(array) : CollectionsKt.<String>emptyList();
            }
        }

        orderIds = LazyKt.lazy(new OrderIdsSupplier());
        final class TaskIdSupplier extends Lambda<String> implements Function0<String> {
            TaskIdSupplier() {
                super(0);
            }

            @Override
            public String invoke() {
                // TASK_ID is required and checkNotNull throws when it is absent. validateInput
                // accepts all input, so this throws on first access, which is the logInfo call in
                // doWork2, while the chain is still being built.
                String id = getInputData().getString("TASK_ID");
                Intrinsics.checkNotNull(id);
                return id;
            }
        }

        taskId = LazyKt.lazy(new TaskIdSupplier());
    }

    @Override
    public Single<Result> doWork2() {
        AppUtilsKt.logInfo("TaskStatusWorker", new StringBuilder().append("Initiate worker to update task status: ").append(
                getTaskId()).toString());

        DeliveryStatusDependencies deliveryStatusDependencies = interactor;
        List<String> orderList = (List<String>) orderIds.getValue();
        String currentTaskId = getTaskId();
        AnalyticsReporter reporter = deliveryStatusDependencies.analytics.analytics;
        // The requested event is sent as soon as the chain is built, before subscription and
        // whether or not loading later succeeds.
        AnalyticsEvent requestedEvent = reporter.buildEvent("getDeliveryStatus", "requested");
        requestedEvent.params.put("taskId", currentTaskId);
        reporter.sendEvent(requestedEvent);
        LoadDeliveryStatusCallable loadDeliveryStatus = new LoadDeliveryStatusCallable<>(deliveryStatusDependencies.repository, currentTaskId);
        // SingleFromCallable defers the repository load until subscription.
        Single deliveryStatus = new SingleFromCallable<>(loadDeliveryStatus);
        // A load error goes to the tracking consumer with the task id first and then still ends
        // the chain, skipping the post step.
        Completable postDeliveryStatus = deliveryStatus
                .doOnError(new ErrorTrackingConsumer<>(deliveryStatusDependencies, currentTaskId))
                .flatMapCompletable(new PostDeliveryStatusFunction<>(
                        deliveryStatusDependencies,
                        orderList,
                        currentTaskId));
        // Completion of the post step becomes Success. Any error is logged and passed on, so
        // OnlineWorker decides between retry and failure.
        Single<Result> g = postDeliveryStatus
                .toSingle(new Callable<Result>() {
                    @Override
                    public Result call() {
                         AppUtilsKt.logInfo("TaskStatusWorker", new StringBuilder().append("DeliveryStatusWorker ran successfully for task: ").append(
                                 getTaskId()).toString());
                         return new Result.Success();
                    }
                })
                .doOnError(ErrorLogger.INSTANCE);
        return g;
    }

    /**
     * Reached only through failedResult, on an HTTP 400 or at the attempt limit, so the cancelled
     * event marks a final failure and never a retry.
     */
    @Override
    public void logError(Throwable throwable) {
        DeliveryStatusDependencies deliveryStatusDependencies = interactor;
        List<String> orderList = (List<String>) orderIds.getValue();
        String currentTaskId = getTaskId();
        AnalyticsReporter reporter = deliveryStatusDependencies.analytics.analytics;
        AnalyticsEvent cancelledEvent = reporter.buildEvent("postDeliveryStatus", "cancelled");
        cancelledEvent.params.put("taskId", currentTaskId);
        cancelledEvent.params.put("orderIds", orderList);
        reporter.sendEvent(cancelledEvent);
        AppUtilsKt.logError("TaskStatusWorker", throwable, null);
    }

    /**
     * Returning null accepts every input, so no early failure is produced.
     */
    @Override
    public Throwable validateInput(Data data) {
        return null;
    }

    public final String getTaskId() {
        return (String) this.taskId.getValue();
    }
}
