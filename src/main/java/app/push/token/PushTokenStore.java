/*
 * SharedPreferences-backed store from which PushTokenMatcher reads the previously saved push
 * token.
 */
package app.push.token;

import android.content.SharedPreferences;

import app.prefs.BasePreferences;

public final class PushTokenStore extends BasePreferences {
    public PushTokenStore(SharedPreferences prefs) {
        super(prefs);
    }
}
