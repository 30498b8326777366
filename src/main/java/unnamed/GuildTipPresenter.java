/*
 * Shows one-time full-screen guide overlays over the main activity and queues them through the
 * shared GlobalDialogChain. The constructor subscribes to three Messenger events: a guide-type
 * event drives tryToShowGuild, and two drawer-open events drive the two home drawer guides. Each
 * show method checks its gates, such as the banner flag, the current bottom tab and flags stored
 * in SPUtils. It then records that it was shown, inflates a layout into a ViewParent over the
 * container and hands it to the chain, and a tap on the root view dismisses it. The handler and
 * the in-memory token map are shared across calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.R;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.home.utils.GameSortGuildHelper;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.popview.ViewParent;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.Iterator;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 *
 * 首页弹窗打底
 */
public class GuildTipPresenter {

    /**
     * Bound to the looper of the thread that builds the presenter. It carries the delayed re-runs
     * posted by the show listeners, and dismissing the qualification guide clears every callback
     * on it, including the head guide's 50 ms run.
     */
    private final Handler handler = new Handler();

    /**
     * 入口标识
     */
    public final static String SHOW_SPLASH_VIEW_KEY = "SERVER_QUALIFICATION_SHOW_SPLASH_VIEW";


    /**
     * 个人页引导图实现标识
     */
    public final static String HEAD_GUILD_SHOW_KEY = "SERVER_HEAD_GUILD_SHOW";

    /**
     * 首页抽屉引导图
     */
    public final static String HOME_DRAWER_GUILD_KEY = "SERVER_HOME_DRAWER_GUILD";

    /**
     * 首页列表抽屉引导图
     */
    public final static String HOME_DRAWER_LIST_GUILD_KEY = "SERVER_HOME_DRAWER_LIST_GUILD";

    private final MainActivity activity;
    private final GlobalDialogChain dialogChain;

    /**
     * Null unless the passed view is a ViewGroup. Every show method calls container.getContext(),
     * so a ViewGroup must have been passed.
     */
    private final ViewGroup container;

    /**
     * Tokens the qualification guide was shown for during this presenter's life, stored as both
     * key and value. checkQualification treats any non-empty value as already shown.
     */
    private final ArrayMap<String, String> guildTokens = new ArrayMap<>();

    private final RxLifeRegister disposables = new RxLifeRegister();


