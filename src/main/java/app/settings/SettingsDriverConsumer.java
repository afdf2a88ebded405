/*
 * Takes a loaded driver and updates the settings presenter. It stores the driver and a flag taken
 * from isContractedRegular, checks which required documents the driver has accepted, and finally
 * tells the view whether notifications are enabled. When document acceptance is turned on, it
 * looks for accepted documents of type TNC, NDA and PR and reports each missing one through its
 * own view call. Every view call is skipped when the presenter has no view attached.
 */
package app.settings;

import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.documents.Documents;
import com.miroro.sparkdriver.features.settings.SettingsListPresenter;

import java.util.Iterator;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDriverConsumer<T> implements Consumer {
    public final SettingsListPresenter presenter;

    public SettingsDriverConsumer(SettingsListPresenter settingsListPresenter) {
        this.presenter = settingsListPresenter;
    }

    @Override
    public void accept(Object obj) {
        // Any value that is not a Driver fails here with ClassCastException.
        Driver driver = (Driver) obj;
        SettingsListPresenter settingsListPresenter = this.presenter;
        settingsListPresenter.driver = driver;
        // isDriverLoaded holds the contracted-regular result, and that same value is what
        // setNotificationsEnabled receives at the end.
        settingsListPresenter.isDriverLoaded = driver.isContractedRegular();
        SettingsListPresenter settingsListPresenter2 = this.presenter;
        Iterable acceptedDocuments = driver.getAcceptedDocuments();
        // When this is off, no document is inspected and showDocumentsError is called whenever a
        // view is attached.
        if (settingsListPresenter2.featureFlagProvider.isDocAcceptanceEnabled()) {
            Object tncDocument;
            Iterator it = acceptedDocuments.iterator();
            // A first-match linear search that stops at the first document whose type equals the
            // name of the TNC constant, or else leaves null. Types are compared as exact strings,
            // case included, and acceptedDocuments must not be null.
            do {
                if (!it.hasNext()) {
                    tncDocument = null;
                    break;
                }
                tncDocument = it.next();
                if (Intrinsics.areEqual(((Documents) tncDocument).getDocType(), DocumentType.TNC.name())) {
                    break;
                }
            } while (true);
            if (tncDocument == null) {
                Object obj2 = settingsListPresenter2.view;
                if (obj2 != null) {
                    ((SettingsView) obj2).showTncMissing();
                }
            }
            Object ndaDocument;
            Iterator ndaIterator = acceptedDocuments.iterator();
            do {
                if (!ndaIterator.hasNext()) {
                    ndaDocument = null;
                    break;
                }
                ndaDocument = ndaIterator.next();
                if (Intrinsics.areEqual(((Documents) ndaDocument).getDocType(), DocumentType.NDA.name())) {
                    break;
                }
            } while (true);
            // A missing NDA is reported as a general documents error rather than through a call of
            // its own.
            if (ndaDocument == null) {
                Object obj3 = settingsListPresenter2.view;
                if (obj3 != null) {
                    ((SettingsView) obj3).showDocumentsError();
                }
            }
            Object prDocument = null;
            // The same first-match search as above, written as a for-each loop.
            for (Object document : acceptedDocuments) {
                if (Intrinsics.areEqual(((Documents) document).getDocType(), DocumentType.PR.name())) {
                    prDocument = document;
                    break;
                }
            }
            // The three checks are independent, so several calls can fire. An empty list causes
            // showTncMissing, showDocumentsError and showPrMissing, while a list with only TNC and
            // PR causes just showDocumentsError.
            if (prDocument == null) {
                Object obj4 = settingsListPresenter2.view;
                if (obj4 != null) {
                    ((SettingsView) obj4).showPrMissing();
                }
            }
        } else {
            Object obj5 = settingsListPresenter2.view;
            if (obj5 != null) {
                ((SettingsView) obj5).showDocumentsError();
            }
        }
        SettingsListPresenter settingsListPresenter3 = this.presenter;
        // Runs in both branches, after the document checks.
        Object obj6 = settingsListPresenter3.view;
        if (obj6 != null) {
            ((SettingsView) obj6).setNotificationsEnabled(settingsListPresenter3.isDriverLoaded);
        }
    }
}
