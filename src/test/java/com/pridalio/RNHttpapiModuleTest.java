/*
 * Drives RNHttpapiModule's bridge methods directly against the local server that StandInTest
 * starts for each class. Every bridge call goes through call, which passes the method a Promise
 * backed by a CompletableFuture and waits up to ten seconds for the resolved string, then parses
 * it as JSON. The offline tests queue a POST under a module name (picking, orders, returns). They
 * then read that queue with getOfflineStatus, send it with flush or drop a row with cancel.
 * Failures are read from the resolved value, which carries both the request and a response status.
 */
package com.pridalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInTest;

/**
 * The React Native host creates the module and calls its methods; an offline POST is kept in the
 * module's database until flush sends it to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RNHttpapiModuleTest extends StandInTest {

    @Test
    public void offlinePostIsKeptUntilFlushSendsIt() throws Exception {
        RNHttpapiModule module = new RNHttpapiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        WritableMap request = Arguments.createMap();
        request.putString("url", "http://127.0.0.1:" + server.port() + "/auth/type");
        request.putString("headers", "{\"Content-Type\":\"application/json\"}");
        request.putString("body", "{\"driverUserId\":\"drv-1001\"}");
        request.putBoolean("offline", true);
        request.putString("module", "picking");

        // The queued POST resolves at once with 202 and a body whose id names the stored row; that
        // id is matched later against flush's result.
        JSONObject queued = new JSONObject(call(promise -> module.post(request, promise)));
        assertEquals(202, queued.getInt("statusCode"));
        long id = new JSONObject(queued.getString("body")).getLong("id");
        JSONArray pending = new JSONArray(call(promise -> module.getOfflineStatus("picking", promise)));
        assertEquals(1, pending.length());
        // One picking row, not yet done, shows the request was stored rather than sent.
        assertEquals(false, pending.getJSONObject(0).getBoolean("done"));

        // flush sends the pending rows and resolves with one entry per sent row, carrying the
        // server's status and body.
        JSONArray sent = new JSONArray(call(promise -> module.flush("picking", promise)));
        assertEquals(id, sent.getJSONObject(0).getLong("id"));
        assertEquals(200, sent.getJSONObject(0).getInt("statusCode"));
        // The server's answer to auth/type for this driver contains PASSWORD, which shows the
        // stored body was sent.
        assertTrue(sent.getJSONObject(0).getString("body").contains("PASSWORD"));
        // A second flush finds nothing left, so a row already sent is not sent again.
        assertEquals(0, new JSONArray(call(promise -> module.flush("picking", promise))).length());
    }

    @Test
    public void offlinePostWithoutBodyIsFollowedByTheModulesWorkersAndFlushed() throws Exception {
        // the app's process, as on a device: WorkManager runs its work there
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        RNHttpapiModule module = new RNHttpapiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        WritableMap request = Arguments.createMap();
        request.putString("url", "http://127.0.0.1:" + server.port() + "/auth/type");
        request.putBoolean("offline", true);
        request.putString("module", "orders");
        // This row has no headers or body; only its id is kept for the check after flush.
        long id = new JSONObject(new JSONObject(call(promise -> module.post(request, promise))).getString("body")).getLong("id");

        // the app's WorkManager creates the module's OfflineWorker, which counts an attempt until the row is sent
        waitFor(() -> attempts(module) > 0);
        // Once a worker attempt is counted, flush still returns this row, now with the server's
        // status.
        JSONArray sent = new JSONArray(call(promise -> module.flush("orders", promise)));
        assertEquals(id, sent.getJSONObject(0).getLong("id"));
        assertEquals(404, sent.getJSONObject(0).getInt("statusCode"));   // the stand-in's answer to a body-less auth/type
        // then its OfflineDeleteWorker deletes the sent row
        waitFor(() -> pending(module).length() == 0);
    }

    @Test
    public void failuresResolveWithTheRequestAndTheStatus() throws Exception {
        RNHttpapiModule module = new RNHttpapiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        WritableMap noUrl = Arguments.createMap();
        // With no url at all, get still resolves rather than rejects: the response holds 406 and
        // the echoed request holds its method.
        JSONObject rejected = new JSONObject(call(promise -> module.get(noUrl, promise)));
        assertEquals(406, rejected.getJSONObject("response").getInt("statusCode"));
        assertEquals("GET", rejected.getJSONObject("request").getString("method"));

        WritableMap unauthorized = Arguments.createMap();
        unauthorized.putString("url", "http://127.0.0.1:" + server.port() + "/dispatcher/driver/get");
        // No credentials are sent to the dispatcher endpoint, so the server answers 401, and the
        // echoed request keeps the url exactly as given.
        JSONObject refused = new JSONObject(call(promise -> module.get(unauthorized, promise)));
        assertEquals(401, refused.getJSONObject("response").getInt("statusCode"));
        assertEquals(unauthorized.getString("url"), refused.getJSONObject("request").getString("url"));
    }

    @Test
    public void aRequestUnderWayWhenTheHostPausesStillResolves() throws Exception {
        RNHttpapiModule module = new RNHttpapiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        WritableMap request = Arguments.createMap();
        request.putString("url", "http://127.0.0.1:" + server.port() + "/dispatcher/driver/get");
        // onHostPause runs right after get starts, inside the same call, so the request under way
        // must still settle the promise; otherwise call times out after ten seconds.
        JSONObject answer = new JSONObject(call(promise -> {
            module.get(request, promise);
            module.onHostPause();
        }));
        assertEquals(401, answer.getJSONObject("response").getInt("statusCode"));
    }

    @Test
    public void cancelledOfflineRequestIsNotSent() throws Exception {
        RNHttpapiModule module = new RNHttpapiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        WritableMap request = Arguments.createMap();
        request.putString("url", "http://127.0.0.1:" + server.port() + "/auth/type");
        request.putBoolean("offline", true);
        request.putString("module", "returns");
        // The id is read as a string here, the form that cancel takes.
        String id = new JSONObject(new JSONObject(call(promise -> module.post(request, promise))).getString("body")).getString("id");

        // Cancelling a queued row reports canceled true, and the following flush finds no row to
        // send; a second cancel of the same id then reports false.
        assertTrue(new JSONObject(call(promise -> module.cancel(id, promise))).getBoolean("canceled"));
        assertEquals(0, new JSONArray(call(promise -> module.flush("returns", promise))).length());
        assertEquals(false, new JSONObject(call(promise -> module.cancel(id, promise))).getBoolean("canceled"));
    }

    /**
     * Reads only the orders queue; checked failures become AssertionError so this can run inside
     * waitFor's BooleanSupplier, which cannot throw checked exceptions.
     */
    private static JSONArray pending(RNHttpapiModule module) {
        try {
            return new JSONArray(call(promise -> module.getOfflineStatus("orders", promise)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int attempts(RNHttpapiModule module) {
        JSONArray rows = pending(module);
        // Zero when the queue is empty or the first row lacks an attempts field, so waitFor keeps
        // polling.
        return rows.length() == 0 ? 0 : rows.optJSONObject(0).optInt("attempts");
    }

    /**
     * A reject surfaces from get as an ExecutionException, and no answer within ten seconds as a
     * TimeoutException; a resolved value that is not a String fails the cast.
     */
    private static String call(Consumer<Promise> method) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        method.accept(new Promise() {
            @Override
            public void resolve(Object value) {
                result.complete(value);
            }

            @Override
            public void reject(Throwable throwable) {
                result.completeExceptionally(throwable);
            }
        });
        return (String) result.get(10, TimeUnit.SECONDS);
    }
}
