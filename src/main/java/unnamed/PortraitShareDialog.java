/*
 * Wraps a BottomManagerDialog for web pages: shareDialog shows the sheet with the page's data,
 * while share acts on one channel at once and reports a map of code, channelType and shareType to
 * the page under the given backId. The sheet's share callback, set in the constructor, sends the
 * chosen platform to the page's JavaScript interface through a ShareResultListener. A single
 * dialog is made in the constructor and reused for every request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.entity.WebShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BottomManagerDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The portrait counterpart of ShareController: web share requests go to the portrait bottom share
 * sheet, and each outcome is reported to the page through activity.callBackWeb under its backId.
 */
public class PortraitShareDialog implements WebShareHandler {

    /**
     * Read by setIsMine in the constructor; assigning it afterwards does not reach the dialog
     * already set up.
     */
    public int mineType = 1;
    public final WebViewShareActivity activity;
    public final BottomManagerDialog dialog;

    public PortraitShareDialog(WebViewShareActivity activity, KrJavascriptInterface jsInterface,
            BaseManager.PostActionListener clickListenerInterface) {
        this.activity = activity;
        dialog = new BottomManagerDialog(activity, new BaseManager.ShareCallback() {
            @Override
            public void share(int sharePlatformId, PostShareBean bean) {
                // 分享后回调给平台
                Map<String, String> callbackMap = new HashMap<>();
                callbackMap.put("sharePlatformId", String.valueOf(sharePlatformId));
                // Each platform choice replaces the previous result listener with one carrying
                // that platform's id as JSON, for example {"sharePlatformId":"3"}.
                PortraitShareDialog.this.dialog.setSimpleShareResultListener(
                        new ShareResultListener(mapToJson(callbackMap), jsInterface));
                // Platform 5 is also reported to the page as a success straight away, without
                // waiting for the listener.
                if (sharePlatformId == 5) {
                    jsInterface.appShareSuccess(mapToJson(callbackMap));
                }
                if (bean != null && bean.isNeedTrack()) {
                    BdcEventTracker.shareH5(sharePlatformId, bean, bean.getGameId());
                }
            }
        });
        this.dialog.setClicklistener(clickListenerInterface);
        dialog.setIsMine(mineType, "webview", mineType, 1);
    }

    private HashMap<String, Object> buildMap(int code, int channelType, String shareTypeStr) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("channelType", channelType);
        // A missing or non-numeric shareType is logged and sent as 0 instead of breaking the
        // callback; "12" gives 12.
        int shareType = 0;
        try {
            shareType = Integer.parseInt(shareTypeStr);
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        map.put("shareType", shareType);
        return map;
    }

    private String mapToJson(Map jsonMap) {
        return new JSONObject(jsonMap).toString();
    }

    @Override
    public void shareDialog(WebShareBean webShareBean, Bitmap base64Bitmap) {
        if (webShareBean == null) return;
        PostShareBean postShareBean = PostShareBean.buildShare(webShareBean, base64Bitmap);
        dialog.setShareData(postShareBean);
        dialog.showDialog();
    }

    @Override
    public void share(WebShareBean webShareBean, String backId) {
        if (webShareBean == null) return;
        // Channels outside 1 to 7, such as 0 or 8, are answered with code -5 before any other
        // work.
        if (webShareBean.getChannelType() <= 0 || webShareBean.getChannelType() > 7) {
            activity.callBackWeb(backId, buildMap(-5, webShareBean.getChannelType(), webShareBean.getShareType()));
            return;
        }
        // Channel 5 copies the copy text, or the share URL when that text is empty, to the
        // clipboard and reports code 0 at once.
        if (Objects.equals(webShareBean.getChannelType(), 5)) {
            dialog.clipToBoard(TextUtils.isEmpty(webShareBean.getContentToCopy())
                    ? webShareBean.getShareUrl() : webShareBean.getContentToCopy());
            activity.callBackWeb(backId, buildMap(0, webShareBean.getChannelType(), webShareBean.getShareType()));
            return;
        }
        Bitmap bitmap = null;
        // The image is decoded only when base64 data is present; otherwise the bitmap stays null.
        if (!TextUtils.isEmpty(webShareBean.getBase64())) {
            bitmap = WebViewShareActivity.getBase64Bitmap(webShareBean.getBase64());
        }
        if (Objects.equals(webShareBean.getChannelType(), 6)) {
            // Channel 6 works on the decoded bitmap, so without one it ends with code -5 and the
            // saver is never called.
            if (bitmap == null) {
                activity.callBackWeb(backId, buildMap(-5, webShareBean.getChannelType(), webShareBean.getShareType()));
                return;
            }
            ShareImageSaver.initDownloadImg1(activity, activity.rxLifeRegister, webShareBean.isNeedSavePicToast(), bitmap, resultCode -> {
                activity.callBackWeb(backId, buildMap(resultCode, webShareBean.getChannelType(), webShareBean.getShareType()));
                return true;
            });
        } else {
            // Any other channel first gets its weibo title and description copied from the share
            // title and description, then dialog.share passes its result code back to the page.
            webShareBean.setWeiboShareSupported(true);
            webShareBean.setWeiboTitle(webShareBean.getShareTitle());
            webShareBean.setWeiboDesc(webShareBean.getShareDesc());
            PostShareBean postShareBean = PostShareBean.buildShare(webShareBean, bitmap);
            dialog.setShareData(postShareBean);
            dialog.share(webShareBean.getChannelType(), resultCode -> {
                activity.callBackWeb(backId, buildMap(resultCode, webShareBean.getChannelType(), webShareBean.getShareType()));
                return true;
            });
        }
    }
}
