/*
 * A Kotlin no-argument function object that reads the details activity's actionTarget, returns it
 * as the result data when present, and closes the activity.
 */
package app.inapp.notifications.details;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miroro.sparkdriver.features.inapp.details.NotificationDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The action button: returns the shown message's link to the screen that opened the details, and
 * closes them.
 */
public final class ReturnDeepLinkAction extends Lambda<Unit> implements Function0<Unit> {
    public final NotificationDetailsActivity activity;

    public ReturnDeepLinkAction(NotificationDetailsActivity activity) {
        // super(0) gives the Lambda an arity of zero, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        String target = this.activity.actionTarget;
        // With a null target no result is set here, so the caller gets whatever result the
        // activity already had. finish still runs in either case.
        if (target != null) {
            this.activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.parse(target)));
        }
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
