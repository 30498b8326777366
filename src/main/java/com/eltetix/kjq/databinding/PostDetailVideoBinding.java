/*
 * Holds final references to the views of the post-detail video player, so callers reach each
 * control by field instead of looking it up by id. A concrete subclass finds the views and passes
 * them all to the protected constructor. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view once, and no field can be
 * reassigned afterwards. The normal, landscape and vertical skins each get their own play view,
 * seek bar and time texts. These sit beside a shared mobile-network tip, gesture views, tips and
 * the KuroVideoView itself.
 */
package com.eltetix.kjq.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.video.KuroVideoView;
import com.eltetix.video.view.gesture.GestureLightView;
import com.eltetix.video.view.gesture.GestureSoundView;
import com.eltetix.video.view.pause.KuroVideoPlayView;
import com.eltetix.video.view.seek.KuroVideoSeekBar;
import com.eltetix.video.view.seek.KuroVideoSimpleSeekBar;
import com.eltetix.video.view.seek.SeekTextView;
import com.eltetix.video.view.tipsview.KuroVideoTipsView;

/**
 * Binding of post_detail_video, the player of PostDetailVideoView: the mobile-network tip (back,
 * share, "play anyway" check and continue), the small, landscape and vertical skins with their back,
 * share, play view, times, speed, quality and seek bars, the gesture views, tips, resume tip,
 * speed-up tip and the player. The constructor takes the views in the order of unnamed.VideoPlayerBinding.
 */
public abstract class PostDetailVideoBinding extends ViewDataBinding {
    /**
     * Field order follows the constructor's parameter order, not the skins. Keep the two in step
     * when adding a view, because neighbouring parameters often share a type.
     */
    @NonNull
    public final ImageView ivLandBack;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPlayAnyway;
    @NonNull
    public final LinearLayout llMobileTip;
    @NonNull
    public final TextView tvPlayContinue;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final GestureLightView lightView;
    @NonNull
    public final GestureSoundView volumeView;
    @NonNull
    public final ImageView ivFullScreen;
    @NonNull
    public final ImageView ivExitFullScreen;
    @NonNull
    public final TextView tvLandDuration;
    @NonNull
    public final KuroVideoPlayView landPlayView;
    @NonNull
    public final KuroVideoSeekBar landSeekBar;
    @NonNull
    public final ImageView ivLargeShare;
    @NonNull
    public final FrameLayout landControlLayout;
    @NonNull
    public final TextView tvLandCurrentTime;
    @NonNull
    public final TextView tvTimeDivider;
    @NonNull
    public final LinearLayout speedUpTip;
    @NonNull
    public final LottieAnimationView speedUpIcon;
    /**
     * Stored as its own field, separate from the _root argument passed to ViewDataBinding.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * One of three KuroVideoPlayView fields, with landPlayView and verPlayView. In the same way,
     * seekBar has landSeekBar and verSeekBar as counterparts of the same type.
     */
    @NonNull
    public final KuroVideoPlayView playView;
    @NonNull
    public final TextView tvQuality;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvResumeTip;
    @NonNull
    public final KuroVideoSeekBar seekBar;
    @NonNull
    public final ImageView ivLandShare;
    /**
     * The only KuroVideoSimpleSeekBar here, typed apart from the three KuroVideoSeekBar fields.
     */
    @NonNull
    public final KuroVideoSimpleSeekBar simpleSeekBar;
    @NonNull
    public final FrameLayout normalControlLayout;
    @NonNull
    public final TextView tvCurrentTime;
    @NonNull
    public final SeekTextView seekTextView;
    @NonNull
    public final KuroVideoTipsView tipsView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivVerExitFullScreen;
    @NonNull
    public final TextView tvVerDuration;
    @NonNull
    public final KuroVideoPlayView verPlayView;
    @NonNull
    public final TextView tvVerSpeed;
    @NonNull
    public final KuroVideoSeekBar verSeekBar;
    @NonNull
    public final ImageView ivVerShare;
    @NonNull
    public final FrameLayout verControlLayout;
    @NonNull
    public final TextView tvVerCurrentTime;
    @NonNull
    public final TextView tvVerTimeDivider;
    @NonNull
    public final RelativeLayout verVideoControl;
    @NonNull
    public final KuroVideoView videoView;

