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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jsoup.nodes.Document;

import unnamed.HtmlUtils;
import unnamed.EditorInputConnection;
import org.jsoup.nodes.Element;

public class RichEditor extends NestedWebView {

    /**
     * Only these two asset URLs, compared case-insensitively in onPageFinished, mark the editor as
     * ready for exec.
     */
    private static final String EDITOR_VIDEO_URL = "file:///android_asset/editor_video.html";
    private static final String EDITOR_URL = "file:///android_asset/editor.html";
    /**
     * Last HTML known on the native side. It stays null until setHtml, a re-change navigation or
     * txtContent assigns it.
     */
    private String html;
    private Context context;

    /**
     * stateCheck matches these names, uppercased, against the page's state string. The order of
     * values() sets the order of the list handed to onStateChangeListener.
     */
    public enum Type {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE, H1, H2, H3, H4, H5, H6,
        ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT, BLOCKQUOTE
    }

    /**
     * Fed by the JsBridge card, image and loadFinish calls. In each card call, clickCard receives
     * exactly one non-null argument, and its position tells which card kind was tapped.
     */
    public interface ClickListener {
        void clickNetImg(String link);

        void clickCard(String card, String game, String topic);

        void loadFinish();
    }

    /**
     * Fed by the JsBridge methods and by stateCheck. None of these calls happen while no callback
     * is set.
     */
    public interface EditorCallback {

        void onClickAt(String userId);

        void webContentChange(String html, String baseString, int emojiNum, int cardNum, int imgNum, int linkNum);

        void onStateChangeListener(List<Type> types);

        void onImgDelete(String imgPath);

        void cancelCover(String videoUrl);

        void editCover(String videoUrl);

        void reCover(String videoUrl);

        void onTextLimit();

        void onSelectBlock(String url);

        void openChangeLinkDialog(String string);
    }


    public interface InitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    /**
     * While null, the JsBridge click and loadFinish events are dropped silently.
     */
    private ClickListener webClickListener;

    public void setWebClickListener(ClickListener onWebClickListener) {
        if (PatchProxy.proxy(new Object[]{onWebClickListener}, this, false, 41,
                new Class[]{ClickListener.class}, void.class).isSupported) {
            return;
        }
        webClickListener = onWebClickListener;
    }

    private EditorCallback callback;

    public void setWebCallBack(EditorCallback onCallBack) {
        if (PatchProxy.proxy(new Object[]{onCallBack}, this, false, 42,
                new Class[]{EditorCallback.class}, void.class).isSupported) {
            return;
        }
        callback = onCallBack;
    }

