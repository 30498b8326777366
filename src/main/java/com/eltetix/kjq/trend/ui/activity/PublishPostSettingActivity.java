package com.eltetix.kjq.trend.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.data.http.TrendViewModelFactory;
import com.eltetix.kjq.trend.ui.viewmodel.PublishSettingViewModel;
import com.eltetix.librarycommon.entity.PostExtra;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityPublishSettingBinding;
import unnamed.BaseItemBinder;
import unnamed.CommunityRepository;
import unnamed.ModelAdapter;
import unnamed.PublishSettingItem;
import unnamed.PublishShowRangeItem;
import unnamed.PublishTimeSettingItem;
import unnamed.PublishTimeUtils;
import unnamed.SpacingItemDecoration;
import kotlin.Unit;
import androidx.lifecycle.ViewModelProviders;

/**
 * 帖子设置
 */
public class PublishPostSettingActivity extends BaseActivity<ActivityPublishSettingBinding, PublishSettingViewModel> {
    /**
     * Each key is the class's simple name plus a suffix, so TAG is "PublishPostSettingActivity"
     * followed by "postSettingIsCopyRight". The same keys are used for the incoming intent and for
     * the returned result.
     */
    public static final String TAG = PublishPostSettingActivity.class.getSimpleName() + "postSettingIsCopyRight";
    public static final String AIGC_TAG = PublishPostSettingActivity.class.getSimpleName() + "postSettingIsAigc";
    public static final String AIGC_ORIGIN_TAG = PublishPostSettingActivity.class.getSimpleName() + "postSettingIsAigcOrigin";
    public static final String PUBLISH_TYPE = PublishPostSettingActivity.class.getSimpleName() + "PUBLISH_TYPE";
    public static final String PUBLISH_TIME = PublishPostSettingActivity.class.getSimpleName() + "PUBLISH_TIME";
    public static final String SHOW_RANGE = PublishPostSettingActivity.class.getSimpleName() + "SHOW_RANGE";
    public static final String FROM_EDIT = PublishPostSettingActivity.class.getSimpleName() + "FROM_EDIT";
    public static final String PUBLISH_DEFAULT_TIME = PublishPostSettingActivity.class.getSimpleName() + "PUBLISH_DEFAULT_TIME";
    public static final String GAME_ID = PublishPostSettingActivity.class.getSimpleName() + "GAME_ID";
    public static final String SCHEDULE_MIN_MILLIS = PublishPostSettingActivity.class.getSimpleName() + "SCHEDULE_MIN_MILLIS";
    public static final String SCHEDULE_TEXT = PublishPostSettingActivity.class.getSimpleName() + "SCHEDULE_TEXT";
    /**
     * Holds the four setting rows; its model list is also read by the spacing decoration to find
     * the top row.
     */
    private ModelAdapter baseAdapter = new ModelAdapter();
    private boolean isCopyright = false;
    private boolean isAigc = false;
    /**
     * Read from the intent only; combined with FROM_EDIT to form isEditAigc for both toggle items.
     */
    private boolean isAigcOrigin = false;
    /**
     * publishType and publishTime start from the intent and change only through the time item's
     * callback; publishTime holds epoch milliseconds as a decimal string.
     */
    public int publishType = 0;
    public String publishTime;
    public int showRange = 0;//0:公开，1:仅自己
    public long publishDefaultTime = 0;
    /**
     * A value of 0 or less skips the schedule settings request.
     */
    public int gameId = 0;
    // 服务端返回的预约发布最小间隔（毫秒）
    private long scheduleMinMillis = PublishTimeUtils.MIN_DELAY_MILLIS;
    // 创作规范文案，响应到来前为 null
    private String scheduleText;
    // 标记 extra 响应是否已到达，响应到来后才写 Intent extra
    private boolean scheduleConfigLoaded = false;
    // 持有 timeSettingItem 引用，网络响应到来后可回调更新
    private PublishTimeSettingItem timeSettingItem;

