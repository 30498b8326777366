package unnamed;

import com.eltetix.sharestatistic.entity.SharePlatType;

/**
 * Outcome of one share, by platform (what a share info's callback hears).
 */
public interface ShareCallback {

    void onStart(SharePlatType platType);

    void onResult(SharePlatType platType);

    void onError(SharePlatType platType, Throwable throwable);

    void onCancel(SharePlatType platType);
}
