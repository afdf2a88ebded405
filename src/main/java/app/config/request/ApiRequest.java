/*
 * Sends one JSON request for a given ApiEndpoint over HttpURLConnection and wraps the outcome in
 * an ApiResponse. send first builds the URL from ApiUtils.getBaseUrl. For endpoints that need
 * authentication while the token is stale, it runs authentication first and returns any failure
 * unchanged. It then writes the payload and reads the body from the input or error stream through
 * readJson. Timeouts map to 504 and other I/O failures to 500, so network failures come back as
 * responses rather than exceptions.
 */
package app.config.request;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.settings.ApiEndpoint;
import app.fieldagent.api.ApiUtils;

public class ApiRequest {

    // The api endpoint we want to connect with
    public ApiEndpoint endpoint;

    public ApiRequest(ApiEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Joins every line without separators and parses the result; a read error, an empty body or
     * invalid JSON each give an empty JSONObject, which ApiResponse then resolves from the HTTP
     * status alone.
     */
    public static JSONObject readJson(InputStream inputStream) {
        FieldAgentEventLogger logger = FieldAgentEventLogger.getInstance();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line = null;
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                logger.logException(e);
                return new JSONObject();
            }
            if (sb.length() > 0) {
                return new JSONObject(sb.toString());
            }
        } catch (JSONException e) {
            logger.logException(e);
        }
        return new JSONObject();
    }

    public ApiResponse send(Context context, String requestMethod, String requestUrl, JSONObject payload) {
        FieldAgentEventLogger logger = FieldAgentEventLogger.getInstance();
        HttpURLConnection connection = null;
        ApiResponse response = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;

        String url = ApiUtils.getBaseUrl(context) + requestUrl;

        // The refresh runs before any connection is opened, so the Authorization header below
        // reads the token only after this step.
        if (ApiUtils.requiresAuthentication(endpoint) && ApiUtils.needsTokenRefresh(context)) {
            // Force ourselves to get authenticated
            ApiResponse refreshResponse = ApiUtils.authenticateOrError(context);
            // Send the unauthenticated response
            if (!refreshResponse.isSuccess()) {
                // Returned before the endpoint field is set, so this response carries no endpoint.
                return refreshResponse;
            }
        }

        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Read timeout is 60 seconds and connect timeout 15 seconds.
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(15000);
            // Set the necessary headers regardless of how the request works
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod(requestMethod);
            connection.setDoInput(true);
            // Allow us to write
            connection.setDoOutput(true);
            // We can set the authorization now
            connection.setRequestProperty("Authorization", String.format("JWT %s", ApiUtils.getUserToken(context)));
            connection.connect();

            // payload must not be null; the body is always written as UTF-8 bytes, whatever the
            // request method.
            byte[] outputInBytes = payload.toString().getBytes("UTF-8");
            outputStream = connection.getOutputStream();
            outputStream.write(outputInBytes);
            outputStream.close();

            int status = connection.getResponseCode();

            // Only 200 reads the normal stream; any other status uses the error stream, which can
            // be null when the server sends no body.
            if (status == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
            } else {
                inputStream = connection.getErrorStream();
            }

            if (inputStream != null) {
                // Read the raw content
                response = new ApiResponse(context, readJson(inputStream), status);
                inputStream.close();
            } else {
                // Make the response as if we've got nothing
                response = new ApiResponse(context, new JSONObject(), status);
            }

        } catch (SocketTimeoutException e) {
            // This catch must come before the IOException one because SocketTimeoutException is
            // its subclass; a timeout becomes 504.
            logger.logException(e);
            response = ApiResponse.error(context, 504, e.getMessage());
        } catch (IOException e) {
            // Any other I/O failure, such as an unknown host or a malformed URL, becomes 500,
            // which showError presents as a toast.
            response = ApiResponse.error(context, 500, e.getMessage());
            logger.logException(e);
        } finally {
            // The try block may already have closed these streams; this covers the paths where an
            // exception left them open.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                logger.logException(e);
            }
            if (connection != null) {
                // Releases the connection whenever one was opened, on success or failure.
                connection.disconnect();
            }
        }
        // Add the endpoint so we know what action was called
        response.endpoint = endpoint;
        return response;
    }
}
