/*
 * Forwards the end of a share to the web page through the JS interface: success calls
 * appShareSuccess, while both an error and a cancel call appShareFailed, each passing back the
 * result string given at construction.
 */
package unnamed;

import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.sharestatistic.entity.SharePlatType;

/**
 * Tells the web page how a share it asked for ended: appShareSuccess or appShareFailed with the page's data.
 */
public class ShareResultListener implements ShareCallback {

    private final String result;
    private final KrJavascriptInterface jsInterface;

    public ShareResultListener(String result, KrJavascriptInterface jsInterface) {
        this.result = result;
        this.jsInterface = jsInterface;
    }

    /**
     * Nothing is sent when a share starts, so the page hears only the outcome.
     */
    @Override
    public void onStart(SharePlatType platType) {
    }

    @Override
    public void onResult(SharePlatType platType) {
        jsInterface.appShareSuccess(result);
    }

    @Override
    public void onError(SharePlatType platType, Throwable throwable) {
        jsInterface.appShareFailed(result);
    }

    @Override
    public void onCancel(SharePlatType platType) {
        jsInterface.appShareFailed(result);
    }
}
