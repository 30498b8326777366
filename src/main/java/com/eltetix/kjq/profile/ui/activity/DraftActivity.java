/*
 * Shows drafts in two swipeable pages, image posts and videos, with a tab strip bound to the same
 * ViewPager. Titles and fragments are added in matching order, so tab i labels pagerList entry i.
 * Activity results are not handled here. They are passed on to whichever of the two fragments is
 * on the current page.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.fragment.DraftImageFragment;
import com.eltetix.kjq.profile.ui.fragment.DraftVideoFragment;
import com.eltetix.kjq.profile.ui.viewmodel.DraftViewModel;
import com.eltetix.librarycommon.ui.view.pagerfragment.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityDraftBinding;
import androidx.annotation.Nullable;
import unnamed.RecordTabLayoutBinder;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

public class DraftActivity extends BaseActivity<ActivityDraftBinding, DraftViewModel> {

    /**
     * Holds the page fragments in tab order. It is filled once in initData and read by position in
     * onActivityResult.
     */
    private List<BaseFragment> pagerList = new ArrayList<>(); //分页类单列表

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_draft;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public DraftViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], DraftViewModel.class);
        if (result.isSupported) {
            return (DraftViewModel) result.result;
        }
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication()))
                .get(DraftViewModel.class);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        pagerList.add(new DraftImageFragment());
        pagerList.add(new DraftVideoFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.draft_image_post));
        titles.add(getString(R.string.draft_send_video));
        final BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), pagerList, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps the neighbouring page alive, so switching between the two tabs does
        // not recreate either fragment.
        binding.viewPager.setOffscreenPageLimit(2);
        // The tab strip gets the titles as an array in the same order as pagerList, so each tab
        // maps to the matching page.
        RecordTabLayoutBinder layoutBinder = new RecordTabLayoutBinder(binding.viewPager, titles.toArray(new String[0]));
        binding.tabLayout.setViewPager(layoutBinder);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, false, 5,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        int position = binding.viewPager.getCurrentItem();
        // Guards against a current page index at or past the end of pagerList, for example while
        // the list is still empty.
        if (NullChecker.listSize(pagerList) <= position) {
            return;
        }
        // Only the fragment on the visible page receives the result. Each type check forwards it
        // to that fragment's own activityResult method.
        BaseFragment fragment = pagerList.get(position);
        if (fragment instanceof DraftImageFragment) {
            DraftImageFragment imageFragment = (DraftImageFragment) fragment;
            imageFragment.activityResult(requestCode, resultCode, data);
        }
        if (fragment instanceof DraftVideoFragment) {
            DraftVideoFragment videoFragment = (DraftVideoFragment) fragment;
            videoFragment.activityResult(requestCode, resultCode, data);
        }
    }
}
