/*
 * Rx consumer that takes an AcceptTermsAndConditions record and starts, in a subscription of its
 * own, a chain that first stores the record through the repository's local data source and then
 * flatMaps into AcceptTermsAndConditionsSingle over the same repository. When that chain succeeds
 * it sends a TNC or NDA accept event built from the value the chain emitted; when it fails it
 * hands the original record and the error to TermsAndConditionsAnalytics.trackAcceptTerms.
 */
package app.onboarding.declinetnc;

import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;

import app.analytics.events.AnalyticsReporter;
import app.analytics.events.TermsAndConditionsAnalytics;
import app.terms.accept.AcceptTermsAndConditionsSingle;
import app.terms.accept.AcceptTermsSources;
import app.terms.accept.local.LocalTermsDataSource;
import app.terms.accept.local.SaveLegalDocumentAction;

public final class AcceptTermsAction<T> implements io.reactivex.functions.Consumer {
    public final TermsConditionsUseCase useCase;

    @Override
    public void accept(Object value) {
        // The value must be an AcceptTermsAndConditions; any other type throws ClassCastException
        // before anything is saved.
        final AcceptTermsAndConditions acceptTermsAndConditions = (AcceptTermsAndConditions) value;
        AcceptTermsSources termsRepository = this.useCase.termsRepository;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(acceptTermsAndConditions, "acceptTermsAndConditions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(acceptTermsAndConditions, "acceptTermsAndConditions");
        LocalTermsDataSource localDataSource = termsRepository.localDataSource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(acceptTermsAndConditions, "acceptTermsAndConditions");
        // SingleCreate defers the save until the chain is subscribed at the end of this method, so
        // building these objects alone writes nothing.
        SaveLegalDocumentAction saveAction = new SaveLegalDocumentAction<>(localDataSource, acceptTermsAndConditions);
        io.reactivex.Single savedLocally = new io.reactivex.internal.operators.single.SingleCreate<>(saveAction);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(savedLocally, "Single.create {\n        \u2026sAndConditions)\n        }");
        // flatMap runs the next step only after the local save emits, and with the value it
        // emitted; if the save errors, the step is skipped and the error goes to doOnError.
        io.reactivex.Single accepted = savedLocally.flatMap(new AcceptTermsAndConditionsSingle<>(termsRepository));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accepted, "localAcceptTermsAndCondi\u2026msAndConditions(it)\n    }");
        // Subscribing here starts the save; accept returns without handing the chain's outcome to
        // its caller.
        accepted
            .doOnSuccess(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object saved) {
                    AcceptTermsAndConditions conditions = (AcceptTermsAndConditions) saved;
                    TermsAndConditionsAnalytics analytics = AcceptTermsAction.this.useCase.analytics;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(conditions, "it");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conditions, "acceptTermsAndConditions");
                    AnalyticsReporter reporter = analytics.analytics;
                    String docType = conditions.getDocType();
                    String eventName = null;
                    // Document types are compared by enum name; a record of any other type leaves
                    // eventName null and no event is sent. For example a docType equal to
                    // DocumentType.NDA.name() gives "ndaAccept".
                    if (kotlin.jvm.internal.Intrinsics.areEqual(docType, DocumentType.TNC.name())) {
                        eventName = "termsAndConditionsAccept";
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(docType, DocumentType.NDA.name())) {
                        eventName = "ndaAccept";
                    }
                    if (eventName != null) {
                        reporter.sendEvent(analytics.buildAcceptSuccess(eventName, conditions));
                    }
                }
            })
            .doOnError(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object failure) {
                    Throwable error = (Throwable) failure;
                    TermsAndConditionsAnalytics analytics = AcceptTermsAction.this.useCase.analytics;
                    // This reports the record passed into accept, captured from the enclosing
                    // scope, not any value from the failed chain.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(acceptTermsAndConditions, "acceptTermsAndConditions");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(error, "it");
                    analytics.trackAcceptTerms(acceptTermsAndConditions, error);
                }
            })
            .subscribe();
    }

    public AcceptTermsAction(TermsConditionsUseCase useCase) {
        this.useCase = useCase;
    }
}
