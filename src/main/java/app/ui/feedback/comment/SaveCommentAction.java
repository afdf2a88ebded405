/*
 * Saves the comment when invoked as a zero-argument Kotlin function. It reads the activity's
 * comment field, returns the text to the caller under the "commentsFeedback" extra with RESULT_OK,
 * and closes the activity. The text is read from the EditText at invoke time, not from
 * CommentPresenter's stored copy, and empty text is not checked here.
 */
package app.ui.feedback.comment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.feedback.addComment.AddCommentFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveCommentAction extends Lambda<Unit> implements Function0<Unit> {
    public final AddCommentFeedbackActivity activity;

    @Override
    public Unit invoke() {

        AddCommentFeedbackActivity this_apply = this.activity;
        EditText commentsText = (EditText) this_apply._$_findCachedViewById(R.id.commentsText);
        Intrinsics.checkNotNullExpressionValue(commentsText, "commentsText");
        // Takes the text as it stands when save is tapped, so any edits up to that moment are
        // included.
        String comment = commentsText.getText().toString();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("commentsFeedback", comment);
        // setResult has to run before finish, or the caller never
        // receives this intent.
        this_apply.setResult(Activity.RESULT_OK, resultIntent);
        this_apply.finish();

        return Unit.INSTANCE;
    }

    public SaveCommentAction(AddCommentFeedbackActivity activity) {
        // The arity passed to Lambda is 0, matching Function0's invoke with no parameters.
        super(0);
        this.activity = activity;
    }
}
