/*
 * Decides whether the current driver has accepted the latest version of a legal document, and
 * builds, saves and rejects acceptance records. observeAcceptance combines the driver from
 * DriverUseCase with the records stored in the terms repository's local data source and settles
 * versions in isAcceptedVersion. acceptTerms builds a record with buildAcceptance and hands it to
 * AcceptTermsAction, which saves it locally and passes it on to AcceptTermsAndConditionsSingle;
 * rejectTerms sends a given record straight to DriverApi2.updateDocumentStatus. rejectTerms
 * reports both outcomes to analytics, naming events only for TNC and NDA documents.
 */
package app.onboarding.declinetnc;

import com.miroro.sparkdriver.data.model.DocumentAcceptanceStatus;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;
import com.miroro.sparkdriver.data.model.documents.Documents;

import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

import app.analytics.events.AnalyticsReporter;
import app.analytics.events.TermsAndConditionsAnalytics;
import app.driver.DriverUseCase;
import app.network.DriverApi2;
import app.prefs.AppStatePreferences;
import app.support.DateUtils2;
import app.terms.accept.AcceptTermsSources;
import app.terms.accept.local.LegalDocumentsQuery;
import app.text.StringCaseKt;
import app.util2.RxTransformers;

public final class TermsConditionsUseCase {
    public final AppStatePreferences settingsRepository;
    /**
     * Its localDataSource is where observeAcceptance reads stored records and where
     * AcceptTermsAction saves new ones.
     */
    public final AcceptTermsSources termsRepository;
    public final DriverUseCase driverUseCase;
    public final DriverApi2 apiService;
    /**
     * Shared by rejectTerms and AcceptTermsAction; its analytics reporter sends the events they
     * build.
     */
    public final TermsAndConditionsAnalytics analytics;

