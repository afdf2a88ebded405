/*
 * Runs when the user submits a referral code on the entry screen. It reads the code from the text
 * field, logs a requested event, then builds and subscribes the submission chain. The chain
 * fetches the current driver, submits the code through the submit mapper, and logs success or
 * failure. It then switches schedulers and toggles loading around the work. Finally it routes the
 * outcome to the presenter's success or failure handler. The resulting subscription is handed to
 * the presenter through addDisposable.
 */
package app.referral;

import anivia.tracker.core.AnalyticsEvent;
import android.widget.EditText;
import app.analytics.events.BaseAnalyticsEvents;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryActivity;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryPresenter;
import java.util.Objects;

public final class ReferralSubmitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ReferralCodeEntryActivity activity;

    public ReferralSubmitAction(ReferralCodeEntryActivity referralCodeEntryActivity) {
        super(0);
        this.activity = referralCodeEntryActivity;
    }

    @Override
    public Object invoke() {
        ReferralCodeEntryActivity referralCodeEntryActivity = this.activity;
        ReferralCodeEntryPresenter presenter = referralCodeEntryActivity.presenter;
        if (presenter != null) {
            // The field is found through the activity's cached view lookup; the check throws if
            // the field is not in the layout.
            EditText editText = (EditText) referralCodeEntryActivity._$_findCachedViewById(R.id.referralEditText);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "referralEditText");
            // The text is taken as is, including any surrounding spaces.
            String code = editText.getText().toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
            InviteAndEarnDependencies interactor = presenter.interactor;
            Objects.requireNonNull(interactor);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
            BaseAnalyticsEvents analyticsEvents = interactor.referralAnalyticsManager;
            Objects.requireNonNull(analyticsEvents);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
            // The requested event is sent before any network work, so every submit attempt is
            // logged, even if the driver lookup later fails.
            AnalyticsEvent requestedEvent = analyticsEvents.buildEvent2("submitReferralCode", "requested");
            requestedEvent.params.put("referralCode", code);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestedEvent, "buildEvent(EventType.EVE\u2026Keys.REFERRAL_CODE, code)");
            analyticsEvents.sendEvent(requestedEvent);
            // Submits the code for the current driver, tracking the outcome.
            io.reactivex.Completable submitCompletable = interactor.driverUseCase.getDriver()
                    .flatMapCompletable(new ReferralCodeSubmitMapper<>(interactor, code))
                    .doOnComplete(new ReferralCodeSuccessAction(interactor, code))
                    .doOnError(new ReferralCodeErrorConsumer<>(interactor, code));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(submitCompletable, "driverUseCase.driver\n   \u2026sage(), it.errorCode()) }");
            // Order matters here. doOnSubscribe turns loading on, and doAfterTerminate turns it
            // off only after the success or failure handler has run, so the loading state covers
            // the outcome's UI update.
            io.reactivex.disposables.Disposable disposable = AppUtilsKt.applySchedulersCompletable(submitCompletable)
                    .doOnSubscribe(new ReferralSubmitStartConsumer<>(presenter))
                    .doAfterTerminate(new ReferralSubmitEndAction(presenter))
                    .subscribe(new ActionRunnableWrapper(new ReferralSubmitSuccessHandler(presenter)), new ErrorFunctionConsumer(new ReferralSubmitFailureHandler(presenter)));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "interactor.submitCode(co\u2026dleReferralSubmitFailure)");
            presenter.addDisposable(disposable);
            return kotlin.Unit.INSTANCE;
        }
        // Reached only when the activity's presenter is null. This call throws, so nothing is
        // submitted and no event is logged.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
