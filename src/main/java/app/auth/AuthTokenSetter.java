/*
 * Binds a LocalUserStore as a Kotlin function-reference receiver and stores a token string in its
 * shared preferences under the key USER_AUTH_TOKEN. invoke reads the store back from
 * this.receiver, writes the value and returns Unit, so the object can be used wherever a
 * one-argument Kotlin function is expected.
 */
package app.auth;

import android.content.SharedPreferences;

import login.local.LocalUserStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AuthTokenSetter extends FunctionReferenceImpl implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        String token = (String) obj;
        SharedPreferences sharedPreferences = ((LocalUserStore) this.receiver).sharedPreferences;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "mSharedPreferences");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        edit.putString("USER_AUTH_TOKEN", token);
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // new token when invoke returns.
        edit.apply();
        return Unit.INSTANCE;
    }

    public AuthTokenSetter(LocalUserStore localUserStore) {
        // Arity 1 and this receiver are what invoke depends on when it casts receiver to
        // LocalUserStore.
        super(1, localUserStore, LocalUserStore.class, "setAuthToken", "setAuthToken(Ljava/lang/String;)V", 0);
    }
}
