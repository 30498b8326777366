/*
 * Hosts a local HTML editor page in a WebView, sends it commands as JavaScript calls on a global
 * RE object, and receives page events through the heroweb bridge. setPostType loads one of two
 * asset pages. Until onPageFinished marks that page as loaded, exec re-posts each command every
 * 100 ms, so setters can be called right after construction. Non-video HTML is parsed with jsoup
 * before it is sent, and bilibili video links become embedded player cards, with any enclosing
 * paragraph split around them. Image subresources are served from GlideUtil and their responses
 * are kept under a per-instance tag until a hosting BaseActivity is destroyed.
 */
package com.eltetix.kjq.webeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GlideUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;

import unnamed.HtmlUtils;
import unnamed.TagResourceRegistry;
import unnamed.EditorInputConnection;
import org.jsoup.nodes.Element;

public class RichEditorDetail extends WebView {
    private static final String EDITOR_URL = "file:///android_asset/editor_detail.html";
    private static final String VIDEO_EDITOR_URL = "file:///android_asset/editor_video_detail.html";
    private static final String STATE_SCHEME = "re-state://";
    private static final String CHANGE_SCHEME = "re-change://";
    private static final String BILIBILI_VIDEO_PATTERN = "^https?://(?:www.|m.)?bilibili.com/video/(BV[0-9A-Za-z]+)";
    /**
     * Holds every WebResourceResponse built by toProxy, keyed by instanceTag, so this view's
     * responses can be dropped together on destroy.
     */
    private final TagResourceRegistry resourceCache = new TagResourceRegistry();
    /**
     * Per-view key made of elapsed realtime followed by a random UUID, so two editors in one
     * activity never share or clear each other's cached responses.
     */
    private final String instanceTag = SystemClock.elapsedRealtime() + UUID.randomUUID().toString();
    /**
     * Last string passed to setHtml after null becomes empty. Edits made inside the page never
     * update it.
     */
    private String html;
    private Context context;
    private WebClickListener clickListener;
    private SelectBlockCallback selectBlockCallback;

    /**
     * Written by onPageFinished and read by exec. It stays false until a finished URL matches one
     * of the two editor pages, and turns false again if some other URL finishes.
     */
    public boolean editorLoaded = false;

    public RichEditorDetail(Context context) {
        this(context, null);
        this.context = context;
    }

    public RichEditorDetail(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
        this.context = context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditorDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.forceHasOverlappingRendering(false);
        }

