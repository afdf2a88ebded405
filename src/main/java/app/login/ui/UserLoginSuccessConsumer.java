/*
 * When a logged-in user arrives, it marks both authenticators as refreshing and stamps the refresh
 * time; RefreshSuccessConsumer is the code that sets the flags back to false.
 */
package app.login.ui;

import com.miroro.sparkdriver.data.model.User;

import io.reactivex.functions.Consumer;

public final class UserLoginSuccessConsumer<T> implements Consumer {

    public final LoginFlow flow;

    public UserLoginSuccessConsumer(LoginFlow loginFlow) {
        this.flow = loginFlow;
    }

    @Override
    public final void accept(Object obj) {
        User user = (User) obj;
        this.flow.failsafeAuthenticator.refreshing = true;
        this.flow.tokenAuthenticator.refreshing = true;
        this.flow.refreshTimeRepository.setTokenRefreshTime();
    }
}
