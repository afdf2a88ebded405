/*
 * A zero-argument Kotlin function whose action is chosen by index, with the owner cast to
 * FeedbackFragment in every branch. Index 0 submits feedback and index 1 skips it, both through
 * the fragment's presenter. Index 2 opens AddCommentFeedbackActivity through the fragment's result
 * launcher and passes along the presenter's current comments.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.location2.BaseActivity;
import app.ui.feedback.FeedbackFragment;
import com.miroro.sparkdriver.features.trips.feedback.FeedbackPresenter;
import com.miroro.sparkdriver.features.trips.feedback.addComment.AddCommentFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Shared action handler for the feedback screen; index selects which action runs.
public final class FeedbackNavigationLambda extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public FeedbackNavigationLambda(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            ((FeedbackFragment) this.owner).getPresenter().submitFeedback();
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((FeedbackFragment) this.owner).getPresenter().skipFeedback();
            return Unit.INSTANCE;
        } else if (i == 2) {
            // host is checked for null under the name activity; a null host throws before any
            // intent is built.
            ActivityResultLauncher<Intent> launcher = ((FeedbackFragment) this.owner).activityResultLauncher;
            BaseActivity host = ((FeedbackFragment) this.owner).host;
            Intrinsics.checkNotNullExpressionValue(host, "activity");
            FeedbackPresenter presenter = ((FeedbackFragment) this.owner).presenter;
            // This branch reads the presenter field directly, while indexes 0 and 1 go through
            // getPresenter; a null field throws UninitializedPropertyAccessException naming
            // presenter.
            if (presenter != null) {
                String commentsFeedback = presenter.comments;
                Intrinsics.checkNotNullParameter(host, "context");
                Intent intent = new Intent(host, AddCommentFeedbackActivity.class);
                // The comments travel under the extra key commentsFeedback; a null comments value
                // is put as a null extra.
                intent.putExtra("commentsFeedback", commentsFeedback);
                launcher.launch(intent, null);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            // Any index other than 0, 1 or 2 throws a NullPointerException.
            throw null;
        }
    }
}
