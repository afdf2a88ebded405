package com.pridalio.models;

/**
 * A failed request, with the server's answer when there was one.
 */
public class HttpClientError {
    public final HttpClientRequest request;
    public final HttpClientResponse response;

    public HttpClientError(HttpClientRequest request) {
        this(request, null);
    }

    public HttpClientError(HttpClientRequest request, HttpClientResponse response) {
        this.request = request;
        this.response = response;
    }
}
