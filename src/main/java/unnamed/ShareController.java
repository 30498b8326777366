/*
 * Connects share requests from a web page to a horizontal bottom share dialog and reports each
 * outcome back to the page. shareDialog fills and shows the dialog. share routes by channel type.
 * Type 5 copies text to the clipboard, type 6 saves a decoded image, and other valid types share
 * through the dialog directly. Results go back through activity.callBackWeb with the caller's
 * backId and a map from buildMap. Each method except the constructor first asks PatchProxy whether
 * a patch handles the call, and returns at once if so.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.entity.WebShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.hor.HorBottomManagerDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class ShareController implements WebShareHandler {

    /**
     * Field initializers run before the constructor body, so the setIsMine call in the constructor
     * sees 1 here.
     */
    public int mineType = 1;
    public final WebViewShareActivity activity;
    public final HorBottomManagerDialog dialog;

    public ShareController(WebViewShareActivity activity, KrJavascriptInterface jsInterface, BaseManager.PostActionListener clickListenerInterface) {
        this.activity = activity;
        dialog = new HorBottomManagerDialog(activity, new BaseManager.ShareCallback() {

            @Override
            public void share(int sharePlatformId, PostShareBean bean) {
                PatchProxyResult res  = PatchProxy.proxy(new Object[]{new Integer(sharePlatformId),bean},this,false,1,new Class[]{Integer.TYPE, PostShareBean.class},Void.TYPE);
                if(res.isSupported){
                    return;
                }
                // 分享后回调给平台
                Map<String,String> callbackMap = new HashMap<>();
                // The platform id is stored as a string, so the JSON is like
                // {"sharePlatformId":"3"}.
                callbackMap.put("sharePlatformId",String.valueOf(sharePlatformId));
                ShareController.this.dialog.setSimpleShareResultListener(new ShareResultListener(mapToJson(callbackMap),jsInterface));
                // For platform id 5 the page is told of success at once, without waiting for the
                // result listener.
                if(sharePlatformId == 5){
                    jsInterface.appShareSuccess(mapToJson(callbackMap));
                }
                // Tracking runs only for a non-null bean that asks for it.
                if(bean!= null && bean.isNeedTrack()){
                    BdcEventTracker.shareH5(sharePlatformId,bean,bean.getGameId());
                }
            }
        });
        this.dialog.setClicklistener(clickListenerInterface);
        dialog.setIsMine(mineType,"webview", mineType, 1);
    }

    /**
     * Builds the callback payload for the page. A share type that fails to parse, such as null or
     * "abc", is logged and sent as 0. For example, code -5, channel 9 and "abc" give {code=-5,
     * channelType=9, shareType=0}.
     */
    private HashMap<String, Object> buildMap(int code, int channelType, String shareTypeStr) {
        PatchProxyResult res  = PatchProxy.proxy(new Object[]{new Integer(code),new Integer(channelType),shareTypeStr},this,false,3,new Class[]{Integer.TYPE, Integer.TYPE, String.class},HashMap.class);
        if(res.isSupported){
            return (HashMap<String, Object>)res.result;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("code",code);
        map.put("channelType",channelType);
        int shareType = 0;
        try {
            shareType = Integer.parseInt(shareTypeStr);
        }catch (Exception e){
            CrashUtil.logError(e);
        }
        map.put("shareType",shareType);
        return map;
    }

    /**
     * JSONObject turns each map entry into a JSON field.
     */
    private String mapToJson(Map jsonMap) {
        PatchProxyResult res  = PatchProxy.proxy(new Object[]{jsonMap},this,false,1,new Class[]{Map.class},String.class);
        if(res.isSupported){
            return (String)res.result;
        }
        return new JSONObject(jsonMap).toString();
    }

    @Override
    public void shareDialog(WebShareBean webShareBean, Bitmap base64Bitmap) {
        PatchProxyResult res  = PatchProxy.proxy(new Object[]{webShareBean,base64Bitmap},this,false,2,new Class[]{WebShareBean.class, Bitmap.class},Void.TYPE);
        if(res.isSupported){
            return;
        }
        // A null request shows nothing.
        if (webShareBean == null) return;
        PostShareBean postShareBean = PostShareBean.buildShare(webShareBean,base64Bitmap);
        dialog.setShareData(postShareBean);
        dialog.showDialog();
    }

    @Override
    public void share(WebShareBean webShareBean, String backId) {
        PatchProxyResult res  = PatchProxy.proxy(new Object[]{webShareBean,backId},this,false,4,new Class[]{WebShareBean.class, String.class},Void.TYPE);
        if(res.isSupported){
            return;
        }
        // A null request returns without any callback, so the page gets no reply.
        if(webShareBean == null) return;
        // Only channel types 1 to 7 are accepted. For example, 0 or 8 is answered with code -5.
        if (webShareBean.getChannelType() <= 0 || webShareBean.getChannelType() > 7){
            activity.callBackWeb(backId,buildMap(-5,webShareBean.getChannelType(),webShareBean.getShareType()));
            return;
        }
        // The int channel type is boxed, so this is true only for 5. The copied text is
        // contentToCopy, or the share URL when that is empty, and success (0) is reported at once.
        if(Objects.equals(webShareBean.getChannelType(),5)){
            dialog.clipToBoard(TextUtils.isEmpty(webShareBean.getContentToCopy())?webShareBean.getShareUrl():webShareBean.getContentToCopy());
            activity.callBackWeb(backId,buildMap(0,webShareBean.getChannelType(),webShareBean.getShareType()));
            return;
        }
        Bitmap bitmap = null;
        // An image is decoded only when base64 data is present; otherwise the bitmap stays null.
        if(!TextUtils.isEmpty(webShareBean.getBase64())) {
            bitmap = WebViewShareActivity.getBase64Bitmap(webShareBean.getBase64());
        }
        if(Objects.equals(webShareBean.getChannelType(),6)){
            // Saving needs an image, so a missing or undecodable one is answered with code -5.
            if(bitmap == null){
                activity.callBackWeb(backId,buildMap(-5,webShareBean.getChannelType(),webShareBean.getShareType()));
                return;
            }
            // The save result code is passed straight back to the page.
            ShareImageSaver.initDownloadImg1(activity, activity.rxLifeRegister,webShareBean.isNeedSavePicToast(),bitmap, resultCode -> {
                activity.callBackWeb(backId,buildMap(resultCode,webShareBean.getChannelType(),webShareBean.getShareType()));
                return true;
            });
        }else{
            // The weibo fields are set before buildShare, so the bean it reads already carries the
            // title and description.
            webShareBean.setWeiboShareSupported(true);
            webShareBean.setWeiboTitle(webShareBean.getShareTitle());
            webShareBean.setWeiboDesc(webShareBean.getShareDesc());
            PostShareBean postShareBean = PostShareBean.buildShare(webShareBean,bitmap);
            dialog.setShareData(postShareBean);
            // The dialog's result code for this channel is forwarded to the page under the same
            // backId.
            dialog.share(webShareBean.getChannelType(), resultCode -> {
                activity.callBackWeb(backId,buildMap(resultCode,webShareBean.getChannelType(),webShareBean.getShareType()));
                return true;
            });
        }
    }

}
