/*
 * Shows a full-screen, looping preview of a video picked from the album and lets the user confirm
 * it. initData reads the Item extra. Unless the selection spec is initialised and the item is a
 * video, it finishes with RESULT_CANCELED. Otherwise it wires the confirm and back buttons and
 * points the video view at the item's content URI. Confirming runs the acceptability check and
 * then VideoCheckUtil. The item is returned with RESULT_OK only when the second check calls back.
 * The pause, resume and destroy callbacks are forwarded to the video view.
 */
package com.zhihu.matisse.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.zhihu.matisse.R;
import com.zhihu.matisse.databinding.ActivityVideoPreviewBinding;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;
import com.zhihu.matisse.util.VideoCheckUtil;

import com.eltetix.kjq.BR;
import androidx.annotation.Nullable;
import kotlin.Unit;

/**
 * 预览视频
 */

public class AlbumVideoPreviewActivity extends BaseActivity<ActivityVideoPreviewBinding, BaseViewModel> {

    public static final String EXTRA_ALBUM = "extra_album";
    public static final String EXTRA_ITEM = "extra_item";
    public static final String GAME_ID = "GAME_ID";

    /**
     * The result is true only when isAcceptable returns no cause. A non-null cause is passed to
     * handleCause first, and then the method returns false.
     */
    private boolean assertAddSelection(Item item) {
        IncapableCause cause = PhotoMetadataUtils.isAcceptable(this, item);
        IncapableCause.handleCause(this, cause);
        return cause == null;
    }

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

        Item videoItem = getIntent().getParcelableExtra(EXTRA_ITEM);

        // A missing extra, a non-video item or an uninitialised spec all end here before any views
        // are wired.
        if (!SelectionSpec.getInstance().hasInited || videoItem == null || !videoItem.isVideo()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Item finalVideoItem = videoItem;
        // only 2 and 3 are accepted, anything else falls back to 2
        int gameId = getIntent().getIntExtra(GAME_ID, 2);
        // A missing extra gives the default 2, and any other value, such as 5, is forced to 2.
        // Only 3 passes through unchanged.
        if (gameId != 3) gameId = 2;
        final int finalGameId = gameId;
        fastClick(binding.confirmButton, o -> {
            // setResult and finish run only inside the checkVideo callback. If either check fails,
            // the activity stays open.
            if (assertAddSelection(finalVideoItem)) {
                VideoCheckUtil.checkVideo(this, finalVideoItem, () -> {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ITEM, finalVideoItem);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
        });
        fastClick(binding.back, o -> {
            // Back finishes without calling setResult, so the caller receives Android's default
            // RESULT_CANCELED.
            finish();
        });

        //播放部分
        UrlSource sts = new UrlSource();
        // The player gets the item's content URI as a string, not a file path.
        sts.setUri(finalVideoItem.getContentUri().toString());

        // The lambda returns Unit.INSTANCE because setDragAction takes a Kotlin function. The time
        // text is visible only while a drag is in progress.
        binding.seekBar.setDragAction(drag -> {
            //在拖动时显示时间
            binding.seekText.setVisibility(drag ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        });
        //播放或暂停
        binding.playView.setNeedShowPause(false);
        fastClick(binding.playState, o -> {
            // A tap anywhere on the play-state container toggles between play and pause.
            binding.video.switchPlayerState();
        });
        // The seek bar, time text and play indicator are each registered with the normalised game
        // id, so the video view can drive them.
        binding.video.resignIVideo(binding.seekBar, finalGameId);
        binding.video.resignIVideo(binding.seekText, finalGameId);
        binding.video.resignIVideo(binding.playView, finalGameId);
        binding.video.setMute(false);
        binding.video.setLoop(true);
        binding.video.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // The source is supplied after mute, loop and scale mode are set.
        binding.video.setLocalSource(sts);


    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy, while binding is still usable.
        binding.video.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the player is stopped through onStop, and onResume restarts it when the
        // activity returns.
        binding.video.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.video.onResume();
    }
}
