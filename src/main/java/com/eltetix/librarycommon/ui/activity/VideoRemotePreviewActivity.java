/*
 * Plays a remote video chosen by id, with a quality picker. startSelf puts the video id and game
 * id into the intent, and initData reads them back. initData then wires the seek bar, seek text,
 * play view and a PlayerListener to the player view, and calls loadVideoId to fetch play
 * credentials that become the player's VidAuth source. The normal and error views are toggled
 * together, so the error view shows after a failed response, a request error or a player error.
 * The listener keeps the latest MediaInfo, which the quality button needs before it opens its
 * sheet. The lifecycle callbacks forward resume, pause and destroy to the player.
 */
package com.eltetix.librarycommon.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DialogSizeUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.video.view.quality.KuroVideoQualityVerView;

import com.eltetix.kjq.BR;
import unnamed.CommunityRepository;
import androidx.annotation.Nullable;
import unnamed.PlayerListener;
import unnamed.SlideAnimator;
import unnamed.VideoDefinitionUtils;
import unnamed.ActivityVideoRemotePreviewBinding;
import kotlin.Unit;

/**
 * 预览视频播放页
 */
public class VideoRemotePreviewActivity extends BaseActivity<ActivityVideoRemotePreviewBinding, BaseViewModel> {

    /**
     * Intent extra keys written by startSelf and read back in initData.
     */
    public static final String VIDEO_REMOTE_ID = "VIDEO_REMOTE_ID";
    public static final String GAME_ID = "GAME_ID";
    /**
     * Latest MediaInfo from stateChange; until the first callback it is null and the quality
     * button ignores taps.
     */
    public MediaInfo aliyunMediaInfo;

    /**
     * Returns without starting anything when the context is null or the uri is empty, so the
     * activity is never launched without a video id.
     */
    public static void startSelf(Context context, String uri, int gameId) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Intent starter = new Intent(context, VideoRemotePreviewActivity.class);
        starter.putExtra(VIDEO_REMOTE_ID, uri);
        starter.putExtra(GAME_ID,gameId);
        context.startActivity(starter);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_remote_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        String videoIdString = getIntent().getStringExtra(VideoRemotePreviewActivity.VIDEO_REMOTE_ID);
        // A missing or empty id finishes the activity before any player wiring, so loadVideoId
        // never runs with an empty id.
        if (TextUtils.isEmpty(videoIdString)) {
            finish();
            return;
        }
        Intent intent = getIntent();
        final int mGameId = intent.getIntExtra(GAME_ID, 2);
        // Any value other than 2 or 3 is replaced by 2, and a missing extra also defaults to 2;
        // for example 5 becomes 2 and 3 stays 3.
        final int gameId = (mGameId == 2 || mGameId == 3) ? mGameId : 2;

        fastClick(binding.back,o-> finish());


        // The seek text is shown only while the bar is being dragged and hidden again when the
        // drag ends.
        binding.seekBar.setDragAction(show -> {
            binding.seekText.setVisibility(show ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        });



        binding.playView.setNeedShowPause(false);

        fastClick(binding.playState,o-> binding.video.switchPlayerState());



        //绑定播放器
        binding.video.resignIVideo(binding.seekBar,gameId);
        binding.video.resignIVideo(binding.seekText,gameId);
        binding.video.resignIVideo(binding.playView,gameId);
        // Playback is unmuted, loops, and scales to fit while keeping the aspect ratio.
        binding.video.setMute(false);
        binding.video.setLoop(true);
        binding.video.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // The listener is registered before loadVideoId runs, so it is already in place when the
        // source is set.
        binding.video.resignIVideo(new PlayerListener() {
            @Override
            public void stateChange(int state, MediaInfo mediaInfo, long duration, TrackInfo vodTrackInfo) {
                // Overwritten on every state change, including with whatever null value the player
                // passes.
                aliyunMediaInfo = mediaInfo;
                if (vodTrackInfo != null) {
                    binding.selectQx.setText(VideoDefinitionUtils.getSaasLanguage(BaseApplication.getInstance(), vodTrackInfo.vodDefinition));
                }

            }

            @Override
            public void sourceVideoPlayerError(ErrorInfo errorInfo) {
                binding.normal.setVisibility(View.GONE);
                binding.error.setVisibility(View.VISIBLE);
            }
        },gameId);

        loadVideoId(videoIdString);



        fastClick(binding.selectQx,o-> {
            // Both the stored media info and the current VOD track are required; if either is
            // null, the tap does nothing.
            TrackInfo vodTrackInfo = binding.video.currentTrack(TrackInfo.Type.TYPE_VOD);
            if (aliyunMediaInfo == null || vodTrackInfo == null) {
                return;
            }
            KuroVideoQualityVerView kuroVideoQualityVerView = new KuroVideoQualityVerView(VideoRemotePreviewActivity.this);
            kuroVideoQualityVerView.setData(aliyunMediaInfo, vodTrackInfo);
            // The picker is shown in a sliding dialog whose height DialogSizeUtil sets from the
            // factor 0.6f.
            ViewDialog dialog = new ViewDialog(VideoRemotePreviewActivity.this,
                    new SlideAnimator().setCustomView(DialogSizeUtil.intoPrecentHeightView(this, kuroVideoQualityVerView, 0.6f))
                            .build()).showWithAnim();
            kuroVideoQualityVerView.setCloseAction(dialog::dismissWithAnim);
            // On a quality pick the player switches track, the label updates, the definition is
            // stored under "VideoUtil_SELECT_TRACK", and the sheet closes.
            kuroVideoQualityVerView.setQualityChangeAction(trackInfo -> {
                binding.video.selectTrack(trackInfo);
                binding.selectQx.setText(VideoDefinitionUtils.getSaasLanguage(BaseApplication.getInstance(), trackInfo.vodDefinition));
                SPUtils.getInstance().put("VideoUtil_SELECT_TRACK",trackInfo.vodDefinition);
                dialog.dismissWithAnim();
                return Unit.INSTANCE;
            });
        });
    }

    /**
     * 根据id 请求播放播放
     * @param videoId
     */
    private void loadVideoId(String videoId) {
        // On success the VidAuth is built from the playAuth and videoId in the response data, not
        // from the requested id. The normal view is shown before the source is handed to the
        // player.
        addSubscribe(CommunityRepository.getInstance().refreshPlayCode(videoId).subscribe(responseData -> {
            if (responseData.isSuccess()) {
                VidAuth auth = new VidAuth();
                auth.setPlayAuth(responseData.getData().getPlayAuth());
                auth.setVid(responseData.getData().getVideoId());
                binding.normal.setVisibility(View.VISIBLE);
                binding.error.setVisibility(View.GONE);
                binding.video.setLocalSource(auth);
            } else {
                binding.normal.setVisibility(View.GONE);
                binding.error.setVisibility(View.VISIBLE);
            }
        }, e -> {
            // A request failure shows the error view and logs the throwable through CrashUtil.
            binding.normal.setVisibility(View.GONE);
            binding.error.setVisibility(View.VISIBLE);
            CrashUtil.logError(e);
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window background is set before super.onCreate, so it is black from the start.
        this.getWindow().setBackgroundDrawableResource(R.color.black);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.video.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the activity calls the player's onStop rather than a pause.
        binding.video.onStop();
    }

    @Override
    public void onDestroy() {
        // The player is destroyed before the activity's own teardown runs.
        binding.video.onDestroy();
        super.onDestroy();
    }
}