    /**
     * Watches page loads to keep pageLoaded current and intercepts the editor's custom-scheme
     * navigations. This stops them from leaving the editor page.
     */
    public class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, false, 1,
                    new Class[]{WebView.class, String.class}, void.class).isSupported) {
                return;
            }
            // pageLoaded is recomputed on every finished page. If any other URL finishes loading,
            // the flag is cleared and exec calls go back to waiting.
            if (url.equalsIgnoreCase(EDITOR_URL) || url.equalsIgnoreCase(EDITOR_VIDEO_URL)) {
                RichEditor.this.pageLoaded = true;
            }
            else {
                RichEditor.this.pageLoaded = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (PatchProxy.proxy(new Object[]{view, handler, error}, this, false, 2,
                    new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, void.class).isSupported) {
                return;
            }
            // Any SSL error aborts that load rather than proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, false, 3,
                    new Class[]{WebView.class, String.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            String decode = Uri.decode(url);
            if (TextUtils.indexOf(url, RE_STATE_PREFIX) == 0) {
                RichEditor.this.stateCheck(decode);
                // Returning true keeps the WebView from navigating to the custom scheme, so the
                // editor page stays loaded.
                return true;
            }
            else if (TextUtils.indexOf(url, RE_CHANGE_PREFIX) == 0) {
                RichEditor.this.html = decode.replaceFirst(RE_CHANGE_PREFIX, "");
                // Once the new HTML is stored, the page is asked to run its handleNum routine.
                RichEditor.this.exec("RE.handleNum();");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            WebResourceRequest webResourceRequest = request;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, webResourceRequest}, this, false, 4,
                    new Class[]{WebView.class, WebResourceRequest.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            String url = webResourceRequest.getUrl().toString();
            String decode = Uri.decode(url);
            if (TextUtils.indexOf(url, RE_STATE_PREFIX) == 0) {
                RichEditor.this.stateCheck(decode);
                return true;
            }
            else if (TextUtils.indexOf(url, RE_CHANGE_PREFIX) == 0) {
                RichEditor.this.html = decode.replaceFirst(RE_CHANGE_PREFIX, "");
                RichEditor.this.exec("RE.handleNum();");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }


    private static final String RE_STATE_PREFIX = "re-state://";
    private static final String RE_CHANGE_PREFIX = "re-change://";
    /**
     * Gate read by exec. It starts false and only onPageFinished changes it.
     */
    private boolean pageLoaded;

    public RichEditor(Context context) {
        this(context, (AttributeSet) null);
        this.context = context;
    }

    /**
     * Chains to the three-argument constructor with the platform WebView style as the default
     * attribute.
     */
    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
        this.context = context;
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public RichEditor(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.pageLoaded = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.forceHasOverlappingRendering(false);
        }
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        // Local asset and content URLs may load, but the file-URL access calls below keep scripts
        // on file pages from reading other files or crossing origins.
        this.getSettings().setAllowFileAccess(true);
        this.getSettings().setAllowContentAccess(true);
        this.getSettings().setAllowFileAccessFromFileURLs(false);
        this.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setAppCacheEnabled(true);
        this.getSettings().setDomStorageEnabled(true);
        this.getSettings().setDatabaseEnabled(true);

        // Converts the pixel size of the dp_1 dimension into a percent scale. For example, 2.75 px
        // times 100 gives 275, with the fraction truncated by the cast.
        this.setInitialScale((int) (BaseApplication.getInstance().getResources()
                .getDimension(com.eltetix.basiclib.R.dimen.dp_1) * 100));
        this.addJavascriptInterface(new JsBridge(this.context), "heroweb");
        this.setWebViewClient(createWebviewClient());
        // Every exec call made here runs before any page has loaded. These calls keep retrying
        // until setIsVideo loads one of the editor pages.
        applyAttributes(context, attrs);
    }

    /**
     * Public factory, so the client can be replaced. The constructor calls it exactly once.
     */
    public EditorWebViewClient createWebviewClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0],
                EditorWebViewClient.class);
        if (result.isSupported) {
            return (EditorWebViewClient) result.result;
        }
        return new EditorWebViewClient();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, false, 9,
                new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.setPadding(left, top, right, bottom);
        this.exec("RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        if (PatchProxy.proxy(new Object[]{start, top, end, bottom}, this, false, 10,
                new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        this.setPadding(start, top, end, bottom);
    }

    @Override
    public void setBackgroundColor(final int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, false, 12, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        super.setBackgroundColor(color);
    }


    /**
     * Picks which editor page to load. Queued exec calls only run after this has been called and
     * that page finishes loading.
     */
    public void setIsVideo(boolean is) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(is ? (byte) 1 : (byte) 0)}, this, false, 1,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (is) {
            this.loadUrl(EDITOR_VIDEO_URL);
        }
        else {
            this.loadUrl(EDITOR_URL);
        }
    }

    /**
     * Colors the view itself through setBackgroundColor. No JavaScript is sent to the page.
     */
    public void setEditorBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, false, 11, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.setBackgroundColor(color);
    }

    /**
     * The Boolean is concatenated as a JavaScript literal, so null becomes the argument null.
     */
    public void setInputEnabled(Boolean inputEnabled) {
        if (PatchProxy.proxy(new Object[]{inputEnabled}, this, false, 14, new Class[]{Boolean.class},
                void.class).isSupported) {
            return;
        }
        this.exec("RE.setInputEnabled(" + inputEnabled + ")");
    }

    /**
     * Only BOLD, ITALIC and UNDERLINE reach the page. Other types, a null pair, or a pair with a
     * null part are ignored.
     */
    public void onStyleChange(Pair<Type, Boolean> type) {
        if (PatchProxy.proxy(new Object[]{type}, this, false, 5, new Class[]{Pair.class}, void.class).isSupported) {
            return;
        }
        if (type == null
                || type.first == null
                || type.second == null) {
            return;
        }
        final Boolean check = type.second;
        switch (type.first) {
            case BOLD:
                this.exec("RE.setBold(" + String.valueOf(check) + ");");
                break;
            case ITALIC:
                this.exec("RE.setItalic(" + String.valueOf(check) + ");");
                break;
            case UNDERLINE:
                this.exec("RE.setUnderline(" + String.valueOf(check) + ");");
                break;
            default:
                break;
        }
    }

    /**
     * Each non-empty argument sends its own call, always after prepareInsert, in the order size,
     * align, blockquote. A size containing "no" anywhere resets to '3', so "none" sends '3' while
     * "5" sends '5'. Unknown align values send nothing.
     */
    public void setFontStyle(String size, String align, String blockquote) {
        if (PatchProxy.proxy(new Object[]{size, align, blockquote}, this, false, 6,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        if (!TextUtils.isEmpty(size)) {
            if (size.contains("no")) {
                exec("RE.setFontSize('3');");
            }
            else {
                exec("RE.setFontSize('" + escapeJs(size) + "');");
            }
        }
        if (!TextUtils.isEmpty(align)) {
            switch (align) {
                case "align_center":
                    exec("RE.setJustifyCenter();");
                    break;
                case "align_right":
                    exec("RE.setJustifyRight();");
                    break;
                case "align_left":
                    exec("RE.setJustifyLeft();");
                    break;
            }
        }
        if (!TextUtils.isEmpty(blockquote)) {
            // Any value containing "no" clears the block quote; every other non-empty value
            // applies one.
            if (blockquote.contains("no")) {
                exec("RE.execnoblock()");
            }
            else {
                exec("RE.setBlockquote();");
            }
        }
    }

    public void setMaxTextLength(int limit) {
        if (PatchProxy.proxy(new Object[]{limit}, this, false, 15, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.setMaxTextLength(" + limit + ");");
    }

    /**
     * Masks off the alpha byte before formatting. For example, 0xFF3366CC & 0xFFFFFF is 0x3366CC,
     * which becomes #3366CC.
     */
    private String convertHexColorString(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, false, 16,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return ((String) result.result);
        }
        return String.format("#%06X", new Object[]{Integer.valueOf(16777215 & color)});
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    out.append("\\\\");
                    break;
                case '\'':
                    out.append("\\'");
                    break;
                case '"':
                    out.append("\\\"");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        out.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
                    }
                    else {
                        out.append(c);
                    }
                    break;
            }
        }
        return out.toString();
    }

    /**
     * Null becomes an empty document. The content is URL-encoded as UTF-8 rather than escaped, so
     * the page decodes it itself. The html field is updated at once, before the page applies the
     * content. After that, handleNum and clearBackTxt are queued.
     */
    public void setHtml(String contents) {
        if (PatchProxy.proxy(new Object[]{contents}, this, false, 8, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (contents == null) {
            contents = "";
        }
        try {
            this.exec("RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        }
        catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java platforms, so this branch is not reached in
            // practice.
            ;
        }
        this.html = contents;
        exec("RE.handleNum();");
        clearBackTxt();
    }

    /**
     * Returns the cached field without querying the page. The value reflects whichever of setHtml,
     * a re-change URL or txtContent wrote last.
     */
    public String getHtml() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 23, new Class[0], String.class);
        if (result.isSupported) {
            return ((String) result.result);
        }
        return this.html;
    }


    /**
     * Follows the pattern of the insert methods: first prepareInsert, then the insert call, each
     * sent through exec and each string argument passed through escapeJs.
     */
    public void insertImage2(final String url, String width, String height, String isIs) {
        if (PatchProxy.proxy(new Object[]{url, width, height, isIs}, this, false, 24,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertImg2('" + escapeJs(url) + "','" + escapeJs(width) + "','" + escapeJs(height) + "','"
                + escapeJs(isIs) + "');");
    }

    public void insertLine(String girUrl, String topicId, String gameId) {
        if (PatchProxy.proxy(new Object[]{girUrl, topicId, gameId}, this, false, 28,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertLine('" + escapeJs(girUrl) + "','" + escapeJs(topicId) + "','" + escapeJs(gameId) + "');");
    }

    /**
     * An empty or null title chooses the no-title page function. isSave reaches the page as the
     * quoted string 'true' or 'false', not as a boolean.
     */
    public void insertLink(String url, String title, String imgUrl, boolean isSave) {
        if (PatchProxy.proxy(new Object[]{url, title, imgUrl, Byte.valueOf(isSave ? (byte) 1 : (byte) 0)}, this,
                false, 29, new Class[]{String.class, String.class, String.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        if (TextUtils.isEmpty(title)) {
            this.exec("RE.insertLinkNoTitle('" + escapeJs(url) + "','" + escapeJs(imgUrl) + "','" + isSave + "');");
        }
        else {
            this.exec("RE.insertLinkHasTitle('" + escapeJs(url) + "','" + escapeJs(title) + "','" + escapeJs(imgUrl)
                    + "','" + isSave + "');");
        }
    }

    public void insertLinkPost(String postId, String title, String img, boolean isSave, String name, String userId) {
        if (PatchProxy.proxy(new Object[]{postId, title, img, Byte.valueOf(isSave ? (byte) 1 : (byte) 0), name,
                userId}, this, false, 32,
                new Class[]{String.class, String.class, String.class, boolean.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertLinkPost('" + escapeJs(postId) + "','" + escapeJs(title) + "','" + escapeJs(img) + "','"
                + isSave + "','" + escapeJs(name) + "','" + escapeJs(userId) + "');");
    }

    /**
     * The id is prefixed with six zeros, so 42 becomes the tag 00000042. insertLinkSmallTopic, by
     * contrast, sends 42 as is.
     */
    public void insertLinkTopic(int topicIdOrPostId, String intro, String topicName, String topicImg) {
        if (PatchProxy.proxy(new Object[]{topicIdOrPostId, intro, topicName, topicImg}, this, false, 30,
                new Class[]{int.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        String tag = "000000" + topicIdOrPostId;
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertLinkTopic('" + escapeJs(tag) + "','" + escapeJs(intro) + "','" + escapeJs(topicName) + "','"
                + escapeJs(topicImg) + "');");
    }

    public void insertLinkSmallTopic(int topicIdOrPostId, String topicName, String topicImg) {
        if (PatchProxy.proxy(new Object[]{topicIdOrPostId, topicName, topicImg}, this, false, 31,
                new Class[]{int.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        String tag = topicIdOrPostId + "";
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertLinkSmallTopic('" + escapeJs(tag) + "','" + escapeJs(topicName) + "','"
                + escapeJs(topicImg) + "');");
    }

    /**
     * The text is escaped, not encoded, so quotes and line breaks reach the page unchanged after
     * JavaScript parsing.
     */
    public void insertText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, false, 25, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertText('" + escapeJs(text) + "');");
    }

    public void insertAt(String text, String userId) {
        if (PatchProxy.proxy(new Object[]{text, userId}, this, false, 27,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertAt('" + escapeJs(text) + "','" + escapeJs(userId) + "');");
    }

    /**
     * Unlike the insert methods, no prepareInsert is sent first.
     */
    public void setPlaceholder(String placeholder) {
        if (PatchProxy.proxy(new Object[]{placeholder}, this, false, 13, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        this.exec("RE.setPlaceholder('" + escapeJs(placeholder) + "');");
    }

    public void setTextColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, false, 4, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.setTextColor('" + escapeJs(color) + "');");
    }

    /**
     * Sets the text for the page's back-text feature. showBackTxt and clearBackTxt then show or
     * clear it, and setHtml also clears it after loading content.
     */
    public void setBackTxt(String backTxt) {
        if (PatchProxy.proxy(new Object[]{backTxt}, this, false, 20, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.setBackTxt('" + escapeJs(backTxt) + "');");
    }

    public void showBackTxt() {
        if (PatchProxy.proxy(new Object[0], this, false, 19, new Class[0], void.class).isSupported) {
            return;
        }
        this.exec("RE.showBackTxt();");
    }

    public void clearBackTxt() {
        if (PatchProxy.proxy(new Object[0], this, false, 21, new Class[0], void.class).isSupported) {
            return;
        }
        this.exec("RE.clearBackTxt();");
    }

    /**
     * Gives the view Android focus before the page focuses its editable area, so the keyboard can
     * attach to this view.
     */
    public void focusEditor() {
        if (PatchProxy.proxy(new Object[0], this, false, 22, new Class[0], void.class).isSupported) {
            return;
        }
        this.requestFocus();
        this.exec("RE.focus();");
    }

    public void clearText(String dataId) {
        if (PatchProxy.proxy(new Object[]{dataId}, this, false, 26, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.clearText('" + escapeJs(dataId) + "');");

    }

    public void insertVideoLinkPost(String url, String cover) {
        if (PatchProxy.proxy(new Object[]{url, cover}, this, false, 35, new Class[]{String.class, String.class},
                void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertVideoLinkPost('" + escapeJs(url) + "','" + escapeJs(cover) + "');");
    }

    /**
     * Unlike its siblings, this method does not consult PatchProxy before sending.
     */
    public void insertEmoji(boolean isBig, String imgUrl, String imgName) {
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertEmoji(" + isBig + ",'" + escapeJs(imgUrl) + "','" + escapeJs(imgName) + "');");
    }

    public void insertEmoji2(boolean isBig, String imgUrl, String imgName) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isBig ? (byte) 1 : (byte) 0), imgUrl, imgName}, this, false,
                36, new Class[]{boolean.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertEmoji2(" + isBig + ",'" + escapeJs(imgUrl) + "','" + escapeJs(imgName) + "');");
    }

    public void insertEmoji3(boolean isBig, String path, String imgName) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isBig ? (byte) 1 : (byte) 0), path, imgName}, this, false,
                37, new Class[]{boolean.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertEmoji3(" + isBig + ",'file://" + escapeJs(path) + "','" + escapeJs(imgName) + "');");
    }

    public void setImgIsCover(String baseString) {
        if (PatchProxy.proxy(new Object[]{baseString}, this, false, 38, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        exec("RE.prepareInsert();");
        exec("RE.setImgIsCover('" + escapeJs(baseString) + "');");
    }

    /**
     * Object exposed to page scripts. WebView calls its annotated methods on a background thread,
     * not the main thread, so the listeners and callback they invoke run on that thread too.
     */
    public class JsBridge {

        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void cardPostClick(String webPostId) {
            if (PatchProxy.proxy(new Object[]{webPostId}, this, false, 2, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (webClickListener != null) {
                webClickListener.clickCard(webPostId, null, null);
            }
        }

        @JavascriptInterface
        public void cardNetClick(String webNetUrl) {
            if (PatchProxy.proxy(new Object[]{webNetUrl}, this, false, 3, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (webClickListener != null) {
                webClickListener.clickCard(null, webNetUrl, null);
            }
        }

        @JavascriptInterface
        public void cardTopicClick(String webTopicId) {
            if (PatchProxy.proxy(new Object[]{webTopicId}, this, false, 4, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (webClickListener != null) {
                webClickListener.clickCard(null, null, webTopicId);
            }
        }

        @JavascriptInterface
        public void imgClick(String webImgUrl) {
            if (PatchProxy.proxy(new Object[]{webImgUrl}, this, false, 1, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (webClickListener != null) {
                webClickListener.clickNetImg(webImgUrl);
            }
        }

        @JavascriptInterface
        public void loadFinish() {
            if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
                return;
            }
            if (webClickListener != null) {
                webClickListener.loadFinish();
            }
        }

        @JavascriptInterface
        public void clickAt(String userId) {
            if (PatchProxy.proxy(new Object[]{userId}, this, false, 6, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.onClickAt(userId);
            }
        }


        @JavascriptInterface
        public void txtContent(String html, String baseString, int emojiNum, int cardNum, int imgNum) {
            if (PatchProxy.proxy(new Object[]{html, baseString, emojiNum, cardNum, imgNum}, this, false, 13,
                    new Class[]{String.class, String.class, int.class, int.class, int.class}, void.class).isSupported) {
                return;
            }
            RichEditor.this.html = html;
            String content = "";
            int linkNum = 0;
            try {

                System.currentTimeMillis();

                Document doc = HtmlUtils.parseBodyFragment(html);

                // Adds up three kinds of link markup. For example, 2 common links, 1 link card and
                // 0 topic links give 3.
                linkNum = doc.select("a.k-common-link").size() + doc.select("div.w-e_link-card").size() + doc.select("a.w-e_link-topic").size();


                StringBuilder sB = new StringBuilder();
                Iterator<Element> royLines = doc.select("div.w-e_link-card span.w-e_link-card_title").iterator();
                while (royLines.hasNext()) {
                    sB.append(royLines.next().text());
                }

                // Emoji, image, line and link cards are removed so their markup and inner text do
                // not count as typed text.
                deleteClass(doc, "w-e-emoji-eleImg-big");
                deleteClass(doc, "w-e-emoji-eleImg-small");
                deleteClass(doc, "w-e_img-card");
                deleteClass(doc, "w-e_line-card");
                deleteClass(doc, "w-e_link-card");

                String body = "" + doc.html();
                // Whitespace is removed before tags are stripped, and &nbsp; is only turned into a
                // space afterwards. So <p>a b&nbsp;c</p> becomes ab&nbsp;c and then ab c.
                content = body.replaceAll("\\s*|\t|\r|\n", "");
                content = content.replaceAll("<[^>]*>", "");
                content = content.replaceAll("&nbsp;", " ");
                content += sB;
            }
            catch (Throwable e) {
                e.printStackTrace();
                content = "";
            }

            if (callback != null) {
                // A null baseString is sent as an empty string. Otherwise its &nbsp; entities
                // become spaces.
                callback.webContentChange(content, baseString != null ? baseString.replaceAll("&nbsp;", " ") : "",
                        emojiNum, cardNum, imgNum, linkNum);
            }
        }


        /**
         * Detaches every element with the given class from the document tree. remove() detaches
         * from the parent without shrinking the list being walked, so indexing by position reaches
         * each match.
         */
        private void deleteClass(Document doc, String classStr) {
            if (PatchProxy.proxy(new Object[]{doc, classStr}, this, false, 14,
                    new Class[]{Document.class, String.class}, void.class).isSupported) {
                return;
            }
            ArrayList elements = doc.getElementsByClass(classStr);
            if (elements != null && !elements.isEmpty()) {
                for (int index = 0; index < elements.size(); index++) {
                    Element element = (Element) elements.get(index);
                    element.remove();
                }
            }
        }

        @JavascriptInterface
        public void onImgDelete(String imgUrl) {
            if (PatchProxy.proxy(new Object[]{imgUrl}, this, false, 8, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.onImgDelete(imgUrl);
            }
        }

        @JavascriptInterface
        public void cancelCover(String imgUrl) {
            if (PatchProxy.proxy(new Object[]{imgUrl}, this, false, 9, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.cancelCover(imgUrl);
            }
        }

        @JavascriptInterface
        public void editCover(String imgUrl) {
            if (PatchProxy.proxy(new Object[]{imgUrl}, this, false, 7, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.editCover(imgUrl);
            }
        }

        @JavascriptInterface
        public void reCover(String imgUrl) {
            if (PatchProxy.proxy(new Object[]{imgUrl}, this, false, 10, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.reCover(imgUrl);
            }
        }

        @JavascriptInterface
        public void onTextLimit() {
            if (PatchProxy.proxy(new Object[0], this, false, 12, new Class[0], void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.onTextLimit();
            }
        }

        @JavascriptInterface
        public void openChangeLinkDialog(String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, false, 11, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.openChangeLinkDialog(url);
            }
        }

        @JavascriptInterface
        public void selectBlock(final String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, false, 15, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.onSelectBlock(url);
            }
        }
    }

    /**
     * Entry point for every call sent to the page. Before the page is ready, the call re-checks
     * every 100 ms on the view's handler with no limit. Calls posted with the same delay run in
     * posting order, so a prepareInsert still precedes its insert.
     */
    public void exec(final String trigger) {
        if (PatchProxy.proxy(new Object[]{trigger}, this, false, 17, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (this.pageLoaded) {
            this.load(trigger);
        }
        else {
            // Retry until the editor page has finished loading
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                        return;
                    }
                    RichEditor.this.exec(trigger);
                }
            }, 100L);
        }

    }


    /**
     * evaluateJavascript is given no result callback, so any value the script returns is
     * discarded.
     */
    private void load(String trigger) {
        if (PatchProxy.proxy(new Object[]{trigger}, this, false, 18, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.evaluateJavascript(trigger, null);
    }

    private void stateCheck(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, false, 3, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        try {
            String state = text.replaceFirst(RE_STATE_PREFIX, "").toUpperCase(Locale.ENGLISH);
            List<Type> types = new ArrayList<>();
            Type[] values = Type.values();
            int length = values.length;

            for (int index = 0; index < length; ++index) {
                Type type = values[index];
                if (hasState(state, type)) {
                    types.add(type);
                }
            }
            if (callback != null) {
                callback.onStateChangeListener(types);
            }
        }
        catch (Exception e) {
            KLog.e("lsy", "c" + e);
        }

    }

    /**
     * Reports whether the name appears at least once on its own, not merely as the tail of a
     * longer type name. For example, in UNORDEREDLIST, ORDEREDLIST is found at 2. UNORDEREDLIST
     * starts at 2 - 2 = 0, so that hit is skipped, the next search finds nothing, and the result
     * is false. A negative offset makes startsWith return false.
     */
    private static boolean hasState(String state, Type type) {
        String name = type.name();
        int from = state.indexOf(name);
        while (from != -1) {
            boolean partOfLonger = false;
            for (Type other : Type.values()) {
                String otherName = other.name();
                if (otherName.length() > name.length() && otherName.endsWith(name)
                        && state.startsWith(otherName, from - (otherName.length() - name.length()))) {
                    partOfLonger = true;
                }
            }
            if (!partOfLonger) {
                return true;
            }
            // Searching again from one past the last hit finds overlapping and later occurrences.
            from = state.indexOf(name, from + 1);
        }
        return false;
    }

    /**
     * Updates an existing link item in place, so no prepareInsert is sent.
     */
    public void changeLink(String id, String title, String url) {
        if (PatchProxy.proxy(new Object[]{id, title, url}, this, false, 33,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.onUpdateLinkItem('" + escapeJs(id) + "','" + escapeJs(title) + "','" + escapeJs(url) + "');");
    }


    public void replaceLinkWithTopic(String tag, int topicId, String intro, String linkTopicBgCover) {
        if (PatchProxy.proxy(new Object[]{tag, topicId, intro, linkTopicBgCover}, this, false, 34,
                new Class[]{String.class, int.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The topic id is sent as a plain decimal, without the zero prefix that insertLinkTopic
        // adds.
        String id = topicId + "";
        this.exec("RE.replaceLinkWithTopic('" + escapeJs(tag) + "','" + escapeJs(id) + "','" + escapeJs(intro) + "','"
                + escapeJs(linkTopicBgCover) + "');");
    }

    /**
     * The int type is written as a quoted number. The page function used is RE.insertLink, which
     * differs from the ones insertLink calls.
     */
    public void insertLinkFont(int type, String key, String name, String color) {
        if (PatchProxy.proxy(new Object[]{type, key, name, color}, this, false, 39,
                new Class[]{int.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        this.exec("RE.prepareInsert();");
        this.exec("RE.insertLink('" + type + "','" + escapeJs(key) + "', '" + escapeJs(name) + "', '"
                + escapeJs(color) + "');");

    }

    /**
     * Maps the android:gravity attribute to page alignment. The default -1 and combined flags,
     * such as LEFT|TOP, match no case and send nothing. The TypedArray is recycled once the value
     * is read.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, false, 7,
                new Class[]{Context.class, AttributeSet.class}, void.class).isSupported) {
            return;
        }
        int[] attrsArray = new int[]{android.R.attr.gravity};
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        int gravity = ta.getInt(0, -1);
        switch (gravity) {
            // CENTER is both center flags together, so it sets both vertical and horizontal
            // alignment.
            case Gravity.CENTER:
                this.exec("RE.setVerticalAlign(\"middle\")");
                this.exec("RE.setTextAlign(\"center\")");
                break;
            case Gravity.CENTER_VERTICAL:
                this.exec("RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER_HORIZONTAL:
                this.exec("RE.setTextAlign(\"center\")");
                break;
            case Gravity.LEFT:
                this.exec("RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                this.exec("RE.setTextAlign(\"right\")");
                break;
            case Gravity.TOP:
                this.exec("RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                this.exec("RE.setVerticalAlign(\"bottom\")");
                break;
        }
        ta.recycle();
    }

    /**
     * Called from the input connection's onDeleteEmpty hook as well as directly.
     */
    public void removeText() {
        if (PatchProxy.proxy(new Object[0], this, false, 40, new Class[0], void.class).isSupported) {
            return;
        }
        this.exec("RE.removeTxt();");
    }

    /**
     * If the platform check throws, the view is still reported as a text editor so the keyboard
     * can attach.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 43, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            return super.onCheckIsTextEditor();
        }
        catch (Throwable e) {
            return true;
        }
    }

    /**
     * Pins horizontal scroll to 0 while keeping the vertical offset, so (35, 200) becomes
     * scrollTo(0, 200). The follow-up change has l already at 0, so scrollTo does not move the
     * view again.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, false, 44,
                new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        scrollTo(0, t);
    }

    /**
     * Wraps the platform connection so key input passes through EditorInputConnection. A null
     * connection is returned unchanged, and then no input method attaches.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{outAttrs}, this, false, 45,
                new Class[]{EditorInfo.class}, InputConnection.class);
        if (result.isSupported) {
            return ((InputConnection) result.result);
        }
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (inputConnection == null) {
            return null;
        }
        EditorInputConnection inputWrapper = new EditorInputConnection(inputConnection, true);
        // The hook may fire off the main thread, so removeText is posted to the main looper rather
        // than run inline.
        inputWrapper.onDeleteEmpty = () -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                removeText();
            });

        };
        return inputWrapper;
    }
}
