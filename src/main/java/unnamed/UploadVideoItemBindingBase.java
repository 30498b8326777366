/*
 * Holds typed references to the views of the upload card, so callers read them as fields instead
 * of looking them up by id. A concrete binding subclass supplies the views through the protected
 * constructor, which stores each one as given. The static inflate and bind entry points go through
 * DataBindingUtil, which picks the binding class from the layout and returns it as this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.widget.ScareFrameLayout;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.view.video.RotateLoadingImageView;
import com.eltetix.kjq.trend.ui.view.video.VideoProgressBar;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Binding of publish_video (PublishVideoView's upload card): the fields PublishVideoView reads,
 * in the order UploadVideoItemBinding hands its views over.
 */
public abstract class UploadVideoItemBindingBase extends ViewDataBinding {
    /**
     * All fifteen view fields are final and set once in the constructor, so a binding always
     * points at the views of the one layout it was built from.
     */
    @NonNull
    public final ScareFrameLayout selectVideoView;
    @NonNull
    public final TextView changeCoverView;
    @NonNull
    public final TextView reselectVideoView;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final ImageView coverOverlay;
    @NonNull
    public final ScareFrameLayout coverContainer;
    @NonNull
    public final RotateLoadingImageView pauseButton;
    @NonNull
    public final VideoProgressBar progressView;
    @NonNull
    public final TextView uploadStatusText;
    @NonNull
    public final LinearLayout coverTipLayout;
    @NonNull
    public final ImageView coverTipIcon;
    @NonNull
    public final TextView coverTipText;
    @NonNull
    public final ImageView resultIcon;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final FrameLayout uploadTop;

    /**
     * The views arrive by position, so a subclass that swaps two arguments of the same type, such
     * as two TextViews, still compiles but wires the wrong view to a field; _localFieldCount is
     * passed unchanged to ViewDataBinding.
     */
    protected UploadVideoItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ScareFrameLayout selectVideoView, TextView changeCoverView, TextView reselectVideoView,
            RoundedImageView coverImage, ImageView coverOverlay, ScareFrameLayout coverContainer,
            RotateLoadingImageView pauseButton, VideoProgressBar progressView, TextView uploadStatusText,
            LinearLayout coverTipLayout, ImageView coverTipIcon, TextView coverTipText, ImageView resultIcon,
            TextView resultText, FrameLayout uploadTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectVideoView = selectVideoView;
        this.changeCoverView = changeCoverView;
        this.reselectVideoView = reselectVideoView;
        this.coverImage = coverImage;
        this.coverOverlay = coverOverlay;
        this.coverContainer = coverContainer;
        this.pauseButton = pauseButton;
        this.progressView = progressView;
        this.uploadStatusText = uploadStatusText;
        this.coverTipLayout = coverTipLayout;
        this.coverTipIcon = coverTipIcon;
        this.coverTipText = coverTipText;
        this.resultIcon = resultIcon;
        this.resultText = resultText;
        this.uploadTop = uploadTop;
    }

    @NonNull
    public static UploadVideoItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, and its result is cast to this type without a check,
        // so a binding for publish_video that is not a subclass fails with a ClassCastException at
        // the caller. With attachToRoot true the card is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.publish_video, root, attachToRoot);
    }

    public static UploadVideoItemBindingBase bind(@NonNull View view) {
        // Returns the binding already attached to view, or creates one from the layout view was
        // inflated from, so view should be the root of a publish_video layout.
        return DataBindingUtil.bind(view);
    }
}
