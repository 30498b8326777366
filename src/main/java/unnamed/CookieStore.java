/*
 * Persists okhttp cookies per host in SharedPreferences, as a string set of Cookie.toString()
 * values. add merges new cookies into what get returns for the host, drops any old cookie with the
 * same name, domain and path, keeps only unexpired ones, and writes the whole set back. get parses
 * each stored string against the URL and filters out expired cookies. Both methods lock the
 * instance, so add's read, merge and write can't interleave with another call on the same object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept across runs in SharedPreferences, one entry per host holding its cookies in
 * Set-Cookie form. Expired cookies are dropped when read.
 */
public class CookieStore {
    private static final String PREFS_NAME = "CookiePersistence";
    private final SharedPreferences prefs;

    public CookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        // Starting from the host's stored, unexpired cookies means add rewrites the host's whole
        // set rather than appending to it.
        List<Cookie> kept = get(url);
        for (Cookie cookie : cookies) {
            // Walking backwards lets index i be removed without shifting entries not yet checked.
            for (int i = kept.size() - 1; i >= 0; i--) {
                Cookie old = kept.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    kept.remove(i);
                }
            }
            // An already expired cookie still removes its older match but is not added, so
            // resending a cookie expired deletes it.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                kept.add(cookie);
            }
        }
        Set<String> values = new HashSet<>();
        for (Cookie cookie : kept) {
            values.add(cookie.toString());
        }
        // The key is only the host, so all paths and ports of one host share one set; apply writes
        // to disk asynchronously.
        prefs.edit().putStringSet(url.host(), values).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        Set<String> values = prefs.getStringSet(url.host(), null);
        if (values == null) {
            return cookies;
        }
        long now = System.currentTimeMillis();
        for (String value : values) {
            // Cookie.parse returns null for a string it cannot parse, and that entry is skipped.
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null && cookie.expiresAt() > now) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
