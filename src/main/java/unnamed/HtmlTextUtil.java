/*
 * Static helpers that turn HTML into plain text and parse '@'-separated strings whose first part
 * is an RGB(r, g, b) color and whose second part is a size. Each method first calls PatchProxy
 * with its own index, 1 to 5; when that result is marked supported, it is returned in place of the
 * local body.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

public class HtmlTextUtil {

    private static String delHtmlTags(String htmlStr) {
        final PatchProxyResult r = PatchProxy.proxy(new Object[]{htmlStr}, null, true, 1,
                new Class[]{String.class}, String.class);
        if (r.isSupported) {
            return (String) r.result;
        }
        // Script and style blocks are removed with their contents first, since the general tag
        // pattern would strip only their tags and leave the code as text; for example
        // "<p>a&nbsp;b</p>" ends as "ab". htmlStr must not be null.
        String text = htmlStr.replaceAll("<script[^>]*?>[\\s\\S]*?<\\/script>", "");
        text = text.replaceAll("<style[^>]*?>[\\s\\S]*?<\\/style>", "");
        text = text.replaceAll("<[^>]+>", "");
        // Only the &nbsp; entity is removed. Other entities stay.
        text = text.replaceAll("&nbsp;", "");
        text = text.trim();
        return text;
    }

    public static String getTextFromHtml(String htmlStr) {
        final PatchProxyResult r = PatchProxy.proxy(new Object[]{htmlStr}, null, true, 2,
                new Class[]{String.class}, String.class);
        if (r.isSupported) {
            return (String) r.result;
        }
        return delHtmlTags(htmlStr);
    }

    public static void splitEmp(String s) {
        final PatchProxyResult r = PatchProxy.proxy(new Object[]{s}, null, true, 3,
                new Class[]{String.class}, void.class);
        if (r.isSupported) {
            return;
        } else if (TextUtils.isEmpty(s)) {
            return;
        } else {
            String text = s;

            String line;
            // Trailing empty parts are dropped by split, so "a@b@" prints two lines.
            for (String part : text.split("@")) {
                line = part;
                System.out.println(line);
            }
        }
    }

    public static String handleColor(String s) {
        final PatchProxyResult r = PatchProxy.proxy(new Object[]{s}, null, true, 4,
                new Class[]{String.class}, String.class);
        if (r.isSupported) {
            return (String) r.result;
        } else {
            String color = "";

            try {
                String input = s;
                // Only the part before the first '@' is parsed: "RGB(255, 0, 16)@4" gives 255, 0
                // and 16, which format as "#FF0010". Fewer than three numbers or a non-number
                // throws, and the empty string is returned.
                String[] channels = input.split("@")[0].replaceAll("RGB\\(", "")
                        .replaceAll("\\)", "")
                        .replaceAll(" ", "")
                        .split(",");
                color = String.format("#%02X%02X%02X", Integer.valueOf(channels[0].trim()),
                        Integer.valueOf(channels[1].trim()), Integer.valueOf(channels[2].trim()));
            } catch (Exception e) {
                KLog.e("norberta", "error" + CrashUtil.getStack(e));
            }

            return color;
        }
    }

    public static String handleSize(String s) {
        final PatchProxyResult r = PatchProxy.proxy(new Object[]{s}, null, true, 5,
                new Class[]{String.class}, String.class);
        if (r.isSupported) {
            return (String) r.result;
        } else {
            // Stays "3" when there is no second '@' part or when s is null and split throws;
            // "RGB(1,2,3)@5" yields "5".
            String size = "3";

            try {
                String[] parts = s.split("@");
                if (parts.length > 1) {
                    size = parts[1];
                }
            } catch (Exception ignored) {
            }

            return size;
        }
    }
}
