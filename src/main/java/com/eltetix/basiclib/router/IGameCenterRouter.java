package com.eltetix.basiclib.router;

import android.content.Context;

import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.router.IAppLike;

/** The game-center module. */
public interface IGameCenterRouter extends IAppLike {

    void openGameDetailActivity(Context context, int gameId, ToolContentRespTopList searchTypeBean);

    void showGameCenterDialog(Context activity);

    void showMoneyEnterDialog(Context activity);
}
