/*
 * Shows the driver profile screen: the chosen navigation app, links to the terms, NDA and privacy
 * documents, a logout entry, and the app version. onCreate builds a ProfilePresenter from
 * app-component dependencies, attaches this activity as its view, starts loading the driver into
 * the presenter, and wires debounced click handlers. The presenter calls back through ProfileView
 * to reveal required-document links, open document dialogs, or show the navigation-app chooser
 * sheet. The chosen app label is refreshed from the settings repository on every resume and each
 * time that sheet is dismissed.
 */
package com.miroro.swift.belnerel.profile;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.events.LogoutAnalytics;
import app.delivery.util.FragmentExtensionsKt;
import app.di2.AppComponent;
import app.driver.chooser.ChooserBottomSheet;
import app.driver.chooser.ChooserDependencies;
import app.driver.chooser.ProfileView;
import app.driver.chooser.ResolveInfoBundleWriter;
import app.driver.chooser.ProfileErrorLogger;
import app.driver.chooser.DriverLoadedConsumer;
import app.location2.BaseActivity;
import app.settings.PrivacyPolicyDialog;
import app.settings.TermsDialogFragment;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ProfileAction;

/**
 * User profile.
 */
public final class ProfileActivity extends BaseActivity implements ProfileView, ChooserBottomSheet.OnDismissListener {

	/**
	 * Assigned in onCreate; reading it through getPresenter or updateChosenNavigationApp before
	 * then throws an uninitialized-property exception.
	 */
	public ProfilePresenter presenter;
	public LogoutAnalytics logoutAnalyticsManager;
	/**
	 * Cached chooser sheet, so repeated requests reuse one sheet instead of stacking new ones;
	 * cleared in onDestroy.
	 */
	public ChooserBottomSheet chooserDialog;

	/**
	 * Lazily created map from view id to the View found for it, used by _$_findCachedViewById.
	 */
	public HashMap _$_findViewCache;

	/**
	 * Each of the three show...Required methods only makes its link visible; none of them hides a
	 * link again.
	 */
	@Override
	public void showPrRequired() {
		TextView privacyPolicy = (TextView) _$_findCachedViewById(R.id.privacyPolicy);
		Intrinsics.checkNotNullExpressionValue(privacyPolicy, "privacyPolicy");
		app.util.AppUtilsKt.setVisible(privacyPolicy);
	}

	@Override
	public void showTncRequired() {
		TextView termsOfUse = (TextView) _$_findCachedViewById(R.id.termsOfUse);
		Intrinsics.checkNotNullExpressionValue(termsOfUse, "termsOfUse");
		app.util.AppUtilsKt.setVisible(termsOfUse);
	}

	@Override
	public void showNdaRequired() {
		TextView ndaDoc = (TextView) _$_findCachedViewById(R.id.nda);
		Intrinsics.checkNotNullExpressionValue(ndaDoc, "nda");
		app.util.AppUtilsKt.setVisible(ndaDoc);
	}

	/**
	 * Get presenter.
	 *
	 * @return ProfilePresenter
	 */
	public final ProfilePresenter getPresenter() {
		ProfilePresenter profilePresenter = this.presenter;
		if (profilePresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}
		return profilePresenter;
	}

	@Override
	public void onDismissed() {
		updateChosenNavigationApp();
	}