    /**
     * Only stores references and registers listeners with the activity as owner; nothing is shown
     * until one of those events arrives.
     */
    public GuildTipPresenter(MainActivity activity,
                             GlobalDialogChain dialogChain,
                             View container) {
        this.activity = activity;
        this.dialogChain = dialogChain;
        this.container = container instanceof ViewGroup ? (ViewGroup) container : null;

        // 个人中心会员头显示
        Messenger.getDefault().register(activity, EventKeys.GUILD_TIP_SHOW, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer value) {
                // The event's integer becomes the head guide type, so only 1 to 3 can show the
                // head guide; other values can still lead to the qualification guide.
                tryToShowGuild(value);
            }
        });

        // 首页抽屉出现
        Messenger.getDefault().register(activity, "HOME_DRAWER_OPEN", new BindingConsumer<String>() {
            @Override
            public void call(String value) {
                // The string payload of both drawer events is ignored.
                tryToShowHomeDrawerGuild();
            }
        });
        // 游戏列表抽屉出现
        Messenger.getDefault().register(activity, "HOME_LIST_DRAWER_OPEN", new BindingConsumer<String>() {
            @Override
            public void call(String value) {
                tryToShowHomeListDrawerGuild();
            }
        });
    }


    /**
     * 判断 会员头
     *
     * @param type 引导类型
     * @return boolean
     */
    private boolean checkHead(Integer type) {
        // Accepts only types 1, 2 and 3; null, zero, negatives and 4 or more return false. The
        // stored flag key has no user id, so once it is set the head guide is skipped for every
        // account using these preferences.
        if (type == null || type <= 0 || type > 3)
            return false;
        return !SPUtils.getInstance().getBoolean(HEAD_GUILD_SHOW_KEY, false);
    }

    /**
     * 判断是否展示资格引导
     *
     * @return boolean
     */
    private boolean checkQualification() {
        // 重复禁止显示
        if (!TextUtils.isEmpty(guildTokens.get(UserCenter.getInstance().getToken())))
            return false;
        // 已经显示过了，不在显示
        if (SPUtils.getInstance().getBoolean(SHOW_SPLASH_VIEW_KEY + UserCenter.getInstance().getUserId(), false))
            return false;
        // 判断资格入口是否开启
        if (!QualificationManager.isQualificationOpen())
            return false;
        // Reached only when this token was not seen here, the per-user flag is unset and the
        // qualification entry is open.
        return true;
    }


    /**
     * 尝试展示 会员引导
     *
     * @param type 引导类型
     */
    @SuppressLint("InflateParams")
    @SuppressWarnings("all")
    public void tryToShowGuild(Integer type) {
        // 未登录禁止 打底弹窗
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken()))
            return;
        // 青少年拦截
        if (TeenModeUtils.isTeenMode())
            return;
        // Both guides also need a logged-in token, teen mode off, this flag on and the bottom tab
        // subject holding 3.
        if (!BannerState.bannerEnabled)
            return;
        // 底部 Tab 检测
        if (!Objects.equals(activity.homeStatePacket.getMainBottomTabSubject().getValue(), 3))
            return;

        // Both checks run before either guide is built, so the head guide can pick its "next"
        // image when the qualification guide will follow. When both are true, two dialogs go to
        // the chain, head first.
        boolean next = checkQualification();
        boolean head = checkHead(type);

        // 会员头引导
        if (head) {
            // 标记已显示
            SPUtils.getInstance().putBoolean(HEAD_GUILD_SHOW_KEY, true);
            // The flag is already written, so a failure while building or showing does not bring
            // this guide back.
            View view = LayoutInflater.from(container.getContext()).inflate(com.eltetix.kjq.R.layout.guild_head, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView img = view.findViewById(com.lxj.xpopup.R.id.center);
            HeadView headView = view.findViewById(com.eltetix.qr.R.id.head);
            headView.start(UserCenter.getInstance().getLoginResponse());

            // Type 1 gives guild_head_1, type 2 gives guild_head_2, and anything else (only 3 gets
            // here) gives guild_head_3. Each is swapped for its guild_head_next_ variant when next
            // is true, so type 2 with next true shows guild_head_next_2.
            img.setImageResource(Objects.equals(type, 1) ?
                    (next ? com.eltetix.kjq.R.drawable.guild_head_next_1 : com.eltetix.kjq.R.drawable.guild_head_1) :
                    Objects.equals(type, 2) ?
                            (next ? com.eltetix.kjq.R.drawable.guild_head_next_2 : com.eltetix.kjq.R.drawable.guild_head_2) :
                            (next ? com.eltetix.kjq.R.drawable.guild_head_next_3 : com.eltetix.kjq.R.drawable.guild_head_3));

            ViewParent etParent = new ViewParent(container, new DialogBuilder().setCustomView(view).build());

            view.setOnClickListener(v -> etParent.dismissWithAnim());

            // On show, each guildShot callback is called with the head key, once immediately and
            // again 50 ms later, and the returned pairs are ignored. An exception ends that run's
            // loop and is only logged.
            etParent.addOnShowListener(() -> {
                Runnable runnable = () -> {
                    try {
                        if (NullChecker.isEmpty(activity.guildShot))
                            return;
                        for (Function1<String, Pair<Integer, Integer>> ee : activity.guildShot) {
                            ee.invoke(HEAD_GUILD_SHOW_KEY);
                        }
                    } catch (Exception ex) {
                        CrashUtil.logError(ex);
                    }
                };
                runnable.run();
                handler.postDelayed(runnable, 50);
                return Unit.INSTANCE;
            });

            dialogChain.showDialog(etParent);

        }

        if (next) {
            // 游戏中心引导
            guildTokens.put(UserCenter.getInstance().getToken(), UserCenter.getInstance().getToken());
            View view = LayoutInflater.from(container.getContext()).inflate(com.eltetix.kjq.R.layout.guild_game_center, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewParent etParent = new ViewParent(container, new DialogBuilder().setCustomView(view).build());
            view.setOnClickListener(v -> etParent.dismissWithAnim());
            etParent.addOnShowListener(() -> {
                Runnable runnable = () -> {
                    try {
                        if (NullChecker.isEmpty(activity.guildShot))
                            return;
                        for (Function1<String, Pair<Integer, Integer>> ee : activity.guildShot) {
                            // A callback may return an anchor as (x, y); the first one with both
                            // parts above zero is used and the loop stops. For example, (300, 120)
                            // sets topMargin 120 and leftMargin 300 minus
                            // DimenUtil.getDimenValue(40).
                            Pair<Integer, Integer> two = ee.invoke(SHOW_SPLASH_VIEW_KEY);
                            if (two != null && two.getSecond() > 0 && two.getFirst() > 0) {
                                int top = two.getSecond();
                                int left = two.getFirst() - DimenUtil.getDimenValue(40);
                                if (top > 0) {
                                    View bottom = view.findViewById(R.id.bottom);
                                    // If the parent of R.id.bottom is not a ConstraintLayout, this
                                    // cast throws ClassCastException, which is caught and logged.
                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottom.getLayoutParams();
                                    params.topMargin = top;
                                    params.leftMargin = left;
                                    bottom.setLayoutParams(params);
                                }
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        CrashUtil.logError(ex);
                    }
                };
                // Runs at show and again at 200, 500 and 1000 ms. Each run reads the anchor again
                // and overwrites the margins, so the latest position wins.
                runnable.run();
                handler.postDelayed(runnable, 200);
                handler.postDelayed(runnable, 500);
                handler.postDelayed(runnable, 1000);

                // Only a successful response writes the per-user shown flag. A failed call leaves
                // the flag unset, so a later presenter can show this guide again.
                CommunityRepository.getInstance().redPointClick().subscribe(res -> {
                    if (res.isSuccess()) {
                        SPUtils.getInstance().putBoolean(SHOW_SPLASH_VIEW_KEY + UserCenter.getInstance().getUserId(), true);
                    }
                }, CrashUtil::logError);

                return Unit.INSTANCE;
            });
            etParent.addOnDismissListener(() -> {
                // Removes every pending callback on the shared handler, not only this guide's, and
                // then destroys the register.
                handler.removeCallbacksAndMessages(null);
                disposables.destroy();
                return Unit.INSTANCE;
            });

            dialogChain.showDialog(etParent);
        }

    }


    /**
     * 尝试显示 首页左侧抽屉收起 打底图
     */
    @SuppressLint("InflateParams")
    public void tryToShowHomeDrawerGuild() {
        // Needs its own flag unset, the banner flag on and bottom tab 0. It sets both drawer
        // flags, so the list drawer guide never follows this one. The reverse is not blocked,
        // because the list guide sets only its own flag.
        if (SPUtils.getInstance().getBoolean(HOME_DRAWER_GUILD_KEY, false))
            return;
        if (!BannerState.bannerEnabled)
            return;

        // 首页检测
        if (!Objects.equals(activity.homeStatePacket.getMainBottomTabSubject().getValue(), 0))
            return;

        // 标记已显示
        SPUtils.getInstance().putBoolean(HOME_DRAWER_GUILD_KEY, true);
        // 标记已显示
        SPUtils.getInstance().putBoolean(HOME_DRAWER_LIST_GUILD_KEY, true);

        View view = LayoutInflater.from(container.getContext()).inflate(com.eltetix.kjq.R.layout.guild_home_drawer, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        RecyclerView recyclerView = view.findViewById(com.eltetix.kjq.R.id.guild_drawer_recycler);

        ViewParent etParent = new ViewParent(container, new DialogBuilder().setCustomView(view).build());
        view.setOnClickListener(v -> etParent.dismissWithAnim());

        // The helper gets the recycler and the dismiss action; its instance is not kept here.
        new GameSortGuildHelper(activity, recyclerView, etParent::dismissWithAnim);
        dialogChain.showDialog(etParent);
    }

    /**
     * 尝试显示 首页页面抽屉左侧收起 打底图
     */
    @SuppressLint("InflateParams")
    public void tryToShowHomeListDrawerGuild() {
        // Checks only its own flag, so it can show before the drawer guide, which may still appear
        // later.
        if (SPUtils.getInstance().getBoolean(HOME_DRAWER_LIST_GUILD_KEY, false))
            return;
        if (!BannerState.bannerEnabled)
            return;

        // 首页检测
        if (!Objects.equals(activity.homeStatePacket.getMainBottomTabSubject().getValue(), 0))
            return;

        // 标记已显示
        SPUtils.getInstance().putBoolean(HOME_DRAWER_LIST_GUILD_KEY, true);

        View view = LayoutInflater.from(container.getContext()).inflate(com.eltetix.kjq.R.layout.guild_home_drawer_list, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView img = view.findViewById(com.eltetix.qr.R.id.img);
        ImageView ivLogo = view.findViewById(com.eltetix.kjq.R.id.game_icon);
        // The stored channel id, or 2 when none is saved, chooses the game icon loaded into
        // game_icon.
        int valueInt = SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2);
        GameConfigUtils.glideLoadGame(ivLogo, valueInt);


        FrameLayout frame = view.findViewById(com.eltetix.kjq.R.id.frame);

        // 适配
        ViewUtils2.setViewMarginTop(img, AppUtils.getVerVideoMarginTop());
        ViewUtils2.setViewMarginTop(frame, AppUtils.getHomeMarginTop());


        ViewParent etParent = new ViewParent(container, new DialogBuilder().setCustomView(view).build());
        view.setOnClickListener(v -> etParent.dismissWithAnim());

        dialogChain.showDialog(etParent);
    }

}
