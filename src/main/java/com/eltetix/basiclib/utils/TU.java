package com.eltetix.basiclib.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Text helpers. Emoji codes in post text read "_[/name-id]" (in the editor's img alt:
 * "alt-[/name-id]"): the id is the part after the last '-' inside the brackets.
 */
public final class TU {

    private TU() {
    }

    public static String noEmptyStr(String s) {
        return s == null ? "" : s;
    }

    /**
     * The emoji id of a code, or "" when it carries none.
     */
    public static String getEmojiAltId(String code) {
        if (TextUtils.isEmpty(code) || !code.endsWith("]")) {
            return "";
        }
        int dash = code.lastIndexOf('-');
        int open = code.lastIndexOf('[');
        if (dash < 0 || dash < open) {
            return "";
        }
        return code.substring(dash + 1, code.length() - 1);
    }

    /**
     * The code without its id: "_[/name-12]" gives "_[/name]".
     */
    public static String getEmojiAltBeforeTxt(String code) {
        String id = getEmojiAltId(code);
        if (TextUtils.isEmpty(id)) {
            return noEmptyStr(code);
        }
        return code.substring(0, code.length() - id.length() - 2) + "]";
    }

    /**
     * The post-text code of an editor img alt: "alt-[/name-12]" gives "_[/name]".
     */
    public static String getEmojiAltTxt(String alt) {
        return getEmojiAltBeforeTxt(noEmptyStr(alt).replace("alt-", "_"));
    }

    /**
     * The items joined with ",", for id-list parameters; "" for none.
     */
    public static String changeListToStr(List<?> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static String changeListStrToStr(List<String> list) {
        return changeListToStr(list);
    }
}
