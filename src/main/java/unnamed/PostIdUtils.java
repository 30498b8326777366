package unnamed;

import android.text.TextUtils;

/**
 * Post ids arrive as text in some beans (the detail page's id) and as numbers in the lists.
 */
public class PostIdUtils {

    /** The id as a number, or null when it is empty or not a whole number. */
    public static Long parseLong(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
