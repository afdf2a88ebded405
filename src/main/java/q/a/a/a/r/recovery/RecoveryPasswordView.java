/*
 * View callbacks driven by the recovery presenter and its Rx helpers: loading state, completion,
 * email display and resource-id messages.
 */
package q.a.a.a.r.recovery;

public interface RecoveryPasswordView {
    void hideLoading();

    void onRecoveryComplete();

    void showEmail(String email);

    void showLoading();

    void showMessage(int messageResId);
}
