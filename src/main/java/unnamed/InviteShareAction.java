/*
 * Copies or shares the referral code shown on the invite screen, reading it from the activity's
 * ReferralCodeView at the moment of the tap. Index 0 copies the code through the presenter's copy
 * manager and reports success or failure to the view. Index 1 builds a plain-text send intent,
 * opens a chooser through the copier's context and then sends an analytics event that carries the
 * code. The activity must be an InviteAndEarnActivity, and any other index throws a
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;

import app.analytics.events.BaseAnalyticsEvents;
import app.referral.InviteAndEarnView;
import app.referral.ReferralCodeCopier;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.earning.referral.InviteAndEarnActivity;
import com.miroro.sparkdriver.features.earning.referral.InviteAndEarnPresenter;
import com.miroro.sparkdriver.ui.view.ReferralCodeView;

import anivia.tracker.core.AnalyticsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InviteShareAction extends Lambda<Object> implements Function0<Object> {
    public final Object activity;
    public final int actionIndex;

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0: {
                InviteAndEarnActivity inviteActivity = (InviteAndEarnActivity) this.activity;
                InviteAndEarnPresenter inviteAndEarnPresenter = inviteActivity.presenter;
                String codeString = ((ReferralCodeView) inviteActivity._$_findCachedViewById(R.id.referralCodeView)).getCodeString();
                // An Exception from copyCode, or from showCodeCopied because it sits in the same
                // try, is logged with its message and turned into showCopyFailed, so no Exception
                // escapes the tap.
                try {
                    inviteAndEarnPresenter.copyAndShareManager.copyCode(codeString);
                    InviteAndEarnView view = inviteAndEarnPresenter.view;
                    // When the view is detached (null), the copy still happens but the result is
                    // not shown.
                    if (view != null) {
                        view.showCodeCopied();
                    }
                } catch (Exception e) {
                    app.util.AppUtilsKt.logInfo("InviteAndEarnPresenter", e.getMessage());
                    InviteAndEarnView view = inviteAndEarnPresenter.view;
                    if (view != null) {
                        view.showCopyFailed();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                InviteAndEarnActivity inviteActivity = (InviteAndEarnActivity) this.activity;
                InviteAndEarnPresenter inviteAndEarnPresenter = inviteActivity.presenter;
                String codeString = ((ReferralCodeView) inviteActivity._$_findCachedViewById(R.id.referralCodeView)).getCodeString();
                ReferralCodeCopier referralCodeCopier = inviteAndEarnPresenter.copyAndShareManager;
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT",
                        referralCodeCopier.context.getString(R.string.invite_message_with_code, codeString));
                sendIntent.setType("text/plain");
                Intent chooser = Intent.createChooser(sendIntent,
                        referralCodeCopier.context.getString(R.string.share_code_title, codeString));
                // new task, clearing the existing one
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The chooser is started from the copier's context rather than from the activity;
                // FLAG_ACTIVITY_NEW_TASK lets the start work even if that context is not an
                // Activity.
                referralCodeCopier.context.startActivity(chooser);
                BaseAnalyticsEvents analytics = referralCodeCopier.analyticsManager;
                // The event is sent only after startActivity returns, so a launch that throws
                // sends no event; the code is attached under the referralCode key.
                AnalyticsEvent event = analytics.buildEvent2("shareReferralCode", "tapped");
                event.params.put("referralCode", codeString);
                analytics.sendEvent(event);
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    public InviteShareAction(int n, Object object) {
        super(0);
        this.actionIndex = n;
        this.activity = object;
    }
}
