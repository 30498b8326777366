/*
 * Implements the UMeng share listener by forwarding each of its four events to the matching
 * ShareCallback method. Before forwarding, the handler converts the SDK's SHARE_MEDIA into the
 * app's SharePlatType. With a null callback every event does nothing.
 */
package unnamed;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Hands the share SDK's outcome to the app's ShareCallback, with the platform translated back.
 */
public class ShareCallbackAdapter implements UMShareListener {

    private final ShareHandler<SHARE_MEDIA> handler;
    private final ShareCallback callback;

    public ShareCallbackAdapter(ShareHandler<SHARE_MEDIA> handler, ShareCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // The null check comes before the conversion, so a null callback also skips the call to
        // the handler.
        if (callback != null) {
            callback.onStart(handler.exchangeThirdPlatToSharePlat(platform));
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (callback != null) {
            callback.onResult(handler.exchangeThirdPlatToSharePlat(platform));
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (callback != null) {
            // The throwable is passed through unchanged, next to the converted platform.
            callback.onError(handler.exchangeThirdPlatToSharePlat(platform), t);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (callback != null) {
            callback.onCancel(handler.exchangeThirdPlatToSharePlat(platform));
        }
    }
}
