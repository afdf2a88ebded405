package app.onboarding.declinetnc;

import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;

import app.analytics.events.AnalyticsReporter;
import app.analytics.events.TermsAndConditionsAnalytics;
import app.terms.accept.AcceptTermsAndConditionsSingle;
import app.terms.accept.AcceptTermsSources;
import app.terms.accept.local.LocalTermsDataSource;
import app.terms.accept.local.SaveLegalDocumentAction;

/**
 * Takes a built record, saves it on the device, then passes it to the repository step. The outcome
 * is reported only to analytics.
 */
public final class AcceptTermsAction<T> implements r1.b.a0.d {
    public final TermsConditionsUseCase useCase;

    @Override
    public void accept(Object value) {
        final AcceptTermsAndConditions acceptTermsAndConditions = (AcceptTermsAndConditions) value;
        AcceptTermsSources termsRepository = this.useCase.termsRepository;
        t1.m.c.k.d(acceptTermsAndConditions, "acceptTermsAndConditions");
        t1.m.c.k.e(acceptTermsAndConditions, "acceptTermsAndConditions");
        LocalTermsDataSource localDataSource = termsRepository.localDataSource;
        t1.m.c.k.e(acceptTermsAndConditions, "acceptTermsAndConditions");
        SaveLegalDocumentAction saveAction = new SaveLegalDocumentAction<>(localDataSource, acceptTermsAndConditions);
        // The local save is chained before the repository step, so the repository only sees a
        // record that went through the device save.
        r1.b.s savedLocally = new r1.b.b0.e.f.a<>(saveAction);
        t1.m.c.k.d(savedLocally, "Single.create {\n        \u2026sAndConditions)\n        }");
        r1.b.s accepted = savedLocally.l(new AcceptTermsAndConditionsSingle<>(termsRepository));
        t1.m.c.k.d(accepted, "localAcceptTermsAndCondi\u2026msAndConditions(it)\n    }");
        // Nothing is returned to the caller. The outcome of this chain shows only in the two
        // analytics callbacks below.
        accepted
            .i(new r1.b.a0.d() {
                @Override
                public void accept(Object saved) {
                    AcceptTermsAndConditions conditions = (AcceptTermsAndConditions) saved;
                    TermsAndConditionsAnalytics analytics = AcceptTermsAction.this.useCase.analytics;
                    t1.m.c.k.d(conditions, "it");
                    t1.m.c.k.e(conditions, "acceptTermsAndConditions");
                    AnalyticsReporter reporter = analytics.reporter;
                    String docType = conditions.getDocType();
                    String eventName = null;
                    // Only TNC and NDA have accept event names. A record of any other type is
                    // saved without an event.
                    if (t1.m.c.k.a(docType, DocumentType.TNC.name())) {
                        eventName = "termsAndConditionsAccept";
                    } else if (t1.m.c.k.a(docType, DocumentType.NDA.name())) {
                        eventName = "ndaAccept";
                    }
                    if (eventName != null) {
                        reporter.track(analytics.buildEvent(eventName, conditions));
                    }
                }
            })
            .g(new r1.b.a0.d() {
                @Override
                public void accept(Object failure) {
                    Throwable error = (Throwable) failure;
                    TermsAndConditionsAnalytics analytics = AcceptTermsAction.this.useCase.analytics;
                    // Failures are tracked against the record this action received, because no
                    // saved record exists on that path.
                    t1.m.c.k.d(acceptTermsAndConditions, "acceptTermsAndConditions");
                    t1.m.c.k.d(error, "it");
                    analytics.trackAcceptTerms(acceptTermsAndConditions, error);
                }
            })
            .u();
    }

    public AcceptTermsAction(TermsConditionsUseCase useCase) {
        this.useCase = useCase;
    }
}
