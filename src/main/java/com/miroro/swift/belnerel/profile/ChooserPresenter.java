/*
 * Keeps the settings interactor for the navigation-app chooser and a PublishSubject of
 * DefaultNavComponentInfo created at construction. A PublishSubject keeps no past items, so only
 * observers subscribed at the moment an item is emitted receive it.
 */
package com.miroro.swift.belnerel.profile;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;

import app.driver.chooser.ChooserView;
import app.driver.chooser.SettingsWrapper;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

/**
 * Chooser presenter.
 *
 * @property interactor The interactor
 */
public final class ChooserPresenter extends LifecyclePresenter<ChooserView> {

	public final SettingsWrapper interactor;

	public PublishSubject<DefaultNavComponentInfo> navigationAppSubject;

	/**
	 * Chooser presenter.
	 *
	 * @param interactor The interactor
	 */
	public ChooserPresenter(SettingsWrapper interactor) {
		super();
		this.interactor = interactor;
		PublishSubject<DefaultNavComponentInfo> subject = PublishSubject.create();
		// This throws if create() returned null; the string is only the message for that failure.
		Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<DefaultNavComponentInfo>()");
		this.navigationAppSubject = subject;
	}
}
