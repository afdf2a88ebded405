/*
 * Each operation wraps its work in a deferred RxJava source, so database access and the blocking
 * OkHttp call run only on subscription, on the subscribing thread. processRequest validates a
 * request, then stores it, answers it from cache, or sends it. flush later sends stored rows
 * through the same send helper and hands each result to the work store.
 */
package com.pridalio.processor.impl;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.pridalio.databases.HttpApiDatabase;
import com.pridalio.exceptions.IllegalRequestException;
import com.pridalio.models.HttpClientRequest;
import com.pridalio.models.HttpClientResponse;
import com.pridalio.processor.api.RequestProcessor;
import com.pridalio.workers.OfflineDeleteWorker;
import com.pridalio.workers.OfflineWorker;

import common.ErrorCodes;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lib.httpapi.dao.CacheDao;
import lib.httpapi.dao.OfflineDao;
import lib.httpapi.entities.CacheEntity;
import lib.httpapi.entities.OfflineEntity;
import lib.httpapi.store.WorkStoreImpl;
import lib.httpapi.util.Globals;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends requests with OkHttp. An offline request is kept in the `offline` table (an OfflineWorker
 * follows it) until flush sends it; a request with a cache mode is answered from the `cache` table
 * when it holds the answer to the same method and url.
 */
public class RequestProcessorImpl implements RequestProcessor {
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final OfflineDao offlineDao;
    private final CacheDao cacheDao;
    private final WorkStoreImpl store;

    public RequestProcessorImpl(Context context) {
        this.context = context.getApplicationContext();
        offlineDao = HttpApiDatabase.getInstance(context).offlineDao();
        cacheDao = HttpApiDatabase.getInstance(context).cacheDao();
        store = WorkStoreImpl.create(context);
    }