    /**
     * Emits true when the driver has no accepted documents at all, false when none of them has
     * this type, and otherwise the version check for the last document of this type in the
     * driver's list. The stored records are queried only after the driver emits.
     */
    public final io.reactivex.Single<Boolean> observeAcceptance(final DocumentType documentType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentType, "documentType");
        // One flag per call, captured by the inner lambda; it starts false, so a non-empty
        // document list with no document of this type yields false.
        final kotlin.jvm.internal.Ref.BooleanRef accepted = new kotlin.jvm.internal.Ref.BooleanRef();
        accepted.element = false;
        io.reactivex.Single acceptance = this.driverUseCase.getDriver()
            .flatMap(new io.reactivex.functions.Function() {
                @Override
                public Object apply(Object value) {
                    final Driver driver = (Driver) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
                    // SingleCreate with LegalDocumentsQuery reads the stored acceptance records
                    // when subscribed; the list feeds both the local check and isAcceptedVersion.
                    LegalDocumentsQuery query = new LegalDocumentsQuery<>(TermsConditionsUseCase.this.termsRepository.localDataSource);
                    io.reactivex.Single storedDocuments = new io.reactivex.internal.operators.single.SingleCreate<>(query);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storedDocuments, "Single.create {\n        \u2026luesFromDB)\n            }");
                    return storedDocuments
                        .flatMap(new io.reactivex.functions.Function() {
                            @Override
                            public Object apply(Object stored) {
                                List localData = (List) stored;
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                                    localData, "localData"
                                );
                                io.reactivex.Single result;
                                if (!driver.getAcceptedDocuments().isEmpty()) {
                                    Iterator documentIterator = driver.getAcceptedDocuments().iterator();

                                    // The loop does not stop at the first match, so with two
                                    // documents of this type the later one in the list decides the
                                    // result.
                                    while (documentIterator.hasNext()) {
                                        Documents acceptedDocuments = (Documents) documentIterator
                                            .next();
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(
                                            acceptedDocuments.getDocType(),
                                            documentType.name()
                                        )) {
                                            // True when any stored record has this type and status
                                            // ACCEPTED, whatever its version.
                                            boolean acceptedLocally = false;
                                            Iterator localIterator = localData.iterator();

                                            while (localIterator.hasNext()) {
                                                AcceptTermsAndConditions local = (AcceptTermsAndConditions) localIterator
                                                    .next();
                                                if (kotlin.jvm.internal.Intrinsics.areEqual(
                                                        local.getDocType(),
                                                        acceptedDocuments.getDocType()
                                                    )
                                                    && kotlin.jvm.internal.Intrinsics.areEqual(
                                                        local.getStatus(),
                                                        DocumentAcceptanceStatus.ACCEPTED
                                                            .name()
                                                    )) {
                                                    acceptedLocally = true;
                                                    break;
                                                }
                                            }

                                            if (acceptedLocally) {
                                                // Example: a TNC document with currentVersion "2"
                                                // and a stored ACCEPTED TNC record at version "2"
                                                // gives true; a stored version "1" gives false.
                                                accepted.element = isAcceptedVersion(
                                                    TermsConditionsUseCase.this, localData, acceptedDocuments
                                                );
                                            } else {
                                                // Passing localData here would give false, because
                                                // isAcceptedVersion finds no ACCEPTED record of this
                                                // type in it; the empty list makes it compare the
                                                // document's own currentVersion and
                                                // driverAcceptedVersion instead.
                                                accepted.element = isAcceptedVersion(
                                                    TermsConditionsUseCase.this,
                                                    kotlin.collections.EmptyList.INSTANCE,
                                                    acceptedDocuments
                                                );
                                            }
                                        }
                                    }

                                    result = io.reactivex.Single.just(
                                        accepted.element
                                    );
                                } else {
                                    // A driver with no accepted documents is treated as accepted,
                                    // whatever the stored records say.
                                    result = io.reactivex.Single.just(Boolean.TRUE);
                                }

                                return result;
                            }
                        });
                }
            });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
            acceptance, "driverUseCase.driver.fla\u2026              }\n        }"
        );
        return acceptance;
    }

    /**
     * Returns whether the driver is on the current version. With local data, the first stored
     * ACCEPTED record of the same type supplies the version. Without local data, the document's
     * acceptedVersion is compared with currentVersion.
     */
    public static final boolean isAcceptedVersion(
        TermsConditionsUseCase useCase, List localData, Documents documents
    ) {
        // Any non-empty list takes this branch, even one without a matching record, and then the
        // document's own two versions are never compared.
        if (!localData.isEmpty()) {
            Iterator iterator = localData.iterator();
            Boolean sameVersion;
            Object match;
            // Stops at the first stored ACCEPTED record whose type matches. match stays null if no
            // record matches.
            do {
                boolean hasNext = iterator.hasNext();
                sameVersion = null;
                if (!hasNext) {
                    match = null;
                    break;
                }
                // Elements are cast to AcceptTermsAndConditions in the loop test; a list holding
                // other types throws ClassCastException.
                match = iterator.next();
            } while (!(kotlin.jvm.internal.Intrinsics.areEqual(((AcceptTermsAndConditions) match).getDocType(), documents.getDocType())
                && kotlin.jvm.internal.Intrinsics.areEqual(((AcceptTermsAndConditions) match).getStatus(), DocumentAcceptanceStatus.ACCEPTED.name())));
            AcceptTermsAndConditions conditions = (AcceptTermsAndConditions) match;
            if (conditions != null) {
                String version = conditions.getVersion();
                if (version != null) {
                    // The stored version is compared with the document's currentVersion, not with
                    // driverAcceptedVersion.
                    sameVersion = kotlin.jvm.internal.Intrinsics.areEqual(version, documents.getCurrentVersion());
                }
            }
            // sameVersion is still null here when no stored record of this type exists or its
            // version is null, and that counts as not accepted.
            return sameVersion != null && sameVersion;
        }
        // Example: currentVersion "3" and driverAcceptedVersion "3" give true; "3" and "2" give
        // false; either value failing StringCaseKt.isNotNullOrEmpty gives false without comparing.
        return StringCaseKt.isNotNullOrEmpty(documents.getCurrentVersion()) && StringCaseKt.isNotNullOrEmpty(documents.getDriverAcceptedVersion())
                ? kotlin.jvm.internal.Intrinsics.areEqual(documents.getCurrentVersion(), documents.getDriverAcceptedVersion())
                : false;
    }

    /**
     * Builds a record, not yet saved or sent, for the driver, stamped with the current time in
     * epoch milliseconds and the given status; the version is the currentVersion of the driver's
     * accepted document of this type.
     */
    public final AcceptTermsAndConditions buildAcceptance(
        DocumentType documentType,
        Driver driver,
        DocumentAcceptanceStatus acceptanceStatus
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentType, "documentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(acceptanceStatus, "acceptanceStatus");
        String latestVersion = null;
        // No break, so if several documents have this type the last one's currentVersion wins; if
        // none has it the version stays null.
        Iterator iterator = driver.getAcceptedDocuments().iterator();

        while (iterator.hasNext()) {
            Documents acceptedDocument = (Documents) iterator.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(
                acceptedDocument.getDocType(),
                documentType.name()
            )) {
                latestVersion = acceptedDocument.getCurrentVersion();
            }
        }

        String driverUserId = driver.getDriverUserId();
        String docType = documentType.name();
        // reading the field initialises DateUtils2
        DateTimeFormatter formatter = DateUtils2.isoDateTimeFormatter;
        // Epoch milliseconds; the UTC zone does not change the instant, only how the DateTime
        // would be printed.
        Long timestamp = DateTime.now(DateTimeZone.UTC).getMillis();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
            timestamp, "DateUtils.getCurrentTimeInUtcTimeZone()"
        );
        String status = acceptanceStatus.name();
        // Argument order is user id, type name, version, timestamp, status name; type and status
        // are stored as enum names, the same strings observeAcceptance and isAcceptedVersion
        // compare against.
        return new AcceptTermsAndConditions(
            driverUserId, docType, latestVersion, timestamp, status
        );
    }

    /**
     * Returns a Completable that sends the given record through DriverApi2.updateDocumentStatus
     * with the schedulers from RxTransformers.applyCompletableSchedulers, then reports the outcome
     * to analytics. Unlike acceptTerms it writes nothing to the local data source, and the
     * analytics callbacks run only once the result is subscribed. An error is reported and then
     * still passed on to the subscriber.
     */
    public final io.reactivex.Completable rejectTerms(
        final AcceptTermsAndConditions acceptTermsAndConditions
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
            acceptTermsAndConditions, "acceptTermsAndConditions"
        );
        io.reactivex.Completable rejection = RxTransformers
            .applyCompletableSchedulers(
                this.apiService.updateDocumentStatus(acceptTermsAndConditions)
            )
            .doOnComplete(new io.reactivex.functions.Action() {
                @Override
                public final void run() {
                    TermsAndConditionsAnalytics analytics = TermsConditionsUseCase.this.analytics;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(acceptTermsAndConditions, "acceptTermsAndConditions");
                    AnalyticsReporter reporter = analytics.analytics;
                    String docType = acceptTermsAndConditions.getDocType();
                    String eventName = null;
                    // Success uses buildAcceptSuccess with reject event names, e.g. a TNC record
                    // gives "termsAndConditionsReject"; other types send nothing.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(docType, DocumentType.TNC.name())) {
                        eventName = "termsAndConditionsReject";
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(docType, DocumentType.NDA.name())) {
                        eventName = "ndaReject";
                    }
                    if (eventName != null) {
                        reporter.sendEvent(analytics.buildAcceptSuccess(eventName, acceptTermsAndConditions));
                    }
                }
            })
            .doOnError(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object failure) {
                    Throwable error = (Throwable) failure;
                    TermsAndConditionsAnalytics analytics = TermsConditionsUseCase.this.analytics;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(error, "it");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(acceptTermsAndConditions, "acceptTermsAndCondition");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "exception");
                    AnalyticsReporter reporter = analytics.analytics;
                    String docType = acceptTermsAndConditions.getDocType();
                    String eventName = null;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(docType, DocumentType.TNC.name())) {
                        eventName = "termsAndConditionsReject";
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(docType, DocumentType.NDA.name())) {
                        eventName = "ndaReject";
                    }
                    if (eventName != null) {
                        // The error path uses the same event names as success but builds the event
                        // with buildAcceptError, carrying the exception.
                        reporter.sendEvent(analytics.buildAcceptError(eventName, acceptTermsAndConditions, error));
                    }
                }
            });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
            rejection, "DefaultCompletable.creat\u2026TermsAndConditions, it) }"
        );
        return rejection;
    }

    /**
     * Builds the record for the current driver, and saves and sends it once it is built.
     */
    public final io.reactivex.Single<AcceptTermsAndConditions> acceptTerms(
        DocumentType documentType, DocumentAcceptanceStatus acceptanceStatus
    ) {
        // map builds the record from the driver and doOnSuccess passes it to AcceptTermsAction,
        // which starts the save in its own subscription; this Single then emits that same record,
        // whether or not the save has finished.
        return this.driverUseCase.getDriver()
            .map(new AcceptanceRecordCreator<>(this, documentType, acceptanceStatus))
            .doOnSuccess(new AcceptTermsAction<>(this));
    }

    /**
     * Kotlin checks reject a null for any of the five dependencies before any field is set; the
     * repository parameter is stored as termsRepository.
     */
    public TermsConditionsUseCase(
        AppStatePreferences settingsRepository,
        AcceptTermsSources termsAndConditionsRepository,
        DriverUseCase driverUseCase,
        DriverApi2 apiService,
        TermsAndConditionsAnalytics analytics
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
            settingsRepository, "settingsRepository"
        );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
            termsAndConditionsRepository, "termsAndConditionsRepository"
        );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiService, "apiService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.settingsRepository = settingsRepository;
        this.termsRepository = termsAndConditionsRepository;
        this.driverUseCase = driverUseCase;
        this.apiService = apiService;
        this.analytics = analytics;
    }
}
