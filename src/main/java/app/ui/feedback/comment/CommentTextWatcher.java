/*
 * Relays every edit in the comment field to the activity's presenter, which stores the text and
 * toggles saving. Only onTextChanged does work; the other two callbacks are empty.
 */
package app.ui.feedback.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.miroro.sparkdriver.features.trips.feedback.addComment.AddCommentFeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CommentTextWatcher implements TextWatcher {

    public final AddCommentFeedbackActivity activity;

    public CommentTextWatcher(AddCommentFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The presenter is a lateinit-style field: text changes that arrive before it is assigned
        // throw instead of being lost silently.
        CommentPresenter commentPresenter = this.activity.presenter;
        if (commentPresenter != null) {
            // The full current text is sent each time, not just the changed span, so the presenter
            // always sees the whole comment.
            commentPresenter.onCommentChanged(String.valueOf(charSequence));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

}
