/*
 * Provider that builds a new user session on each get, always with the PROD environment and the MX
 * country code. PickingManager.start sends these values to analytics when it initializes the SDK.
 */
package app.picking;

import com.miroro.gif.model.CountryCode;
import com.miroro.gif.model.Environments;
import com.miroro.gif.model.UserSessionInfo;

import javax.inject.Provider;

public final class SessionInfoProvider implements Provider {

    public static final class SessionInfoInstanceHolder {
        public static final SessionInfoProvider INSTANCE = new SessionInfoProvider();
    }

    @Override
    public final UserSessionInfo get() {
        UserSessionInfo userSession = new UserSessionInfo();
        userSession.setEnvironment(Environments.PROD);
        userSession.setCountryCode(CountryCode.MX);
        return userSession;
    }
}
