/*
 * View callbacks called by the reset presenter's Rx helpers: loading state, completion, success
 * and resource-id messages.
 */
package q.a.a.a.r.resetpassword;

public interface ResetPasswordView {
    void hideLoading();

    void onResetComplete();

    void showLoading();

    void showMessage(int messageResId);

    void showResetSuccess();
}
