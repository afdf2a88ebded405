/*
 * Builds terms-acceptance events through an injected AnalyticsReporter rather than by inheriting
 * from it. Both builders put the document's driver user id and version under "termsDriverId" and
 * "termsVersion" and return the event unsent. trackAcceptTerms picks the event name from the
 * document type and sends the error variant.
 */
package app.analytics.events;

import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;

import anivia.tracker.core.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * T&C event tracking class
 */
public final class TermsAndConditionsAnalytics {
    public final AnalyticsReporter analytics;

    public TermsAndConditionsAnalytics(AnalyticsReporter analyticsReporter) {
        Intrinsics.checkNotNullParameter(analyticsReporter, "analytics");
        this.analytics = analyticsReporter;
    }


    /**
     * Produces a "success" action under the caller's event name; sending is left to the caller.
     */
    public final AnalyticsEvent buildAcceptSuccess(String eventName, AcceptTermsAndConditions acceptTermsAndConditions) {
        AnalyticsEvent event = this.analytics.buildEvent(eventName, "success");
        event.putValue("termsDriverId", acceptTermsAndConditions.getDriverUserId());
        event.putValue("termsVersion", acceptTermsAndConditions.getVersion());
        Intrinsics.checkNotNullExpressionValue(event, "with(analytics) {\n      \u2026rsion\n            )\n    }");
        return event;
    }

    /**
     * The action is fixed to "userNotSigned", and the throwable goes to the reporter's error
     * builder.
     */
    public final AnalyticsEvent buildAcceptError(String eventName, AcceptTermsAndConditions acceptTermsAndConditions, Throwable exception) {
        AnalyticsEvent event = this.analytics.buildErrorEvent(exception, eventName, "userNotSigned");
        event.putValue("termsDriverId", acceptTermsAndConditions.getDriverUserId());
        event.putValue("termsVersion", acceptTermsAndConditions.getVersion());
        Intrinsics.checkNotNullExpressionValue(event, "with(analytics) {\n      \u2026rsion\n            )\n    }");
        return event;
    }

    public final Unit trackAcceptTerms(AcceptTermsAndConditions acceptTermsAndCondition, Throwable exception) {
        String eventName;
        Intrinsics.checkNotNullParameter(acceptTermsAndCondition, "acceptTermsAndCondition");
        Intrinsics.checkNotNullParameter(exception, "exception");
        AnalyticsReporter analyticsReporter = this.analytics;
        // Matching compares against the enum constant names, so a docType of "TNC" yields
        // "termsAndConditionsAccept" and "NDA" yields "ndaAccept". Any other value, including
        // null, yields no event name.
        String docType = acceptTermsAndCondition.getDocType();
        if (Intrinsics.areEqual(docType, DocumentType.TNC.name())) {
            eventName = "termsAndConditionsAccept";
        } else if (Intrinsics.areEqual(docType, DocumentType.NDA.name())) {
            eventName = "ndaAccept";
        } else {
            eventName = null;
        }
        // With no event name nothing is sent and null is returned instead of Unit, so callers can
        // tell an unhandled document type by the null result.
        if (eventName == null) {
            return null;
        }
        analyticsReporter.sendEvent(buildAcceptError(eventName, acceptTermsAndCondition, exception));
        return Unit.INSTANCE;
    }
}
