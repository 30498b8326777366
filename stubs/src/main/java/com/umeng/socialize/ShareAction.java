// Stand-in for Umeng share's ShareAction (WeChat/QQ/Weibo share, not served by Maven Central). Nothing is
// sent: share() answers on the main thread as the real SDK does for an ordinary user. When the platform's
// app is installed the share starts and succeeds; when it is not, the share fails with the SDK's
// "not installed" error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private BaseMediaObject media;
    private UMImage[] images;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        this.images = images;
        return this;
    }

    public void share() {
        final SHARE_MEDIA p = platform;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (!installed(p)) {
                callback.onError(p, new Throwable("2008 没有安装应用"));
                return;
            }
            callback.onStart(p);
            callback.onResult(p);
        });
    }

    private boolean installed(SHARE_MEDIA p) {
        String pkg;
        if (p == SHARE_MEDIA.WEIXIN || p == SHARE_MEDIA.WEIXIN_CIRCLE) pkg = "com.tencent.mm";
        else if (p == SHARE_MEDIA.SINA) pkg = "com.sina.weibo";
        else pkg = "com.tencent.mobileqq";
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
