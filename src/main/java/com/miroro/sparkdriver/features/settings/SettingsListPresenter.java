/*
 * Builds settings actions from the loaded driver and feature flags and sends them to the attached
 * SettingsView. openDocument picks a document URL, either from the driver's accepted documents
 * when document acceptance is on or from bundled HTML assets otherwise. dispatchDocument then
 * sends that URL to the matching view dialog. The driver field must be set before a document can
 * open, and every view call is skipped when no view is attached.
 */
package com.miroro.sparkdriver.features.settings;

import android.content.res.Resources;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.documents.Documents;

import java.util.Iterator;

import app.analytics.events.LogoutAnalytics;
import app.analytics.events.MapTracker;
import app.auth.credentials.CredentialRepository;
import app.featureflags.FeatureFlags;
import app.settings.DriverUseCaseHolder;
import app.settings.SettingsView;
import app.ui.helpers.Helpers;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

/**
 * The driver stays null until something assigns it; until then openDocument does nothing.
 */
public final class SettingsListPresenter extends LifecyclePresenter<SettingsView> {
    public Driver driver;
    public final PublishSubject<String> resourceSubject;
    /**
     * The same subject as resourceSubject under a second name; the fragment passes it to every
     * list row and subscribes the click handler to it.
     */
    public final PublishSubject<String> resourceStream;
    public final MapTracker uiAnalyticsManager;
    public final CredentialRepository credentialsManager;
    public final LogoutAnalytics logoutAnalyticsManager;
    public final DriverUseCaseHolder interactor;
    public final Resources resources;
    public final FeatureFlags featureFlagProvider;
    public boolean isDriverLoaded;

    public SettingsListPresenter(
            MapTracker uiAnalyticsManager,
            CredentialRepository credentialsManager,
            LogoutAnalytics logoutAnalyticsManager,
            DriverUseCaseHolder driverUseCase,
            Resources resources,
            FeatureFlags featureFlagProvider) {
        Intrinsics.checkNotNullParameter(uiAnalyticsManager, "uiAnalyticsManager");
        Intrinsics.checkNotNullParameter(credentialsManager, "credentialsManager");
        Intrinsics.checkNotNullParameter(logoutAnalyticsManager, "logoutAnalyticsManager");
        Intrinsics.checkNotNullParameter(driverUseCase, "interactor");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        this.uiAnalyticsManager = uiAnalyticsManager;
        this.credentialsManager = credentialsManager;
        this.logoutAnalyticsManager = logoutAnalyticsManager;
        this.interactor = driverUseCase;
        this.resources = resources;
        this.featureFlagProvider = featureFlagProvider;
        PublishSubject<String> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create()");
        this.resourceSubject = subject;
        this.resourceStream = this.resourceSubject;
    }

    public final void dispatchDocument(DocumentType documentType, String url) {
        // Routing depends on the declaration order of DocumentType: order 0 opens the terms
        // dialog, 1 opens the same dialog with the terms flag off, 2 opens the privacy dialog, and
        // any other value does nothing. Reordering the constants changes which dialog opens.
        int ordinal = documentType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    SettingsView view = this.view;
                    if (view != null) {
                        view.showMessage(url);
                    }
                }
            } else {
                SettingsView view2 = this.view;
                if (view2 != null) {
                    view2.setSettingValue(url, false);
                }
            }
        } else {
            SettingsView view3 = this.view;
            if (view3 != null) {
                view3.setSettingValue(url, true);
            }
        }
    }

    public final void openDocument(DocumentType documentType) {
        Object match;
        Intrinsics.checkNotNullParameter(documentType, "documentType");
        // With document acceptance on, URLs come only from the driver's accepted documents; the
        // bundled files below are not used as a fallback.
        if (this.featureFlagProvider.isDocAcceptanceEnabled()) {
            Driver driver2 = this.driver;
            if (driver2 != null) {
                // Finds the first accepted document whose type string equals the constant's name,
                // for example PR matches a document whose type is the string PR.
                Iterator<Documents> it = driver2.getAcceptedDocuments().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it.next();
                    if (Intrinsics.areEqual(((Documents) match).getDocType(), documentType.name())) {
                        break;
                    }
                }
                // No driver, no matching document or a null URL all return without calling the
                // view, so nothing opens.
                Documents documents = (Documents) match;
                if (documents != null) {
                    String url = documents.getUrl();
                    if (url != null) {
                        dispatchDocument(documentType, url);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // Without document acceptance only terms and privacy have bundled files; any other type,
        // such as NDA, opens nothing.
        if (documentType == DocumentType.TNC) {
            Driver driver3 = this.driver;
            if (driver3 != null) {
                // Contracted-fleet drivers get a separate terms page; the path is joined onto the
                // app's bundled HTML folder.
                String concatTwoStrings = Helpers.concatTwoStrings("file:///android_asset/html/", driver3.isContractedFleet() ? "terms_conditions_contracted_fleet.html" : "terms_conditions.html");
                if (concatTwoStrings != null) {
                    dispatchDocument(documentType, concatTwoStrings);
                }
            }
        } else if (documentType == DocumentType.PR) {
            Driver driver4 = this.driver;
            if (driver4 != null) {
                // For contracted-fleet drivers the privacy policy is the fleet terms page at its
                // privacy_policy anchor, not a separate file.
                String concatTwoStrings2 = Helpers.concatTwoStrings("file:///android_asset/html/", driver4.isContractedFleet() ? "terms_conditions_contracted_fleet.html#privacy_policy" : "privacy_policy.html");
                if (concatTwoStrings2 != null) {
                    dispatchDocument(documentType, concatTwoStrings2);
                }
            }
        }
    }
}
