/*
 * Drives the terms and conditions screen through a DeclineTncView. It loads either a bundled HTML
 * terms file or an accepted document's URL, and it chooses a warning from whether the driver is
 * contracted and whether a matching document was accepted. handleAcceptanceStatus is a static
 * entry point that either signs the driver out or checks NDA acceptance through the
 * TermsConditionsUseCase. Every use of the view is skipped when no view is attached, and methods
 * that read driver throw until it has been set.
 */
package com.miroro.sparkdriver.features.onboarding.termsConditions;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.DocumentAcceptanceStatus;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.documents.Documents;

import java.util.Iterator;

import app.featureflags.FeatureFlags;
import app.onboarding.declinetnc.AcceptanceStatusConsumer;
import app.onboarding.declinetnc.DeclineTncView;
import app.onboarding.declinetnc.NoOpErrorConsumer;
import app.onboarding.declinetnc.TermsConditionsUseCase;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TermsConditionsPresenter extends LifecyclePresenter<DeclineTncView> {
    public final TermsConditionsUseCase interactor;
    public final FeatureFlags featureFlagProvider;
    public Driver driver;
    /**
     * Chooses NDA warnings over terms warnings in showDocument.
     */
    public boolean isContracted;

    public TermsConditionsPresenter(TermsConditionsUseCase interactor,
                                    FeatureFlags featureFlagProvider) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        this.interactor = interactor;
        this.featureFlagProvider = featureFlagProvider;
    }

    /**
     * A REJECTED status signs the driver out. Any other status subscribes to the NDA acceptance
     * and passes results to AcceptanceStatusConsumer, with errors showing the terms warning.
     */
    public static final void handleAcceptanceStatus(TermsConditionsPresenter termsConditionsPresenter, DocumentAcceptanceStatus documentAcceptanceStatus) {
        if (documentAcceptanceStatus == DocumentAcceptanceStatus.REJECTED) {
            DeclineTncView declineTncView = termsConditionsPresenter.view;
            if (declineTncView != null) {
                declineTncView.signOut();
                return;
            }
            return;
        }
        // Observes NDA acceptance on the applied schedulers; the Disposable is passed to
        // addDisposable below.
        Disposable disposableV = app.util.AppUtilsKt.applySchedulersSingle(termsConditionsPresenter.interactor.observeAcceptance(DocumentType.NDA))
                .subscribe(new AcceptanceStatusConsumer<>(termsConditionsPresenter),
                        throwable -> {
                            // Any error leads to the terms warning, not to a sign-out.
                            DeclineTncView errorView = termsConditionsPresenter.view;
                            if (errorView != null) {
                                errorView.showTermsWarning();
                            }
                        });
        Intrinsics.checkNotNullExpressionValue(disposableV, "interactor.hasAcceptedDo\u2026      }, {\n            })");
        termsConditionsPresenter.addDisposable(disposableV);
    }

    /**
     * Returns the driver, throwing an uninitialized-property exception while none is set.
     */
    public final Driver getDriver() {
        Driver driver = this.driver;
        if (driver != null) {
            return driver;
        }
        Intrinsics.throwUninitializedPropertyAccessException("driver");
        throw null;
    }

    public final void showDocument(DocumentType documentType) {
        Object next;
        Unit unit = null;
        Driver driver = this.driver;
        if (driver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        // Finds the first accepted document whose docType equals the enum constant's name, so
        // DocumentType.NDA matches "NDA"; the result is null when none match.
        Iterator<Documents> it = driver.getAcceptedDocuments().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            } else {
                next = it.next();
                if (Intrinsics.areEqual(((Documents) next).getDocType(), documentType.name())) {
                    break;
                }
            }
        }
        Documents documents = (Documents) next;
        Driver driver2 = this.driver;
        if (driver2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
        // Repeats the search to get the document whose URL is loaded.
        Iterator<Documents> it2 = driver2.getAcceptedDocuments().iterator();
        while (true) {
            if (!it2.hasNext()) {
                next = null;
                break;
            } else {
                next = it2.next();
                if (Intrinsics.areEqual(((Documents) next).getDocType(), documentType.name())) {
                    break;
                }
            }
        }
        Documents documents2 = (Documents) next;
        // With no match or no URL nothing is loaded, but a warning is still chosen below.
        String url = documents2 != null ? documents2.getUrl() : null;
        if (url != null) {
            DeclineTncView declineTncView = this.view;
            if (declineTncView != null) {
                declineTncView.loadDocument(url);
            }
        }
        // Contracted drivers: an accepted version shows the NDA update warning, otherwise showNdaWarning
        // runs. Non-contracted drivers: an accepted version shows the terms update warning, otherwise
        // the terms warning shows.
        if (this.isContracted) {
            // A non-null driver-accepted version counts as accepted; unit records that the update
            // warning was really shown, so the plain NDA warning runs only when nothing was
            // accepted or no view was attached.
            if ((documents != null ? documents.getDriverAcceptedVersion() : null) != null) {
                DeclineTncView declineTncView2 = this.view;
                if (declineTncView2 != null) {
                    declineTncView2.showNdaUpdateWarning();
                    unit = Unit.INSTANCE;
                }
                if (unit != null) {
                    return;
                }
            }
            DeclineTncView declineTncView3 = this.view;
            if (declineTncView3 != null) {
                declineTncView3.showNdaWarning();
                return;
            }
            return;
        }
        if ((documents != null ? documents.getDriverAcceptedVersion() : null) != null) {
            DeclineTncView declineTncView4 = this.view;
            if (declineTncView4 != null) {
                declineTncView4.showTermsUpdateWarning();
                unit = Unit.INSTANCE;
            }
            // As above, this falls through to the terms warning only when no view was attached.
            if (unit != null) {
                return;
            }
        }
        DeclineTncView declineTncView5 = this.view;
        if (declineTncView5 != null) {
            declineTncView5.showTermsWarning();
        }
    }

    /**
     * Uses the driver argument, not the field: contracted regular drivers get the fleet terms file
     * and all others the default one, both loaded from the app's bundled html assets folder.
     */
    public final void loadTermsHtml(Driver driver) {
        String fileName;
        if (driver.isContractedRegular()) {
            fileName = "terms_conditions_contracted_fleet.html";
        } else {
            fileName = "terms_conditions.html";
        }
        DeclineTncView declineTncView = this.view;
        if (declineTncView != null) {
            declineTncView.loadDocument("file:///android_asset/html/" + fileName);
        }
    }
}
