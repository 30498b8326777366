/*
 * Shows a screen with two task lists, a gold coin figure taken from the launching intent, and a
 * title bar that turns white as the page scrolls. initData sets up the lists and the scroll
 * behaviour, then asks the view model for its first load. initViewObservable turns loadingEvent
 * into a sign-in dialog and maps growthTaskSkipType values to other screens. The view model
 * reloads when an OK result arrives for ActivityResultForGrowthTask and on every resume after the
 * first, which isResumed tracks. Each method first calls PatchProxy.proxy and returns early, or
 * returns the proxy's result, when that result is supported.
 */
package com.eltetix.kjq.usergrowing.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.view.CommunitySignInView;
import com.eltetix.kjq.usergrowing.ui.viewmodel.UserExperienceViewModel;
import com.eltetix.kjq.userlogin.ui.activity.UpdateInforActivity;

import androidx.annotation.Nullable;
import unnamed.UserExperienceBinding;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SpaceItemDecoration;
import androidx.lifecycle.Observer;
import unnamed.UserGrowingViewModelFactory;

public class UserExperienceActivity
        extends BaseActivity<UserExperienceBinding, UserExperienceViewModel> {
    /**
     * Stays false through the first onResume, because initData has just loaded. This keeps the
     * first resume from starting a second load.
     */
    public boolean isResumed = false;// 是否触发过 onResume以判断跳转其它页面再返回的情况
    /**
     * Request code checked in onActivityResult. Only a result with this code and RESULT_OK reloads
     * the task data.
     */
    public static final int ActivityResultForGrowthTask = 2009;
    /**
     * Null when the launching intent carries no "goldCoin" extra. It is shown as received, with no
     * formatting.
     */
    private String goldCoin;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();

        // With no item animator, the rows redraw without change animations each time a reload
        // replaces the task data.
        binding.dailyTaskRecycler.setItemAnimator(null);
        binding.growthTaskRecycler.setItemAnimator(null);

        goldCoin = getIntent().getStringExtra("goldCoin");
        binding.growthTaskRecycler.addItemDecoration(new SpaceItemDecoration(DimenUtil.getDimenValue(8)));
        binding.dailyTaskRecycler.addItemDecoration(new SpaceItemDecoration(DimenUtil.getDimenValue(8)));
        binding.goldCoinText.setText(goldCoin);

        // Starts the first load. Later loads come from onActivityResult and from onResume once
        // isResumed is true.
        if (viewModel != null) {
            viewModel.initData();
        }
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (PatchProxy.proxy(new Object[]{v, scrollX, scrollY, oldScrollX, oldScrollY}, this, false, 1, new Class[]{View.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The threshold T is DimenUtil.getDimenValue(16) pixels. Past T the bar is solid
                // white. At or below T the alpha grows linearly with the scroll.
                if (scrollY > DimenUtil.getDimenValue(16)) {
                    binding.titleBar.setBackgroundColor(Color.WHITE);
                } else {
                    // The + 0f forces float division; integer division would give 0 for every
                    // scrollY below T. Example: with T = 48 and scrollY = 24, alpha = 24 / 48 *
                    // 255 = 127.5, and the cast gives 127, a half-transparent white.
                    float alpha = (scrollY + 0f) / DimenUtil.getDimenValue(16) * 255;
                    binding.titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                }
                // Moves the header up by the full scroll offset, so it tracks the scrolled content
                // while the title bar fades in.
                binding.headerView.setTranslationY(-scrollY);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_user_experience;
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
    public UserExperienceViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], UserExperienceViewModel.class);
        if (result.isSupported) {
            return (UserExperienceViewModel) result.result;
        }
        // The view model comes from ViewModelProviders with the shared factory built from the
        // application, so it is kept across configuration changes of this activity.
        return ViewModelProviders.of(this, UserGrowingViewModelFactory.getInstance(this.getApplication())).get(UserExperienceViewModel.class);
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewModel.loadingEvent
                .observe(
                        this,
                        new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer integer) {
                                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Every emitted value opens the sign-in dialog, and the integer
                                // itself is never read.
                                CommunitySignInView.Companion.showDialog(UserExperienceActivity.this);
                            }
                        });

        viewModel.growthTaskSkipType
                .observe(
                        this,
                        new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer skipType) {
                                if (PatchProxy.proxy(new Object[]{skipType}, this, false, 1, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Value 1 or 2 opens UpdateInforActivity, and 4 opens MainActivity
                                // with no extras. Value 5 opens GoldMallActivity. Any other value
                                // does nothing.
                                if (skipType == 1) {
                                    startActivity(UpdateInforActivity.class);
                                } else if (skipType == 2) {
                                    startActivity(UpdateInforActivity.class);
                                } else if (skipType == 3) {
                                    Bundle bundle = new Bundle();
                                    // For value 3 the game id comes from the stored
                                    // "BDC_SELF_SELECT_CHANNEL_ID" preference, falling back to 2
                                    // when it is unset. The tab id is forced to 0.
                                    bundle.putInt("BUNDLE_FORCE_GAME_ID", SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2));
                                    bundle.putInt(
                                            "BUNDLE_FORCE_TAB_ID",
                                            0);
                                    startActivity(MainActivity.class, bundle);
                                } else if (skipType == 4) {
                                    startActivity(MainActivity.class);
                                } else if (skipType == 5) {
                                    startActivity(GoldMallActivity.class);
                                }
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, false, 6, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results stop here, so they never reload.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == ActivityResultForGrowthTask) {
            if (viewModel != null) {
                viewModel.initData();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Later resumes, such as coming back from a screen opened through growthTaskSkipType,
        // reload the tasks. The flag is set after the check, so only the first resume skips the
        // reload.
        if (viewModel != null && isResumed) {
            viewModel.initData();
        }
        isResumed = true;
    }
}
