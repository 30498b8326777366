/*
 * Declares the adapter to one share SDK: a method per content kind (image, music, text, url and
 * video) to send a share, and a pair of conversions between the app's SharePlatType and the SDK's
 * own platform type T, one in each direction.
 */
package unnamed;

import com.eltetix.sharestatistic.entity.SharePlatType;
import com.eltetix.sharestatistic.entity.ShareImageInfo;
import com.eltetix.sharestatistic.entity.ShareMusicInfo;
import com.eltetix.sharestatistic.entity.ShareTextInfo;
import com.eltetix.sharestatistic.entity.ShareUrlInfo;
import com.eltetix.sharestatistic.entity.ShareVideoInfo;

/**
 * Shares through one share SDK, whose platform type is T.
 */
public interface ShareHandler<T> {

    void shareImage(ShareImageInfo info);

    void shareMusic(ShareMusicInfo info);

    void shareText(ShareTextInfo info);

    void shareUrl(ShareUrlInfo info);

    void shareVideo(ShareVideoInfo info);

    T exchangeSharePlatToThirdPlat(SharePlatType platType);

    SharePlatType exchangeThirdPlatToSharePlat(T platType);
}
