/*
 * Callbacks the comment presenter uses to switch the submit control.
 */
package app.reportissue.addcomment;

public interface AddCommentView {
    void enableSubmit();

    void disableSubmit();
}
