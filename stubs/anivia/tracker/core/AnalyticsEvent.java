// Stand-in for AnalyticsEvent of the "anivia" analytics SDK, outside code that is not in the tree and
// cannot be had: an event is its type and the properties that the app's trackers put on it.
package anivia.tracker.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEvent {

    public final String eventType;

    /** The event's properties, in the order they were put. */
    public final Map<String, Object> params = new LinkedHashMap<>();

    public AnalyticsEvent(String eventType) {
        this.eventType = eventType;
    }

    public AnalyticsEvent putValue(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Puts the throwable's message under the key. */
    public AnalyticsEvent putThrowable(String key, Throwable throwable) {
        params.put(key, throwable == null ? null : throwable.getMessage());
        return this;
    }

    public AnalyticsEvent withCommonParams(Map<String, ?> values) {
        params.putAll(values);
        return this;
    }

    @Override
    public String toString() {
        return eventType + " " + params;
    }
}
