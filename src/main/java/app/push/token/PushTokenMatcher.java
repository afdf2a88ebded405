package app.push.token;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PushTokenMatcher implements Function<String, Boolean> {
    public final PushNotificationDependencies dependencies;

    // true when no token was stored yet or the stored one equals the given token
    @Override
    public Boolean apply(String token) {
        // "defaultToken" is only the lookup fallback, so a stored value literally equal to it also
        // counts as no token.
        String storedToken = dependencies.localNotificationData.sharedPreferences
                .getString("com.miroro.sparkdriver.push.token.repository", "defaultToken");
        return Intrinsics.areEqual(storedToken, "defaultToken") || Intrinsics.areEqual(storedToken, token);
    }

    public PushTokenMatcher(PushNotificationDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
