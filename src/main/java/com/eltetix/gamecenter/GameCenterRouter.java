/*
 * Implements the module's IGameCenterRouter service, registered through @RouterService. It starts
 * a widget update scheduler on app creation, opens GameDetailActivity, and shows two animated
 * dialogs that wrap GameCenterView and MoneyEnterView at a fixed share of the screen height. Each
 * dialog hands its content view a close action that dismisses it. The game-center dialog also
 * listens for foreground changes only for as long as it is shown.
 */
package com.eltetix.gamecenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.basiclib.router.IGameCenterRouter;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DialogSizeUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.ProcessUtil;
import com.eltetix.gamecenter.activity.GameDetailActivity;
import com.eltetix.gamecenter.view.GameCenterView;
import com.eltetix.gamecenter.view.MoneyEnterView;
import com.eltetix.librarycommon.popview.ViewDialog;

import unnamed.AppLifecycleHelper;
import unnamed.DialogBuilder;
import unnamed.WidgetTracker;
import unnamed.Messenger;
import unnamed.RouterService;
import kotlin.Unit;
import unnamed.WidgetUpdateScheduler;

@RouterService(IGameCenterRouter.class)
public class GameCenterRouter implements IGameCenterRouter {

    @Override
    public void onCreate(Application application) {
        // Any process other than the main one returns here, so the scheduler is not started from
        // secondary processes.
        if (!ProcessUtil.isMainProcess(application)) {
            return;
        }
        // The scheduler start runs 5000 ms later, on the main thread.
        CrashUtil.safeInvokeInMainDelay(() -> WidgetUpdateScheduler.getInstance().start(), 5000L);
    }

    @Override
    public void onStop() {
        AppLifecycleHelper.release(this);
    }

    @Override
    public void openGameDetailActivity(Context context, int gameId, ToolContentRespTopList searchTypeBean) {
        // GAME_ID is always set. The search bean is added only when it is non-null, so
        // GameDetailActivity then finds no SEARCH_TYPE_BEAN extra.
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(GameDetailActivity.GAME_ID, gameId);
        if (searchTypeBean != null)
            intent.putExtra(GameDetailActivity.SEARCH_TYPE_BEAN, searchTypeBean);
        context.startActivity(intent);
    }

    @Override
    public void showGameCenterDialog(Context activity) {
        // The view is wrapped to 82% of the height through DialogSizeUtil.intoPrecentHeightView.
        GameCenterView contentView = new GameCenterView(activity);
        ViewDialog viewDialog = new ViewDialog(
                activity,
                new DialogBuilder()
                        .setCustomView(DialogSizeUtil.intoPrecentHeightView(activity, contentView, 0.82f))
                        .build()
        ).showWithAnim();
        // The dialog itself is the registration key. When the message carries false (the app
        // returned to the foreground), the content view reloads; true is ignored.
        Messenger.getDefault().register(viewDialog,
                "MAIN_APPLICATION_BACK_OR_FRONT", Boolean.class, (Boolean isBack) -> {
                    if (!isBack) {
                        KLog.e("dev", "回到前台啊啊啊啊");
                        contentView.refresh();
                    }
                });
        // The unregister on dismiss stops Messenger from delivering to, and holding, a closed
        // dialog. The lambdas return Unit.INSTANCE because these callbacks are Kotlin function
        // types.
        viewDialog.addOnDismissListener(() -> {
            Messenger.getDefault().unregister(viewDialog);
            return Unit.INSTANCE;
        });
        // The view's own close control dismisses the surrounding dialog with its animation.
        contentView.setCloseAction(() -> {
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showMoneyEnterDialog(Context activity) {
        // The exposure event is reported, with an empty argument, before the view is built.
        WidgetTracker.topupCenterExposure("");
        MoneyEnterView contentView = new MoneyEnterView(activity);
        // Same construction as the game-center dialog but at 50% height and with no foreground
        // listener.
        ViewDialog viewDialog = new ViewDialog(
                activity,
                new DialogBuilder()
                        .setCustomView(DialogSizeUtil.intoPrecentHeightView(activity, contentView, 0.5f))
                        .build()
        ).showWithAnim();
        contentView.setCloseAction(() -> {
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        });
    }

}
