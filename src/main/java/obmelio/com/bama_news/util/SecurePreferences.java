package obmelio.com.bama_news.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's private "secure_prefs" file, readable only by this app.
 */
public class SecurePreferences {

    private static final String PREFS_NAME = "secure_prefs";

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
