package com.pridalio.models;

/**
 * A server's answer: its status code and body.
 */
public class HttpClientResponse {
    public final int statusCode;
    public final String body;

    public HttpClientResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
