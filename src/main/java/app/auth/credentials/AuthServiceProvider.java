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

        // Initializer handed to the Lazy delegate; it reads the enclosing provider's context only
        // when invoked, not during construction.
        final class AuthServiceInitializer extends Lambda implements Function0 {

            AuthServiceInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                v1.c.a.n.b settings = v1.c.a.n.b.a;
                v1.c.a.m.a browserMatcher = new v1.c.a.m.a(v1.c.a.m.l.b, v1.c.a.m.l.a);
                v1.b.a.k.a.d.p(browserMatcher, "browserMatcher cannot be null");
                v1.c.a.a appConfig = new v1.c.a.a(browserMatcher, settings, null);
                return new v1.c.a.d(AuthServiceProvider.this.context, appConfig);
            }
        }

        authService$delegate = r1.b.e0.a.Y(new AuthServiceInitializer());
    }

}
