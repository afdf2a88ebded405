/*
 * Declares the request operations as RxJava sources: sending a request, reading and cancelling a
 * module's offline requests, flushing them, and clearing the response cache. RequestProcessorImpl
 * implements it.
 */
package com.pridalio.processor.api;

import android.content.Context;

import com.pridalio.models.HttpClientRequest;
import com.pridalio.models.HttpClientResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface RequestProcessor {
    Single<HttpClientResponse> processRequest(Context context, HttpClientRequest request);

    Single<List<?>> getOfflineStatus(String module);

    Single<Boolean> cancelRequest(Long id);

    Observable<List<?>> flush(String module, Context context);

    Completable clearCache();
}
