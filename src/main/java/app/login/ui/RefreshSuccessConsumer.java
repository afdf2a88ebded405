/*
 * When a refreshed user arrives, it stamps the token validity and refresh time, then resets to
 * false the refreshing flags that UserLoginSuccessConsumer sets on both authenticators.
 */
package app.login.ui;

import com.miroro.sparkdriver.data.model.User;

import io.reactivex.functions.Consumer;

public final class RefreshSuccessConsumer<T> implements Consumer {

    public final LoginFlow flow;

    public RefreshSuccessConsumer(LoginFlow loginFlow) {
        this.flow = loginFlow;
    }

    @Override
    public final void accept(Object obj) {
        User user = (User) obj;
        this.flow.refreshTimeRepository.setTokenValidityTime(43200L);
        this.flow.refreshTimeRepository.setTokenRefreshTime();
        // The flags are cleared only after both timestamps have been written.
        this.flow.failsafeAuthenticator.refreshing = false;
        this.flow.tokenAuthenticator.refreshing = false;
    }
}
