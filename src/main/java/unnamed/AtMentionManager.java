/*
 * Tracks @-mentions in a rich-text editor. listenAt watches each editor HTML update, and when the
 * text ends in '@' it opens a user-picker dialog; the chosen user is recorded by insertAt and then
 * passed to the caller. getUidStr separately pulls the mentioned user ids out of stored HTML. The
 * uids list and lastHtml are per-instance state that clear resets together.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DialogSizeUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.kjq.home.ui.view.at.EditorAtView;
import com.eltetix.kjq.profile.entity.AtUserBean;
import com.eltetix.librarycommon.popview.ViewDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function1;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * 艾特提醒管理器
 */
public class AtMentionManager {
    public final Activity activity;
    public AtMentionManager(Activity activity) {
        this.activity = activity;
    }
    /**
     * Selected user ids in order of first selection; insertAt keeps each id at most once.
     */
    private final List<String> uids = new ArrayList<>();

    /**
     * 从富文本中获取艾特uid
     */
    public static String getUidStr(String text) {
        // Example: two spans with data-k-user-id 12 and 34 build "12,34," and the trailing comma
        // is cut to give "12,34". Spans without the attribute are skipped, and any parse failure
        // yields "".
        String uids = "";
        try {
            if (TextUtils.isEmpty(text)) return uids;
            StringBuilder builder = new StringBuilder();
            Iterator<Element> iterator = Jsoup.parseBodyFragment(text).select("span").iterator();
            while (iterator.hasNext()) {
                String uid = iterator.next().attr("data-k-user-id");
                if (!TextUtils.isEmpty(uid)) {
                    builder.append(uid).append(",");
                }
            }
            uids = builder.toString();
            if (!TextUtils.isEmpty(uids)) {
                uids = uids.substring(0, uids.length() - 1);
            }
        } catch (Exception ignored) {
            return "";
        }
        return uids;
    }

    public void clear() {
        uids.clear();
        lastHtml = "";
    }

    public void insertAt(String uid) {
        if (!uids.contains(uid)) {
            uids.add(uid);
        }
    }

    /**
     * The oriHtml from the previous listenAt call, compared so that an unchanged update does not
     * open a second picker.
     */
    private String lastHtml = "";

    public void listenAt(
            String oriHtml,
            String html,
            int keyboardHeight,
            Function1<AtUserBean, Boolean> atCall
    ) {
        if (TextUtils.isEmpty(html)) {
            lastHtml = "";
            return;
        }
        // Reached only with non-empty html; a repeat of the same oriHtml returns here, so the '@'
        // check below runs once per distinct content.
        if (Objects.equals(oriHtml, lastHtml)) return;
        lastHtml = oriHtml;
        try {
            if (TextUtils.isEmpty(html)) html = "";
            if (!TextUtils.isEmpty(html) && html.charAt(html.length() - 1) == '@') {
                EditorAtView v = new EditorAtView(activity);
                // keyboardHeight is handed to the picker view as its emptyHeight.
                v.emptyHeight = keyboardHeight;
                ViewDialog dialog = new ViewDialog(activity, new DialogBuilder()
                        .setCustomView(DialogSizeUtil.intoPrecentHeightView(activity, v, 0.86f)).build()
                ).showWithAnim();
                // On selection the dialog closes first. A null user only closes it; otherwise the
                // id is recorded before atCall sees the user.
                v.onSelectListener = it -> {
                    CrashUtil.safeInvoke(() -> {
                        dialog.dismissWithAnim();
                        if (it != null) {
                            insertAt(it.getUserId());
                            if (atCall != null) {
                                atCall.invoke(it);
                            }
                        }
                    });
                    return true;
                };
            }
        } catch (Exception e) {
            KLog.e("dev", "e " + CrashUtil.getStack(e));
        }
    }
}