	/**
	 * Reads the stored default navigation component through the presenter's interactor; when none
	 * is stored, the label keeps its current text.
	 */
	public final void updateChosenNavigationApp() {
		ProfilePresenter profilePresenter = this.presenter;
		if (profilePresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}
		DefaultNavComponentInfo info = profilePresenter.interactor.settingsRepository.getDefaultNavComponentInfo();
		if (info != null) {
			TextView chosenNavigationApp = (TextView) _$_findCachedViewById(R.id.chosenNavigationApp);
			Intrinsics.checkNotNullExpressionValue(chosenNavigationApp, "chosenNavigationApp");
			chosenNavigationApp.setText(info.getAppName());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The dependencies and presenter are built from the application's component before
		// super.onCreate and before the layout is set.
		SparkDriverApplication application = SparkDriverApplication.instance;
		Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
		AppComponent appComponent = (AppComponent) application.appComponent;
		// The ProfilePresenter receives this ChooserDependencies instance as its interactor, and
		// openDocument depends on driver data loaded through it.
		ChooserDependencies interactor = new ChooserDependencies(appComponent.getAppStatePreferences(), appComponent.driverUseCase());

		this.presenter = new ProfilePresenter(interactor);

		this.logoutAnalyticsManager = appComponent.preferencesManager();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile);

		ProfilePresenter profilePresenter = this.presenter;
		if (profilePresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}
		Lifecycle lifecycle = getLifecycle();
		Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
		Intrinsics.checkNotNullParameter(this, "view");
		Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
		// The presenter is bound to this view and to the activity's Lifecycle.
		profilePresenter.attachView(this, lifecycle);
		// The driver is fetched on the schedulers applied by applySchedulersSingle; success goes
		// to DriverLoadedConsumer with the presenter, and errors go to ProfileErrorLogger.
		Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(profilePresenter.interactor.driverUseCase.getDriver())
				.subscribe(new DriverLoadedConsumer<>(profilePresenter), ProfileErrorLogger.instance);
		Intrinsics.checkNotNullExpressionValue(disposable, "interactor.getDriver()\n \u2026printErrorLog(TAG, it) })");
		// The subscription is handed to the presenter so it can be disposed together with the
		// presenter's other subscriptions.
		profilePresenter.addDisposable(disposable);
		setSubtitleResource(R.string.profile);
		showHomeButton();

		TextView appVersion = (TextView) _$_findCachedViewById(R.id.appVersion);
		Intrinsics.checkNotNullExpressionValue(appVersion, "appVersion");
		appVersion.setText(getString(R.string.app_version_minified, "2.23.3"));

		TextView chosenNavigationApp = (TextView) _$_findCachedViewById(R.id.chosenNavigationApp);
		Intrinsics.checkNotNullExpressionValue(chosenNavigationApp, "chosenNavigationApp");
		// Each clickable row gets a ProfileAction holding this activity and its own index from 0
		// to 4; the debounced listener ignores rapid repeat taps.
		app.util.AppUtilsKt.setClickListenerWithDebounce(chosenNavigationApp, (kotlin.jvm.functions.Function0) new ProfileAction(0, this));

		TextView termsOfUse = (TextView) _$_findCachedViewById(R.id.termsOfUse);
		Intrinsics.checkNotNullExpressionValue(termsOfUse, "termsOfUse");
		app.util.AppUtilsKt.setClickListenerWithDebounce(termsOfUse, (kotlin.jvm.functions.Function0) new ProfileAction(1, this));

		TextView nda = (TextView) _$_findCachedViewById(R.id.nda);
		Intrinsics.checkNotNullExpressionValue(nda, "nda");
		app.util.AppUtilsKt.setClickListenerWithDebounce(nda, (kotlin.jvm.functions.Function0) new ProfileAction(2, this));

		TextView privacyPolicy = (TextView) _$_findCachedViewById(R.id.privacyPolicy);
		Intrinsics.checkNotNullExpressionValue(privacyPolicy, "privacyPolicy");
		app.util.AppUtilsKt.setClickListenerWithDebounce(privacyPolicy, (kotlin.jvm.functions.Function0) new ProfileAction(3, this));

		TextView logout = (TextView) _$_findCachedViewById(R.id.logout);
		Intrinsics.checkNotNullExpressionValue(logout, "logout");
		app.util.AppUtilsKt.setClickListenerWithDebounce(logout, (kotlin.jvm.functions.Function0) new ProfileAction(4, this));
	}

	@Override
	public void onDestroy() {
		// The cached sheet is dropped so this finished activity no longer holds it.
		this.chooserDialog = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume keeps the label current after returning from another screen.
		updateChosenNavigationApp();
	}

	@Override
	public void showDocumentStatus(String uri, boolean isTermsAndCondition) {
		Intrinsics.checkNotNullParameter(uri, "uri");
		// The keys "URI" and "IS_TERMS_AND_CONDITION" must match the keys the dialog reads from
		// its arguments.
		Bundle bundle = new Bundle();
		bundle.putString("URI", uri);
		bundle.putBoolean("IS_TERMS_AND_CONDITION", isTermsAndCondition);

		final TermsDialogFragment termsDialogFragment = new TermsDialogFragment();
		termsDialogFragment.setArguments(bundle);

		termsDialogFragment.show(getSupportFragmentManager(), termsDialogFragment.getTag());
	}

	@Override
	public void showMessage(String uri) {
		// Only the URI is passed here; unlike showDocumentStatus, the privacy dialog gets no flag.
		Intrinsics.checkNotNullParameter(uri, "uri");
		Bundle bundle = new Bundle();
		bundle.putString("URI", uri);

		final PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
		privacyPolicyDialog.setArguments(bundle);

		privacyPolicyDialog.show(getSupportFragmentManager(), privacyPolicyDialog.getTag());
	}

	/**
	 * Run private chooser dialog fragment.
	 *
	 * @param launchableList The launchable list
	 */
	@Override
	public void showResolveInfos(List<? extends ResolveInfo> launchableList) {
		Intrinsics.checkNotNullParameter(launchableList, "launchableList");
		// When a sheet already exists, it is reused with the list it was created with, and the
		// launchableList passed to this call is not used.
		ChooserBottomSheet chooserBottomSheet = this.chooserDialog;
		if (chooserBottomSheet == null) {
			// The list is copied into an ArrayList before being written into the sheet's
			// arguments.
			final ArrayList<ResolveInfo> resolveInfoArrayList = new ArrayList<>(launchableList);

			final ChooserBottomSheet newChooserDialog = new ChooserBottomSheet(0, null, 3);
			FragmentExtensionsKt.withArgs(newChooserDialog, new ResolveInfoBundleWriter(resolveInfoArrayList));
			// With this activity as dismiss listener, closing the sheet triggers onDismissed,
			// which refreshes the chosen-app label.
			newChooserDialog.onDismissListener = this;

			chooserBottomSheet = newChooserDialog;
		}
		this.chooserDialog = chooserBottomSheet;
		// Calling show only when the sheet is not visible prevents showing the same fragment twice
		// on repeated taps.
		if (!chooserBottomSheet.isVisible()) {
			chooserBottomSheet.show(getSupportFragmentManager(), chooserBottomSheet.getTag());
		}
	}

	public View _$_findCachedViewById(int id) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}
		View findViewById = (View) this._$_findViewCache.get(Integer.valueOf(id));
		// A null lookup result is also stored, but because null is treated as a miss, the next
		// call for that id runs findViewById again.
		if (findViewById == null) {
			findViewById = findViewById(id);
			this._$_findViewCache.put(Integer.valueOf(id), findViewById);
		}
		return findViewById;
	}
}