    /**
     * Kept as fields so that each item's callback can refresh the other one through
     * notifyItemChange.
     */
    private PublishSettingItem copyrightItem;
    private PublishSettingItem aigcItem;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        publishType = getIntent().getIntExtra(PUBLISH_TYPE, 0);
        publishTime = getIntent().getStringExtra(PUBLISH_TIME);
        showRange = getIntent().getIntExtra(SHOW_RANGE, 0);
        boolean fromEdit = getIntent().getBooleanExtra(FROM_EDIT, false);
        isCopyright = getIntent().getBooleanExtra(TAG, false);
        isAigc = getIntent().getBooleanExtra(AIGC_TAG, false);
        isAigcOrigin = getIntent().getBooleanExtra(AIGC_ORIGIN_TAG, false);
        // When no default is passed, it is now plus MIN_DELAY_MILLIS plus 600,000 ms (ten
        // minutes).
        publishDefaultTime = getIntent().getLongExtra(PUBLISH_DEFAULT_TIME, System.currentTimeMillis() + PublishTimeUtils.MIN_DELAY_MILLIS + 600_000);
        gameId = getIntent().getIntExtra(GAME_ID, 0);
        binding.recycle.setAdapter(baseAdapter);
        int spacePx = DimenUtil.getDimenValue(12);
        // This override does not call the parent's getItemOffsets, so only the offsets set here
        // apply.
        binding.recycle.addItemDecoration(new SpacingItemDecoration(spacePx, 3) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, false, 1,
                        new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
                    return;
                }
                int index = parent.getChildAdapterPosition(view);
                boolean is = false;
                // The bounds check covers positions such as -1 for a view that is leaving the
                // adapter; such views count as non-top and get spacing.
                if (index >= 0 && index < baseAdapter.getModels().size()) {
                    is = ((BaseItemBinder<?>) baseAdapter.getModels().get(index)).resId() == R.layout.item_publish_setting_top;
                }
                if (is) {
                    return;
                }
                outRect.bottom = spacePx;
            }
        });
        List models = new ArrayList();
        // True only when editing a post that was originally marked AIGC; the same value goes to
        // both toggle items.
        boolean isEditAigc = fromEdit && isAigcOrigin;
        // 首创 copy
        copyrightItem = new PublishSettingItem(
                getString(R.string.my_make),
                getString(R.string.my_make_des),
                isEditAigc,
                getString(R.string.my_make_tooltip),
                208,
                0,
                () -> isCopyright,
                v -> isCopyright = v,
                () -> {
                    // If AIGC is on when this callback runs, it is switched off and its row
                    // redrawn so the screen matches the field.
                    if (isAigc) {
                        isAigc = false;
                        baseAdapter.notifyItemChange(aigcItem);
                    }
                }
        );
        copyrightItem.setLayoutRes(R.layout.item_publish_setting_top);
        models.add(copyrightItem);
        // AIGC copy
        aigcItem = new PublishSettingItem(
                getString(R.string.contains_aigc),
                getString(R.string.contains_aigc_des),
                isEditAigc,
                getString(R.string.contains_aigc_tooltip),
                198,
                12,
                () -> isAigc,
                v -> isAigc = v,
                () -> {
                    if (isCopyright) {
                        isCopyright = false;
                        baseAdapter.notifyItemChange(copyrightItem);
                    }
                }
        );
        models.add(aigcItem);
        // 谁可以看
        models.add(new PublishShowRangeItem(showRange == 0 ? "all" : "self", status -> {
            showRange = Objects.equals("self", status) ? 1 : 0;
            return Unit.INSTANCE;
        }));
        // 发布时间与方式 copy
        timeSettingItem = new PublishTimeSettingItem(publishType, publishTime, publishDefaultTime, (Date s, Integer q) -> {
            // If either argument is null, both fields keep their previous values. Otherwise a Date
            // whose getTime() is 5000 stores publishTime as "5000".
            CrashUtil.safeInvoke(() -> {
                if (q != null && s != null) {
                    publishType = q;
                    publishTime = s.getTime() + "";
                }
            });
            return Unit.INSTANCE;
        });
        models.add(timeSettingItem);
        // Data must be set before requestScheduleConfig, because its response handler calls
        // notifyItemChange for timeSettingItem.
        baseAdapter.setData(models);
        // 异步获取预约发布配置（最小间隔、创作规范文案）
        requestScheduleConfig();
    }

    /**
     * 异步请求预约发布配置。调用前提：baseAdapter 已绑定数据（见 initData 中 setData 之后）。
     * 成功后更新 scheduleMinMillis / scheduleText，并回调 timeSettingItem.updateScheduleConfig。
     */
    private void requestScheduleConfig() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        // With no game id, scheduleConfigLoaded stays false and finish returns no schedule extras.
        if (gameId <= 0) return;

        addSubscribe(
            CommunityRepository.getInstance().extra(gameId)
                .subscribe((TimeBasicResponse response) -> {
                    // A null, unsuccessful or empty response leaves all schedule fields unchanged.
                    if (response == null || !response.isSuccess() || response.getData() == null) {
                        return;
                    }
                    long minSec = ((PostExtra) response.getData()).officialSchedulePostMinSec;
                    String text = ((PostExtra) response.getData()).officialScheduleText;

                    // Seconds become milliseconds, so 1800 gives 1,800,000. A value of 0 or less
                    // keeps the MIN_DELAY_MILLIS default here.
                    if (minSec > 0) {
                        scheduleMinMillis = minSec * 1000L;
                    }
                    // The text is stored even when null, and the loaded flag is set whether or not
                    // minSec was positive.
                    scheduleText = text;
                    scheduleConfigLoaded = true;

                    // 更新 timeSettingItem 的预约配置
                    if (timeSettingItem != null) {
                        // The item receives 0 rather than the default when minSec is 0 or less,
                        // unlike scheduleMinMillis.
                        timeSettingItem.updateScheduleConfig(minSec > 0 ? minSec * 1000L : 0, text);
                        baseAdapter.notifyItemChange(timeSettingItem);
                    }
                }, CrashUtil::logError)
        );
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        // If building the Intent throws, the error goes to CrashUtil.normalCrash and the screen
        // still closes, possibly without a result set.
        try {
            Intent intent = new Intent();
            intent.putExtra(PUBLISH_TYPE, publishType);
            intent.putExtra(PUBLISH_TIME, publishTime);
            intent.putExtra(SHOW_RANGE, showRange);
            intent.putExtra(TAG, isCopyright);
            intent.putExtra(AIGC_TAG, isAigc);
            // extra 响应到来时才写入 SCHEDULE_MIN_MILLIS
            if (scheduleConfigLoaded) {
                intent.putExtra(SCHEDULE_MIN_MILLIS, scheduleMinMillis);
                intent.putExtra(SCHEDULE_TEXT, scheduleText);
            }
            // The caller must check for result code 100, not RESULT_OK.
            setResult(100, intent);
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        // setResult runs before super.finish, so the result is delivered when the screen closes.
        super.finish();
    }

    @Override
    public PublishSettingViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0],
                PublishSettingViewModel.class);
        if (result.isSupported) {
            return (PublishSettingViewModel) result.result;
        }
        // Created through TrendViewModelFactory and scoped to this activity.
        return ViewModelProviders.of(this, TrendViewModelFactory.getInstance(getApplication())).get(PublishSettingViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_publish_setting;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }
}
