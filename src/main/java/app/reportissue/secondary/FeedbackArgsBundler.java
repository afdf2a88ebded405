/*
 * Kotlin one-argument lambda, applied with a Bundle as its receiver, that stores the feedback type
 * and the selected secondary reason as serializables under FEED_BACK_TYPE and
 * SELECTED_SECONDARY_REASON and returns Unit.
 */
package app.reportissue.secondary;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.reportIssue.FeedBackType;
import com.miroro.sparkdriver.data.model.reportIssue.SecondaryReason;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackArgsBundler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final FeedBackType feedBackType;
    public final SecondaryReason selectedReason;

    public FeedbackArgsBundler(FeedBackType type, SecondaryReason secondaryReason) {
        super(1);
        this.feedBackType = type;
        this.selectedReason = secondaryReason;
    }

    @Override
    public Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putSerializable("FEED_BACK_TYPE", this.feedBackType);
        bundle.putSerializable("SELECTED_SECONDARY_REASON", this.selectedReason);
        return Unit.INSTANCE;
    }
}
