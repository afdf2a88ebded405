/*
 * Text watcher that passes every change in the comment field to the activity's
 * AddCommentPresenter, so the submit state follows whether the text is blank.
 */
package app.reportissue.addcomment;

import android.text.Editable;
import android.text.TextWatcher;

import com.miroro.sparkdriver.features.bugReport.view.addComment.AddCommentIssueActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CommentTextWatcher implements TextWatcher {
    public final AddCommentIssueActivity activity;

    public CommentTextWatcher(AddCommentIssueActivity addCommentIssueActivity) {
        this.activity = addCommentIssueActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Only this callback acts; String.valueOf turns the whole current text into the value the
     * presenter stores.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AddCommentPresenter addCommentPresenter = this.activity.presenter;
        if (addCommentPresenter != null) {
            addCommentPresenter.updateComment(String.valueOf(charSequence));
        } else {
            // A null presenter raises Kotlin's uninitialized-property exception; that call always
            // throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
