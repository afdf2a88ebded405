/*
 * No-argument callback that reads the comment field, returns the text to the calling activity as
 * an OK result and closes the activity.
 */
package app.reportissue.addcomment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.bugReport.view.addComment.AddCommentIssueActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SetCommentResultAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final AddCommentIssueActivity activity;

    public SetCommentResultAction(AddCommentIssueActivity addCommentIssueActivity) {
        super(0);
        this.activity = addCommentIssueActivity;
    }

    @Override
    public Object invoke() {
        String comment = ((EditText) this.activity._$_findCachedViewById(R.id.commentsText)).getText().toString();
        Intent intent = new Intent();
        intent.putExtra("commentsIssue", comment);
        // Anything reading this result must use the "commentsIssue" key
        // to get the typed text.
        this.activity.setResult(Activity.RESULT_OK, intent);
        // The result is set before finish, because a result set after finish no longer reaches the
        // caller.
        this.activity.finish();
        // Unit is returned to satisfy the Function0 contract.
        return Unit.INSTANCE;
    }
}
