package app.referral;

import analytics.tracking.AnalyticsEvent;
import android.widget.EditText;
import app.analytics.events.BaseAnalyticsEvents;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryActivity;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryPresenter;
import java.util.Objects;

/**
 * Submit handler: reads the typed code, logs a requested event, then submits the code for the
 * current driver.
 */
public final class ReferralSubmitAction extends t1.m.c.l implements t1.m.b.a {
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
            EditText editText = (EditText) referralCodeEntryActivity._$_findCachedViewById(R.id.referralEditText);
            t1.m.c.k.d(editText, "referralEditText");
            // The code is taken exactly as typed, with no trimming, and goes unchanged to both
            // analytics and the server.
            String code = editText.getText().toString();
            t1.m.c.k.e(code, "code");
            InviteAndEarnDependencies interactor = presenter.interactor;
            Objects.requireNonNull(interactor);
            t1.m.c.k.e(code, "code");
            BaseAnalyticsEvents analyticsEvents = interactor.referralAnalyticsManager;
            Objects.requireNonNull(analyticsEvents);
            t1.m.c.k.e(code, "code");
            // The requested event is sent before any network call, so it is logged even when the
            // submission later fails.
            AnalyticsEvent requestedEvent = analyticsEvents.buildEvent("submitReferralCode", "requested");
            requestedEvent.params.put("referralCode", code);
            t1.m.c.k.d(requestedEvent, "buildEvent(EventType.EVE\u2026Keys.REFERRAL_CODE, code)");
            analyticsEvents.sendEvent(requestedEvent);
            // Submits the code for the current driver, tracking the outcome.
            r1.b.a submitCompletable = interactor.driverUseCase.getDriver()
                    .m(new ReferralCodeSubmitMapper<>(interactor, code))
                    .g(new ReferralCodeSuccessAction(interactor, code))
                    .h(new ReferralCodeErrorConsumer<>(interactor, code));
            t1.m.c.k.d(submitCompletable, "driverUseCase.driver\n   \u2026sage(), it.errorCode()) }");
            // ReferralSubmitStartConsumer and ReferralSubmitEndAction toggle loading. The success
            // and failure handlers then update the code entry view.
            r1.b.z.b disposable = AppUtilsKt.applySchedulersCompletable(submitCompletable)
                    .j(new ReferralSubmitStartConsumer<>(presenter))
                    .e(new ReferralSubmitEndAction(presenter))
                    .q(new ActionRunnableWrapper(new ReferralSubmitSuccessHandler(presenter)), new ErrorFunctionConsumer(new ReferralSubmitFailureHandler(presenter)));
            t1.m.c.k.d(disposable, "interactor.submitCode(co\u2026dleReferralSubmitFailure)");
            presenter.addDisposable(disposable);
            return t1.h.a;
        }
        // As in the code-change handler, an unset presenter never returns normally.
        t1.m.c.k.k("presenter");
        throw null;
    }
}
