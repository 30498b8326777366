/*
 * Lazily creates one shared Weibo SDK client, registered against the application context, and uses
 * it to check for the Weibo app and to share a text-and-image message. share picks an image source
 * and waits for FileUtil to hand back an image file path. It then builds the message and sends it
 * from the current top activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class WeiboShareHelper {
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "http://www.sina.com";
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    private static WeiboShareHelper instance;
    private final IWBAPI wbApi;
    private WeiboShareHelper() {
        AuthInfo authInfo = new AuthInfo(BaseApplication.getInstance(), APP_KEY, REDIRECT_URL, SCOPE);
        wbApi = WBAPIFactory.createWBAPI(BaseApplication.getInstance());
        // The registration outcome is only logged; calls made before onInitSuccess are not held
        // back here.
        wbApi.registerApp(BaseApplication.getInstance(), authInfo, new SdkListener() {
            @Override public void onInitSuccess() {
                KLog.e("devlog", "微博初始化成功");
            }

            @Override public void onInitFailure(Exception e) {
                KLog.e("devlog", "微博初始化失败 " + CrashUtil.getStack(e));
            }
        });
    }

    public static WeiboShareHelper getInstance() {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, stops two threads from both constructing it.
        if (instance == null) {
            synchronized (WeiboShareHelper.class) {
                if (instance == null) {
                    instance = new WeiboShareHelper();
                }
            }
        }
        return instance;
    }

    public IWBAPI getmWBAPI() {
        return wbApi;
    }

    public boolean isWeiboInstalled() {
        if (wbApi == null) {
            return false;
        }
        return wbApi.isWBAppInstalled();
    }

    public void share(String shareUrl, String shareTitle, String shareDesc, String shareImg, Bitmap bitmap) {
        // The listener's argument is used as a file path by BitmapFactory.decodeFile; when it is
        // empty or null, only text is shared.
        FileUtil.onPicByteListener picByteListener = bytes -> {
            // 1. 初始化微博的分享消息
            WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            // E.g. title "A", desc "B" and url "u" give "A\nB u"; when desc is empty, no space is
            // added before the url.
            textObject.text = NullChecker.NullStr(shareTitle) + "\n" + NullChecker.NullStr(shareDesc) +
                    (TextUtils.isEmpty(shareDesc) ? "" : " ") + shareUrl;
            weiboMultiMessage.textObject = textObject;
            if (!TextUtils.isEmpty(bytes)) {
                KLog.e("devlog", " bytes " + bytes);
                ImageObject imageObject = new ImageObject();
                imageObject.setImageData(BitmapFactory.decodeFile(bytes));
                weiboMultiMessage.imageObject = imageObject;
            }
            getmWBAPI().shareMessage(AppManager.getAppManager().getTopActivity(), weiboMultiMessage, false);
        };
        // An in-memory bitmap takes precedence over shareImg; with neither, the listener runs at
        // once with null.
        if (bitmap != null) {
            FileUtil.getNormalPicBytes(bitmap, picByteListener, 512);
        } else if (!TextUtils.isEmpty(shareImg)) {
            FileUtil.getNormalPicBytes(shareImg, picByteListener, 512);
        } else {
            picByteListener.onImageBytes(null);
        }
    }
}
