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
    /** back */
    @NonNull
    public final View a;
    /** error pane */
    @NonNull
    public final FrameLayout b;
    /** normal pane */
    @NonNull
    public final FrameLayout c;
    /** play-state area */
    @NonNull
    public final FrameLayout d;
    /** play view */
    @NonNull
    public final KuroVideoPlayView e;
    /** seek bar */
    @NonNull
    public final KuroVideoSeekBar f;
    /** seek time */
    @NonNull
    public final SeekTextView g;
    /** quality button */
    @NonNull
    public final TextView h;
    /** player */
    @NonNull
    public final KuroVideoView i;

    protected ActivityVideoRemotePreviewBinding(Object bindingComponent, View root, int localFieldCount, View back,
                                     FrameLayout error, FrameLayout normal, FrameLayout playState,
                                     KuroVideoPlayView playView, KuroVideoSeekBar seekBar, SeekTextView seekText,
                                     TextView selectQx, KuroVideoView video) {
        super(bindingComponent, root, localFieldCount);
        this.a = back;
        this.b = error;
        this.c = normal;
        this.d = playState;
        this.e = playView;
        this.f = seekBar;
        this.g = seekText;
        this.h = selectQx;
        this.i = video;
    }
}
