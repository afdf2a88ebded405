/*
 * Error consumer for a reason-loading stream. It sends a getReasons error event through the
 * analytics of HelpRepositories, tagged with the name of the reject action type given at
 * construction.
 */
package app.canceltrip;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class RejectReasonsErrorTracker<T> implements Consumer {
    public final RejectActionType $rejectActionType;
    public final HelpRepositories $repositories;

    public RejectReasonsErrorTracker(HelpRepositories helpRepositories, RejectActionType rejectActionType) {
        this.$repositories = helpRepositories;
        this.$rejectActionType = rejectActionType;
    }

    @Override
    public void accept(Object obj) {
        // Casts and delegates to the typed overload, which does all the work.
        accept((Throwable) obj);
    }

    public final void accept(Throwable throwable) {
        BaseAnalyticsEvents reasonsAnalytics = this.$repositories.analytics;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        RejectActionType rejectActionType = this.$rejectActionType;
        // Throws NullPointerException before any event is built if the repositories hold no
        // analytics.
        Objects.requireNonNull(reasonsAnalytics);
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(rejectActionType, "rejectActionType");
        // The throwable is handed to buildErrorEvent2 together with the getReasons event type.
        AnalyticsEvent buildErrorEvent2 = reasonsAnalytics.buildErrorEvent2(throwable, "getReasons", "success");
        // The param value is the enum constant's declared name, the same form that
        // CardTypeClickHandler passes to showCancelTrip.
        String name = rejectActionType.name();
        if (name != null) {
            buildErrorEvent2.params.put("rejectActionType", name);
        } else {
            buildErrorEvent2.params.remove("rejectActionType");
        }
        Intrinsics.checkNotNullExpressionValue(buildErrorEvent2, "buildErrorEvent(throwabl\u2026ectActionType.toString())");
        reasonsAnalytics.sendEvent(buildErrorEvent2);
    }
}
