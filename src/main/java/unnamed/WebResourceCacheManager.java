package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.MimeTypeMapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Disk cache for the static resources (scripts, styles, images, fonts) of the web container's pages. A page's
 * requests are kept under its tag, so that leaving the page closes their streams and cancels what is still
 * loading ({@link #cancelReq}).
 */
public class WebResourceCacheManager {

    private static final Set<String> CACHED_TYPES = new HashSet<>(Arrays.asList(
            "js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "woff", "woff2", "ttf", "otf"));

    private static final WebResourceCacheManager instance = new WebResourceCacheManager();

    private final TagResourceRegistry registry = new TagResourceRegistry();
    private final OkHttpClient client = new OkHttpClient();
    private volatile WebResourceCacheConfig config;

    public static WebResourceCacheManager getInstance() {
        return instance;
    }

    public void init(WebResourceCacheConfig.Builder builder) {
        config = builder.build();
    }

    /**
     * Answers a GET of a static resource from the disk cache, loading it into the cache first when it is not
     * there; null (the WebView loads it itself) for anything else or when loading fails.
     */
    public WebResourceResponse interceptRequest(WebResourceRequest request, String tag) {
        WebResourceCacheConfig cacheConfig = config;
        Uri uri = request.getUrl();
        if (cacheConfig == null || uri == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        String scheme = uri.getScheme();
        String url = uri.toString();
        String extension = MimeTypeMapUtils.getFileExtensionFromUrl(url);
        if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                || !CACHED_TYPES.contains(extension)) {
            return null;
        }
        File file = new File(cacheConfig.getCacheDir(), FileUtil.getUrlName(url) + "." + extension);
        try {
            if (!FileUtil.isValid(file) && !load(request, url, file, tag)) {
                return null;
            }
            String mimeType = MimeTypeMapUtils.getMimeTypeFromExtension(extension);
            WebResourceResponse response = new WebResourceResponse(
                    mimeType != null ? mimeType : "application/octet-stream", "UTF-8", new FileInputStream(file));
            registry.addWebResourceResponse(tag, response);
            return response;
        } catch (Exception e) {
            KLog.e("WebResourceCacheManager", url + " " + e.getMessage());
            return null;
        }
    }

    private boolean load(WebResourceRequest request, String url, File file, String tag) throws Exception {
        Request.Builder builder = new Request.Builder().url(url);
        Map<String, String> headers = request.getRequestHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        Call call = client.newCall(builder.build());
        registry.addCall(tag, call);
        try (Response response = call.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            File part = new File(file.getPath() + ".part");
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                FileUtil.copyStream(in, out);
            }
            return part.renameTo(file);
        }
    }

    /** Closes the responses and cancels the loads of the page that used this tag. */
    public void cancelReq(String tag) {
        registry.removeAllByTag(tag);
    }
}
