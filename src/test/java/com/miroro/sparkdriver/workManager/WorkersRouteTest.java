/*
 * Each test enqueues one worker the way the app does (through an enqueuer, a repository save, or a
 * direct unique request), then waits until WorkManager reports its unique work as succeeded and
 * reads what the request wrote into the server store. The feedback, trip and container workers run
 * under the unique name trp-702, and the terms worker runs under "terms". Every test signs in
 * online first.
 */
package com.miroro.sparkdriver.workManager;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.feedback.PostFeedback;
import com.miroro.sparkdriver.data.model.tote.ContainerRequest;
import com.miroro.sparkdriver.data.model.tote.TaskWithTotes;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.tote.ToteStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.TripFlowStandInTest;
import com.miroro.sparkdriver.workManager.document.TermsAndConditionWorker;

import app.data.trip.TripSaveFunction;
import app.feedback.causes.factory.FeedbackCausesDependencies;
import app.feedback.causes.factory.FeedbackPostEnqueuer;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * The workers that send what the app queues for later, each enqueued as the app enqueues it and
 * run by WorkManager on dana's signed-in, online device: the request reaches its route on the
 * server stand-in and the work succeeds, where a missing route would have it retry for ever.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkersRouteTest extends TripFlowStandInTest {

    @Test
    public void theFeedbackWorkerPostsTheFeedbackAndTheServerKeepsIt() {
        Driver driver = signInOnline();
        FeedbackCausesDependencies dependencies = new FeedbackCausesDependencies(component().driverApiProvider.get(), component().workManagerProvider.get());
        // run() enqueues the feedback work under the trip id, which is the name waited on next.
        new FeedbackPostEnqueuer(dependencies, new PostFeedback(driver.getDriverUserId(), "trp-702", "ord-902", "st-11", "POSITIVE",
                new HashSet<>(Collections.singletonList("FRIENDLY")), "Quick pickup")).run();
        waitForSuccess("trp-702");
        // Reading entry 0 relies on the driverFeedback section holding only this feedback.
        JsonObject feedback = server.store().section("driverFeedback").get(0).getAsJsonObject();
        assertEquals("ord-902", feedback.get("orderId").getAsString());
        assertEquals("POSITIVE", feedback.get("sentiment").getAsString());
    }

    @Test
    public void theTripCompletionWorkerCompletesTheTripOnTheServer() {
        Driver driver = signInOnline();
        // The trip comes from the repository without a refresh; the helper throws an
        // AssertionError if the trip is not upcoming.
        Trip trip = upcomingTrip(driver, "trp-702");
        // the trip completion's last step (TripCompletionManager): the trip kept for the worker, which is enqueued
        ((Single<?>) new TripSaveFunction<>(component().getTripRepository()).apply(trip)).blockingGet();
        waitForSuccess("trp-702");
        assertEquals("COMPLETED", server.store().find("trips", "tripId", "trp-702").get("status").getAsString());
    }

    @Test
    public void theUpdateContainerWorkerPostsTheTripsContainersAndTheServerKeepsTheirStatus() {
        signInOnline();
        // the tote that the server holds for the order of the trip's first stop
        JsonObject tote = new JsonObject();
        // The tote starts as NOT_SET, so a change of status can only come from the worker.
        tote.addProperty("toteId", "T-1802");
        tote.addProperty("status", "NOT_SET");
        tote.addProperty("containerBarcode", "T-1802");
        JsonArray totes = new JsonArray();
        totes.add(tote);
        server.store().find("orders", "orderId", "ord-902").add("totes", totes);
        ContainerRequest containers = new ContainerRequest(System.currentTimeMillis(), null, null, Collections.singletonList(
                new TaskWithTotes("tsk-802", Collections.singletonList(new Tote("T-1802", ToteStatus.DRIVER_SCANNED_AT_PICKUP, "T-1802")))), 0);
        // Saving the container request blocks until it completes; the save queues the work under
        // the trip id.
        component().getToteRepository().saveContainerRequest("trp-702", containers).blockingAwait();
        waitForSuccess("trp-702");
        // The assertion reads the local reference, so it relies on the store updating that same
        // tote object in place.
        assertEquals("DRIVER_SCANNED_AT_PICKUP", tote.get("status").getAsString());
    }

    @Test
    public void theTermsWorkerPostsTheDriversDecision() {
        Driver driver = signInOnline();
        // the input the terms decision gives the worker
        Data decision = new Data.Builder().putString("driverUserId", driver.getDriverUserId()).putString("docType", "TNC")
                .putString("version", "2.0").putLong("actionTime", System.currentTimeMillis()).putString("status", "REJECTED").build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TermsAndConditionWorker.class).setInputData(decision).build();
        // REPLACE means any earlier work named "terms" is replaced by this request.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueueUniqueWork("terms", androidx.work.ExistingWorkPolicy.REPLACE, request);
        waitForSuccess("terms");
        // Reads the first kept decision of the driver's record in the store.
        JsonObject kept = server.store().driver(driver.getDriverUserId()).getAsJsonArray("documentDecisions").get(0).getAsJsonObject();
        assertEquals("TNC", kept.get("docType").getAsString());
        assertEquals("REJECTED", kept.get("status").getAsString());
    }

    private static Trip upcomingTrip(Driver driver, String tripId) {
        for (Trip upcoming : component().getTripRepository().getUpcomingTrips(false, driver).subscribeOn(Schedulers.io()).blockingGet()) {
            if (tripId.equals(upcoming.getTripId())) {
                return upcoming;
            }
        }
        throw new AssertionError("no trip " + tripId);
    }

    /** Waits until the unique work of that name has run through and succeeded. */
    private static void waitForSuccess(String uniqueName) {
        waitFor(() -> {
            try {
                // get() blocks on the future. An empty list means nothing has been enqueued yet,
                // so the wait goes on; otherwise every piece of work must have succeeded.
                List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(uniqueName).get();
                return !work.isEmpty() && work.stream().allMatch(info -> info.getState() == WorkInfo.State.SUCCEEDED);
            } catch (InterruptedException | ExecutionException e) {
                // Checked exceptions from the future are rethrown as an AssertionError so the
                // lambda can throw them.
                throw new AssertionError(e);
            }
        });
    }
}
