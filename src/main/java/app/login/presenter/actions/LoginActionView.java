/*
 * Callbacks that the login-action presenter and its RxJava helpers use to drive the screen:
 * loading state, errors, prompts, retry and confirmation.
 */
package app.login.presenter.actions;

public interface LoginActionView {
    void hideLoading();

    void showEmailSent(String email);

    void showGenericError();

    void showLoading();

    void showPasswordPrompt(String email);

    void showRememberedLogin();

    void showRetry();

    void showUsernameError(String resetCode);
}
