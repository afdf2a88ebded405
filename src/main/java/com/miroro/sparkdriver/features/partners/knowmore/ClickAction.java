/*
 * Handles clicks on the know-more screen with one Function0 whose integer id picks the branch,
 * acting on the KnowMoreActivity passed as target. The "know more" branch opens the partner opt-in
 * screen. The "not now" branch hands control to the activity's presenter. Each branch then sends a
 * matching onboarding analytics event through the activity's analytics manager.
 */
package com.miroro.sparkdriver.features.partners.knowmore;

import android.content.Intent;

import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.features.partners.optin.PartnersOptInActivity;

import app.taas.onboarding.KnowMorePresenter;
import app.analytics.events.BaseAnalyticsEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Click handler shared by both buttons: id 0 is "know more", id 1 is "not now". */
public final class ClickAction extends Lambda implements Function0 {
    public final int id;
    public final Object target;

    public ClickAction(int id, Object target) {
        super(0);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int which = this.id;
        if (which != 0) {
            if (which != 1) {
                // Any id other than 0 or 1 ends in a NullPointerException from throw null, so only
                // those two ids are usable.
                throw null;
            }
            KnowMoreActivity activity = (KnowMoreActivity) this.target;
            KnowMorePresenter knowMorePresenter = activity.presenter;
            // The presenter and analytics fields are assigned in the activity's onCreate; if
            // either is still null, a Kotlin UninitializedPropertyAccessException naming the
            // property is thrown and no event is sent.
            if (knowMorePresenter != null) {
                knowMorePresenter.onNotNowClicked();
                BaseAnalyticsEvents taasAnalytics = activity.analyticsManager;
                if (taasAnalytics != null) {
                    taasAnalytics.sendEvent(taasAnalytics.buildTaasEvent("taas", "TAASClickedKnowMoreNotNow", "FieldAgent", "onboarding"));
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
        KnowMoreActivity activity = (KnowMoreActivity) this.target;
        // The extra tells the opt-in screen to run the OPT_IN association type; the event below is
        // only sent if startActivity returns without throwing.
        Intent intent = new Intent(activity, PartnersOptInActivity.class)
                .putExtra("PartnersOptInActivity.PARTNER_STATE_EXTRA", AssociationType.OPT_IN);
        activity.startActivity(intent);
        BaseAnalyticsEvents taasAnalytics = activity.analyticsManager;
        if (taasAnalytics != null) {
            taasAnalytics.sendEvent(taasAnalytics.buildTaasEvent("taas", "TAASClickedKnowMore", "FieldAgent", "onboarding"));
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
            throw null;
        }
    }
}
