/*
 * Builds TAAS events through the inherited buildTaasEvent, always with "taas" and "FieldAgent" as
 * the first and third arguments plus the caller's flow. Opt-in, error and exception reports are
 * sent at once, while job actions are returned unsent for the caller to send. Job and error
 * details travel as small maps keyed by "jobID" and "errorMessage".
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TaasAnalytics extends BaseAnalyticsEvents {
    public TaasAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * Only the flow varies between opt-in events; the action is fixed as "TAASOptedIn".
     */
    public final void trackOptedIn(String flow) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        sendEvent(buildTaasEvent("taas", "TAASOptedIn", "FieldAgent", flow));
    }


    /**
     * Builds a TAAS event for the given action; the job id is added under the given attribute key.
     */
    public final AnalyticsEvent trackJobAction(String event, String action, String taskID, String flow) {
        // The event parameter is not an event type but the key under which the job map is stored;
        // for example event "pickup" with task "T1" yields a "pickup" value of {jobID=T1}.
        AnalyticsEvent taasEvent = buildTaasEvent("taas", action, "FieldAgent", flow);
        HashMap<String, Object> jobAttributes = new HashMap<>();
        jobAttributes.put("jobID", taskID);
        taasEvent.putValue(event, jobAttributes);
        Intrinsics.checkNotNullExpressionValue(taasEvent, "buildTAASEvent(action, f\u2026vent, setupEvent(taskID))");
        return taasEvent;
    }

    public final void trackError(String errorDescription, String taskID, String flow) {
        Intrinsics.checkNotNullParameter(errorDescription, "errorDescription");
        Intrinsics.checkNotNullParameter(taskID, "taskID");
        Intrinsics.checkNotNullParameter(flow, "flow");
        // Unlike job actions, the details map here always lives under the fixed key "taas",
        // holding both the job id and the error message.
        AnalyticsEvent taasEvent = buildTaasEvent("taas", "error", "FieldAgent", flow);
        HashMap<String, Object> errorAttributes = new HashMap<>();
        errorAttributes.put("jobID", taskID);
        errorAttributes.put("errorMessage", errorDescription);
        taasEvent.putValue("taas", errorAttributes);
        Intrinsics.checkNotNullExpressionValue(taasEvent, "buildTAASEvent(ActionTyp\u2026askID, errorDescription))");
        sendEvent(taasEvent);
    }

    public final void trackException(Throwable exception, String eventType, String actionDescription) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(actionDescription, "actionDescription");
        sendEvent(buildErrorEvent2(exception, eventType, actionDescription));
    }
}
