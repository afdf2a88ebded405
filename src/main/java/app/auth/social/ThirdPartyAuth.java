/*
 * Tracks which social sign-in provider is in use, along with its token and user details, and keeps
 * them in one private SharedPreferences file. The saved provider key decides how getAccessToken,
 * isLoggedIn and logout behave. For "facebook", the token comes from the Facebook SDK's current
 * token. For "spark", it comes from the stored token key. Any other value, including the empty
 * string left by logout, counts as not logged in.
 */
package app.auth.social;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

import app.fieldagent.api.ApiUtils;

public class ThirdPartyAuth {

    /**
     * Read scopes requested from Facebook when logging in.
     */
    public static final List<String> DEFAULT_PERMISSIONS = Arrays.asList("public_profile", "email");

    public Context context;
    public Fragment fragment;

    public ThirdPartyAuth(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Leaves the fragment null; only the Facebook branch of login uses the fragment.
     */
    public static ThirdPartyAuth fromContext(Context context) {
        return new ThirdPartyAuth(context, null);
    }

    public String getAccessToken() {

        // A provider that was never saved reads as an empty string, which falls to default and
        // yields an empty token.
        switch (getProvider()) {
            case "facebook":
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                return accessToken != null ? accessToken.getToken() : "";
            case "spark":
                SharedPreferences sp = this.context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
                return sp.getString("thirdPartyAccessToken", "");

            default:
                return "";
        }

    }

    public String getProvider() {
        SharedPreferences sp = this.context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        return sp.getString("thirdParty", "");
    }

    public String getEmail() {
        SharedPreferences sp = this.context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        return sp.getString("thirdPartyEmail", "");
    }

    /**
     * A Facebook session needs an unexpired SDK token; a spark session needs both the app's API
     * key and the stored token to be non-empty.
     */
    public boolean isLoggedIn() {
        switch (getProvider()) {
            case "facebook":
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                return accessToken != null && !accessToken.isExpired();
            case "spark":
                return !ApiUtils.getApiKey(this.context).isEmpty() && !getAccessToken().isEmpty();
            default:
                return false;
        }
    }

    /**
     * Spark only records the provider. Facebook first logs out of any earlier SDK session so the
     * login starts fresh, and does not save the provider here. An unknown provider does nothing.
     */
    public void login(String provider) {
        switch (provider) {
            case "spark":
                saveProvider("spark");
                break;
            case "facebook":
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this.fragment, DEFAULT_PERMISSIONS);
                break;
        }
    }

    /**
     * Whatever the provider was, this ends with the provider, email, full name and token all
     * stored as empty strings.
     */
    public void logout() {
        switch (getProvider()) {
            case "facebook":
                LoginManager.getInstance().logOut();
                // falls through: the provider is cleared for every provider
            case "spark":
            default:
                saveProvider("");
        }

        saveUserInfo("", "");
        saveAccessToken("");
    }

    public final void saveProvider(String provider) {
        SharedPreferences sp = this.context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("thirdParty", provider);
        // apply updates the in-memory preferences at once, so a following getProvider sees the new
        // value, while the disk write happens in the background.
        editor.apply();
    }

    public void saveAccessToken(String accessToken) {
        SharedPreferences sp = this.context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("thirdPartyAccessToken", accessToken);
        editor.apply();
    }

    /**
     * A null email skips the whole write, so fullName is not saved either; empty strings, as
     * passed by logout, are written.
     */
    public void saveUserInfo(String email, String fullName) {
        if (email != null) {
            SharedPreferences sp = this.context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("thirdPartyFullName", fullName);
            editor.putString("thirdPartyEmail", email);

            editor.apply();
        }
    }
}
