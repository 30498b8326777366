/*
 * Shows the user's gold history as two fixed tabbed pages under a collapsing app bar. initData
 * takes the gold value passed in as "goldCoin" and builds the pager and tab strip. It asks the
 * view model for the total gold and wires the task and contact-service buttons. Its scroll
 * listener fades the toolbar title as the bar collapses. The stored gold value is only handed on
 * to the task screen.
 */
package com.eltetix.kjq.usergrowing.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.ContactServiceActivity;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordViewModel;
import com.eltetix.librarycommon.ui.view.pagerfragment.BaseFragmentPagerAdapter;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityGoldRecordBinding;
import unnamed.BdcEventTracker;
import unnamed.GoldRecordDetailFragment;
import unnamed.RecordTabLayoutBinder;
import unnamed.UserGrowingViewModelFactory;
import androidx.lifecycle.ViewModelProviders;

public class GoldRecordActivity extends BaseActivity<ActivityGoldRecordBinding, GoldRecordViewModel> {

    /**
     * Starts empty rather than null, so the task screen always gets a string even when the caller
     * passed no "goldCoin" extra.
     */
    private String goldCoin = "";


    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        // getStringExtra returns null when the extra is absent; in that case the empty default is
        // kept.
        String extraGoldCoin = getIntent().getStringExtra("goldCoin");
        if (extraGoldCoin != null) {
            goldCoin = extraGoldCoin;
        }
        List<Fragment> fragments = new ArrayList<>();
        // The titles read "acquisition records" and "consumption records". Their order must match
        // the fragments below: record type 1 sits under the first title and type 2 under the
        // second.
        List<String> tabs = Arrays.asList("获取记录", "消耗记录");
        fragments.add(GoldRecordDetailFragment.newInstance(1));
        fragments.add(GoldRecordDetailFragment.newInstance(2));
        // The adapter gets the fragment list and the title list together, so both lists must stay
        // the same length and order.
        this.binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs));

        this.binding.tabLayout.setViewPager(new RecordTabLayoutBinder(this.binding.viewPager, tabs.toArray(new String[0])));
        // Requests the total once, when the screen is set up; unlike the mall screen there is no
        // refresh on resume.
        viewModel.getTotalGold();

        this.binding.taskButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", UserCenter.getInstance().getUserId());
            bundle.putInt("gameId", 2);
            // Forwards the gold value received at launch, not a freshly loaded total.
            bundle.putString("goldCoin", goldCoin);
            startActivity(UserExperienceActivity.class, bundle);
            BdcEventTracker.clickTask();
        });

        this.binding.contactService.setOnClickListener(v->{
            startActivity(ContactServiceActivity.class);
        });

        this.binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, Integer.valueOf(verticalOffset)}, this, false, 1, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                int realOffset = Math.abs(verticalOffset);
                // With a range of 200 and an offset of -50 the title alpha is 1 - 50 / 200 = 0.75,
                // reaching 0 when fully collapsed.
                int scrollRange = appBarLayout.getTotalScrollRange();
                // Fade the toolbar title out as the app bar collapses
                if (realOffset <= scrollRange) {
                    GoldRecordActivity.this.binding.toolbarTitle.setAlpha(1.0f - (realOffset / (float) scrollRange));
                }
            }
        });
    }


    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_gold_record;
    }

    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    public GoldRecordViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], GoldRecordViewModel.class);
        if (result.isSupported) {
            return (GoldRecordViewModel) result.result;
        }
        return ViewModelProviders.of(this, UserGrowingViewModelFactory.getInstance(getApplication())).get(GoldRecordViewModel.class);
    }
}
