/*
 * Plays a video from a local path passed in the intent, full screen and looping, and returns no
 * result. initData wires confirm and back to finish the activity. It finishes at once if the path
 * extra is null or empty. Otherwise it normalises the game id, registers the seek bar, time text
 * and play indicator with the video view, and hands the view a source built from the path. The
 * pause, resume and destroy callbacks are forwarded to the video view.
 */
package com.zhihu.matisse.internal.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.zhihu.matisse.R;
import com.zhihu.matisse.databinding.ActivityVideoPreviewBinding;

import com.eltetix.kjq.BR;
import androidx.annotation.Nullable;
import kotlin.Unit;

/**
 * 预览视频
 */

public class VideoPreviewActivity extends BaseActivity<ActivityVideoPreviewBinding, BaseViewModel> {

    public static final String VIDEO_LOCAL_PATH = "VIDEO_LOCAL_PATH";
    public static final String GAME_ID = "GAME_ID";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.color.black);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();

        // Confirm uses a plain click listener rather than fastClick. It only closes the activity
        // and sets no result.
        binding.confirmButton.setOnClickListener(v -> {
            finish();
        });

        String videoLocalPath = getIntent().getStringExtra(VIDEO_LOCAL_PATH);
        // TextUtils.isEmpty is true for both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(videoLocalPath)) {
            finish();
            return;
        }
        // only 2 and 3 are accepted, anything else falls back to 2
        int gameId = getIntent().getIntExtra(GAME_ID, 2);
        // A missing extra gives the default 2, and a value such as 7 is also forced to 2. Only 3
        // is kept.
        if (gameId != 3) gameId = 2;
        final int finalGameId = gameId;
        fastClick(binding.back, o -> {
            finish();
        });

        //播放部分
        UrlSource sts = new UrlSource();
        // The path string is used unchanged as the player's URI.
        sts.setUri(videoLocalPath);

        binding.seekBar.setDragAction(drag -> {
            //在拖动时显示时间
            binding.seekText.setVisibility(drag ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        });
        //播放或暂停
        binding.playView.setNeedShowPause(false);
        fastClick(binding.playState, o -> {
            binding.video.switchPlayerState();
        });
        // All three controls are registered with the same normalised game id before the source is
        // set.
        binding.video.resignIVideo(binding.seekBar, finalGameId);
        binding.video.resignIVideo(binding.seekText, finalGameId);
        binding.video.resignIVideo(binding.playView, finalGameId);
        binding.video.setMute(false);
        binding.video.setLoop(true);
        binding.video.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        binding.video.setLocalSource(sts);
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears down the activity.
        binding.video.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is stopped on pause, and onResume restarts it when the activity returns.
        binding.video.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.video.onResume();
    }
}
