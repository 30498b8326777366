package unnamed;

import com.blankj.utilcode.util.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import androidx.annotation.NonNull;

/**
 * Writes can use commit() when the caller asks for a synchronous write, so the lint warning that
 * prefers apply() is suppressed for the whole class. Each file name maps to one cached wrapper for
 * the life of the process.
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {

    /**
     * Opened once in the constructor and never replaced, so every call on this wrapper reads and
     * writes the same file.
     */
    private SharedPreferences preferences;

    /**
     * Keyed by the normalized file name. Entries are never removed, so a wrapper, once created,
     * stays reachable for as long as the class is loaded.
     */
    private final static Map<String, SpUtils> sSpUtilsMap = new ConcurrentHashMap<>();

    /**
     * Return the single {@link SpUtils} instance.
     *
     * @return the single {@link SpUtils} instance
     */
    public static SpUtils getInstance() {
        // The empty name is normalized by getInstance(String, int), so this returns the wrapper
        // for the default "spUtils" file.
        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * Return the single {@link SpUtils} instance.
     *
     * @param spName The name of sp.
     * @return the single {@link SpUtils} instance
     */
    public static SpUtils getInstance(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    /**
     * Return the single {@link SpUtils} instance.
     *
     * @param mode SharedPreferences open type
     * @return the single {@link SpUtils} instance
     */
    public static SpUtils getInstance(int mode) {
        // Uses the default "spUtils" file, but the mode only takes effect if no wrapper for that
        // file exists yet.
        return getInstance("", mode);
    }

    /**
     * Return the single {@link SpUtils} instance.
     *
     * @param spName The name of sp.
     * @param mode   SharedPreferences open type
     * @return the single {@link SpUtils} instance
     */
    public static SpUtils getInstance(String spName, int mode) {
        // Null and all-whitespace names share one file, e.g. null and "   " both resolve to
        // "spUtils".
        if (isSpace(spName)) spName = "spUtils";
        // Lock-free lookup first, so repeated calls for an existing name do not contend on the
        // class lock.
        SpUtils spUtils = sSpUtilsMap.get(spName);
        if (spUtils == null) {
            // Looks again under the class lock so two threads that both missed the first lookup do
            // not each create a wrapper for the same name.
            synchronized (SpUtils.class) {
                spUtils = sSpUtilsMap.get(spName);
                if (spUtils == null) {
                    // The mode is applied only here. A later call with the same name and a
                    // different mode gets this cached wrapper, still opened with the first mode.
                    spUtils = new SpUtils(spName, mode);
                    sSpUtilsMap.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    /**
     * Returns true for null, for a zero-length string and for strings made only of characters that
     * Character.isWhitespace accepts.
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    private SpUtils(final String spName) {
        preferences = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private SpUtils(final String spName, final int mode) {
        // Utils.getApp() must already return a Context when the first wrapper for a name is
        // created.
        preferences = Utils.getApp().getSharedPreferences(spName, mode);
    }


    ///////////////////////////////////////////////////////////////////////////
    // The specific implementation of each type: int long String float boolean Set<String>
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Put the int in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final int value) {
        // Defaults to an asynchronous apply() write, as do all the put, remove and clear overloads
        // without isSync.
        put(key, value, false);
    }

    /**
     * Put the int in sp.
     *
     * @param key    The key of sp.
     * @param value  The value of sp.
     * @param isSync True to use {@link SharedPreferences.Editor#commit()},
     *               false to use {@link SharedPreferences.Editor#apply()}
     */
    public void put(@NonNull final String key, final int value, final boolean isSync) {
        // commit() writes on the calling thread and blocks until the write finishes; apply()
        // updates memory at once and writes to disk in the background. Every put, remove and clear
        // overload follows this pattern.
        if (isSync) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    /**
     * Return the int value in sp.
     *
     * @param key The key of sp.
     * @return the int value if sp exists or {@code -1} otherwise
     */
    public int getInt(@NonNull final String key) {
        // A stored -1 and a missing key both return -1; use contains() to tell them apart.
        return getInt(key, -1);
    }

    /**
     * Return the int value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the int value if sp exists or {@code defaultValue} otherwise
     */
    public int getInt(@NonNull final String key, final int defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type,
        // e.g. one written with put(key, long).
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Put the long in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final long value) {
        put(key, value, false);
    }

    /**
     * Put the long in sp.
     *
     * @param key    The key of sp.
     * @param value  The value of sp.
     * @param isSync True to use {@link SharedPreferences.Editor#commit()},
     *               false to use {@link SharedPreferences.Editor#apply()}
     */
    public void put(@NonNull final String key, final long value, final boolean isSync) {
        if (isSync) {
            preferences.edit().putLong(key, value).commit();
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }

    /**
     * Return the long value in sp.
     *
     * @param key The key of sp.
     * @return the long value if sp exists or {@code -1} otherwise
     */
    public long getLong(@NonNull final String key) {
        return getLong(key, -1);
    }

    /**
     * Return the long value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the long value if sp exists or {@code defaultValue} otherwise
     */
    public long getLong(@NonNull final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Put the float in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final float value) {
        put(key, value, false);
    }

    /**
     * Put the float in sp.
     *
     * @param key    The key of sp.
     * @param value  The value of sp.
     * @param isSync True to use {@link SharedPreferences.Editor#commit()},
     *               false to use {@link SharedPreferences.Editor#apply()}
     */
    public void put(@NonNull final String key, final float value, final boolean isSync) {
        if (isSync) {
            preferences.edit().putFloat(key, value).commit();
        } else {
            preferences.edit().putFloat(key, value).apply();
        }
    }

    /**
     * Return the float value in sp.
     *
     * @param key The key of sp.
     * @return the float value if sp exists or {@code -1} otherwise
     */
    public float getFloat(@NonNull final String key) {
        return getFloat(key, -1f);
    }

    /**
     * Return the float value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the float value if sp exists or {@code defaultValue} otherwise
     */
    public float getFloat(@NonNull final String key, final float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * Put the boolean in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final boolean value) {
        put(key, value, false);
    }

    /**
     * Put the boolean in sp.
     *
     * @param key    The key of sp.
     * @param value  The value of sp.
     * @param isSync True to use {@link SharedPreferences.Editor#commit()},
     *               false to use {@link SharedPreferences.Editor#apply()}
     */
    public void put(@NonNull final String key, final boolean value, final boolean isSync) {
        if (isSync) {
            preferences.edit().putBoolean(key, value).commit();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Return the boolean value in sp.
     *
     * @param key The key of sp.
     * @return the boolean value if sp exists or {@code false} otherwise
     */
    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    /**
     * Return the boolean value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the boolean value if sp exists or {@code defaultValue} otherwise
     */
    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Put the String in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final String value) {
        put(key, value, false);
    }

    /**
     * Put the String in sp.
     *
     * @param key    The key of sp.
     * @param value  The value of sp.
     * @param isSync True to use {@link SharedPreferences.Editor#commit()},
     *               false to use {@link SharedPreferences.Editor#apply()}
     */
    public void put(@NonNull final String key, final String value, final boolean isSync) {
        if (isSync) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Return the String value in sp.
     *
     * @param key The key of sp.
     * @return the String value if sp exists or {@code ""} otherwise
     */
    public String getString(@NonNull final String key) {
        // A missing key and a stored empty string read back the same; use contains() to tell them
        // apart.
        return getString(key, "");
    }

    /**
     * Return the String value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the String value if sp exists or {@code defaultValue} otherwise
     */
    public String getString(@NonNull final String key, final String defaultValue) {
        // Returns null for a missing key when the caller passes null as defaultValue.
        return preferences.getString(key, defaultValue);
    }

    /**
     * Put the set of string in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final Set<String> value) {
        put(key, value, false);
    }

    /**
     * Put the set of string in sp.
     *
     * @param key    The key of sp.
     * @param value  The value of sp.
     * @param isSync True to use {@link SharedPreferences.Editor#commit()},
     *               false to use {@link SharedPreferences.Editor#apply()}
     */
    public void put(@NonNull final String key, final Set<String> value, final boolean isSync) {
        if (isSync) {
            // The caller must not change the set after passing it here, because SharedPreferences
            // may keep a reference to it.
            preferences.edit().putStringSet(key, value).commit();
        } else {
            preferences.edit().putStringSet(key, value).apply();
        }
    }

    /**
     * Return the set of string value in sp.
     *
     * @param key The key of sp.
     * @return the set of string value if sp exists
     * or {@code emptySet()} otherwise
     */
    public Set<String> getStringSet(@NonNull final String key) {
        // The default set is immutable, so callers must copy it before adding to it.
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * Return the set of string value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the set of string value if sp exists or {@code defValue} otherwise
     */
    public Set<String> getStringSet(@NonNull final String key, final Set<String> defaultValue) {
        // The returned set must not be modified. Copy it before changing it and write the copy
        // back with put.
        return preferences.getStringSet(key, defaultValue);
    }


    /**
     * Return all values in sp.
     *
     * @return all values in sp
     */
    public Map<String, ?> getAll() {
        // The returned map must not be modified; write changes back through put or remove.
        return preferences.getAll();
    }

    /**
     * Return whether the sp contains the preference.
     *
     * @param key The key of sp.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public boolean contains(@NonNull final String key) {
        return preferences.contains(key);
    }

    /**
     * Remove the sp by key.
     *
     * @param key The key of sp.
     */
    public void remove(@NonNull final String key) {
        remove(key, false);
    }

    /**
     * Remove the sp by key.
     *
     * @param key    The key of sp.
     * @param isSync True to use {@link SharedPreferences.Editor#commit()},
     *               false to use {@link SharedPreferences.Editor#apply()}
     */
    public void remove(@NonNull final String key, final boolean isSync) {
        if (isSync) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().remove(key).apply();
        }
    }

    /**
     * Remove all sp.
     */
    public void clear() {
        clear(false);
    }

    /**
     * Remove all sp.
     *
     * @param isSync True to use {@link SharedPreferences.Editor#commit()},
     *               false to use {@link SharedPreferences.Editor#apply()}
     */
    public void clear(final boolean isSync) {
        // Removes every key in this file only. Wrappers for other names in sSpUtilsMap are
        // unaffected.
        if (isSync) {
            preferences.edit().clear().commit();
        } else {
            preferences.edit().clear().apply();
        }
    }
}
