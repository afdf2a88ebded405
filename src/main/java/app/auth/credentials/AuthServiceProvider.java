/*
 * Builds an AppAuth AuthorizationService for the given context, but only on first use. The
 * constructor stores the context and wraps an initializer in a Kotlin lazy delegate, so nothing is
 * created until the delegate's value is read. The initializer limits AppAuth to Chrome and Chrome
 * Custom Tabs and uses the library's default connection builder.
 */
package app.auth.credentials;

import android.content.Context;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthServiceProvider {

    public final Lazy authService$delegate;

    public final Context context;

    public AuthServiceProvider(Context context) {
        this.context = context;

        // Reads the context through the outer instance; the field is assigned before the delegate
        // exists, so it is set whenever the initializer runs.
        final class AuthServiceInitializer extends Lambda implements Function0 {

            AuthServiceInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                net.openid.appauth.connectivity.DefaultConnectionBuilder settings = net.openid.appauth.connectivity.DefaultConnectionBuilder.INSTANCE;
                net.openid.appauth.browser.BrowserWhitelist browserMatcher = new net.openid.appauth.browser.BrowserWhitelist(net.openid.appauth.browser.VersionedBrowserMatcher.CHROME_BROWSER, net.openid.appauth.browser.VersionedBrowserMatcher.CHROME_CUSTOM_TAB);
                net.openid.appauth.Preconditions.checkNotNull(browserMatcher, "browserMatcher cannot be null");
                net.openid.appauth.AppAuthConfiguration appConfig = new net.openid.appauth.AppAuthConfiguration.Builder().setBrowserMatcher(browserMatcher).setConnectionBuilder(settings).build();
                return new net.openid.appauth.AuthorizationService(AuthServiceProvider.this.context, appConfig);
            }
        }

        // Kotlin's lazy runs the initializer at most once and, by default, shares that one result
        // across threads.
        authService$delegate = kotlin.LazyKt.lazy(new AuthServiceInitializer());
    }

}
