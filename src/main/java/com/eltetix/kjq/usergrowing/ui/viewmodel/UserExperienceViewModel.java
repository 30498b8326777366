/*
 * Backs the task center screen: it loads growth and daily task progress and the coin total into
 * observable fields and item lists that the layout binds to, and exposes commands that open the
 * coin record and coin mall screens. initData drives the main load, errorRetry repeats it, and the
 * task request switches the page state between content and error. The other public methods send
 * side requests for red dots, config switches, hot topics and tab or point cleanup, and report
 * results through single-shot events or a field. refreshWikiNet throttles a wiki fetch whose
 * result is cached in SPUtils and broadcast through Messenger.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.ItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.information.data.http.InfoInjection;
import com.eltetix.kjq.usergrowing.entity.GoldTotalBean;
import com.eltetix.kjq.usergrowing.entity.UserTaskProcessEntity;
import com.eltetix.kjq.usergrowing.ui.activity.GoldMallActivity;
import com.eltetix.kjq.usergrowing.ui.activity.GoldRecordActivity;
import com.eltetix.kjq.usergrowing.ui.activity.UserExperienceActivity;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.userlogin.entity.ConfigSwitchBean;
import com.eltetix.kjq.userlogin.entity.WikiVoEntity;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.NoticeStatusBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;

import unnamed.AmountFormatter;
import unnamed.BdcLogger;
import unnamed.BindingCommand;
import unnamed.CommunityRepository;
import unnamed.ErrorReporter;
import unnamed.EventKeys;
import unnamed.GoldRepository;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import unnamed.SingleLiveEvent;
import unnamed.TaskViewModel;
import unnamed.TeenModeUtils;
import unnamed.TimeUtils;
import unnamed.UserTaskItemViewModel;

/**
 * @Description: 等级任务中心的ViewModel
 */
public class UserExperienceViewModel extends BaseViewModel<GoldRepository> {

    public String title;
    public ObservableField<String> growthTaskName = new ObservableField<>();
    public ObservableField<String> dailyTaskName = new ObservableField<>();
    /**
     * Filled by requestGetGameProcess as the count plus a trailing space, so next to
     * maxDailyGoldText ("/" + max) a count of 30 and a max of 100 read "30 /100".
     */
    public ObservableField<String> currentDailyGold = new ObservableField<>(); //当日获取金币数
    public ObservableField<String> maxDailyGoldText = new ObservableField<>(); // "/" + 每日上限
    /**
     * Set in getTotalGold after AmountFormatter conversion, and read by goldRecordWithCoinCommand
     * to pass the value on to GoldRecordActivity.
     */
    public ObservableField<String> goldCoin = new ObservableField<>(); //库洛币
    /**
     * Stays null until getHotTopic gets a successful response, and keeps its previous value when a
     * later request fails.
     */
    public List<TopicItemBean> hotTopics;

    //列表集合
    public ObservableList<ItemViewModel> growthTaskItems = new ObservableArrayList<>();
    //列表布局
    public ItemBinding<ItemViewModel> growthTaskBinding = ItemBinding.of(15, R.layout.item_growth_task);
    //列表集合
    public ObservableList<ItemViewModel> dailyTaskItems = new ObservableArrayList<>();
    //列表布局
    public ItemBinding<ItemViewModel> dailyTaskBinding = ItemBinding.of(15, R.layout.item_daily_task);

    /**
     * Holds the type passed to startGrowthTaskActivity, for the observing screen to act on.
     */
    public SingleLiveEvent<Integer> growthTaskSkipType = new SingleLiveEvent<>();

    public SingleLiveEvent<Integer> loadingEvent = new SingleLiveEvent<>();

    // the title bar's back button
    public BindingCommand commonFinish = new BindingCommand(this::finish);

    //跳转金币记录
    public BindingCommand goldRecordCommand = new BindingCommand(() -> {
        startActivity(GoldRecordActivity.class);
    });


