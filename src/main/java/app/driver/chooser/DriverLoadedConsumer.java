/*
 * RxJava consumer for a loaded driver: it stores the driver on the profile presenter and then
 * scans the driver's accepted documents three times, once each for TNC, NDA and PR. For each type,
 * if any accepted document's type string equals that enum constant's name, the matching
 * show...Required method is called on the presenter's view when one is set. A null driver is
 * ignored and leaves the presenter unchanged.
 */
package app.driver.chooser;

import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.documents.Documents;
import com.miroro.swift.belnerel.profile.ProfilePresenter;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DriverLoadedConsumer<T> implements Consumer {
    public final ProfilePresenter presenter;

    @Override
    public void accept(Object it) {
        Object prDocument;
        Object ndaDocument;
        Object tncDocument;
        Driver driver = (Driver) it;
        if (driver != null) {
            this.presenter.driver = driver;
            Iterator<Documents> tncIterator = driver.getAcceptedDocuments().iterator();
            // Finds the first accepted document whose type equals "TNC"; running off the end sets
            // the result to null, not to the last element seen. Types [NDA, TNC] stop at the
            // second entry, while [NDA, PR] end with null.
            do {
                if (!tncIterator.hasNext()) {
                    tncDocument = null;
                    break;
                }
                tncDocument = tncIterator.next();
            } while (!Intrinsics.areEqual(((Documents) tncDocument).getDocType(), DocumentType.TNC.name()));
            if (((Documents) tncDocument) != null) {
                ProfileView profileView = this.presenter.view;
                if (profileView != null) {
                    profileView.showTncRequired();
                }
            }
            // Same search for "NDA", restarted from the first document with a fresh iterator.
            Iterator<Documents> ndaIterator = driver.getAcceptedDocuments().iterator();
            do {
                if (!ndaIterator.hasNext()) {
                    ndaDocument = null;
                    break;
                }
                ndaDocument = ndaIterator.next();
            } while (!Intrinsics.areEqual(((Documents) ndaDocument).getDocType(), DocumentType.NDA.name()));
            if (((Documents) ndaDocument) != null) {
                ProfileView profileView2 = this.presenter.view;
                if (profileView2 != null) {
                    profileView2.showNdaRequired();
                }
            }
            // Same search for "PR", again from the start of the list.
            Iterator<Documents> prIterator = driver.getAcceptedDocuments().iterator();
            do {
                if (!prIterator.hasNext()) {
                    prDocument = null;
                    break;
                }
                prDocument = prIterator.next();
            } while (!Intrinsics.areEqual(((Documents) prDocument).getDocType(), DocumentType.PR.name()));
            if (((Documents) prDocument) != null) {
                ProfileView profileView3 = this.presenter.view;
                if (profileView3 != null) {
                    profileView3.showPrRequired();
                }
            }
        }
    }

    public DriverLoadedConsumer(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }
}
