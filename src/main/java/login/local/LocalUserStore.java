/*
 * Keeps the signed-in user's username, names and tokens in shared preferences, one string key per
 * field, and rebuilds a User from them on demand. storeUser writes all five fields and loadUser
 * reads them back. The username acts as the marker for whether a user is stored.
 */
package login.local;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.User;

import app.prefs.BasePreferences;

import kotlin.jvm.internal.Intrinsics;

public final class LocalUserStore extends BasePreferences {
    public LocalUserStore(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public final User loadUser() {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        String username = sharedPreferences.getString("USER_USERNAME", null);
        // With no username stored, the method returns null even if the token keys still hold
        // values. Every other field may come back null on its own.
        if (username == null) return null;
        User user = new User();
        user.setUsername(username);
        user.setFirstName(sharedPreferences.getString("USER_FIRST_NAME", null));
        user.setLastName(sharedPreferences.getString("USER_LAST_NAME", null));
        user.setAuthToken(sharedPreferences.getString("USER_AUTH_TOKEN", null));
        user.setRefreshToken(sharedPreferences.getString("USER_REFRESH_TOKEN", null));
        return user;
    }

    /**
     * Write the provided user to local storage
     *
     * @param user User to write
     */
    public final void storeUser(User user) {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "mSharedPreferences");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        // Putting a null string removes that key, so storing a user whose username is null makes
        // the next loadUser return null.
        edit.putString("USER_USERNAME", user.getUsername());
        edit.putString("USER_FIRST_NAME", user.getFirstName());
        edit.putString("USER_LAST_NAME", user.getLastName());
        edit.putString("USER_AUTH_TOKEN", user.getAuthToken());
        edit.putString("USER_REFRESH_TOKEN", user.getRefreshToken());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadUser that follows already sees the new values.
        edit.apply();
    }
}
