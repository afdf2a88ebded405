/*
 * Screen callbacks that the presenter's consumers and actions call during a password change.
 */
package app.changepassword;

public interface ChangePasswordView {
    void hideProgress();

    void onPasswordChanged();

    void showError(int messageResId);

    void showProgress();
}
