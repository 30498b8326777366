package com.eltetix.kjq.webeditor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.util.Pair;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;

import unnamed.EditorInputConnection;
import org.jsoup.nodes.Element;
import unnamed.HtmlUtils;

/**
 * Callers configure the editor, insert content and register EditorCallback and ClickListener here.
 * Every write to the page goes through exec, so it may run later than the call that made it.
 */
public class RichEditorComment extends WebView {

    /**
     * The constructor loads this asset page. onPageFinished compares the finished URL with this
     * string, ignoring case, to decide whether exec may run scripts.
     */
    private static final String EDITOR_URL = "file:///android_asset/editor_comment.html";

    //————— 回调地址 ————//

    private static final String STATE_PREFIX = "re-state://";

    private static final String CHANGE_PREFIX = "re-change://";

    //————— 回调接口集合 ————//

    private EditorCallback callback;

    /**
     * Receives card, image and load-finished events from JsBridge; while it is null those events
     * are dropped.
     */
    private ClickListener clickListener;

    /**
     * The context given to the constructors, also handed to JsBridge.
     */
    private Context context;

    //————— 编辑内容 ————//

    private boolean editorLoaded = false;

    private String html;

    /**
     * Configures the WebView for a local editor page, then loads it. Loading is asynchronous, so
     * editorLoaded is still false when applyAttributes runs, and its alignment scripts wait in
     * exec until onPageFinished sets the flag.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public RichEditorComment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //————— 设置Setting ————//
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Tells the renderer the view has no overlapping content. The method exists only from
            // API 24, hence the version guard.
            forceHasOverlappingRendering(false);
        }
        // Scrollbars are hidden; any horizontal scroll is also undone in onScrollChanged.
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        // JavaScript must be on: every editor operation is a script run through
        // evaluateJavascript.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        //————— Load Url ————//
        loadUrl(EDITOR_URL);
        // setInitialScale takes a percentage. It is the pixel size of the dp_1 dimension times
        // 100, so if dp_1 resolves to 3.0 px the page starts at 300 percent.
        setInitialScale((int) (BaseApplication.getInstance().
                getResources().getDimension(com.eltetix.basiclib.R.dimen.dp_1) * 100));
        // Exposes JsBridge to page scripts as window.heroweb; its methods are the page's direct
        // route back into Java.
        addJavascriptInterface(new JsBridge(this.context), "heroweb");
        // WebClient sets editorLoaded and intercepts the callback URLs, so without it exec would
        // only keep deferring and never run a script.
        setWebViewClient(createWebviewClient());
        applyAttributes(context, attrs);
    }

    /**
     * Used once by the constructor. A PatchProxy result with isSupported replaces the default
     * WebClient.
     */
    public WebClient createWebviewClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], WebClient.class);
        if (result.isSupported) {
            return (WebClient) result.result;
        }
        return new WebClient();
    }

    /**
     * Uses the platform webViewStyle as the default style attribute and delegates the rest of
     * setup to the three-argument constructor.
     */
    public RichEditorComment(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
        this.context = context;
    }

    /**
     * Code-only construction. applyAttributes then gets a null AttributeSet, so gravity falls back
     * to NO_ID and no alignment script is sent.
     */
    public RichEditorComment(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * Maps android:gravity onto editor alignment scripts. Only exact single constants match.
     * CENTER (17) sends both middle and center, while a combination such as left|top (3|48 = 51)
     * matches no case and changes nothing.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, false, 7,
                new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        final int[] attrsArray = new int[]{
                android.R.attr.gravity
        };
        // Only gravity is requested, so index 0 of the TypedArray is gravity. The array is
        // recycled after the switch.
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        // Gives NO_ID (-1) when the attribute is absent; that value matches no case.
        int gravity = ta.getInt(0, NO_ID);
        switch (gravity) {
            case Gravity.LEFT:
                exec("RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                exec("RE.setTextAlign(\"right\")");
                break;
            case Gravity.TOP:
                exec("RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                exec("RE.setVerticalAlign(\"bottom\")");
                break;
            case Gravity.CENTER_VERTICAL:
                exec("RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER_HORIZONTAL:
                exec("RE.setTextAlign(\"center\")");
                break;
            case Gravity.CENTER:
                exec("RE.setVerticalAlign(\"middle\")");
                exec("RE.setTextAlign(\"center\")");
                break;
        }
        ta.recycle();
    }

    private static String escapeJs(String value) {
        // Returns the four letters null. Callers wrap the result in quotes, so the page receives
        // the string 'null', not a JavaScript null.
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '<':
                    sb.append("\\u003C");
                    break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format(Locale.ENGLISH, "\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    private String convertHexColorString(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, false, 16,
                new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Drops the alpha byte and prints six uppercase hex digits: 0xFF336699 gives #336699, and
        // 0x000000FF gives #0000FF.
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Only sets the view's background through setBackgroundColor; it sends nothing to the page.
     */
    public void setEditorBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, false, 11,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setBackgroundColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, false, 12,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setBackgroundColor(color);
    }

    /**
     * Queues RE.prepareInsert before RE.clearText. Most insert and style methods below use the
     * same prepare-then-act pair, and exec keeps the two scripts in that order.
     */
    public void clearText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, false, 28,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.clearText('" + escapeJs(text) + "');");
    }


    public void setPlaceholder(String placeholder) {
        if (PatchProxy.proxy(new Object[]{placeholder}, this, false, 13,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.setPlaceholder('" + escapeJs(placeholder) + "');");
    }

    /**
     * The Boolean is concatenated directly, so true or false becomes a JavaScript boolean literal
     * and a null argument becomes the literal null.
     */
    public void setInputEnabled(Boolean inputEnabled) {
        if (PatchProxy.proxy(new Object[]{inputEnabled}, this, false, 14,
                new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.setInputEnabled(" + inputEnabled + ")");
    }

    /**
     * Applies the padding to the view and sends the same integers to the page with a px suffix.
     * For example, (8, 4, 8, 4) sends RE.setPadding('8px', '4px', '8px', '4px').
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, false, 9,
                new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPadding(left, top, right, bottom);
        exec("RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '"
                + bottom + "px');");
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        if (PatchProxy.proxy(new Object[]{start, top, end, bottom}, this, false, 10,
                new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setPadding(start, top, end, bottom);
    }

    private void callback(final String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, false, 2,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    private void stateCheck(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, false, 3,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String state = text.replaceFirst(STATE_PREFIX, "").toUpperCase(Locale.ENGLISH);
            List<Type> types = new ArrayList<Type>();
            for (Type type : Type.values()) {
                // Each enum name must stand as a whole token, not next to a letter or digit. In
                // BOLD,H1 both BOLD and H1 match, but H1 would not match inside H12 and ITALIC
                // would not match inside BOLDITALIC.
                if (Pattern.compile("(?<![A-Z0-9])" + type.name() + "(?![A-Z0-9])").matcher(state).find()) {
                    types.add(type);
                }
            }
            if (callback != null) {
                callback.onStateChangeListener(types);
            }
        } catch (Exception e) {
            KLog.e("lsy", "c" + e);
        }
    }


    /**
     * Runs the script at once with no result callback. exec is its only caller, and only after
     * editorLoaded is true.
     */
    private void load(String trigger) {
        if (PatchProxy.proxy(new Object[]{trigger}, this, false, 18,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        evaluateJavascript(trigger, null);
    }

    /**
     * Single gateway for every script. While editorLoaded is false, the call reposts itself after
     * 100 ms and checks again. Queued calls keep the order in which they were made, because each
     * retry reposts with the same delay. If another URL later finishes loading and the flag turns
     * false, new calls wait again.
     */
    public void exec(final String trigger) {
        if (PatchProxy.proxy(new Object[]{trigger}, this, false, 17,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (editorLoaded) {
            load(trigger);
        } else {
            // Retries run on the view's UI thread through postDelayed, whatever thread first
            // called exec.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    exec(trigger);
                }
            }, 100);
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 42,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        try {
            return super.onCheckIsTextEditor();
        } catch (Throwable e) {}
        return true;
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{outAttrs}, this, false, 44,
                new Class[]{EditorInfo.class}, InputConnection.class);
        if (result.isSupported) {
            return (InputConnection) result.result;
        }
        // When the WebView offers no connection, null is returned and the keyboard gets none.
        // Otherwise the connection is wrapped in EditorInputConnection.
        InputConnection fic = super.onCreateInputConnection(outAttrs);
        if (fic == null) {
            return null;
        }
        EditorInputConnection editorInputConnection = new EditorInputConnection(fic, true);
        // The hook stored in onDeleteEmpty posts removeText to the main looper, so RE.removeTxt is
        // queued from the UI thread whichever thread runs the hook.
        editorInputConnection.onDeleteEmpty = () -> {
            new Handler(Looper.getMainLooper()).post(() -> RichEditorComment.this.removeText());
        };
        return editorInputConnection;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, false, 43,
                new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // After every scroll the horizontal offset is reset and vertical t is kept. scrollTo(0, t)
        // re-enters this method only when x actually changes, and on that second pass x is already
        // 0, so it stops.
        super.onScrollChanged(l, t, oldl, oldt);
        // 禁止横向滚动
        scrollTo(0, t);
    }


    /**
     * Replaces any previous EditorCallback; null stops state, content and cover events from being
     * delivered.
     */
    public void setWebCallBack(EditorCallback onCallBack) {
        if (PatchProxy.proxy(new Object[]{onCallBack}, this, false, 41,
                new Class[]{EditorCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback = onCallBack;
    }

    /**
     * Replaces any previous ClickListener; null stops card, image and load events from being
     * delivered.
     */
    public void setWebClickListener(ClickListener onWebClickListener) {
        if (PatchProxy.proxy(new Object[]{onWebClickListener}, this, false, 40,
                new Class[]{ClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clickListener = onWebClickListener;
    }

    /**
     * Called directly or from the input connection's onDeleteEmpty hook.
     */
    public void removeText() {
        if (PatchProxy.proxy(new Object[0], this, false, 39,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exec("RE.removeTxt();");
    }

    /**
     * type is an int, so it goes into the script unescaped; the three strings pass through
     * escapeJs.
     */
    public void insertLinkFont(int type, String des, String title, String json) {
        if (PatchProxy.proxy(new Object[]{type, des, title, json}, this, false, 38,
                new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.insertLink('" + type + "','" + escapeJs(des) + "', '" + escapeJs(title) + "', '" + escapeJs(json) + "');");
    }

    public void setImgIsCover(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, false, 37,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.setImgIsCover('" + escapeJs(url) + "');");
    }

    /**
     * For the proxy call the boolean is boxed as a Byte (1 or 0), but in the script it appears as
     * true or false.
     */
    public void insertEmoji2(boolean isBig, String emoji, String desc) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBig ? (byte) 1 : (byte) 0), emoji, desc}, this, false, 35,
                new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.insertEmoji2(" + isBig + ",'" + escapeJs(emoji) + "','" + escapeJs(desc) + "');");
    }

    public void insertEmoji3(boolean isBig, String path, String desc) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBig ? (byte) 1 : (byte) 0), path, desc}, this, false, 36,
                new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(path)) return;
        exec("RE.prepareInsert();");
        exec("RE.insertEmoji3(" + isBig + ",'file://" + escapeJs(path) + "','" + escapeJs(desc) + "');");
    }

    /**
     * Sends RE.insertEmoji with the same prepare-then-insert pair but without a PatchProxy check.
     */
    public void insertEmoji(boolean isBig, String emoji, String desc) {
        exec("RE.prepareInsert();");
        exec("RE.insertEmoji(" + isBig + ",'" + escapeJs(emoji) + "','" + escapeJs(desc) + "');");
    }

    /**
     * isCustomTitle is quoted, so the page receives the string 'true' or 'false' rather than a
     * boolean.
     */
    public void insertLinkPost(String postId, String title, String imgUrl, boolean isCustomTitle, String headUrl, String userName) {
        if (PatchProxy.proxy(new Object[]{postId, title, imgUrl, new Byte(isCustomTitle ? (byte) 1 : (byte) 0), headUrl, userName}, this, false, 34,
                new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.insertLinkPost('" + escapeJs(postId) + "','" + escapeJs(title) + "','" + escapeJs(imgUrl) + "','" + isCustomTitle + "','" + escapeJs(headUrl) + "','" + escapeJs(userName) + "');");
    }

    /**
     * The id is sent as plain decimal: 42 becomes '42'.
     */
    public void insertLinkSmallTopic(int topicId, String title, String gameId) {
        if (PatchProxy.proxy(new Object[]{topicId, title, gameId}, this, false, 33,
                new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String newCardId = topicId + "";
        exec("RE.prepareInsert();");
        exec("RE.insertLinkSmallTopic('" + newCardId + "','" + escapeJs(title) + "','" + escapeJs(gameId) + "');");
    }

    public void insertLinkTopic(int topicId, String title, String content, String imgUrl) {
        if (PatchProxy.proxy(new Object[]{topicId, title, content, imgUrl}, this, false, 32,
                new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id gets a fixed six-zero prefix rather than padding to a width: 42 becomes 00000042
        // and 1234 becomes 0000001234.
        String newCardId = "000000" + topicId;
        exec("RE.prepareInsert();");
        exec("RE.insertLinkTopic('" + newCardId + "','" + escapeJs(title) + "','" + escapeJs(content) + "','" + escapeJs(imgUrl) + "');");
    }

    public void insertLink(String linkUrl, String title, String imgUrl, boolean isCustomTitle) {
        if (PatchProxy.proxy(new Object[]{linkUrl, title, imgUrl, new Byte(isCustomTitle ? (byte) 1 : (byte) 0)}, this, false, 31,
                new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        // A null or empty title chooses RE.insertLinkNoTitle, which gets no title argument; any
        // other title goes to RE.insertLinkHasTitle.
        if (TextUtils.isEmpty(title)) {
            exec("RE.insertLinkNoTitle('" + escapeJs(linkUrl) + "','" + escapeJs(imgUrl) + "','" + isCustomTitle + "');");
        } else {
            exec("RE.insertLinkHasTitle('" + escapeJs(linkUrl) + "','" + escapeJs(title) + "','" + escapeJs(imgUrl) + "','" + isCustomTitle + "');");
        }
    }

    public void insertLine(String imgUrl, String width, String height) {
        if (PatchProxy.proxy(new Object[]{imgUrl, width, height}, this, false, 30,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.insertLine('" + escapeJs(imgUrl) + "','" + escapeJs(width) + "','" + escapeJs(height) + "');");
    }

    /**
     * Name and id are both escaped and sent as strings.
     */
    public void insertAt(String name, String id) {
        if (PatchProxy.proxy(new Object[]{name, id}, this, false, 29,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.insertAt('" + escapeJs(name) + "','" + escapeJs(id) + "');");
    }

    public void scroll() {
        if (PatchProxy.proxy(new Object[0], this, false, 27,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exec("RE.scrollBottom();");
    }

    public void insertText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, false, 26,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.insertText('" + escapeJs(text) + "');");
    }

    /**
     * Unlike insertImage, this also sends isGif as an escaped string.
     */
    public void insertImage2(String imgUrl, String width, String height, String isGif) {
        if (PatchProxy.proxy(new Object[]{imgUrl, width, height, isGif}, this, false, 25,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.insertImg2('" + escapeJs(imgUrl) + "','" + escapeJs(width) + "','" + escapeJs(height) + "','" + escapeJs(isGif) + "');");
    }

    public void insertImage(String imgUrl, String width, String height) {
        if (PatchProxy.proxy(new Object[]{imgUrl, width, height}, this, false, 24,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.insertImg('" + escapeJs(imgUrl) + "','" + escapeJs(width) + "','" + escapeJs(height) + "');");
    }

    /**
     * Returns the cached field, not a fresh read from the page. It is null until content has been
     * set or reported.
     */
    public String getHtml() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 23,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return html;
    }

    /**
     * Takes Android focus first so the view can receive keyboard input, then queues the page-side
     * focus through exec.
     */
    public void focusEditor() {
        if (PatchProxy.proxy(new Object[0], this, false, 22,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestFocus();
        exec("RE.focus();");
    }

    public void clearBackTxt() {
        if (PatchProxy.proxy(new Object[0], this, false, 21,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exec("RE.clearBackTxt();");
    }

    public void setBackTxt(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, false, 20,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.setBackTxt('" + escapeJs(str) + "');");
    }

    public void showBackTxt() {
        if (PatchProxy.proxy(new Object[0], this, false, 19,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exec("RE.showBackTxt();");
    }

    public void handleNum() {
        if (PatchProxy.proxy(new Object[0], this, false, 15,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exec("RE.handleNum();");
    }

    /**
     * Replaces the whole editor content. A null argument becomes the empty string.
     */
    public void setHtml(String contents) {
        if (PatchProxy.proxy(new Object[]{contents}, this, false, 8,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contents == null) {
            contents = "";
        }
        try {
            // URLEncoder output contains only letters, digits, . - * _ + and %XX, so it fits
            // inside the single quotes without escapeJs. For example, a b<c is sent as a+b%3Cc.
            exec("RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            // No handling
        }
        // The field is updated at once, even if the script is still waiting in exec.
        html = contents;
        // handleNum and clearBackTxt are queued after RE.setHtml, so they act on the new content.
        exec("RE.handleNum();");
        clearBackTxt();
    }

    /**
     * Toggles one inline style. A null pair or a null member is ignored.
     */
    public void onStyleChange(Pair<RichEditorComment.Type, Boolean> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, false, 5,
                new Class[]{Pair.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params == null || params.first == null ||
                params.second == null) {
            return;
        }
        // Only ITALIC, BOLD and UNDERLINE produce a script; every other Type falls through and
        // does nothing.
        switch (params.first) {
            case ITALIC:
                exec("RE.setItalic(" + params.second + ");");
                break;
            case BOLD:
                exec("RE.setBold(" + params.second + ");");
                break;
            case UNDERLINE:
                exec("RE.setUnderline(" + params.second + ");");
                break;
        }
    }

    /**
     * Each of the three arguments is optional; a null or empty one sends no script for that part.
     */
    public void setFontStyle(String textsize, String align, String blockquote) {
        if (PatchProxy.proxy(new Object[]{textsize, align, blockquote}, this, false, 6,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        if (!TextUtils.isEmpty(textsize)) {
            // Any size value that contains no resets the size to '3'; other values are sent
            // escaped as they are.
            if (textsize.contains("no")) {
                exec("RE.setFontSize('3');");
            } else {
                exec("RE.setFontSize('" + escapeJs(textsize) + "');");
            }
        }
        if (!TextUtils.isEmpty(align)) {
            // Only the three exact align_ values act; any other string is ignored.
            switch (align) {
                case "align_left":
                    exec("RE.setJustifyLeft();");
                    break;
                case "align_center":
                    exec("RE.setJustifyCenter();");
                    break;
                case "align_right":
                    exec("RE.setJustifyRight();");
                    break;
            }
        }
        if (!TextUtils.isEmpty(blockquote)) {
            // A value containing no sends RE.execnoblock; any other non-empty value sends
            // RE.setBlockquote.
            if (blockquote.contains("no")) {
                exec("RE.execnoblock()");
            } else {
                exec("RE.setBlockquote();");
            }
        }
    }

    /**
     * The color string is sent as given, for example #336699, after escaping.
     */
    public void setTextColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, false, 4,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.setTextColor('" + escapeJs(color) + "');");
    }

    public class JsBridge {

        private Context context;

        //去除空白字符
        private static final String SPACE_PATTERN = "\\s*|\t|\r|\n";
        //去除所有标签
        private static final String TAG_PATTERN = "<[^>]*>";
        //匹配既不是字母也不是数字的字符
        private static final String NON_ALNUM_PATTERN = "[^a-zA-Z0-9]";

        /**
         * Removes from the parsed tree every element that carries the class.
         */
        private void deleteClass(Document doc, String classStr) {
            if (PatchProxy.proxy(new Object[]{doc, classStr}, this, false, 12,
                    new Class[]{Document.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Elements is an ArrayList of Element, hence the cast. Element.remove detaches the
            // node from its parent but not from this list, so the loop is not disturbed.
            ArrayList elementsByClass = doc.getElementsByClass(classStr);
            if (elementsByClass != null && !elementsByClass.isEmpty()) {
                for (Element htmlElement : (ArrayList<Element>) elementsByClass) {
                    htmlElement.remove();
                }
            }
        }

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void imgClick(String img) {
            if (PatchProxy.proxy(new Object[]{img}, this, false, 1,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (clickListener != null) clickListener.clickNetImg(img);
        }

        /**
         * Each card kind fills exactly one of the three clickCard arguments and leaves the others
         * null: post id first, link second, topic id third.
         */
        @JavascriptInterface
        public void cardPostClick(String postId) {
            if (PatchProxy.proxy(new Object[]{postId}, this, false, 2,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (clickListener != null) clickListener.clickCard(postId, null, null);
        }

        @JavascriptInterface
        public void cardNetClick(String link) {
            if (PatchProxy.proxy(new Object[]{link}, this, false, 3,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (clickListener != null) clickListener.clickCard(null, link, null);
        }

        @JavascriptInterface
        public void cardTopicClick(String topicId) {
            if (PatchProxy.proxy(new Object[]{topicId}, this, false, 4,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (clickListener != null) clickListener.clickCard(null, null, topicId);
        }

        /**
         * Only notifies the ClickListener; editorLoaded is set by WebClient.onPageFinished, not
         * here.
         */
        @JavascriptInterface
        public void loadFinish() {
            if (PatchProxy.proxy(new Object[0], this, false, 5,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (clickListener != null) clickListener.loadFinish();
        }

        @JavascriptInterface
        public void clickAt(String name) {
            if (PatchProxy.proxy(new Object[]{name}, this, false, 6,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) callback.onClickAt(name);
        }

        /**
         * Cover and image events carry the image URL from the page unchanged to the
         * EditorCallback.
         */
        @JavascriptInterface
        public void editCover(String imgUrl) {
            if (PatchProxy.proxy(new Object[]{imgUrl}, this, false, 7,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) callback.editCover(imgUrl);
        }

        @JavascriptInterface
        public void onImgDelete(String imgUrl) {
            if (PatchProxy.proxy(new Object[]{imgUrl}, this, false, 8,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) callback.onImgDelete(imgUrl);
        }

        @JavascriptInterface
        public void cancelCover(String imgUrl) {
            if (PatchProxy.proxy(new Object[]{imgUrl}, this, false, 9,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) callback.cancelCover(imgUrl);
        }

        @JavascriptInterface
        public void reCover(String imgUrl) {
            if (PatchProxy.proxy(new Object[]{imgUrl}, this, false, 10,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) callback.reCover(imgUrl);
        }

        /**
         * Receives the page's HTML, a content string and three counts. It derives plain text from
         * the HTML and reports all of them through webContentChange.
         */
        @JavascriptInterface
        public void txtContent(String html, String content, int emojiNum, int cardNum, int imgNum) {
            if (PatchProxy.proxy(new Object[]{html, content, new Integer(emojiNum), new Integer(cardNum), new Integer(imgNum)}, this, false, 11,
                    new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The raw html is stored before parsing, so a parse failure still leaves the cache up
            // to date.
            RichEditorComment.this.html = html;
            String realText = "";
            try {
                System.currentTimeMillis();
                Document document = HtmlUtils.parseBodyFragment(html);
                // Emoji, image, line and link card elements are removed, so their markup and any
                // text inside them do not count as typed text.
                deleteClass(document, "w-e-emoji-eleImg-big");
                deleteClass(document, "w-e-emoji-eleImg-small");
                deleteClass(document, "w-e_img-card");
                deleteClass(document, "w-e_line-card");
                deleteClass(document, "w-e_link-card");
                String cloneHtml = "" + document.html();
                // Whitespace is removed, then tags, then &nbsp; becomes a space. For example, <p>a
                // b&nbsp;c</p> becomes <p>ab&nbsp;c</p>, then ab&nbsp;c, then ab c.
                realText = cloneHtml.replaceAll(SPACE_PATTERN, "")
                        .replaceAll(TAG_PATTERN, "")
                        .replaceAll("&nbsp;", " ");
                KLog.e("html", "-??  " + html);
            } catch (Throwable e) {
            }
            // If parsing threw, realText is still the empty string. A null content becomes the
            // empty string as well.
            if (callback != null)
                callback.webContentChange(realText, content == null ? "" : content.replaceAll("&nbsp;", " "), emojiNum, cardNum, imgNum);
        }

        @JavascriptInterface
        public void selectBlock(String content) {
            if (PatchProxy.proxy(new Object[]{content}, this, false, 13,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) callback.onSelectBlock(content);
        }
    }

    /**
     * Tracks whether the editor page is the loaded page and turns the page's callback URLs into
     * Java calls.
     */
    public class WebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, final String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, false, 1,
                    new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any other URL finishing sets the flag back to false, and exec then holds new scripts
            // until the editor page finishes again.
            editorLoaded = url.equalsIgnoreCase(EDITOR_URL);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (PatchProxy.proxy(new Object[]{view, handler, error}, this, false, 2,
                    new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any SSL error cancels the load, so resources with certificate problems are not
            // shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, false, 3,
                    new Class[]{WebView.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            // The prefix test uses the raw URL, while stateCheck and the html value receive the
            // percent-decoded form.
            String decode = Uri.decode(url);
            if (TextUtils.indexOf(url, STATE_PREFIX) == 0) {
                stateCheck(decode);
                return true;
            } else if (TextUtils.indexOf(url, CHANGE_PREFIX) == 0) {
                html = decode.replaceFirst(CHANGE_PREFIX, "");
                exec("RE.handleNum();");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, false, 4,
                    new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            final String url = request.getUrl().toString();
            String decode = Uri.decode(url);
            if (TextUtils.indexOf(url, STATE_PREFIX) == 0) {
                stateCheck(decode);
                return true;
            } else if (TextUtils.indexOf(url, CHANGE_PREFIX) == 0) {
                html = decode.replaceFirst(CHANGE_PREFIX, "");
                exec("RE.handleNum();");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

    }

    /**
     * Implemented by the host. Its methods are called from JsBridge on the bridge thread.
     */
    public interface ClickListener {
        // card
        void clickCard(String postId, String url, String topicId);

        // 点击网图
        void clickNetImg(String url);

        // 加载完成
        void loadFinish();
    }

    /**
     * onStateChangeListener is called from stateCheck; every other method is called by the
     * JsBridge method of the same purpose.
     */
    public interface EditorCallback {

        // 内容改变
        void webContentChange(String txt, String content, int emojiNum, int cardNum, int imgNum);

        // 点击@
        void onClickAt(String uid);

        // 编辑封面
        void editCover(String url);

        // 选择状态
        void onStateChangeListener(List<Type> types);

        // 图片删除
        void onImgDelete(String url);

        // 撤销封面
        void cancelCover(String url);

        // 恢复封面
        void reCover(String url);

        // 选择文本
        void onSelectBlock(String txt);

    }

    public interface LoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    public enum Type {
        BOLD,
        ITALIC,
        SUBSCRIPT,
        SUPERSCRIPT,
        STRIKETHROUGH,
        UNDERLINE,
        H1,
        H2,
        H3,
        H4,
        H5,
        H6,
        ORDEREDLIST,
        UNORDEREDLIST,
        JUSTIFYCENTER,
        JUSTIFYFULL,
        JUSTIFYLEFT,
        JUSTIFYRIGHT,
        BLOCKQUOTE
    }
}
