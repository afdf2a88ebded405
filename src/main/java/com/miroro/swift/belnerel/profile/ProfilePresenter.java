/*
 * Opens the document a driver has accepted when its type is requested from the profile screen,
 * using the driver held in the driver field. openDocument picks the first accepted document whose
 * docType equals the enum constant's name, then routes it by ordinal to the matching ProfileView
 * dialog. Each missing piece (driver, document, URL or view) ends the call quietly.
 */
package com.miroro.swift.belnerel.profile;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.documents.Documents;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.driver.chooser.ChooserDependencies;
import app.driver.chooser.ProfileView;

/**
 * The presenter.
 *
 * @property interactor The interactor
 */
public final class ProfilePresenter extends LifecyclePresenter<ProfileView> {

	public final ChooserDependencies interactor;
	/**
	 * While this is null, openDocument does nothing.
	 */
	public Driver driver;

	/**
	 * Creates a new instance of ProfilePresenter.
	 *
	 * @param interactor The interactor
	 */
	public ProfilePresenter(ChooserDependencies interactor) {
		super();
		this.interactor = interactor;
	}

	/**
	 * Open document.
	 *
	 * @param documentType The document type
	 */
	public final void openDocument(DocumentType documentType) {
		Intrinsics.checkNotNullParameter(documentType, "documentType");
		Driver currentDriver = this.driver;
		if (currentDriver != null) {
			// First accepted document of the requested type
			Documents documents = null;
			for (Documents candidate : currentDriver.getAcceptedDocuments()) {
				// The match compares the stored docType string with documentType.name(). For
				// example, a constant named X matches only a document whose docType is exactly
				// "X".
				if (Intrinsics.areEqual(candidate.getDocType(), documentType.name())) {
					documents = candidate;
					break;
				}
			}
			if (documents == null) {
				return;
			}
			String url = documents.getUrl();
			if (url == null) {
				return;
			}
			// Ordinal 0 opens the terms dialog with the flag true, and ordinal 1 with the flag
			// false. For example, an ordinal-1 document with URL u leads to showDocumentStatus(u,
			// false), and ordinal 2 leads to showMessage(u).
			switch (documentType.ordinal()) {
				case 0:
					ProfileView profileView2 = this.view;
					if (profileView2 != null) {
						profileView2.showDocumentStatus(url, true);
						return;
					}
					return;
				case 1:
					ProfileView profileView3 = this.view;
					if (profileView3 != null) {
						profileView3.showDocumentStatus(url, false);
						return;
					}
					return;
				case 2:
					ProfileView profileView4 = this.view;
					if (profileView4 != null) {
						profileView4.showMessage(url);
						return;
					}
					return;
				// Any constant beyond ordinal 2 throws instead of being ignored, so adding a
				// DocumentType constant requires a new case here.
				default:
					throw new NoWhenBranchMatchedException();
			}
		}
	}
}
