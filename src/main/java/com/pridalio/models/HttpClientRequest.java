/*
 * Holds one request's fields as given. RequestProcessorImpl requires url and method, requires
 * module for offline requests, and reads delay as seconds to wait before sending.
 */
package com.pridalio.models;

import org.json.JSONObject;

/**
 * A request that JavaScript asked the module to send: sent now, or kept offline until flushed.
 */
public class HttpClientRequest {
    public final String method;
    public final String url;
    /**
     * Marked transient, so Java and Gson serialization skip the headers.
     */
    public final transient JSONObject headers;
    public final String body;
    public final Boolean offline;
    public final String cacheMode;
    public final String module;
    public final int delay;

    public HttpClientRequest(String method, String url, JSONObject headers, String body, Boolean offline,
                             String cacheMode, String module, int delay) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.offline = offline;
        this.cacheMode = cacheMode;
        this.module = module;
        this.delay = delay;
    }
}
