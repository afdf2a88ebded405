/*
 * A network failure that keeps the underlying cause. Its message is the response's message, or
 * "response is null" when there is no response.
 */
package com.miroro.sparkdriver.rest.exceptions;

import okhttp3.Response;

public class DefaultNetworkException extends DefaultException {
    public DefaultNetworkException(final String url, final Response response, final Throwable cause) {
        super(
                url,
                response,
                1,
                null,
                (response != null) ? response.message() : "response is null",
                cause);
    }
}
