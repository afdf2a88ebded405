/*
 * The base unchecked exception for REST failures. It carries the request URL, the OkHttp response
 * and any parsed service error as public fields that handlers can read.
 */
package com.miroro.sparkdriver.rest.exceptions;

import com.miroro.sparkdriver.data.model.ServiceErrorResponse;

import okhttp3.Response;

public class DefaultException extends RuntimeException {
    public String url;
    public Response response;
    public ServiceErrorResponse serviceError;

    /**
     * DefaultNetworkException passes 1 for type and DefaultHttpException passes 2. Message and
     * cause go to RuntimeException unchanged.
     */
    public DefaultException(
            final String url,
            final Response response,
            final int type,
            final ServiceErrorResponse serviceError,
            final String message,
            final Throwable cause) {
        super(message, cause);
        this.url = url;
        this.response = response;
        this.serviceError = serviceError;
    }
}
