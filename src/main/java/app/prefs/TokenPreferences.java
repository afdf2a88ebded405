/*
 * Stores token validity and refresh times as millisecond longs.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class TokenPreferences extends BasePreferences {
  /**
   * 120 seconds, which is 120000 ms.
   */
  public static final long TOKEN_LIFETIME_MILLIS = TimeUnit.SECONDS.toMillis(120L);

  public TokenPreferences(SharedPreferences sharedPreferences) {
    super(sharedPreferences);
  }

  public final void setTokenValidityTime(long date) {
    // Stores the caller's value as given, with no conversion.
    sharedPreferences.edit().putLong("com.miroro.sparkdriver.KEY_TOKEN_VALIDITY_TIME", date).apply();
  }

  public final void setTokenRefreshTime() {
    // Records the current wall-clock time in epoch milliseconds.
    sharedPreferences.edit().putLong("com.miroro.sparkdriver.KEY_TOKEN_REFRESH_TIME", System.currentTimeMillis()).apply();
  }
}
