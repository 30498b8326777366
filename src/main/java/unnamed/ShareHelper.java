package unnamed;

import com.eltetix.sharestatistic.entity.ShareImageInfo;
import com.eltetix.sharestatistic.entity.ShareUrlInfo;

/**
 * The app's one entry to sharing: hands each share to the share SDK's handler.
 */
public class ShareHelper {

    private static final ShareHelper instance = new ShareHelper();

    private final ShareHandler<?> handler = new ShareHandlerImpl();

    public static ShareHelper getInstance() {
        return instance;
    }

    public void shareUrl(ShareUrlInfo info) {
        handler.shareUrl(info);
    }

    public void shareImage(ShareImageInfo info) {
        handler.shareImage(info);
    }
}
