/*
 * An HTTP failure whose message is the service error's string form, or null when there is no
 * service error. It never carries a cause.
 */
package com.miroro.sparkdriver.rest.exceptions;

import com.miroro.sparkdriver.data.model.ServiceErrorResponse;

import okhttp3.Response;

public final class DefaultHttpException extends DefaultException {
    /**
     * Yields an exception whose url, response, serviceError and message are all null.
     */
    public DefaultHttpException() {
        this(null, null, null);
    }

    public DefaultHttpException(
            final String url, final Response response, final ServiceErrorResponse serviceError) {
        super(
                url,
                response,
                2,
                serviceError,
                serviceError != null ? serviceError.toString() : null,
                null);
    }
}
