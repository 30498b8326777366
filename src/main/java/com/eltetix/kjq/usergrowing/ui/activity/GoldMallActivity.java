/*
 * Shows the gold mall screen: a pager of goods pages, one per kind, under a collapsing app bar.
 * initData observes the view model's kinds list and rebuilds the pager and tab strip each time
 * that list arrives. It then wires the back, task and record buttons and a scroll listener that
 * moves the header image and fades the toolbar. getTabs runs last, after all this is in place.
 * onResume refreshes the total gold each time the screen returns; the buttons pass the view
 * model's goldNum on to the screens they open.
 */
package com.eltetix.kjq.usergrowing.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldMallViewModel;
import com.eltetix.librarycommon.entity.KindInfo;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BdcEventTracker;
import unnamed.ClickUtils;
import unnamed.FragmentTabAdapter;
import unnamed.GoldGoodsFragment;
import unnamed.GoldMallBinding;
import androidx.lifecycle.Observer;
import unnamed.UserGrowingViewModelFactory;
import androidx.lifecycle.ViewModelProviders;
import unnamed.ViewPagerTabSync;
import unnamed.ViewUtils2;

public class GoldMallActivity extends BaseActivity<GoldMallBinding, GoldMallViewModel> {
    @Override
    public void initData() {
        // When PatchProxy.proxy reports isSupported, the call is handled there and the rest of the
        // body is skipped; each method here starts with this guard.
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();

        // Runs on every new kinds list, so the pager adapter and tab strip are replaced as a whole
        // rather than updated.
        viewModel.kindsLiveData.observe(this, new Observer<List<KindInfo.Kinds>>() {
            @Override
            public void onChanged(List<KindInfo.Kinds> kinds) {
                if (PatchProxy.proxy(new Object[]{kinds}, this, false, 1, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
                //添加
                List<Fragment> fragments = new ObservableArrayList<>();
                List<String> titles = new ArrayList<>();

                // Builds the pages and titles in one pass, so tab i always names page i; two kinds
                // give two pages and two titles in the same order.
                for (KindInfo.Kinds kind : kinds) {
                    fragments.add(GoldGoodsFragment.newInstance(kind.id, kind.name));
                    titles.add(kind.name);
                }

                binding.goodsPager.setAdapter(new FragmentTabAdapter(GoldMallActivity.this, fragments));
                // Sets the limit to the page count so every goods page is kept alive instead of
                // being rebuilt on swipe.
                binding.goodsPager.setOffscreenPageLimit(fragments.size());

                binding.goldMallTabs.setViewPager(new ViewPagerTabSync(binding.goodsPager, titles.toArray(new String[]{})));
            }
        });

        binding.levelTitleLeft.setOnClickListener(v -> finish());

        // Opens the task screen with the current user id, a fixed gameId of 2 and the last gold
        // value held by the view model, then records the click event.
        binding.rlToTask.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", UserCenter.getInstance().getUserId());
            bundle.putInt("gameId", 2);
            bundle.putString("goldCoin", viewModel.goldNum);
            startActivity(UserExperienceActivity.class, bundle);
            BdcEventTracker.clickTask();
        });

        binding.levelTitleRight.setOnClickListener(v -> {
            // The record screen opens only when ClickUtils.isFastClick() returns true; otherwise
            // the tap does nothing.
            if (ClickUtils.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putString("goldCoin", viewModel.goldNum);
                startActivity(GoldRecordActivity.class, bundle);
            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, Integer.valueOf(verticalOffset)}, this, false, 1, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, down to minus the total scroll range.
                int scrollRange = appBarLayout.getTotalScrollRange();
                int realOffset = Math.abs(verticalOffset);

                // Move the header image with the scroll and fade the toolbar in
                if (realOffset <= scrollRange) {
                    // The header image follows the offset. With a range of 200 and an offset of
                    // -100 it moves up 100px, and the toolbar gets alpha (100 / 200) * 255 = 127,
                    // a half-opaque white.
                    binding.backgroundIcon.setTranslationY(verticalOffset);
                    binding.toolbar.setBackgroundColor(Color.argb((int) ((realOffset / (float) scrollRange) * 255), 255, 255, 255));
                }

                // The bar turns solid white in the last 5px before full collapse (offset above 195
                // with a range of 200) and is transparent otherwise.
                binding.appBar.setBackgroundColor(realOffset > scrollRange - 5 ? Color.WHITE : 0);
            }
        });

        ViewUtils2.setTouchSlop(binding.goodsPager);

        viewModel.getTabs();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The view model is used only when it has been set; this refresh runs on every resume, so
        // gold spent on other screens shows when the user comes back.
        if (this.viewModel != null) {
            this.viewModel.getTotalGold();
        }
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_gold_mall;
    }

    @Override
    public GoldMallViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], GoldMallViewModel.class);
        if (result.isSupported) {
            return (GoldMallViewModel) result.result;
        }
        // The view model is scoped to this activity and built by the shared user-growing factory,
        // so it survives configuration changes.
        return ViewModelProviders.of(this, UserGrowingViewModelFactory.getInstance(getApplication())).get(GoldMallViewModel.class);
    }
}
