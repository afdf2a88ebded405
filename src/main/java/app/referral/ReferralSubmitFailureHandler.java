/*
 * Handles a failed referral code submission by logging the error and then choosing which message
 * the entry view shows. A DefaultHttpException is split by response status into a client, server
 * or generic error. Every other throwable gets the generic error. The handler is bound to one
 * presenter, reads that presenter's view at call time, and shows nothing if the view is null.
 */
package app.referral;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryPresenter;
import com.miroro.sparkdriver.rest.exceptions.DefaultHttpException;
import java.util.Objects;

public final class ReferralSubmitFailureHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ReferralSubmitFailureHandler(ReferralCodeEntryPresenter referralCodeEntryPresenter) {
        super(1, referralCodeEntryPresenter, ReferralCodeEntryPresenter.class, "handleReferralSubmitFailure", "handleReferralSubmitFailure(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "p1");
        ReferralCodeEntryPresenter referralCodeEntryPresenter = (ReferralCodeEntryPresenter) this.receiver;
        Objects.requireNonNull(referralCodeEntryPresenter);
        // The logged text is "Error: " followed by the localized message, which gives "Error:
        // null" when the throwable has no message.
        AppUtilsKt.logError("ReferralCodeEntryPresenter", null, "Error: " + throwable.getLocalizedMessage());
        if (throwable instanceof DefaultHttpException) {
            DefaultHttpException defaultHttpException = (DefaultHttpException) throwable;
            // 4xx responses are client errors, 5xx server errors; anything else is generic.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultHttpException, "$this$isClientError");
            int code = defaultHttpException.response.code();
            // The range is inclusive: both 400 and 499 count as client errors, so a 404 shows the
            // client error.
            if (400 <= code && 499 >= code) {
                ReferralCodeEntryView referralCodeEntryView = referralCodeEntryPresenter.view;
                if (referralCodeEntryView != null) {
                    referralCodeEntryView.showClientError();
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultHttpException, "$this$isServerError");
            int code2 = defaultHttpException.response.code();
            // Example: a 503 shows the server error, and 599 is the top of the range.
            if (500 <= code2 && 599 >= code2) {
                ReferralCodeEntryView referralCodeEntryView2 = referralCodeEntryPresenter.view;
                if (referralCodeEntryView2 != null) {
                    referralCodeEntryView2.showServerError();
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            }
            // Status codes outside 400 to 599, such as 302 or 600, fall through to the generic
            // error.
            ReferralCodeEntryView referralCodeEntryView3 = referralCodeEntryPresenter.view;
            if (referralCodeEntryView3 != null) {
                referralCodeEntryView3.showGenericError();
            }
        } else {
            // Any throwable that is not a DefaultHttpException takes this branch and shows the
            // generic error.
            ReferralCodeEntryView referralCodeEntryView4 = referralCodeEntryPresenter.view;
            if (referralCodeEntryView4 != null) {
                referralCodeEntryView4.showGenericError();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
