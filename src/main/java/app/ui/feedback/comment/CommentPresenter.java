/*
 * Keeps the latest comment text and switches the view's save control off when the text is empty,
 * or on when it is not.
 */
package app.ui.feedback.comment;

import app.util2.DisposableHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CommentPresenter extends DisposableHolder<CommentView> {
    public String comment = "";

    public final void onCommentChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        comment = value;
        if (value.length() == 0) {
            // value here is the CommentView held by the base class; an empty string is the only
            // case that disables save.
            this.value.disableSave();
        } else {
            this.value.showCommentEnabled();
        }
    }
}
