package support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The key/value pairs that JavaScript stores through RNDorlaLia, kept in the app's preferences.
 */
public class KeyValueStore {
    public final SharedPreferences preferences;

    public KeyValueStore(Context context) {
        preferences = context.getSharedPreferences("RNDorlaLia.store", Context.MODE_PRIVATE);
    }
}