    protected PostDetailVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLandBack, TextView tvDuration, ImageView ivBack, ImageView ivPlayAnyway,
            LinearLayout llMobileTip, TextView tvPlayContinue, ImageView ivShare, GestureLightView lightView,
            GestureSoundView volumeView, ImageView ivFullScreen, ImageView ivExitFullScreen,
            TextView tvLandDuration, KuroVideoPlayView landPlayView, KuroVideoSeekBar landSeekBar,
            ImageView ivLargeShare, FrameLayout landControlLayout, TextView tvLandCurrentTime,
            TextView tvTimeDivider, LinearLayout speedUpTip, LottieAnimationView speedUpIcon,
            FrameLayout rootView, KuroVideoPlayView playView, TextView tvQuality, TextView tvSpeed,
            TextView tvResumeTip, KuroVideoSeekBar seekBar, ImageView ivLandShare,
            KuroVideoSimpleSeekBar simpleSeekBar, FrameLayout normalControlLayout, TextView tvCurrentTime,
            SeekTextView seekTextView, KuroVideoTipsView tipsView, TextView tvTitle,
            ImageView ivVerExitFullScreen, TextView tvVerDuration, KuroVideoPlayView verPlayView,
            TextView tvVerSpeed, KuroVideoSeekBar verSeekBar, ImageView ivVerShare,
            FrameLayout verControlLayout, TextView tvVerCurrentTime, TextView tvVerTimeDivider,
            RelativeLayout verVideoControl, KuroVideoView videoView) {
        // _localFieldCount is how many observable fields the subclass tracks. ViewDataBinding
        // sizes its listener storage from it, so it must match the subclass's own count.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments only record references and set no listeners. Wiring the controls to
        // videoView is left to the code that uses the binding.
        this.ivLandBack = ivLandBack;
        this.tvDuration = tvDuration;
        this.ivBack = ivBack;
        this.ivPlayAnyway = ivPlayAnyway;
        this.llMobileTip = llMobileTip;
        this.tvPlayContinue = tvPlayContinue;
        this.ivShare = ivShare;
        this.lightView = lightView;
        this.volumeView = volumeView;
        this.ivFullScreen = ivFullScreen;
        this.ivExitFullScreen = ivExitFullScreen;
        this.tvLandDuration = tvLandDuration;
        this.landPlayView = landPlayView;
        this.landSeekBar = landSeekBar;
        this.ivLargeShare = ivLargeShare;
        this.landControlLayout = landControlLayout;
        this.tvLandCurrentTime = tvLandCurrentTime;
        this.tvTimeDivider = tvTimeDivider;
        this.speedUpTip = speedUpTip;
        this.speedUpIcon = speedUpIcon;
        this.rootView = rootView;
        this.playView = playView;
        this.tvQuality = tvQuality;
        this.tvSpeed = tvSpeed;
        this.tvResumeTip = tvResumeTip;
        this.seekBar = seekBar;
        this.ivLandShare = ivLandShare;
        this.simpleSeekBar = simpleSeekBar;
        this.normalControlLayout = normalControlLayout;
        this.tvCurrentTime = tvCurrentTime;
        this.seekTextView = seekTextView;
        this.tipsView = tipsView;
        this.tvTitle = tvTitle;
        this.ivVerExitFullScreen = ivVerExitFullScreen;
        this.tvVerDuration = tvVerDuration;
        this.verPlayView = verPlayView;
        this.tvVerSpeed = tvVerSpeed;
        this.verSeekBar = verSeekBar;
        this.ivVerShare = ivVerShare;
        this.verControlLayout = verControlLayout;
        this.tvVerCurrentTime = tvVerCurrentTime;
        this.tvVerTimeDivider = tvVerTimeDivider;
        this.verVideoControl = verVideoControl;
        this.videoView = videoView;
    }
}