        // The subscription exists only when the context is a BaseActivity. Otherwise the cached
        // responses stay in resourceCache, since nothing else here removes them. Errors in the
        // stream go to CrashUtil.logError.
        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).addSubscribe(((BaseActivity) this.context).lifecycle().subscribe((event) -> {
                if (ActivityEvent.DESTROY.name().equals(event.name())) {
                    resourceCache.removeAllByTag(this.instanceTag);
                }
            }, CrashUtil::logError));
        }

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        // setInitialScale takes a percentage, so the pixel size of dp_1 is multiplied by 100. A
        // dp_1 of 3.0 px gives 300.
        setInitialScale((int) (BaseApplication.getInstance().getResources().getDimension(com.eltetix.basiclib.R.dimen.dp_1) * 100));

        // Page scripts reach JsBridge as the global heroweb object. Its annotated methods are the
        // only ones exposed to the page.
        addJavascriptInterface(new JsBridge(context), "heroweb");
        setWebViewClient(this.createWebviewClient());

        this.applyAttributes(context, attrs);

    }

    /**
     * Apart from constructors, each named method first offers its arguments to PatchProxy.proxy.
     * When the result reports isSupported, that result is returned instead of running the body, as
     * here.
     */
    public EditorWebViewClient createWebviewClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], EditorWebViewClient.class);
        if (result.isSupported) return (EditorWebViewClient) result.result;
        return new EditorWebViewClient();
    }

    public class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, false, 2, new Class[]{WebView.class, String.class}, void.class).isSupported) return;
            // equalsIgnoreCase is called on url, so a null URL here would throw.
            editorLoaded = url.equalsIgnoreCase(EDITOR_URL) || url.equalsIgnoreCase(VIDEO_EDITOR_URL);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, false, 1, new Class[]{WebView.class, WebResourceRequest.class}, WebResourceResponse.class);
            if (result.isSupported) return (WebResourceResponse) result.result;
            try {
                // Any failure while fetching an image is logged and becomes null, which lets the
                // WebView load the request itself.
                return toProxy(getContext(), request);
            } catch (Throwable e) {
                CrashUtil.logError(e);
            }
            return null;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (PatchProxy.proxy(new Object[]{view, handler, error}, this, false, 3, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, void.class).isSupported) return;
            // Cancelling makes any load with a certificate error fail instead of continuing.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, false, 4, new Class[]{WebView.class, String.class}, boolean.class);
            if (result.isSupported) return (Boolean) result.result;
            // Block the links from loading
            if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                return true;
            }

            if (TextUtils.indexOf(url, CHANGE_SCHEME) == 0) {
                return true;
            }

            // Both overloads apply the same rule. URLs starting with either RE scheme are
            // swallowed by returning true so the page never navigates to them, and any other URL
            // gets the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, false, 5, new Class[]{WebView.class, WebResourceRequest.class}, boolean.class);
            if (result.isSupported) return (Boolean) result.result;
            // Block the links from loading
            String url = request.getUrl().toString();
            if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                return true;
            }

            if (TextUtils.indexOf(url, CHANGE_SCHEME) == 0) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    private WebResourceResponse toProxy(Context context, WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, request}, this, false, 17, new Class[]{Context.class, WebResourceRequest.class}, WebResourceResponse.class);
        if (result.isSupported) return (WebResourceResponse) result.result;

        // Main-frame loads, such as the editor asset page itself, are never intercepted. Returning
        // null hands the request back to the WebView.
        if (request == null || request.isForMainFrame() || request.getUrl() == null) {
            return null;
        }

        // Only GET requests can be served from image bytes. Other methods fall through to the
        // network.
        if (!request.getMethod().equals("GET")) {
            return null;
        }

        Uri url = request.getUrl();
        // file and other non-web schemes are left alone, so local assets such as baseImg icons
        // load normally.
        if (!(Objects.equals(url.getScheme(), "https") || Objects.equals(url.getScheme(), "http"))) {
            return null;
        }
        String url_s = url.toString();
        if (url_s.endsWith(".gif")) {
            byte[] bytes = GlideUtil.syncLoad(context, url_s, "gif");
            if (bytes != null) {
                WebResourceResponse response = new WebResourceResponse("image/*", "utf-8", new ByteArrayInputStream(bytes));
                resourceCache.addWebResourceResponse(this.instanceTag, response);
                return response;
            }
        } else if (url_s.endsWith(".jpg") || url_s.endsWith(".png") || url_s.endsWith(".webp") || url_s.contains("?x-oss-process=image")) {
            byte[] bytes = GlideUtil.syncLoad(context, url_s, "img");
            if (bytes != null) {
                WebResourceResponse response = new WebResourceResponse("image/*", "utf-8", new ByteArrayInputStream(bytes));
                resourceCache.addWebResourceResponse(this.instanceTag, response);
                return response;
            }
        }

        // A null byte array from GlideUtil also ends here, so the WebView fetches the resource
        // itself.
        return null;
    }


    /**
     * Callbacks for taps and load completion reported by the page. clickCard gets exactly one
     * non-null argument, chosen by which bridge method fired.
     */
    public static interface WebClickListener {
        void clickAt(String uid);
        void clickCard(String postId, String uri, String topicId);
        void clickNetImg(String url);
        void loadFinish();
    }

    public static interface SelectBlockCallback {
        void onSelectBlock(String markType);
    }

    /**
     * The WebView calls these methods on its own bridge thread, not the main thread, so listeners
     * must switch threads before touching views.
     */
    public class JsBridge {
        private Context context;

        public JsBridge(Context c)
        {
            context = c;
        }
        /**
         * Accepts the page's content report but does nothing beyond the PatchProxy check.
         */
        @JavascriptInterface
        public void txtContent(String html, String content, int emojiNum, int cardNum, int imgNum) {
            if (PatchProxy.proxy(new Object[]{html, content, emojiNum, cardNum, imgNum}, this, false, 7, new Class[]{String.class, String.class, int.class, int.class, int.class}, void.class).isSupported) return;
        }

        @JavascriptInterface
        public void cardPostClick(String postId) {
            if (PatchProxy.proxy(new Object[]{postId}, this, false, 2, new Class[]{String.class}, void.class).isSupported) return;
            // clickListener is read without locking on the bridge thread. A tap that arrives
            // before setWebClickListener is dropped.
            if (clickListener != null) {
                clickListener.clickCard(postId, null, null);
            }
        }

        @JavascriptInterface
        public void cardNetClick(String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, false, 3, new Class[]{String.class}, void.class).isSupported) return;
            if (clickListener != null) {
                clickListener.clickCard(null, url, null);
            }
        }

        @JavascriptInterface
        public void cardTopicClick(String topicId) {
            if (PatchProxy.proxy(new Object[]{topicId}, this, false, 4, new Class[]{String.class}, void.class).isSupported) return;
            if (clickListener != null) {
                clickListener.clickCard(null, null, topicId);
            }
        }

        @JavascriptInterface
        public void atClick(String uid) {
            if (PatchProxy.proxy(new Object[]{uid}, this, false, 5, new Class[]{String.class}, void.class).isSupported) return;
            if (clickListener != null) {
                clickListener.clickAt(uid);
            }
        }

        @JavascriptInterface
        public void imgClick(String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, false, 1, new Class[]{String.class}, void.class).isSupported) return;
            if (clickListener != null) {
                clickListener.clickNetImg(url);
            }
        }

        @JavascriptInterface
        public void loadFinish() {
            if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) return;
            if (clickListener != null) {
                clickListener.loadFinish();
            }
        }

        @JavascriptInterface
        public void selectBlock(String mark) {
            if (PatchProxy.proxy(new Object[]{mark}, this, false, 8, new Class[]{String.class}, void.class).isSupported) return;
            if (selectBlockCallback != null) {
                selectBlockCallback.onSelectBlock(mark);
            }
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, false, 3, new Class[]{Context.class, AttributeSet.class}, void.class).isSupported) return;
        // Reads only android:gravity from the XML attributes. Index 0 of the TypedArray refers to
        // this single entry.
        final int[] attrsArray = new int[]{
                android.R.attr.gravity
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);

        // With no gravity attribute, getInt returns NO_ID (-1), which matches no case, so nothing
        // is sent.
        int gravity = ta.getInt(0, NO_ID);
        // Only exact single values match. Combined gravities such as left|top (3 | 48 = 51) fall
        // through with no command. These exec calls wait until the page has loaded.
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

    public void clearBackTxt() {
        if (PatchProxy.proxy(new Object[0], this, false, 18, new Class[0], void.class).isSupported) return;
        exec("RE.clearBackTxt();");

    }



    /**
     * Post type 2 loads the video editor page and every other value loads the standard page.
     * Commands queued by exec run only after one of them finishes.
     */
    public void setPostType(int postType) {
        if (PatchProxy.proxy(new Object[]{postType}, this, false, 1, new Class[]{int.class}, void.class).isSupported) return;


        switch (postType) {
            case 2:
                this.loadUrl(VIDEO_EDITOR_URL);
                break;
            default:
                this.loadUrl(EDITOR_URL);
                break;
        }

    }

    
    public void setWebClickListener(WebClickListener onWebClickListener) {
        if (PatchProxy.proxy(new Object[]{onWebClickListener}, this, false, 21, new Class[]{WebClickListener.class}, void.class).isSupported) return;
        clickListener = onWebClickListener;
    }





    
    
    
    
    /**
     * Commands issued before the page loads are held as separate delayed runnables on this view's
     * queue. There is no limit on retries, so a page that never reaches an editor URL keeps them
     * polling.
     */
    public void exec(final String trigger) {
        if (PatchProxy.proxy(new Object[]{trigger}, this, false, 15, new Class[]{String.class}, void.class).isSupported) return;
        if (this.editorLoaded) {
            this.load(trigger);
        } else {
            // Retry until the editor page has finished loading
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) return;
                    // Re-entering exec re-checks editorLoaded, so the command runs on the first
                    // tick after the page loads, or posts itself again.
                    exec(trigger);
                }
            }, 100);
        }
    }

    private void load(String trigger) {
        if (PatchProxy.proxy(new Object[]{trigger}, this, false, 16, new Class[]{String.class}, void.class).isSupported) return;
        // No result callback is passed, so any value the script returns is discarded.
        this.evaluateJavascript(trigger, null);
    }

    public void setHtml(String contents) {
        if (PatchProxy.proxy(new Object[]{contents}, this, false, 9, new Class[]{String.class}, void.class).isSupported) return;
        setHtml(contents, false);
    }


    public void setHtml(String contents, boolean isVideo) {
        if (PatchProxy.proxy(new Object[]{contents, Byte.valueOf(isVideo ? (byte) 1 : (byte) 0)}, this, false, 10, new Class[]{String.class, boolean.class}, void.class).isSupported) return;
        // A null input becomes an empty string, so the editor is cleared and getHtml returns ""
        // rather than null.
        if (contents == null) {
            contents = "";
        }
        try {
            // Video content skips bilibili card conversion. URLEncoder output contains only
            // letters, digits, '.', '-', '*', '_', '+' and '%', so it cannot break out of the
            // single-quoted JavaScript literal. Spaces arrive as '+'.
            exec("RE.setHtml('" + URLEncoder.encode(isVideo ? contents : getBilibiliParseCard(contents), "UTF-8") + "');");
        } catch (Exception e) {
            CrashUtil.crashAndReport(e);
        }
        // The stored value is the original contents, not the converted or encoded form sent to the
        // page.
        this.html = contents;
        // handleNum and clearBackTxt are queued after RE.setHtml, so they act on the newly set
        // content once the page is ready.
        exec("RE.handleNum();");

        clearBackTxt();
    }

    /**
     * Returns the input unchanged if parsing or any conversion throws. Otherwise it returns the
     * serialized body element, whose outer HTML includes the body tag itself.
     */
    public String getBilibiliParseCard(String html) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{html}, this, false, 4, new Class[]{String.class}, String.class);
        if (patchResult.isSupported) return (String) patchResult.result;
        String result = html;
        try {
            Document document = HtmlUtils.parse(html);

            //将链接卡片转为哔哩哔哩视频嵌入卡片
            ArrayList<Element> links = document.select("div.w-e_link-card");
            // Both div and span link cards read their target from card-des. Anchors use
            // data-kr-link below.
            links.addAll(document.select("span.w-e_link-card"));
            for (Element node : links) {
                convertToBilibiliCard(node, node.attr("card-des"));
            }
            //处理带 data-kr-link 的普通链接
            for (Element node : document.select("a.k-common-link[data-kr-link]")) {
                convertToBilibiliCard(node, node.attr("data-kr-link"));
            }
            // Each conversion edits the document in place, so the result is serialized only after
            // all of them have run.
            result = document.body().toString();
        } catch (Exception e) {
            CrashUtil.crashAndReport(e);
        }
        return result;
    }


    /**
     * Returns the field set by setHtml. It is null before the first setHtml call and never
     * reflects edits made in the page.
     */
    public String getHtml() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 19, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return html;
    }

    public void removeText() {
        if (PatchProxy.proxy(new Object[0], this, false, 20, new Class[0], void.class).isSupported) return;
        exec("RE.removeTxt();");
    }


    public void setPlaceholder(String placeholder) {
        if (PatchProxy.proxy(new Object[]{placeholder}, this, false, 13, new Class[]{String.class}, void.class).isSupported) return;
        // Backslashes are escaped before quotes. In the other order, the backslash added for it's
        // would itself be doubled, giving it\\'s and ending the literal early. A null placeholder
        // becomes the text null.
        exec("RE.setPlaceholder('" + String.valueOf(placeholder).replace("\\", "\\\\").replace("'", "\\'") + "');");
    }

    public void setInputEnabled(Boolean inputEnabled) {
        if (PatchProxy.proxy(new Object[]{inputEnabled}, this, false, 14, new Class[]{Boolean.class}, void.class).isSupported) return;
        // Concatenating the Boolean produces true, false or null as the JavaScript argument.
        exec("RE.setInputEnabled(" + inputEnabled + ")");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, false, 11, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) return;
        super.setPadding(left, top, right, bottom);
        // The view's padding values are raw pixels and are sent as CSS px values after super has
        // applied them.
        exec("RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        if (PatchProxy.proxy(new Object[]{start, top, end, bottom}, this, false, 12, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) return;
        // Start is mapped to left and end to right whatever the layout direction, and setPadding
        // also forwards the values to the page.
        setPadding(start, top, end, bottom);
    }


    @Override
    public boolean onCheckIsTextEditor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 23, new Class[0], boolean.class);
        if (result.isSupported) return (Boolean) result.result;
        try {
            return super.onCheckIsTextEditor();
        } catch (Throwable t) {
            // If the platform check throws, the view still reports itself as a text editor so the
            // keyboard can attach.
            return true;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, false, 24, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) return;
        super.onScrollChanged(l, t, oldl, oldt);
        // Horizontal scroll is pinned to 0 while vertical scroll is kept.
        scrollTo(0, t);
    }


    public void setWebCallBack(SelectBlockCallback onCallBack) {
        if (PatchProxy.proxy(new Object[]{onCallBack}, this, false, 22, new Class[]{SelectBlockCallback.class}, void.class).isSupported) return;
        selectBlockCallback = onCallBack;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{outAttrs}, this, false, 25, new Class[]{EditorInfo.class}, InputConnection.class);
        if (result.isSupported) return (InputConnection) result.result;
        // With no platform connection there is nothing to wrap, so null is returned and no
        // keyboard input is handled.
        InputConnection superCon = super.onCreateInputConnection(outAttrs);
        if (superCon == null) return null;
        EditorInputConnection con = new EditorInputConnection(superCon, true);

        // The hook may fire off the main thread, so removeText, which ends in evaluateJavascript,
        // is posted to the main looper.
        con.onDeleteEmpty = () -> new Handler(Looper.getMainLooper()).post(() -> removeText());

        return con;
    }

    private void convertToBilibiliCard(Element node, String link) {
        if (PatchProxy.proxy(new Object[]{node, link}, this, false, 5, new Class[]{Element.class, String.class}, void.class).isSupported) return;
        // Only values starting with http are considered, which includes https. Empty, null or
        // relative links leave the node untouched.
        if (TextUtils.isEmpty(link) || !link.startsWith("http")) {
            return;
        }
        String cleaned = link;
        if (cleaned.contains(",&,")) {
            String[] parts = cleaned.split(",&,");
            if (parts.length > 0) {
                cleaned = parts[0];
            }
        }
        // The pattern is anchored at the start, and its dots are unescaped regex wildcards. Group
        // 1 captures the BV identifier, such as BV1ab from the example above.
        Matcher matcher = Pattern.compile(BILIBILI_VIDEO_PATTERN).matcher(cleaned);
        if (!matcher.find()) {
            return;
        }
        String bvid = matcher.group(1);
        if (TextUtils.isEmpty(bvid)) {
            return;
        }

        String cardHtml = "<iframe class=\"k-bl-video\" border=\"0\"    frameborder=\"0\"    framespacing=\"0\" scrolling=\"no\"\n" +
                "        src=\"https://player.bilibili.com/player.html?bvid=" + bvid + "&autoplay=false\"></iframe>" +
                "<div class=\"info-section\"  >\n        <div class=\"title\">\n            <img class=\"icon\" src=\"baseImg/bili-icon.png\" " +
                "alt=\"\">\n            <span>哔哩哔哩动画</span>\n        </div>\n        <!-- <div class=\"sub-title\"></div> -->\n    </div>";

        // An anchor is replaced by a new wrapper div. Any other card element is reused in place as
        // the container.
        if ("a".equalsIgnoreCase(node.tagName())) {
            Element wrapper = new Element("div");
            wrapper.attr("class", "k-bl-video-container");
            wrapper.append(cardHtml);

            // With no enclosing paragraph, the wrapper simply takes the anchor's place.
            Element paragraph = findAncestorP(node);
            if (paragraph == null) {
                node.before(wrapper);
                node.remove();
                return;
            }

            // Split the enclosing <p> around the link so the card is not nested inside it
            Element[] split = splitAtAnchor(paragraph, node);
            Element beforePart = split[0];
            Element afterPart = split[1];

            // Halves with no text and no media are dropped, so a link alone in its paragraph
            // leaves only the card.
            if (!isBlank(beforePart)) {
                paragraph.before(beforePart);
            }
            paragraph.before(wrapper);
            if (!isBlank(afterPart)) {
                paragraph.before(afterPart);
            }
            // The original paragraph now holds neither half, because splitAtAnchor moved its
            // children into them, so it is removed.
            paragraph.remove();
        } else {
            // The children are copied into a new list first, because removing nodes while
            // iterating the live list would skip some of them.
            for (Node child : new ArrayList<>(node.childNodes())) {
                child.remove();
            }
            node.removeAttr("class");
            node.attr("class", "k-bl-video-container");
            node.append(cardHtml);
        }
    }

    private Element findAncestorP(Element node) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{node}, this, false, 6, new Class[]{Element.class}, Element.class);
        if (result.isSupported) return (Element) result.result;
        // Climbs from the parent, not the node itself, and returns the nearest p ancestor, or null
        // at the document root.
        Element current = node.parent();
        while (current != null) {
            if ("p".equalsIgnoreCase(current.tagName())) {
                return current;
            }
            current = current.parent();
        }
        return null;
    }

    private Element[] splitAtAnchor(Element paragraph, Element anchor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paragraph, anchor}, this, false, 7, new Class[]{Element.class, Element.class}, Element[].class);
        if (result.isSupported) return (Element[]) result.result;
        // Each clone is emptied next, so both halves keep the paragraph's tag and attributes but
        // start with no children.
        Element before = paragraph.clone();
        Element after = paragraph.clone();

        for (Node child : new ArrayList<>(before.childNodes())) {
            child.remove();
        }
        for (Node child : new ArrayList<>(after.childNodes())) {
            child.remove();
        }

        boolean seenAnchor = false;
        // The loop iterates over a copy because appendChild moves each child out of paragraph. The
        // anchor itself goes into neither half.
        for (Node child : new ArrayList<>(paragraph.childNodes())) {
            if (child == anchor) {
                seenAnchor = true;
                continue;
            }
            // Descends into a child that contains the anchor, so inline wrappers are split too.
            // <p>a <b>x<a>L</a>y</b> c</p> yields <p>a <b>x</b></p> and <p><b>y</b> c</p>.
            if (!seenAnchor && child instanceof Element && ((Element) child).getElementsByTag("a").contains(anchor)) {
                Element[] nestedSplit = splitAtAnchor((Element) child, anchor);
                before.appendChild(nestedSplit[0]);
                after.appendChild(nestedSplit[1]);
                seenAnchor = true;
                continue;
            }

            if (!seenAnchor) {
                before.appendChild(child);
            } else {
                after.appendChild(child);
            }
        }
        return new Element[]{before, after};
    }

    private boolean isBlank(Element node) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{node}, this, false, 8, new Class[]{Element.class}, boolean.class);
        if (result.isSupported) return (Boolean) result.result;
        // Non-breaking spaces are turned into plain spaces before trimming, so a half holding only
        // &nbsp; counts as empty text.
        String text = node.text().replace('\u00A0', ' ').trim();
        // select also matches the element itself, so a half that holds only a br counts as media
        // and is kept.
        boolean hasMedia = !node.select("img,iframe,video,br").isEmpty();
        return text.isEmpty() && !hasMedia;
    }

}
