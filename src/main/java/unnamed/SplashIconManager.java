/*
 * Fetches the startup icon config from the server and downloads a qualifying icon through
 * ImageCache. It records the local file path in SPUtils under SPLASH_ICON_KEY, which getSplashIcon
 * later reads. Both subscriptions end when the passed lifecycle emits DESTROY, and errors go to
 * CrashUtil.logError.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.ImageCache;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.userlogin.entity.IconBean;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;

import java.io.File;
import java.util.Objects;

public class SplashIconManager {
    public static final String SPLASH_ICON_CACHE_KEY = "ICON_SPLASH_CACHE_ITEM";
    public static final String SPLASH_ICON_KEY = "ICON_SPLASH_ITEM";
    private static long lastFetchTime;

    public static void getNet(final Observable<ActivityEvent> lifecycle) {
        // Fetch at most once every 20 minutes
        if (System.currentTimeMillis() - lastFetchTime < 1200000) {
            return;
        }
        // The timestamp is stored before the request, so a failed request still blocks retries for
        // 20 minutes; the static field starts at 0, so the first call proceeds.
        lastFetchTime = System.currentTimeMillis();
        UserRepository.getInstance().getStartUpConfig().compose(RxLifecycle.bindUntilEvent(lifecycle, ActivityEvent.DESTROY)).subscribe(response -> {
            IconBean.IconItem iconItem;
            if (!response.isSuccess() || (iconItem = response.getData().startup) == null) {
                return;
            }
            // Only icons served from the hosts of the current environment are accepted
            if (TextUtils.isEmpty(iconItem.id) || Objects.equals(iconItem.id, "0") || TextUtils.isEmpty(iconItem.url) || ((Objects.equals("生产", "生产") && !iconItem.url.startsWith("https://web-static.community.example") && !iconItem.url.startsWith("https://prod-cdn.community.example")) || ((Objects.equals("生产", "测试") && !iconItem.url.startsWith("https://dev-static.community.example")) || (Objects.equals("生产", "灰度") && !iconItem.url.startsWith("https://pre-web-static.community.example") && !iconItem.url.startsWith("https://pre-cdn.community.example"))))) {
                // An empty or "0" id, an empty url, or a url outside the accepted prefixes clears
                // the stored path, so getSplashIcon then returns an empty string.
                SPUtils.getInstance().put(SPLASH_ICON_KEY, "");
                return;
            }
            // Only results whose file exists are kept, and that file's absolute path is saved;
            // otherwise the previous value stays.
            ImageCache.loadItem(SPLASH_ICON_CACHE_KEY, iconItem.url)
                    .filter(it -> (it == null || it.second == null || !it.second.exists()) ? false : true)
                    .compose(RxLifecycle.bindUntilEvent(lifecycle, ActivityEvent.DESTROY))
                    .subscribe(pair -> SPUtils.getInstance().put(SPLASH_ICON_KEY, pair.second.getAbsolutePath()), CrashUtil::logError);
        }, CrashUtil::logError);
    }

    public static String getSplashIcon() {
        return SPUtils.getInstance().getString(SPLASH_ICON_KEY, "");
    }
}
