/*
 * Shows the driver's referral code on one screen with buttons to copy and share it. onCreate
 * builds the presenter from the application component and attaches it. It then sends a "requested"
 * analytics event and assembles the referral-details Single from RxJava operator classes: driver
 * lookup, details fetch, success analytics, error logging, schedulers, then loading start and end.
 * Results come back through handlers built on the presenter, which call this view's methods.
 * showReferralCode and showEligibilityDetails switch between the code panel and the explanation
 * panel and enable or disable the buttons. Lookups go through a lazily created id-to-view cache.
 */
package com.miroro.sparkdriver.features.earning.referral;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.IconButton;
import com.miroro.sparkdriver.ui.view.ReferralCodeView;

import java.util.HashMap;

import app.referral.ReferralAnalyticsManager;
import app.di2.AppComponent;
import app.di2.AppModule;
import app.referral.ErrorFunctionConsumer;
import app.referral.InviteAndEarnDependencies;
import app.referral.InviteAndEarnDetailsHandler;
import app.referral.InviteAndEarnErrorHandler;
import app.referral.InviteAndEarnLoadingEndAction;
import app.referral.InviteAndEarnLoadingStartConsumer;
import app.referral.InviteAndEarnView;
import app.referral.ReferralCodeCopier;
import app.referral.ReferralDetailsAnalyticsConsumer;
import app.referral.ReferralDetailsErrorConsumer;
import app.referral.ReferralDetailsFetcher;
import app.location2.BaseActivity;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import unnamed.InviteShareAction;

public final class InviteAndEarnActivity extends BaseActivity implements InviteAndEarnView {
    /**
     * Created on first lookup; maps a view id to the View found for it.
     */
    public HashMap viewCache;
    /**
     * Assigned in onCreate; both null checks there throw UninitializedPropertyAccessException if
     * it were unset.
     */
    public InviteAndEarnPresenter presenter;

    @Override
    public void showCopyFailed() {
        // Reports the failed copy in a snackbar on the root layout; showCodeCopied does the same
        // with the success text.
        ConstraintLayout rootLayout = (ConstraintLayout) _$_findCachedViewById(R.id.rootLayout);
        Intrinsics.checkNotNullExpressionValue(rootLayout, "rootLayout");
        String string = getString(R.string.referral_code_copy_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.referral_code_copy_failed)");
        app.util.AppUtilsKt.showSnack(rootLayout, string);
    }

