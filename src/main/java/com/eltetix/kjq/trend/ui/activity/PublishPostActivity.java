/*
 * Hosts one publishing fragment, video or image, picked from the MODE intent extra and placed in
 * the signle_mode container. initData reads the launch extras, builds that fragment into pagerList
 * and commits it. onActivityResult hands every result to each fragment in pagerList, and onKeyUp
 * passes key-up events to the first fragment. A "postfinish" message carrying true closes the
 * screen, and finish goes through LoginJumpUtils.checkJumpToSplashActivity only when the screen
 * was launched with isAction_TAG set. Each override first calls PatchProxy.proxy and, when that
 * reports isSupported, returns its result instead of running the body.
 */
package com.eltetix.kjq.trend.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.data.http.TrendViewModelFactory;
import com.eltetix.kjq.trend.ui.fragment.PublishBaseFragment;
import com.eltetix.kjq.trend.ui.fragment.PublishImageFragment;
import com.eltetix.kjq.trend.ui.fragment.PublishVideoFragment;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Messenger;
import unnamed.LoginJumpUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PublishPostBinding;
import androidx.lifecycle.ViewModelProviders;

/**
 * 图片、视频发帖
 */
public class PublishPostActivity extends BaseActivity<PublishPostBinding, PublishPostViewModel> {
    public static final String ACTIVITY_ID = "ACTIVITY_ID";
    public static final String ACTIVITY_DRAFT_ID = "ACTIVITY_DRAFT_ID";
    public static final String TOPIC_TAG = "topic_list_tag";
    public static final String COVER_TAG = "COVER_TAG";
    public static final String PARCELABLE_IMGS = "PARCELABLE_IMGS";
    public static final String VIDEO_PRE = "VIDEO_PRE";
    // 是否为活动
    public boolean isAction = false;
    //判断是从编辑帖子来的
    public boolean fromEditPost = false;
    public final static String MODE = "MODE";
    public final static String MODE_ONLY_VIDEO = "MODE_ONLY_VIDEO"; // 独立模式：仅视频

    public final static String MODE_ONLY_IMAGE = "MODE_ONLY_IMAGE"; // 独立模式：仅图片
    /**
     * Starts as image mode and is replaced in initData by any non-empty MODE extra; any value
     * other than MODE_ONLY_VIDEO gives the image fragment.
     */
    private String mode = MODE_ONLY_IMAGE;
    public int gameId;
    /**
     * Holds exactly one fragment once initData has run; it is empty before that.
     */
    private final List<PublishBaseFragment> pagerList = new ArrayList<>();

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }
        super.finish();
        // super.finish runs first, and the splash check is made only for screens opened with
        // isAction_TAG.
        if (!isAction) return;
        LoginJumpUtils.checkJumpToSplashActivity(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.white);
        super.initData();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // A "postfinish" message carrying false is ignored; only true finishes the screen.
        Messenger.getDefault().register(this, "postfinish", Boolean.class, shouldfinish -> {
            if (shouldfinish) {
                finish();
            }
        });
        fromEditPost = getIntent().getBooleanExtra("fromEditPost", false);
        // A missing extra and an explicit 0 both become 2, so 0 gives 2 while 7 stays 7.
        gameId = getIntent().getIntExtra("gameId", 2);
        if (gameId == 0) gameId = 2;
        isAction = getIntent().getBooleanExtra("isAction_TAG", false);
        String modeStr = getIntent().getStringExtra(MODE);
        // A null or empty MODE extra falls back to image mode.
        if (TextUtils.isEmpty(modeStr)) {
            mode = MODE_ONLY_IMAGE;
        } else {
            mode = modeStr;
        }
        binding.container.setVisibility(View.VISIBLE);
        if (Objects.equals(mode, MODE_ONLY_VIDEO)) {
            PublishVideoFragment videoFragment = new PublishVideoFragment(this, getIntent());
            // onSelect(1) is called on the video fragment before it is committed; the image
            // fragment gets no such call.
            videoFragment.onSelect(1);
            pagerList.add(videoFragment);
        } else {
            pagerList.add(new PublishImageFragment(this, getIntent(), true));
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // pagerList.get(0) is the fragment just built. commitAllowingStateLoss commits even after
        // state has been saved, so the transaction can be lost if the activity is restored.
        trans.add(R.id.signle_mode, pagerList.get(0)).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, false, 5,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked here, so every fragment in pagerList sees every result.
        for (PublishBaseFragment fragment : pagerList) {
            fragment.activityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, false, 6,
                new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the first fragment receives key-up events, and its return value says whether the
        // event was consumed. With an empty list, false is returned, so the event is left
        // unhandled.
        if (NullChecker.listSize(pagerList) > 0) {
            return pagerList.get(0).onKeyUp(keyCode, event);
        }
        return false;
    }


    @Override
    public PublishPostViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0],
                PublishPostViewModel.class);
        if (result.isSupported) {
            return (PublishPostViewModel) result.result;
        }
        // The ViewModel is scoped to this activity and created through TrendViewModelFactory.
        return ViewModelProviders.of(this, TrendViewModelFactory.getInstance(getApplication())).get(PublishPostViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_publish_post;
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing is written to outState and super is not called, so this method stores no view or
        // fragment state.
        if (PatchProxy.proxy(new Object[]{outState}, this, false, 7, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
    }
}
