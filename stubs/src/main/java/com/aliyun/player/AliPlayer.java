// Stand-in for the Aliyun player's AliPlayer interface (not served by Maven Central): a player of URL and
// VOD (vid + play auth) sources.
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {
    enum Status { Valid, Invalid, Pending }

    interface OnVerifyTimeExpireCallback {
        Status onVerifyAuth(VidAuth vidAuth);

        Status onVerifySts(StsInfo stsInfo);
    }

    void setDataSource(UrlSource source);

    void setDataSource(VidAuth source);

    void setOnVerifyTimeExpireCallback(OnVerifyTimeExpireCallback callback);
}
