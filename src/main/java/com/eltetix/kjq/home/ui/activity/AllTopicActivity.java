/*
 * Shows a scrolling list of topics for one game id passed in the launch intent. startSelf puts the
 * id in the intent, and initData closes the page when the id is missing. Otherwise initData sets
 * the title, the header image and a header background that fades in with scrolling, then wires
 * three view model LiveData streams to the refresh layout and the list before asking the view
 * model to load. Each loadStateTag change rebuilds the list field into empty, error or topic rows
 * for the adapter.
 */
package com.eltetix.kjq.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.viewmodel.AllTopicViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AllTopicActivityBinding;
import unnamed.BdcEventTracker;
import unnamed.BaseItemBinder;
import unnamed.EmptyStateItem;
import unnamed.GameConfigUtils;
import unnamed.ModelAdapter;
import unnamed.TopicBigItemBinder;
import unnamed.TopicTagItem;
import androidx.lifecycle.ViewModelProviders;
import kotlin.Unit;

/**
 * 所有话题页面
 */
public class AllTopicActivity extends BaseActivity<AllTopicActivityBinding, AllTopicViewModel> {

    private final ModelAdapter adapter = new ModelAdapter();
    private final List<BaseItemBinder<?>> list = new ArrayList<>();

    /**
     * 启动所有话题页面
     */
    public static void startSelf(Context context, int gameId) {
        CrashUtil.safeInvoke(() -> {
            Intent intent = new Intent(context, AllTopicActivity.class);
            // The id travels under the "gameId" key that initData reads back; an id of 0 makes the
            // page close itself at once.
            intent.putExtra("gameId", gameId);
            context.startActivity(intent);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_all_topic;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public void initData() {
        super.initData();
        getWindow().setBackgroundDrawableResource(R.color.white);
        // 0 is both the default for an absent extra and a rejected id, so a launch without
        // startSelf, or with id 0, finishes before any view model state is set.
        int topicType = getIntent().getIntExtra("gameId", 0);
        if (topicType == 0) {
            finish();
            return;
        }
        viewModel.topicType = topicType;
        binding.titleText.setText(GameConfigUtils.getGameNameById(topicType));
        // Id 2 gets its own header artwork; every other id uses the common background.
        if (topicType == 2) {
            binding.headerImage.setImageResource(R.drawable.all_topic_bg_zs);
        } else {
            binding.headerImage.setImageResource(R.drawable.all_topic_bg);
        }
        binding.appBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            try {
                // 获取最大滚动范围
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // A header that cannot collapse has a range of 0, which would make the ratio below
                // undefined, so nothing is updated.
                if (totalScrollRange == 0) return;

                // 计算滚动偏移量
                int scrollOffset = Math.abs(verticalOffset);

                // 只在有效滚动范围内按比例更新背景
                if (scrollOffset <= totalScrollRange) {
                    // 计算滚动比例（0.0-1.0）
                    float scrollRatio = (float) scrollOffset / totalScrollRange;

                    // 计算透明度（0-255）
                    int alpha = (int) (255 * scrollRatio);

                    // With a range of 200 and an offset of -150, the ratio is 0.75 and alpha is
                    // 191, so the title turns black on a nearly opaque white bar and the collapsed
                    // title appears; at -50 the ratio is 0.25, alpha is 63 and the title stays
                    // white.
                    if (scrollRatio > 0.5f) {
                        binding.titleText.setTextColor(Color.BLACK);
                        binding.collapsedTitle.setVisibility(View.VISIBLE);
                    } else {
                        binding.titleText.setTextColor(Color.WHITE);
                        binding.collapsedTitle.setVisibility(View.GONE);
                    }
                    binding.statusBarBg.setVisibility(View.VISIBLE);
                    binding.appBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    binding.statusBarBg.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    binding.statusBarBg.setVisibility(View.GONE);
                    binding.statusBarBg.setBackgroundColor(Color.TRANSPARENT);
                    binding.appBar.setBackgroundColor(Color.TRANSPARENT);
                }
            } catch (Throwable e) {
                // Any Throwable from the header update is logged and swallowed, so this scroll
                // callback cannot crash the page.
                KLog.e("dev", "T " + e);
            }
        });
        // 下拉刷新完成
        viewModel.refreshCompleteEvent.observe(this, dataType -> {
            // Turns load more back on, since the hasMoreData observer may have disabled it for an
            // empty list, and resets the no-more-data footer so paging starts over after a pull to
            // refresh.
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.resetNoMoreData();
        });
        // 加载更多完成，为 true 时提示没有更多数据了
        viewModel.hasMoreData.observe(this, hasMoreData -> {
            if (hasMoreData) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                // With no topics at all, load more is also disabled; only the refresh observer
                // turns it back on.
                if (NullChecker.isEmpty(viewModel.topics)) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            } else {
                binding.refreshLayout.finishLoadMore();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // 根据加载状态刷新列表
        viewModel.loadStateTag.observe(this, loadStateTag -> {
            if (viewModel == null) return;
            // The same list instance is reused for every state, so without clearing, rows from
            // earlier states would pile up.
            list.clear();
            if (Objects.equals("TAG_EMPTY", loadStateTag)) {
                list.add(new EmptyStateItem(binding -> {
                    binding.setImageResource(R.drawable.ic_empty);
                    return true;
                }, getString(R.string.net_no_topic), null));
            } else if (Objects.equals("TAG_ERROR", loadStateTag)) {
                list.add(new EmptyStateItem(binding -> {
                    binding.setImageResource(R.drawable.ic_error);
                    return true;
                }, getString(R.string.net_timeout), getString(R.string.click_re_net)));
            } else {
                // Any other tag shows the topics; null entries are skipped, and a null or empty
                // topics list leaves the adapter empty.
                if (!NullChecker.isEmpty(viewModel.topics)) {
                    for (int i = 0; i < viewModel.topics.size(); i++) {
                        TopicItemBean topicItemBean = viewModel.topics.get(i);
                        if (topicItemBean != null) {
                            // Each row carries the source label "信息流_更多话题", which the click event
                            // reuses. A click opens the topic page by id and reports the bean
                            // captured from this loop.
                            list.add(new TopicBigItemBinder(topicItemBean, "信息流_更多话题", topic -> {
                                if (topic != null) {
                                    HomeDiscuAreaActivity.startSelf(this, topic.getTopicId());
                                    // BDC
                                    BdcEventTracker.topicClick(
                                            TopicTagItem.createOneList(topicItemBean),
                                            null,
                                            "信息流_更多话题");
                                }
                                return Unit.INSTANCE;
                            }));
                        }
                    }
                }
            }
            adapter.setData(list);
        });
        // Called last, after the observers and the adapter are in place, so the first results land
        // in a ready list.
        viewModel.requestNetWork();
    }

    @Override
    public AllTopicViewModel initViewModel() {
        return ViewModelProviders.of(this, HomeViewModelFactory.getInstance(getApplication())).get(AllTopicViewModel.class);
    }

}
