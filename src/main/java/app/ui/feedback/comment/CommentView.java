/*
 * Save-button states the comment presenter switches between.
 */
package app.ui.feedback.comment;

public interface CommentView {

    void disableSave();

    void showCommentEnabled();
}
