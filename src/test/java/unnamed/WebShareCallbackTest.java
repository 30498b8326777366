/*
 * Drives a WeChat share through ShareHelper with a ShareResultListener wired to a
 * KrJavascriptInterface over a BridgeWebView. It then reads the last URL the web view loaded to
 * learn which handler the page was told of. Whether WeChat counts as installed is set through
 * Robolectric's package manager shadow, so the two tests differ only in that registration.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.jsbridge.BridgeWebView;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.sharestatistic.entity.SDescription;
import com.eltetix.sharestatistic.entity.SharePlatType;
import com.eltetix.sharestatistic.entity.ShareUrlInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A share the web page asked for goes through the share SDK (the Umeng stand-in) and its outcome comes back
 * to the page over the JS bridge: appShareSuccess when the platform's app is there, appShareFailed when not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebShareCallbackTest {
    private Activity activity;
    private BridgeWebView webView;
    private KrJavascriptInterface bridge;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so it can serve as the
        // context for a real WebView and the share request.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BridgeWebView(activity);
        bridge = new KrJavascriptInterface(webView.getCallbacks(), webView, null);
    }

    private void shareToWeChat() {
        ShareHelper.getInstance().shareUrl(ShareUrlInfo.ShareUrlInfoBuilder.buildShareUrlInfo()
                .with(activity)
                .platType(SharePlatType.WeChat)
                .shareUrl("https://www.community.example/pns/post/42")
                .withDesc(new SDescription("活动页", null, "来看看"))
                .callback(new ShareResultListener("{\"sharePlatformId\":\"1\"}", bridge))
                .build());
        // Running the main looper's queued work lets anything the share posted to the main thread
        // finish before the tests inspect the web view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageHearsShareSuccessWhenWeChatIsInstalled() {
        // Registering a PackageInfo under this package name is enough for the shadow package
        // manager to report WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);

        shareToWeChat();

        // The bridge's reply is whatever the web view loaded last. It doubles as the assertion
        // message, so a failure prints the full script.
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("\"handlerName\":\"appShareSuccess\""));
        assertTrue(js, js.contains("sharePlatformId"));
    }

    @Test
    public void pageHearsShareFailedWithoutWeChat() {
        // No package is registered here, and Robolectric's package manager starts without it, so
        // the share should report failure.
        shareToWeChat();

        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("\"handlerName\":\"appShareFailed\""));
    }
}
