/*
 * Bridges JavaScript HTTP calls to a RequestProcessor, exposing the bridge name "RNHttpapi". Each
 * bridge method turns its arguments into an HttpClientRequest, asks the processor for an Rx
 * stream, subscribes on the io scheduler and settles the Promise with a Gson JSON string.
 * Successes and failures are both delivered through resolve; the shown code never calls reject.
 * Every subscription is kept in one CompositeDisposable, which is cleared when the host is
 * destroyed. A WorkManager prune task runs on each host resume, and a lazily created
 * OfflinePeriodicExecutor can be started and stopped from JavaScript.
 */
package com.pridalio;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.pridalio.exceptions.IllegalRequestException;
import com.pridalio.exceptions.LowMemoryException;
import com.pridalio.models.CancelResult;
import com.pridalio.models.HttpClientError;
import com.pridalio.models.HttpClientRequest;
import com.pridalio.models.HttpClientResponse;
import com.pridalio.offline.OfflinePeriodicExecutor;
import com.pridalio.processor.api.RequestProcessor;
import com.pridalio.processor.impl.RequestProcessorImpl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

public class RNHttpapiModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    /**
     * Static and reassigned by every constructor call, so it holds the context of the most
     * recently built module.
     */
    public static ReactApplicationContext reactContext;

    private Gson gson;

    private RequestProcessor requestProcessor;

    /**
     * Collects the subscription of every bridge call so onHostDestroy can dispose all of them at
     * once.
     */
    private CompositeDisposable disposables;

    /**
     * Null until startOfflinePeriodicJob first runs, and set back to null by
     * stopOfflinePeriodicJob.
     */
    private OfflinePeriodicExecutor offlinePeriodicExecutor;


    /**
     * Registering as a lifecycle listener is what makes onHostResume and onHostDestroy run for
     * this module.
     */
    public RNHttpapiModule(ReactApplicationContext reactContext) {
        super(reactContext);
        RNHttpapiModule.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
        disposables = new CompositeDisposable();
        gson = new Gson();
        requestProcessor = new RequestProcessorImpl(reactContext);
    }

    @Override
    public String getName() {
        return "RNHttpapi";
    }

    /**
     * The generic request path takes its HTTP method from the "method" key, while get, post, put
     * and delete pass a fixed method to the overload below.
     */
    private HttpClientRequest getRequest(ReadableMap readableMap) throws JSONException {
        return getRequest(readableMap.getString("method"), readableMap);
    }

    /**
     * Each absent key becomes null, except delay, which becomes 0. Headers arrive as a JSON string
     * and are parsed into a JSONObject, so malformed header text throws JSONException to the
     * caller. For example, {url: "u", delay: 500} yields null headers, body, offline, cacheMode
     * and module, and a delay of 500.
     */
    private HttpClientRequest getRequest(final String method, final ReadableMap readableMap) throws JSONException {
        return new HttpClientRequest(
                method,
                readableMap.hasKey("url") ? readableMap.getString("url") : null,
                readableMap.hasKey("headers") ? new JSONObject(readableMap.getString("headers")) : null,
                readableMap.hasKey("body") ? readableMap.getString("body") : null,
                readableMap.hasKey("offline") ? Boolean.valueOf(readableMap.getBoolean("offline")) : null,
                readableMap.hasKey("cacheMode") ? readableMap.getString("cacheMode") : null,
                readableMap.hasKey("module") ? readableMap.getString("module") : null,
                readableMap.hasKey("delay") ? readableMap.getInt("delay") : 0
        );
    }

    /**
     * Turns a failure into a resolved JSON error: IllegalRequestException gets status 406,
     * LowMemoryException gets 418, and any other throwable gets an HttpClientError built from the
     * request alone. The request is null when parsing failed or when the call carries no request.
     */
    private void processError(final Throwable throwable, final HttpClientRequest request, final Promise promise) {
        if (throwable instanceof IllegalRequestException) {
            promise.resolve(gson.toJson(new HttpClientError(request, new HttpClientResponse(406, throwable.getMessage()))));
        } else if (throwable instanceof LowMemoryException) {
            promise.resolve(gson.toJson(new HttpClientError(request, new HttpClientResponse(418, throwable.getMessage()))));
        } else {
            promise.resolve(gson.toJson(new HttpClientError(request)));
        }
    }

    private void processResponse(final HttpClientResponse httpClientResponse, final HttpClientRequest httpClientRequest, final Promise promise) {
        // Status 399 is still serialized as a plain response. From 400 upward, for example 404,
        // the response is wrapped together with its request in an HttpClientError.
        if (httpClientResponse.statusCode < 400) {
            promise.resolve(gson.toJson(httpClientResponse));
        } else {
            promise.resolve(gson.toJson(new HttpClientError(httpClientRequest, httpClientResponse)));
        }
    }

    @Override
    public void onHostResume() {
        try {
            // The double cast through Object reaches the internal WorkManagerImpl type. Any
            // exception here, including a failed cast, is swallowed, so a resume never fails
            // because of this step.
            androidx.work.impl.WorkManagerImpl manager = (androidx.work.impl.WorkManagerImpl) (Object) androidx.work.WorkManager.getInstance();
            // The internal PruneWorkRunnable is built against the manager and handed to its task
            // executor, which keeps it off the calling thread.
            androidx.work.impl.utils.PruneWorkRunnable runnable = new androidx.work.impl.utils.PruneWorkRunnable(manager);
            // run the task on the task executor's background executor
            manager.getWorkTaskExecutor().executeOnTaskThread(runnable);
        }catch(Exception ignored){}
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // clear disposes every pending subscription, so their callbacks stop firing. The composite
        // stays usable for later calls.
        disposables.clear();
    }

    // request

    @ReactMethod
    public void request(final ReadableMap readableMap, final Promise promise) {
        // parse request
        final HttpClientRequest request;
        // A parse failure resolves the promise right away through processError with a null
        // request, and no processor call is made.
        try {
            request = getRequest(readableMap);
        } catch (Exception exception) {
            processError(exception, null, promise);
            return;
        }

        // subscribeOn moves the processor work onto the io scheduler. Both callbacks capture this
        // call's request and promise, so concurrent calls never share a promise.
        disposables.add(
                requestProcessor.processRequest(reactContext, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(e -> onRequestResponse(request, promise, e), e -> onRequestError(request, promise, e)));
    }

    /**
     * Public entry point for failures of the generic request path; it forwards with the request
     * attached.
     */
    public void onRequestError(final HttpClientRequest request, final Promise promise, final Throwable throwable) {
        processError(throwable, request, promise);
    }


    /**
     * Forwards to processResponse, where the 400 threshold decides between a response and an error
     * object.
     */
    public void onRequestResponse(final HttpClientRequest request, final Promise promise, final HttpClientResponse httpClientResponse) {
        processResponse(httpClientResponse, request, promise);
    }


    // offline status

    @ReactMethod
    public void getOfflineStatus(final String module, final Promise promise) {
        // Follows the same subscribe pattern as request, but with no request object, so errors are
        // reported with a null request.
        disposables.add(
                requestProcessor.getOfflineStatus(module)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(e -> onGetOfflineStatusResponse(promise, e), e -> onGetOfflineStatusError(promise, e)));
    }


    public void onGetOfflineStatusError(final Promise promise, final Throwable throwable) {
        processError(throwable, null, promise);
    }

    /**
     * The whole status list is serialized as a single JSON array string.
     */
    public void onGetOfflineStatusResponse(final Promise promise, final List<?> statusList) {
        promise.resolve(gson.toJson(statusList));
    }


    // get

    @ReactMethod
    public void get(final ReadableMap readableMap, final Promise promise) {
        // parse request
        final HttpClientRequest request;
        try {
            // The method is fixed to GET, and any "method" key in the map is not read on this
            // path.
            request = getRequest("GET", readableMap);
        } catch (Exception exception) {
            processError(exception, null, promise);
            return;
        }

        disposables.add(
                requestProcessor.processRequest(reactContext, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(e -> onGetResponse(request, promise, e), e -> onGetError(request, promise, e)));
    }


    /**
     * Forwards GET failures with the request, so a 406 or 418 error still shows which request
     * failed.
     */
    public void onGetError(final HttpClientRequest request, final Promise promise, final Throwable throwable) {
        processError(throwable, request, promise);
    }


    public void onGetResponse(final HttpClientRequest request, final Promise promise, final HttpClientResponse httpClientResponse) {
        processResponse(httpClientResponse, request, promise);
    }


    // post

    @ReactMethod
    public void post(final ReadableMap readableMap, final Promise promise) {
        // parse request
        final HttpClientRequest request;
        try {
            // The method is fixed to POST, and the rest of the map is parsed as in the shared
            // overload.
            request = getRequest("POST", readableMap);
        } catch (Exception exception) {
            processError(exception, null, promise);
            return;
        }

        disposables.add(
                requestProcessor.processRequest(reactContext, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(e -> onPostResponse(request, promise, e), e -> onPostError(request, promise, e)));
    }


    public void onPostError(final HttpClientRequest request, final Promise promise, final Throwable throwable) {
        processError(throwable, request, promise);
    }


    public void onPostResponse(final HttpClientRequest request, final Promise promise, final HttpClientResponse httpClientResponse) {
        processResponse(httpClientResponse, request, promise);
    }


    // delete

    @ReactMethod
    public void delete(final ReadableMap readableMap, final Promise promise) {
        // parse request
        final HttpClientRequest request;
        try {
            // The method is fixed to DELETE, and the rest of the map is parsed as in the shared
            // overload.
            request = getRequest("DELETE", readableMap);
        } catch (Exception exception) {
            processError(exception, null, promise);
            return;
        }

        disposables.add(
                requestProcessor.processRequest(reactContext, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(e -> onDeleteResponse(request, promise, e), e -> onDeleteError(request, promise, e)));
    }


    public void onDeleteError(final HttpClientRequest request, final Promise promise, final Throwable throwable) {
        processError(throwable, request, promise);
    }


    public void onDeleteResponse(final HttpClientRequest request, final Promise promise, final HttpClientResponse httpClientResponse) {
        processResponse(httpClientResponse, request, promise);
    }


    // put

    @ReactMethod
    public void put(final ReadableMap readableMap, final Promise promise) {
        // parse request
        final HttpClientRequest request;
        try {
            // The method is fixed to PUT, and the rest of the map is parsed as in the shared
            // overload.
            request = getRequest("PUT", readableMap);
        } catch (Exception exception) {
            processError(exception, null, promise);
            return;
        }

        disposables.add(
                requestProcessor.processRequest(reactContext, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(e -> onPutResponse(request, promise, e), e -> onPutError(request, promise, e)));
    }


    public void onPutError(final HttpClientRequest request, final Promise promise, final Throwable throwable) {
        processError(throwable, request, promise);
    }


    public void onPutResponse(final HttpClientRequest request, final Promise promise, final HttpClientResponse httpClientResponse) {
        processResponse(httpClientResponse, request, promise);
    }

    @ReactMethod
    public void cancel(final String taskId, final Promise promise) {
        try {
            // The task id arrives as a string. "42" becomes 42L, while "abc" throws
            // NumberFormatException, which the catch below resolves through processError's generic
            // branch.
            final Long id = Long.parseLong(taskId);
            disposables.add(
                    requestProcessor.cancelRequest(id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(e -> onCancelResponse(promise, id, e), e -> onCancelError(promise, e)));
        } catch (Exception exception) {
            processError(exception, null, promise);
        }
    }


    public void onCancelError(final Promise promise, final Throwable throwable) {
        processError(throwable, null, promise);
    }


    /**
     * Pairs the parsed id with the processor's boolean result, so JavaScript can tell which task
     * the answer refers to.
     */
    public void onCancelResponse(final Promise promise, final Long id, final Boolean canceled) {
        promise.resolve(gson.toJson(new CancelResult(id, canceled)));
    }

    @ReactMethod
    public void flush(final String module, final Promise promise) {
        // The four-argument subscribe gives a completion action and a subscription hook that both
        // do nothing. Each emitted list of results goes to onFlushResponse.
        disposables.add(
                requestProcessor.flush(module, reactContext)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        e -> onFlushResponse(promise, e),
                        e -> onFlushError(promise, e),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()));
    }

    public void onFlushError(final Promise promise, final Throwable throwable) {
        processError(throwable, null, promise);
    }

    /**
     * Each emitted list is serialized as a JSON array string.
     */
    public void onFlushResponse(final Promise promise, final List<?> deferredRequestResults) {
        promise.resolve(gson.toJson(deferredRequestResults));
    }

    @ReactMethod
    public void clearCache(final Promise promise) {
        // The lambda with no arguments is the completion callback, so the promise resolves with
        // null once the cache clear finishes.
        disposables.add(
                requestProcessor.clearCache()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> promise.resolve(null), throwable -> handleClearCacheError(promise, throwable)));
    }

    public void handleClearCacheError(final Promise promise, final Throwable throwable) {
        processError(throwable, null, promise);
    }

    /**
     * There is no promise here, so JavaScript gets no result and exceptions are swallowed.
     */
    @ReactMethod
    public void startOfflinePeriodicJob(final int repeatInterval, final int flexInterval) {
        try {
            // The executor is built only on the first call. Later calls keep the original
            // intervals and ignore the new arguments until stopOfflinePeriodicJob resets the
            // field.
            if (offlinePeriodicExecutor == null) {
                offlinePeriodicExecutor = new OfflinePeriodicExecutor(getReactApplicationContext(), repeatInterval, flexInterval);
            }
            // start runs on every call, including calls that reuse an executor that was already
            // built.
            offlinePeriodicExecutor.start();
        } catch (Exception exception) {
            // ignore
        }
    }

    @ReactMethod
    public void stopOfflinePeriodicJob() {
        try {
            // The null check makes stopping safe to call when no job was ever started.
            if (offlinePeriodicExecutor != null) {
                offlinePeriodicExecutor.stop();
            }
            // Resetting the field lets the next start build a new executor with new intervals. If
            // stop throws, control jumps to the catch and this reset is skipped.
            offlinePeriodicExecutor = null;
        } catch (Exception exception) {
            // ignore
        }
    }
}
