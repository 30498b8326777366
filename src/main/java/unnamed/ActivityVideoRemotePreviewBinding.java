package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.eltetix.video.KuroVideoView;
import com.eltetix.video.view.pause.KuroVideoPlayView;
import com.eltetix.video.view.seek.KuroVideoSeekBar;
import com.eltetix.video.view.seek.SeekTextView;

/**
 * Binding base of activity_video_remote_preview (the remote video preview screen): a back, the
 * error and normal panes, the play-state area with its play view, the seek bar and seek time, the
 * quality button and the player.
 */
public abstract class ActivityVideoRemotePreviewBinding extends ViewDataBinding {
    @NonNull
    public final View back;
    /** error pane */
    @NonNull
    public final FrameLayout error;
    /** normal pane */
    @NonNull
    public final FrameLayout normal;
    /** play-state area */
    @NonNull
    public final FrameLayout playState;
    @NonNull
    public final KuroVideoPlayView playView;
    @NonNull
    public final KuroVideoSeekBar seekBar;
    /** seek time */
    @NonNull
    public final SeekTextView seekText;
    /** quality button */
    @NonNull
    public final TextView selectQx;
    /** player */
    @NonNull
    public final KuroVideoView video;

    protected ActivityVideoRemotePreviewBinding(Object bindingComponent, View root, int localFieldCount, View back,
                                     FrameLayout error, FrameLayout normal, FrameLayout playState,
                                     KuroVideoPlayView playView, KuroVideoSeekBar seekBar, SeekTextView seekText,
                                     TextView selectQx, KuroVideoView video) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.error = error;
        this.normal = normal;
        this.playState = playState;
        this.playView = playView;
        this.seekBar = seekBar;
        this.seekText = seekText;
        this.selectQx = selectQx;
        this.video = video;
    }
}