    //跳转金币商城
    public BindingCommand goldMallCommand = new BindingCommand(() -> {
        // The mall click is logged before the activity is started, so it is recorded even if the
        // screen then fails to open.
        BdcLogger.bdcUploadPoinsLog("mall_click", "", null, null);
        startActivity(GoldMallActivity.class);
    });

    //跳转金币记录
    public BindingCommand goldRecordWithCoinCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        // This is null if getTotalGold has not yet succeeded, so the record screen may get no coin
        // value.
        bundle.putString("goldCoin", goldCoin.get());
        startActivity(GoldRecordActivity.class,bundle);
    });

    /**
     * Receives both the unread-count result and the dynamic red-point result, so observers must
     * handle either kind of NoticeStatusBean.
     */
    public SingleLiveEvent<NoticeStatusBean> noticeStatusEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ConfigSwitchBean>> configSwitchEvent = new SingleLiveEvent<>();
    //记录上次刷新 Wiki 的时间，避免频繁请求
    private long lastWikiRefreshTime = 0;
    //防抖：10分钟内不重复刷新
    private final long wikiRefreshIntervalMillis = 10 * 60 * 1000L;

    public UserExperienceViewModel(@NonNull Application application, GoldRepository model) {
        super(application, model);
    }

    /*
     * 重试：重新加载数据
     */
    @Override
    public void errorRetry() {
        super.errorRetry();

        // After the base retry, both the task progress and the coin total are requested again.
        initData();
    }

    public void initData() {
        // Game id 0 is passed, and the two requests run independently, so one can fail while the
        // other still fills its fields.
        requestGetGameProcess(0);
        getTotalGold();
    }


    /**
     * 任务接口请求心跳
     */
    @SuppressLint("checkResult")
    public void keepAliveTask() {
        // The whole heartbeat sits in a try block, so any exception from the user center,
        // preferences or subscription setup is swallowed and the call just does nothing.
        try {
            if (!UserCenter.getInstance().isLogin()) {
                return;
            }
            // The key joins getTodayTime() and the user id, so once a successful heartbeat has
            // stored true under it, later calls with the same key return before sending anything.
            if (SPUtils.getInstance().getBoolean(TimeUtils.getTodayTime() + UserCenter.getInstance().getUserId(), false)) {
                return;
            }
            model.keepAliveTask()
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            // The flag is written only on success, so a failed or rejected
                            // heartbeat leaves it unset and the next call tries again.
                            SPUtils.getInstance().putBoolean(TimeUtils.getTodayTime() + UserCenter.getInstance().getUserId(), true);
                        }
                    }, ErrorReporter.normalError());
        } catch (Exception ignore) {

        }
    }

    /**
     * @param gameId 游戏id
     *               获取任务进度
     */
    @SuppressLint("checkResult")
    public void requestGetGameProcess(int gameId) {
        // If the user id is missing or not numeric, 0 is sent as the user id and the request still
        // goes out.
        long userId = 0L;
        try {
            userId = Long.parseLong(UserCenter.getInstance().getUserId());
        } catch (Exception ignored) {
        }

        addSubscribe(model.getUserGameTaskProcess(gameId, userId)
                .subscribe(response -> {
                    if (response.isSuccess()) { //请求成功
                        updatePageState(PageStatePacket.content());
                        // The lists are cleared before the null check below, so a response with a
                        // null task list leaves both lists empty while the daily gold figures are
                        // still updated.
                        growthTaskItems.clear();
                        dailyTaskItems.clear();
                        List<UserTaskProcessEntity.taskDetail> growTask = response.getData().getGrowTask();
                        List<UserTaskProcessEntity.taskDetail> dailyTask = response.getData().getDailyTask();
                        currentDailyGold.set(response.getData().getCurrentDailyGold() + " ");
                        maxDailyGoldText.set("/" + response.getData().getMaxDailyGold());
                        // An early return here skips setting the section titles and the success
                        // log.
                        if (NullChecker.isNull(growTask) || NullChecker.isNull(dailyTask)) { //是否为空
                            return;
                        }
                        if (allGrowTaskDone(growTask)) { //成长任务全部完成

                            growthTaskName.set(Utils.getContext().getString(R.string.str_growth_task));
                            dailyTaskName.set(Utils.getContext().getString(R.string.str_daily_task));
                            for (UserTaskProcessEntity.taskDetail item : dailyTask) {
                                // Each daily item gets this view model and its task detail; daily
                                // items are added before growth items.
                                UserTaskItemViewModel itemViewModel = new UserTaskItemViewModel(this, item);
                                dailyTaskItems.add(itemViewModel);
                            }
                            for (UserTaskProcessEntity.taskDetail item : growTask) {
                                // Growth items also receive the requested gameId.
                                TaskViewModel viewModel = new TaskViewModel(this, item, gameId);
                                growthTaskItems.add(viewModel);
                            }

                        }else {
                            growthTaskName.set(Utils.getContext().getString(R.string.str_growth_task));
                            dailyTaskName.set(Utils.getContext().getString(R.string.str_daily_task));

                            for (UserTaskProcessEntity.taskDetail item : dailyTask) {
                                UserTaskItemViewModel itemViewModel = new UserTaskItemViewModel(this, item);
                                dailyTaskItems.add(itemViewModel);
                            }

                            for (UserTaskProcessEntity.taskDetail item : growTask) {
                                TaskViewModel viewModel = new TaskViewModel(this, item, gameId);
                                growthTaskItems.add(viewModel);
                            }
                        }
                        KLog.cacheI("任务中心" + UserExperienceActivity.class.getName(), "获取结果  成功结果:" + GsonUtils.toJson(response));
                    } else {
                        // A response that is not successful and a thrown error both lead to the
                        // error page state, which errorRetry can reload from.
                        updatePageState(PageStatePacket.error());
                    }
                }, (Throwable throwable) -> {
                    updatePageState(PageStatePacket.error());
                    KLog.cacheI("任务中心" + UserExperienceActivity.class.getName(), "获取结果  失败结果:" + throwable);
                }));
    }

    /**
     * 判断是否所有的成长任务都已完成
     *
     * @param growTask 成长任务列表
     * @return true-全部完成 false-未完成
     */
    private boolean allGrowTaskDone(final List<UserTaskProcessEntity.taskDetail> growTask) {
        // Returns false at the first task whose process is below 1. For processes [1, 1, 0] it
        // stops at the third, and an empty list yields true.
        for (UserTaskProcessEntity.taskDetail task : growTask) {
            if (task.getProcess() < 1) {
                return false;
            }
        }
        return true;
    }

    public void startGrowthTaskActivity(int type) {

        growthTaskSkipType.setValue(type);
    }

    //获取未读数
    public void getUnReadCount() {
        // No request is made without a token or in teen mode. Errors are dropped silently and
        // leave the event unchanged.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())||TeenModeUtils.isTeenMode()) return;
        addSubscribe(InfoInjection.provideUserRepository().unReadCount()
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        noticeStatusEvent.setValue(response.getData());//红点信息
                        KLog.cacheI(MainActivity.class.getName(), "获取红点信息 getUnReadCount data : " + GsonUtils.toJson(response));
                    }
                }, (Throwable throwable) -> {
                }));
    }

    //获取动态红点
    public void isDynamicRedPoint() {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())||TeenModeUtils.isTeenMode()) return;
        addSubscribe(HomeInjection.provideUserRepository().isRedPoint()
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Null data is ignored. Otherwise it is wrapped by createDynamic, so the
                        // dynamic red point travels on the same event as the unread counts.
                        if (null != response.getData()) {
                            noticeStatusEvent.setValue(NoticeStatusBean.createDynamic(response.getData()));//红点信息
                        }
                    }
                }, (Throwable throwable) -> {
                }));
    }

    @SuppressLint("CheckResult")
    public void getConfigSwitchV2() {
        addSubscribe(UserRepository.getInstance().getConfigSwitchV2()
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Only successful responses reach observers, and failures are dropped
                        // without feedback.
                        configSwitchEvent.setValue(response.getData());
                    }
                }, (Throwable throwable) -> {
                }));
    }

    //获取热门话题
    public void getHotTopic() {
        // The channel id falls back to 2 when nothing is stored under that key.
        int teenId = SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2);
        addSubscribe(HomeInjection.provideUserRepository().getHotTopicList(2, 1, 20, teenId)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        hotTopics = response.getData();
                    }
                }, (Throwable throwable) -> {
                }));
    }


    public void enterTab(int tabId) {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())||TeenModeUtils.isTeenMode()) return;
        // The response is ignored and only errors are used, passed to CrashUtil.logError;
        // cleanProfileTabRed below follows the same guard and pattern.
        addSubscribe(CommunityRepository.getInstance().enterTab(tabId).subscribe((response) -> {
        }, CrashUtil::logError));
    }

    public void cleanProfileTabRed() {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())||TeenModeUtils.isTeenMode()) return;
        addSubscribe(CommunityRepository.getInstance().pointClean(10).subscribe((response) -> {
        }, CrashUtil::logError));
    }

    @SuppressLint("CheckResult")
    public void getTotalGold() {
        addSubscribe(model.getTotalGold()
                .subscribe((response -> {
                    if (response.isSuccess()) {
                        GoldTotalBean goldTotalBean = response.getData();

                        // The raw gold number is turned into display text by AmountFormatter
                        // before it reaches the bound field.
                        goldCoin.set((AmountFormatter.amountConversionNew(goldTotalBean.getGoldNum())));
                    }
                    // This log runs for successful and unsuccessful responses alike, while
                    // goldCoin changes only on success.
                    KLog.cacheI("任务中心" + UserExperienceActivity.class.getName(), "获取库洛币  成功结果:" + GsonUtils.toJson(response));
                }), throwable -> {
                    // Only ResponseThrowable errors show their message as a toast; other errors
                    // are only logged.
                    if (throwable instanceof ResponseThrowable) {
                        ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                        ToastUtils.showText(responseThrowable.message);
                    }
                    KLog.cacheI("任务中心" + UserExperienceActivity.class.getName(), "获取库洛币  失败结果:" + throwable);
                }));
    }

    /**
     * 刷新 Wiki 词条（网络请求）
     * 若距离上次更新时间小于 10 分钟则忽略。
     */
    public void refreshWikiNet() {
        long now = System.currentTimeMillis();
        // The first call always runs because the timestamp starts at 0. After a refresh at time t,
        // a call at t+5 minutes is skipped (300000 < 600000), and one at t+10 minutes runs because
        // the difference is not less than the interval.
        if (lastWikiRefreshTime > 0 && (now - lastWikiRefreshTime) < wikiRefreshIntervalMillis) {
            return; // 间隔太短，跳过
        }
        // The timestamp is stored before the request, so a fetch that fails still blocks new
        // attempts for ten minutes.
        lastWikiRefreshTime = now;
        UserRepository.getInstance().getWiki(UserExperienceViewModel::cacheWikiEntity);
    }

    /**
     * Static so it can serve as the getWiki callback by method reference. A null result is
     * ignored; otherwise the JSON is cached under WIKI_LIST and the entity is sent on
     * WIKI_LIST_REFRESH.
     */
    public static void cacheWikiEntity(WikiVoEntity data) {
        if (data != null) {

            SPUtils.getInstance().put(Constants.WIKI_LIST, GsonUtils.toJson(data));

            Messenger.getDefault().send(data,EventKeys.WIKI_LIST_REFRESH);
        }
    }

}
