/*
 * Keeps an ordered, duplicate-free list of mentioned user ids, and works out the partial name
 * typed after the last '@' in edited text, reporting it through a callback. clear resets both the
 * id list and the remembered text.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function1;

public class MentionTracker {
    private String lastHtml = "";
    private final List<String> uidList = new ArrayList<>();

    public void clear() {
        uidList.clear();
        lastHtml = "";
    }

    /**
     * Joins ids with commas in insertion order, e.g. ["7", "9"] gives "7,9"; an empty list gives
     * an empty string.
     */
    public String getUidStr() {
        if (NullChecker.isEmpty(uidList)) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uidList.size(); i++) {
            String key = uidList.get(i);
            sb.append(key);
            if (i < uidList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public void insertAt(String uid) {
        if (!uidList.contains(uid)) {
            uidList.add(uid);
        }
    }

    public void newHtmlTxt2(String htmlStr, String newHtml, Function1<String, Boolean> atCall) {
        try {
            if (TextUtils.isEmpty(newHtml)) {
                lastHtml = "";
                atCall.invoke(null);
                return;
            }
            // A repeat of the previous htmlStr returns without calling atCall at all; the check
            // uses htmlStr, while the scan below reads newHtml.
            if (Objects.equals(htmlStr, lastHtml)) {
                return;
            }
            lastHtml = htmlStr;
            htmlStr = TextUtils.isEmpty(newHtml) ? "" : newHtml;
            int lastIndex = htmlStr.lastIndexOf("@");
            if (lastIndex != -1) {
                StringBuilder sb = new StringBuilder();
                for (int i = lastIndex; i < htmlStr.length(); i++) {
                    char c = htmlStr.charAt(i);
                    if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
                        atCall.invoke(null);
                        return;
                    }
                    // The length check runs before appending, so at most 21 characters, the '@'
                    // included, are kept.
                    if (sb.length() > 20 || i > lastIndex && c == '@') {
                        break;//带@的字符号不算昵称
                    }
                    sb.append(c);
                }
                String sbStr = sb.toString();
                atCall.invoke(sbStr.replaceAll("@", ""));
            } else {
                atCall.invoke(null);
            }
        } catch (Exception e) {
            // Any exception is only logged, and atCall is not invoked.
            KLog.e("devlog", "e " + CrashUtil.getStack(e));
        }
    }
}