    @Override
    public Single<HttpClientResponse> processRequest(Context context, HttpClientRequest request) {
        return Single.fromCallable(() -> {
            // A missing url or method fails the Single before anything is stored or sent.
            if (request.url == null) {
                throw new IllegalRequestException(ErrorCodes.MISSING_URL);
            }
            if (request.method == null) {
                throw new IllegalRequestException(ErrorCodes.MISSING_METHOD);
            }
            // Only an explicit TRUE counts as offline; a null flag sends the request at once.
            if (Boolean.TRUE.equals(request.offline)) {
                if (request.module == null) {
                    throw new IllegalRequestException(ErrorCodes.MISSING_MODULE);
                }
                // The row stores the headers as JSON text and a due time of now plus delay
                // seconds. For example, a delay of 30 makes the row due 30,000 ms after insertion.
                long id = offlineDao.insert(new OfflineEntity(null, request.module, request.url, request.method,
                        request.headers != null ? request.headers.toString() : null, request.body,
                        System.currentTimeMillis() + request.delay * 1000L, 0, false, "queued", null));
                // The worker receives the row id and the tag offline-<id>, which cancelRequest
                // uses to cancel it. Its start is held back by the same delay.
                WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(OfflineWorker.class)
                        .setInputData(new Data.Builder().putLong("id", id).build())
                        .setInitialDelay(request.delay, TimeUnit.SECONDS)
                        .addTag("offline-" + id)
                        .build());
                // 202 tells the caller the request was accepted but not yet sent; the body is a
                // JSON object holding the row id.
                return new HttpClientResponse(202, Globals.gson.toJson(Collections.singletonMap("id", id)));
            }
            long cacheId = (request.method + " " + request.url).hashCode();
            // Any non-null cache mode enables both the lookup and the store; its value is never
            // read otherwise.
            CacheEntity cached = request.cacheMode != null ? cacheDao.get(cacheId) : null;
            if (cached != null) {
                return Globals.gson.fromJson(cached.getResponse(), HttpClientResponse.class);
            }
            HttpClientResponse response = send(request.method, request.url, request.headers, request.body);
            // Only answers below 400 are cached, so errors are fetched again next time.
            if (request.cacheMode != null && response.statusCode < 400) {
                cacheDao.insert(new CacheEntity(cacheId, Globals.gson.toJson(response)));
            }
            return response;
        });
    }

    @Override
    public Single<List<?>> getOfflineStatus(String module) {
        return Single.fromCallable(() -> {
            List<Map<String, Object>> statusList = new ArrayList<>();
            // Every row of the module, done or not, becomes one map whose keys keep their
            // insertion order.
            for (OfflineEntity entity : offlineDao.getByModule(module)) {
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("id", entity.getId());
                status.put("url", entity.getUrl());
                status.put("method", entity.getMethod());
                status.put("attempts", entity.getAttempts());
                status.put("done", entity.isDone());
                status.put("status", entity.getStatus());
                statusList.add(status);
            }
            return statusList;
        });
    }

    @Override
    public Single<Boolean> cancelRequest(Long id) {
        return Single.fromCallable(() -> {
            OfflineEntity entity = offlineDao.getById(id);
            // A missing or already sent row yields false. Otherwise the row is deleted and its
            // tagged worker is cancelled.
            if (entity == null || entity.isDone()) {
                return false;
            }
            offlineDao.delete(entity);
            WorkManager.getInstance(context).cancelAllWorkByTag("offline-" + id);
            return true;
        });
    }

    /**
     * Sends the module's offline requests that are due, oldest first; each sent one is marked done,
     * recorded in the work store (which ends its OfflineWorker) and then deleted.
     */
    @Override
    public Observable<List<?>> flush(String module, Context context) {
        return Observable.fromCallable(() -> {
            List<Map<String, Object>> results = new ArrayList<>();
            for (Iterator<OfflineEntity> it = offlineDao.getByModule(module).iterator(); it.hasNext(); ) {
                OfflineEntity entity = it.next();
                // Done rows are skipped, and so are rows whose due time is still ahead: a request
                // with a 60 s delay that is flushed after 20 s stays queued.
                if (entity.isDone() || entity.getProcessingTime() > System.currentTimeMillis()) {
                    continue;
                }
                // A failing send makes the whole Observable fail; rows sent before it are already
                // marked done.
                HttpClientResponse response = send(entity.getMethod(), entity.getUrl(),
                        entity.getHeaders() != null ? new JSONObject(entity.getHeaders()) : null, entity.getBody());
                // Any status code, including 4xx and 5xx, marks the row done with the code as its
                // status text.
                entity.setDone(true);
                entity.setStatus(String.valueOf(response.statusCode));
                entity.setResponse(response.body);
                offlineDao.update(entity);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("id", entity.getId());
                result.put("statusCode", response.statusCode);
                result.put("body", response.body);
                store.add(result);
                results.add(result);
                // The row is deleted later by an OfflineDeleteWorker given its id.
                WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(OfflineDeleteWorker.class)
                        .setInputData(new Data.Builder().putLong("id", entity.getId()).build())
                        .build());
            }
            return results;
        });
    }

    @Override
    public Completable clearCache() {
        // Deletes every cached answer; offline rows are left alone.
        return Completable.fromAction(cacheDao::deleteAll);
    }

    private HttpClientResponse send(String method, String url, JSONObject headers, String body) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Iterator<String> names = headers.keys(); names.hasNext(); ) {
                String name = names.next();
                builder.header(name, headers.optString(name));
            }
        }
        // The content type falls back to application/json when there are no headers or no
        // Content-Type header.
        String contentType = headers != null ? headers.optString("Content-Type", "application/json") : "application/json";
        // OkHttp refuses a POST or PUT without a body: a body-less one is sent with an empty body
        String content = body == null && ("POST".equals(method) || "PUT".equals(method)) ? "" : body;
        builder.method(method, content != null ? RequestBody.create(content, MediaType.parse(contentType)) : null);
        // try-with-resources closes the response after its whole body has been read into a string.
        try (Response response = client.newCall(builder.build()).execute()) {
            return new HttpClientResponse(response.code(), response.body() != null ? response.body().string() : null);
        }
    }
}
