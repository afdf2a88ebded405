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

        JSONObject queued = new JSONObject(call(promise -> module.post(request, promise)));
        assertEquals(202, queued.getInt("statusCode"));
        long id = new JSONObject(queued.getString("body")).getLong("id");
        JSONArray pending = new JSONArray(call(promise -> module.getOfflineStatus("picking", promise)));
        assertEquals(1, pending.length());
        assertEquals(false, pending.getJSONObject(0).getBoolean("done"));

        JSONArray sent = new JSONArray(call(promise -> module.flush("picking", promise)));
        assertEquals(id, sent.getJSONObject(0).getLong("id"));
        assertEquals(200, sent.getJSONObject(0).getInt("statusCode"));
        assertTrue(sent.getJSONObject(0).getString("body").contains("PASSWORD"));
        assertEquals(0, new JSONArray(call(promise -> module.flush("picking", promise))).length());
    }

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
