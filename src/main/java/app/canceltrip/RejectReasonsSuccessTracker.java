/*
 * Success consumer for a reason-loading stream. Whenever a list arrives, whatever its size, it
 * sends a getReasons success event through the analytics of HelpRepositories, tagged with the name
 * of the reject action type.
 */
package app.canceltrip;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class RejectReasonsSuccessTracker<T> implements Consumer {
    public final RejectActionType $rejectActionType;
    public final HelpRepositories $repositories;

    public RejectReasonsSuccessTracker(HelpRepositories helpRepositories, RejectActionType rejectActionType) {
        this.$repositories = helpRepositories;
        this.$rejectActionType = rejectActionType;
    }

    @Override
    public void accept(Object obj) {
        // Casts the emitted value to List and delegates to the typed overload.
        accept((List) obj);
    }

    public final void accept(List list) {
        BaseAnalyticsEvents reasonsAnalytics = this.$repositories.analytics;
        RejectActionType rejectActionType = this.$rejectActionType;
        // Fails with NullPointerException when analytics is missing, before the event is built.
        Objects.requireNonNull(reasonsAnalytics);
        Intrinsics.checkNotNullParameter(rejectActionType, "rejectActionType");
        AnalyticsEvent newEvent = reasonsAnalytics.buildEvent2("getReasons", "success");
        // The rejectActionType param is set to the constant's declared name, matching the error
        // tracker's tag.
        String name = rejectActionType.name();
        if (name != null) {
            newEvent.params.put("rejectActionType", name);
        } else {
            newEvent.params.remove("rejectActionType");
        }
        Intrinsics.checkNotNullExpressionValue(newEvent, "buildEvent(EventType.GET\u2026ectActionType.toString())");
        reasonsAnalytics.sendEvent(newEvent);
    }
}
