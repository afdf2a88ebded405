package app.fieldagent.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.config.request.ApiResponse;
import app.config.settings.RequestCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInTest;

/**
 * How the field-agent SDK's screens (job detail, submission) take an answer of the SDK's server: one
 * outcome each, so a reservation or a submission that succeeds shows no sign-in or logout error.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchResultTest extends StandInTest {

    @Test
    public void eachAnswerReachesOneOutcome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("start", outcome(new ApiResponse(context, new JSONObject("{\"status\": {\"code\": 200}, \"data\": {}}"), 200)));
        assertEquals("failure", outcome(ApiResponse.error(context, 401, "Sign in to Field Agent first.")));
        assertEquals("complete", outcome(ApiResponse.error(context, 403, null)));
        assertEquals("success", outcome(new ApiResponse(context,
                new JSONObject("{\"status\": {\"code\": 400, \"title\": \"Job taken\"}, \"data\": null}"), 400)));
    }

    /** The callbacks that dispatchResult called, in order. */
    private static String outcome(ApiResponse response) {
        StringBuilder called = new StringBuilder();
        ApiUtils.dispatchResult(response, new RequestCallback() {
            @Override
            public void onStart() {
                called.append("start");
            }

            @Override
            public void onSuccess() {
                called.append("success");
            }

            @Override
            public void onFailure() {
                called.append("failure");
            }

            @Override
            public void onComplete() {
                called.append("complete");
            }
        });
        return called.toString();
    }
}
