/*
 * Wraps an unexpected failure during an HTTP call, using the response's message, or "Unexpected
 * error" when the response is null.
 */
package app.service.error;

import com.miroro.sparkdriver.rest.exceptions.DefaultException;

import okhttp3.Response;

public class ApiErrorException extends DefaultException {
    public ApiErrorException(String url, Response res, Throwable cause) {
        super(url, res, 3, null, res == null ? "Unexpected error" : res.message(), cause);
    }
}
