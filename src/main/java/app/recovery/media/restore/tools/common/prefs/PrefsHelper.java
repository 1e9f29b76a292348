/*
 * Wraps single reads and writes on whatever SharedPreferences the caller passes. The constructor's
 * Context is not kept.
 */
package app.recovery.media.restore.tools.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values on the SharedPreferences handed in with each call.
 */
public class PrefsHelper {
    public PrefsHelper(Context context) {
    }

    public String getString(String key, String defaultValue, SharedPreferences prefs) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * The Boolean default is unboxed when passed on, so a null default throws
     * NullPointerException.
     */
    public boolean getBoolean(String key, Boolean defaultValue, SharedPreferences prefs) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    public void save(String key, Boolean value, SharedPreferences prefs) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void save(String key, String value, SharedPreferences prefs) {
        prefs.edit().putString(key, value).apply();
    }
}
