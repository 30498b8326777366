/*
 * Builds and refreshes the role-card list shown through a binding collection adapter, and opens
 * the dialogs used to pick servers, pick or bind game roles and manage roles. execResult turns a
 * fetched role list into item view models, tagging each with one of the four type keys, and
 * ITEM_BINDING later maps those keys to card layouts. Every dialog helper follows the same order:
 * return on a missing or finishing activity, create the content view, wrap it in a ViewDialog,
 * install callbacks that dismiss the dialog, then show it with animation. Portrait dialogs sit in
 * the fractional-height container from intoPrecentHeightView, while horizontal ones use
 * ViewDialog.Companion.matchStyle and turn off system-window fitting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.widget.KuroPrecentHeightView;
import com.eltetix.kjq.profile.entity.ServerListEntity;
import com.eltetix.kjq.profile.ui.view.bind.BindGameUserView;
import com.eltetix.kjq.profile.ui.view.bind.HorBindGameUserView;
import com.eltetix.kjq.profile.ui.view.choose.ChooseGameUserDialogView;
import com.eltetix.kjq.profile.ui.view.choose.ChooseServerDialogView;
import com.eltetix.kjq.profile.ui.view.choose.HorChooseGameUserDialogView;
import com.eltetix.kjq.profile.ui.view.choose.HorChooseServerDialogView;
import com.eltetix.kjq.profile.ui.view.manager.GameUserView;
import com.eltetix.kjq.profile.ui.view.manager.HorGameUserView;
import com.eltetix.librarycommon.entity.FindGameUserEntity;
import com.eltetix.librarycommon.entity.GameUserEntity;
import com.eltetix.librarycommon.entity.WebShareBean;
import com.eltetix.librarycommon.popview.ViewDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function1;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.databinding.ObservableList;

public class GameUserDialogs {
    /**
     * Item type keys are set on view models with multiItemType and matched in ITEM_BINDING. A key
     * added here needs a branch there, or its items get no layout.
     */
    public static final String GAME_CARD_TYPE = "MultiRecycleType_GAME_CARD";
    public static final String NO_ROLE_TYPE = "MultiRecycleType_NO_ROLE";
    public static final String NO_LOGIN_TYPE = "MultiRecycleType_NO_LOGIN";
    public static final String BIND_ROLE_TYPE = "MultiRecycleType_BIND_ROLE";

    /**
     * Each known type binds a different layout under the same variable id 15. An item whose type
     * is none of the four keys leaves itemBinding unchanged.
     */
    public static final OnItemBind ITEM_BINDING = new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // getItemType is cast to String, so a non-String type throws ClassCastException, while
            // a null type matches no branch.
            String multiItemType = (String) item.getItemType();
            if (GAME_CARD_TYPE.equals(multiItemType)) {
                itemBinding.set(15, com.eltetix.kjq.R.layout.user_card_role_item);
            } else if (NO_ROLE_TYPE.equals(multiItemType)) {
                itemBinding.set(15, com.eltetix.kjq.R.layout.user_card_no_role_item);
            } else if (NO_LOGIN_TYPE.equals(multiItemType)) {
                itemBinding.set(15, com.eltetix.kjq.R.layout.user_card_no_login_item);
            } else if (BIND_ROLE_TYPE.equals(multiItemType)) {
                itemBinding.set(15, com.eltetix.kjq.R.layout.user_card_bind_role_item);
            }
        }
    };


    /**
     * Reconciles multiItemViewModels with the fetched roles, reusing existing cards when possible.
     * singleLiveEvent receives the first role, or null when there are none. On myPage with a
     * single role, a bind-role placeholder is appended to findGameUserEntity itself, so the
     * caller's list grows. When sizes match and every existing card's type number equals its
     * role's, the cards are refreshed in place; otherwise the list is rebuilt. finishRefreshEvent
     * fires on a rebuild or when isTrackRoleCardShow is true.
     */
    public static void execResult(List<FindGameUserEntity.DefaultBean> findGameUserEntity,
                                  ObservableList<MultiItemViewModel> multiItemViewModels,
                                  SingleLiveEvent<FindGameUserEntity.DefaultBean> singleLiveEvent,
                                  boolean myPage, BaseViewModel baseViewModel, SingleLiveEvent<Boolean> finishRefreshEvent, Boolean isTrackRoleCardShow) {
        if (NullChecker.isEmpty(findGameUserEntity)) {
            // On myPage a list that holds only the no-role card is already correct, so nothing is
            // cleared and singleLiveEvent is not touched.
            if (myPage && multiItemViewModels.size() == 1 && multiItemViewModels.get(0) instanceof RoleSetItemViewModel) {
                return;
            }
            multiItemViewModels.clear();
            // Outside myPage an empty result leaves the list empty, with no placeholder card.
            if (myPage) {
                RoleSetItemViewModel roleSetItemViewModel = new RoleSetItemViewModel(baseViewModel);
                roleSetItemViewModel.multiItemType(GameUserDialogs.NO_ROLE_TYPE);
                multiItemViewModels.add(roleSetItemViewModel);
            }
            singleLiveEvent.setValue(null);
        } else {
            FindGameUserEntity.DefaultBean defaultBean = findGameUserEntity.get(0);
            singleLiveEvent.setValue(defaultBean);


            if (myPage) {
                // 只有一个角色时补一张另一游戏的绑定卡片
                if (findGameUserEntity.size() < 2) {
                    FindGameUserEntity bindFindGameUserEntity = new FindGameUserEntity();
                    FindGameUserEntity.DefaultBean findGameUserEntityDefaultBean = bindFindGameUserEntity.new DefaultBean();
                    // The placeholder targets the other game: an existing role with game id 2
                    // yields 3, and any other id yields 2. For example, one role of game 2 becomes
                    // the list [role(2), bind placeholder(3)].
                    int gameID = Objects.equals(findGameUserEntity.get(0).getGameId(), 2) ? 3 : 2;
                    findGameUserEntityDefaultBean.setGameId(gameID);
                    findGameUserEntityDefaultBean.setUIBindRole(true);
                    findGameUserEntity.add(findGameUserEntityDefaultBean);
                }
            }
            boolean isNeedRest = false;
            // Example: two current cards against two roles, counting any placeholder, take the
            // in-place path. One current card against two roles forces a rebuild.
            if (NullChecker.listSize(multiItemViewModels) == NullChecker.listSize(findGameUserEntity)) {
                layoutExecAble:
                for (int i = 0; i < multiItemViewModels.size(); i++) {
                    MultiItemViewModel multiItemViewModel = multiItemViewModels.get(i);
                    // multiType stays 0 for a card without data or of another view model class.
                    // Because the match also requires multiType > 0, such a card always forces a
                    // rebuild.
                    int multiType = 0;
                    boolean gameCard = multiItemViewModel instanceof CharacterCardItemViewModel;
                    if (gameCard && ((CharacterCardItemViewModel) multiItemViewModel).userInfo.get() != null) {
                        multiType = ((CharacterCardItemViewModel) multiItemViewModel).userInfo.get().getUITypeNumber();
                    } else if (multiItemViewModel instanceof FindGameUserItemViewModel) {
                        FindGameUserItemViewModel findGameUserItemViewModel = (FindGameUserItemViewModel) multiItemViewModel;
                        if (findGameUserItemViewModel.gameUser.get() != null) {
                            multiType = findGameUserItemViewModel.gameUser.get().getUITypeNumber();
                        }
                    }
                    FindGameUserEntity.DefaultBean defaultBean1 = findGameUserEntity.get(i);

                    if (multiType > 0 && multiType == defaultBean1.getUITypeNumber()) {
                        if (gameCard) {
                            ((CharacterCardItemViewModel) multiItemViewModel).refresh(defaultBean1);
                        } else if (multiItemViewModel instanceof FindGameUserItemViewModel) {
                            ((FindGameUserItemViewModel) multiItemViewModel).refresh(defaultBean1);
                        }
                    } else {
                        // A single mismatch rebuilds the whole list, so cards already refreshed
                        // earlier in this loop are discarded.
                        isNeedRest = true;
                        break layoutExecAble;
                    }

                }
            } else {
                isNeedRest = true;
            }
            if (isNeedRest) {
                multiItemViewModels.clear();
                // multiItemViewModels.size() before each add is the new card's index, and
                // findGameUserEntity.size() is the total. Placeholders become bind-role cards;
                // real roles become game cards that also receive myPage.
                for (FindGameUserEntity.DefaultBean findGameUserEntityDefaultBean : findGameUserEntity) {
                    if (findGameUserEntityDefaultBean.isUIBindRole()) {
                        FindGameUserItemViewModel findGameUserItemViewModel = new FindGameUserItemViewModel(baseViewModel, findGameUserEntityDefaultBean, multiItemViewModels.size(), findGameUserEntity.size());
                        findGameUserItemViewModel.multiItemType(GameUserDialogs.BIND_ROLE_TYPE);
                        multiItemViewModels.add(findGameUserItemViewModel);
                    } else {
                        CharacterCardItemViewModel characterCardItemViewModel = new CharacterCardItemViewModel(baseViewModel, findGameUserEntityDefaultBean, multiItemViewModels.size(), findGameUserEntity.size(), myPage);
                        characterCardItemViewModel.multiItemType(GameUserDialogs.GAME_CARD_TYPE);
                        multiItemViewModels.add(characterCardItemViewModel);
                    }

                }
            }
            // Posting to a Handler delivers the event only after the current message finishes, by
            // which point the list changes above are already applied.
            if (isTrackRoleCardShow || isNeedRest) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        finishRefreshEvent.setValue(true);
                    }
                });
            }
        }
    }


    /**
     * Same as the three-argument form with a height fraction of 0.72f: the view fills a
     * KuroPrecentHeightView that carries a fixed background drawable.
     */
    public static KuroPrecentHeightView intoPrecentHeightView(Context context, View view) {
        KuroPrecentHeightView kuroPrecentHeightView = new KuroPrecentHeightView(context);
        kuroPrecentHeightView.setPrecentHeight(0.72f);
        kuroPrecentHeightView.setBackgroundResource(com.eltetix.qr.R.drawable.shape_bround_ffffff_tr16);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        kuroPrecentHeightView.addView(view, layoutParams);
        return kuroPrecentHeightView;
    }

    /**
     * precent is handed to setPrecentHeight unchanged, with no range check here.
     */
    public static KuroPrecentHeightView intoPrecentHeightView(Context context, View view, float precent) {
        KuroPrecentHeightView kuroPrecentHeightView = new KuroPrecentHeightView(context);
        kuroPrecentHeightView.setPrecentHeight(precent);
        kuroPrecentHeightView.setBackgroundResource(com.eltetix.qr.R.drawable.shape_bround_ffffff_tr16);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        kuroPrecentHeightView.addView(view, layoutParams);
        return kuroPrecentHeightView;
    }

    /**
     * Opens the bind dialog with game id 2 as the default.
     */
    public static void openBindGameUserDialog(Activity activity) {
        openBindGameUserDialog(activity, 2);
    }

    /**
     * 切换服务器弹窗
     */
    public static void openChooseDialog(Activity activity, ServerListEntity selectEntity, int gameId, Function1<ServerListEntity, Unit> selectEntityUnit) {
        // A null or finishing activity makes this and every other dialog helper return without
        // showing anything or invoking callbacks.
        if (activity == null || activity.isFinishing())
            return;
        ChooseServerDialogView chooseServerDialogView = new ChooseServerDialogView(activity);
        ViewDialog viewDialog = new ViewDialog(activity
                , new DialogBuilder().setCustomView(intoPrecentHeightView(activity, chooseServerDialogView)).build());
        // A null current selection is passed on as an empty server id.
        chooseServerDialogView.setGameServer(gameId, selectEntity == null ? "" : selectEntity.getServerId());
        // The dialog is dismissed on every selection, but selectEntityUnit is called only for a
        // non-null server.
        chooseServerDialogView.onSelectListener = it -> {
            if (selectEntityUnit != null && it != null) {
                selectEntityUnit.invoke(it);
            }
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
        viewDialog.showWithAnim();
    }

    /**
     * 切换用户弹窗
     */
    public static void openChooseUserDialog(Activity activity, String gameId, List<GameUserEntity> serverListEntities,
                                            String roleId, WebShareBean shareBean, Function1<GameUserEntity, Unit> gameUser) {
        if (activity == null || activity.isFinishing())
            return;
        ChooseGameUserDialogView chooseServerDialogView = new ChooseGameUserDialogView(activity);
        ViewDialog viewDialog = new ViewDialog(activity
                , new DialogBuilder().setCustomView(intoPrecentHeightView(activity, chooseServerDialogView)).build());
        chooseServerDialogView.setGameServer(serverListEntities, roleId, gameId);
        chooseServerDialogView.shareBean = shareBean;
        // tempList records that a role was chosen, so the dismiss listener can tell a selection
        // from a plain close.
        List tempList = new ArrayList();
        chooseServerDialogView.onSelectListener = it -> {
            tempList.add(it);
            if (gameUser != null) {
                gameUser.invoke(it);
            }
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
        // Closing with nothing selected calls gameUser with null; after a selection this listener
        // does not call it again.
        viewDialog.addOnDismissListener(() -> {
            if (NullChecker.isEmpty(tempList) && gameUser != null) {
                gameUser.invoke(null);
            }
            return Unit.INSTANCE;
        });
        viewDialog.showWithAnim();
        // For a BaseActivity, the dialog is dismissed without animation when finishOb emits, and
        // errors from that stream are only logged.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addSubscribe(((BaseActivity) activity).finishOb().subscribe(o -> {
                viewDialog.dismiss();
            }, error -> {
                CrashUtil.logError((Throwable) error);
            }));
        }
    }

    /**
     * 角色管理弹窗
     *
     * @param gameId          必传 游戏Id
     * @param dismissCallback 弹窗关闭回调
     */
    public static void openGameManagerDialog(Activity activity, int gameId, Runnable dismissCallback) {
        if (activity == null || activity.isFinishing())
            return;
        GameUserView gameUserView = new GameUserView(activity);
        gameUserView.setSelectGameId(gameId);
        ViewDialog viewDialog = new ViewDialog(activity
                , new DialogBuilder().setCustomView(intoPrecentHeightView(activity, gameUserView)).build());
        // onRefresh only closes the dialog. dismissCallback runs from the dismiss listener rather
        // than here, and it may be null.
        gameUserView.onRefresh = () -> {
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
        viewDialog.addOnDismissListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (dismissCallback != null) {
                    dismissCallback.run();
                }
                return Unit.INSTANCE;
            }
        });
        viewDialog.showWithAnim();

    }

    /**
     * 横屏角色绑定
     */
    public static void openHorBindGameUserDialog(Activity activity, int gameId) {
        // Horizontal bind dialog: it uses SlideAnimator and a matchStyle wrapper instead of the
        // fractional-height container.
        if (activity == null || activity.isFinishing())
            return;
        HorBindGameUserView horBindGameUserView = new HorBindGameUserView(activity);
        horBindGameUserView.setGameId(gameId);
        ViewDialog viewDialog = new ViewDialog(activity
                , new SlideAnimator()
                .setCustomView(ViewDialog.Companion.matchStyle(horBindGameUserView))
                .setFitSystemWindow(false)
                .build());
        horBindGameUserView.successCallback = () -> {
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
        viewDialog.showWithAnim();
    }

    /**
     * 横屏切换服务器弹窗
     */
    public static void openHorChooseDialog(Activity activity, ServerListEntity selectEntity, int gameId, Function1<ServerListEntity, Unit> selectEntityUnit) {
        if (activity == null || activity.isFinishing())
            return;
        HorChooseServerDialogView horChooseServerDialogView = new HorChooseServerDialogView(activity);
        ViewDialog viewDialog = new ViewDialog(activity
                , new DialogBuilder()
                .setCustomView(ViewDialog.Companion.matchStyle(horChooseServerDialogView))
                .setFitSystemWindow(false)
                .build());
        // onServerSelected dismisses on every callback and forwards only non-null servers, as in
        // the portrait version.
        horChooseServerDialogView.setGameServer(gameId, selectEntity == null ? "" : selectEntity.getServerId());
        horChooseServerDialogView.onServerSelected = it -> {
            if (selectEntityUnit != null && it != null) {
                selectEntityUnit.invoke(it);
            }
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };

        viewDialog.showWithAnim();
    }

    /**
     * 横屏切换用户弹窗
     */
    public static void openHorChooseUserDialog(Activity activity, String gameId, List<GameUserEntity> serverListEntities, String roleId,
                                               WebShareBean shareBean, Function1<GameUserEntity, Unit> gameUser) {
        if (activity == null || activity.isFinishing())
            return;
        HorChooseGameUserDialogView horChooseGameUserDialogView = new HorChooseGameUserDialogView(activity);
        ViewDialog viewDialog = new ViewDialog(activity
                , new DialogBuilder()
                .setCustomView(ViewDialog.Companion.matchStyle(horChooseGameUserDialogView))
                .setFitSystemWindow(false)
                .build());
        horChooseGameUserDialogView.setGameServer(serverListEntities, roleId, gameId);
        horChooseGameUserDialogView.shareBean = shareBean;
        // Same selection tracking as openChooseUserDialog: null reaches gameUser only when the
        // dialog closes with nothing selected.
        List tempList = new ArrayList();
        horChooseGameUserDialogView.onSelectListener = it -> {
            tempList.add(it);
            if (gameUser != null) {
                gameUser.invoke(it);
            }
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
        viewDialog.addOnDismissListener(() -> {
            if (NullChecker.isEmpty(tempList) && gameUser != null) {
                gameUser.invoke(null);
            }
            return Unit.INSTANCE;
        });
        viewDialog.showWithAnim();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addSubscribe(((BaseActivity) activity).finishOb().subscribe(o -> {
                viewDialog.dismiss();
            }, error -> {
                CrashUtil.logError((Throwable) error);
            }));
        }
    }

    /**
     * 横屏角色管理弹窗
     *
     * @param gameId   必传 游戏Id
     */
    public static void openHorGameManagerDialog(Activity activity, int gameId) {
        if (activity == null || activity.isFinishing())
            return;
        HorGameUserView horGameUserView = new HorGameUserView(activity);
        horGameUserView.setSelectGameId(gameId);
        ViewDialog viewDialog = new ViewDialog(activity
                , new DialogBuilder()
                .setCustomView(ViewDialog.Companion.matchStyle(horGameUserView))
                .setFitSystemWindow(false)
                .build());
        // onRefreshRequested closes the dialog; unlike the portrait manager, this method takes no
        // dismiss callback.
        horGameUserView.onRefreshRequested = () -> {
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
        viewDialog.showWithAnim();
    }


    /**
     * 只弹出绑定页面
     *
     * @param gameId 游戏id
     */
    public static void openOnlyBindGameUserDialog(Activity activity, int gameId) {
        if (activity == null || activity.isFinishing())
            return;
        BindGameUserView bindGameUserView = new BindGameUserView(activity);
        // Calling setOnlyGameId instead of setGameId is the only difference from
        // openBindGameUserDialog.
        bindGameUserView.setOnlyGameId(gameId);
        ViewDialog viewDialog = new ViewDialog(activity
                , new SlideAnimator().setCustomView(intoPrecentHeightView(activity, bindGameUserView)).build());
        bindGameUserView.onSuccess = () -> {
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
        viewDialog.showWithAnim();
    }

    /**
     * 只弹出绑定页面
     *
     * @param gameId 游戏id
     */
    public static void openOnlyHorBindGameUserDialog(Activity activity, int gameId) {
        if (activity == null || activity.isFinishing())
            return;
        HorBindGameUserView horBindGameUserView = new HorBindGameUserView(activity);
        // Calling setOnlyGameId instead of setGameId is the only difference from
        // openHorBindGameUserDialog.
        horBindGameUserView.setOnlyGameId(gameId);
        ViewDialog viewDialog = new ViewDialog(activity
                , new SlideAnimator().setCustomView(ViewDialog.Companion.matchStyle(horBindGameUserView))
                .setFitSystemWindow(false)
                .build());
        horBindGameUserView.successCallback = () -> {
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
        viewDialog.showWithAnim();
    }

    /**
     * 绑定角色弹窗
     */
    public static void openBindGameUserDialog(Activity activity, int gameId) {
        if (activity == null || activity.isFinishing())
            return;
        BindGameUserView bindGameUserView = new BindGameUserView(activity);
        bindGameUserView.setGameId(gameId);
        ViewDialog viewDialog = new ViewDialog(activity
                , new SlideAnimator().setCustomView(intoPrecentHeightView(activity, bindGameUserView)).build());
        // The view closes the dialog through onSuccess; no result is reported back to the caller.
        bindGameUserView.onSuccess = () -> {
            viewDialog.dismissWithAnim();
            return Unit.INSTANCE;
        };
        viewDialog.showWithAnim();
    }

}