    @Override
    public void onToggled(boolean show) {
        View progressBar = _$_findCachedViewById(R.id.inviteAndEarnProgressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "inviteAndEarnProgressBar");
        // Gone rather than invisible, so a hidden bar takes no layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCodeCopied() {
        ConstraintLayout rootLayout = (ConstraintLayout) _$_findCachedViewById(R.id.rootLayout);
        Intrinsics.checkNotNullExpressionValue(rootLayout, "rootLayout");
        String string = getString(R.string.referral_code_copied);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.referral_code_copied)");
        app.util.AppUtilsKt.showSnack(rootLayout, string);
    }

    @Override
    public void showEligibilityDetails(String details) {
        // Mirror of showReferralCode: this hides the code and disables both buttons, that shows
        // the code and enables them. The two must stay in sync.
        ReferralCodeView referralCodeView = (ReferralCodeView) _$_findCachedViewById(R.id.referralCodeView);
        // A null message falls back to the try-again-later text, so the detail view never shows
        // blank.
        if (details == null) {
            details = getString(R.string.try_again_later);
            Intrinsics.checkNotNullExpressionValue(details, "getString(R.string.try_again_later)");
        }
        View referralNotPresentDetail = referralCodeView.findCachedViewById(R.id.referralNotPresentDetail);
        Intrinsics.checkNotNullExpressionValue(referralNotPresentDetail, "referralNotPresentDetail");
        app.util.AppUtilsKt.setVisible(referralNotPresentDetail);
        View inviteCode = referralCodeView.findCachedViewById(R.id.inviteCode);
        Intrinsics.checkNotNullExpressionValue(inviteCode, "inviteCode");
        app.util.AppUtilsKt.setGone(inviteCode);
        TextView detail = (TextView) referralCodeView.findCachedViewById(R.id.detail);
        Intrinsics.checkNotNullExpressionValue(detail, "detail");
        detail.setText(details);
        // Both buttons are disabled because there is no code to copy or share in this state.
        IconButton shareCodeBtn = (IconButton) _$_findCachedViewById(R.id.shareCodeBtn);
        Intrinsics.checkNotNullExpressionValue(shareCodeBtn, "shareCodeBtn");
        app.util.AppUtilsKt.disable(shareCodeBtn);
        IconButton copyCodeBtn = (IconButton) _$_findCachedViewById(R.id.copyCodeBtn);
        Intrinsics.checkNotNullExpressionValue(copyCodeBtn, "copyCodeBtn");
        app.util.AppUtilsKt.disable(copyCodeBtn);
    }

    @Override
    public void showReferralCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Reveals the code panel and hides the not-present detail, the reverse of
        // showEligibilityDetails.
        ReferralCodeView referralCodeView = (ReferralCodeView) _$_findCachedViewById(R.id.referralCodeView);
        Intrinsics.checkNotNullParameter(code, "codeString");
        View referralNotPresentDetail = referralCodeView.findCachedViewById(R.id.referralNotPresentDetail);
        Intrinsics.checkNotNullExpressionValue(referralNotPresentDetail, "referralNotPresentDetail");
        app.util.AppUtilsKt.setGone(referralNotPresentDetail);
        View inviteCode = referralCodeView.findCachedViewById(R.id.inviteCode);
        Intrinsics.checkNotNullExpressionValue(inviteCode, "inviteCode");
        app.util.AppUtilsKt.setVisible(inviteCode);
        TextView codeView = (TextView) referralCodeView.findCachedViewById(R.id.code);
        Intrinsics.checkNotNullExpressionValue(codeView, "code");
        codeView.setText(code);
        // Enabling the buttons here undoes the disable in showEligibilityDetails.
        IconButton shareCodeBtn = (IconButton) _$_findCachedViewById(R.id.shareCodeBtn);
        Intrinsics.checkNotNullExpressionValue(shareCodeBtn, "shareCodeBtn");
        app.util.AppUtilsKt.enable(shareCodeBtn);
        IconButton copyCodeBtn = (IconButton) _$_findCachedViewById(R.id.copyCodeBtn);
        Intrinsics.checkNotNullExpressionValue(copyCodeBtn, "copyCodeBtn");
        app.util.AppUtilsKt.enable(copyCodeBtn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any cached lookup; a findViewById before the layout is set returns null.
        setContentView(R.layout.activity_invite_and_earn);
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) application.appComponent;
        // The copier is given the context from AppModule.provide and the component's analytics.
        this.presenter = new InviteAndEarnPresenter(appComponent.referralInteractor(), new ReferralCodeCopier(AppModule.provide(appComponent.context), appComponent.analytics()));
        setTitle(R.string.invite_and_earn);
        InviteAndEarnPresenter it = this.presenter;
        if (it != null) {
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
            // The view is attached to the activity lifecycle before the request starts, so the
            // handlers have a view to call.
            it.attachView(this, lifecycle);
            InviteAndEarnPresenter it2 = this.presenter;
            if (it2 != null) {
                // Fetch the referral details, showing the loading state while the request runs.
                InviteAndEarnDependencies interactor = it2.interactor;
                ReferralAnalyticsManager analytics = interactor.referralAnalyticsManager;
                // Sent on every onCreate, including when the activity is recreated, just before a
                // new request is built.
                analytics.sendEvent(analytics.buildEvent2("referralDetails", "requested"));
                Single driver = interactor.driverUseCase.getDriver();
                ReferralDetailsFetcher fetcher = new ReferralDetailsFetcher<>(interactor);
                // The details fetch runs on the Single returned by the driver lookup.
                io.reactivex.internal.operators.single.SingleFlatMap fetched = new io.reactivex.internal.operators.single.SingleFlatMap<>(driver, fetcher);
                ReferralDetailsAnalyticsConsumer analyticsConsumer = new ReferralDetailsAnalyticsConsumer<>(interactor);
                // Analytics fire only when details arrive.
                io.reactivex.internal.operators.single.SingleDoOnSuccess tracked = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(fetched, analyticsConsumer);
                ReferralDetailsErrorConsumer errorConsumer = new ReferralDetailsErrorConsumer<>(interactor);
                // doOnError wraps the success hook, so it sees failures from the driver lookup and
                // from the fetch.
                io.reactivex.internal.operators.single.SingleDoOnError referralDetails = new io.reactivex.internal.operators.single.SingleDoOnError<>(tracked, errorConsumer);
                Intrinsics.checkNotNullExpressionValue(referralDetails, "driverUseCase.driver\n   \u2026e(), it.errorMessage()) }");
                Single scheduled = app.util.AppUtilsKt.applySchedulersSingle(referralDetails);
                InviteAndEarnLoadingStartConsumer loadingStart = new InviteAndEarnLoadingStartConsumer<>(it2);
                // Loading start is attached after applySchedulersSingle, so it wraps the
                // already-scheduled chain.
                io.reactivex.internal.operators.single.SingleDoOnSubscribe withLoadingStart = new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(scheduled, loadingStart);
                InviteAndEarnLoadingEndAction loadingEnd = new InviteAndEarnLoadingEndAction(it2);
                // Loading end runs after the details or error handler has finished.
                Single withLoading = new io.reactivex.internal.operators.single.SingleDoAfterTerminate<>(withLoadingStart, loadingEnd);
                InviteAndEarnDetailsHandler detailsHandler = new InviteAndEarnDetailsHandler(it2);
                ErrorFunctionConsumer detailsConsumer = new ErrorFunctionConsumer(detailsHandler);
                InviteAndEarnErrorHandler errorHandler = new InviteAndEarnErrorHandler(it2);
                // The details and the error handlers are each wrapped in an ErrorFunctionConsumer
                // before subscribing.
                Disposable disposable = withLoading.subscribe(detailsConsumer, new ErrorFunctionConsumer(errorHandler));
                Intrinsics.checkNotNullExpressionValue(disposable, "interactor.fetchReferral\u2026onReferralDetailsFailure)");
                // The request is tied to the presenter's disposables.
                it2.addDisposable(disposable);
                IconButton copyCodeBtn = (IconButton) _$_findCachedViewById(R.id.copyCodeBtn);
                Intrinsics.checkNotNullExpressionValue(copyCodeBtn, "copyCodeBtn");
                // Copy and share use the same action class, told apart only by its first argument,
                // 0 here and 1 for share.
                app.util.AppUtilsKt.setClickListenerWithDebounce(copyCodeBtn, (kotlin.jvm.functions.Function0) new InviteShareAction(0, this));
                IconButton shareCodeBtn = (IconButton) _$_findCachedViewById(R.id.shareCodeBtn);
                Intrinsics.checkNotNullExpressionValue(shareCodeBtn, "shareCodeBtn");
                app.util.AppUtilsKt.setClickListenerWithDebounce(shareCodeBtn, (kotlin.jvm.functions.Function0) new InviteShareAction(1, this));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Returns the View for an id, caching it on first lookup. A null result is stored too, but a
     * null read counts as a miss, so the next call searches again. Example: the first call for
     * copyCodeBtn runs findViewById, and later calls return the stored button.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
