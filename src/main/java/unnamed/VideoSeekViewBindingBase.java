/*
 * Abstract binding for the video_seek_view layout that exposes its current and total TextViews and
 * its dragIcon ImageView as final fields. The non-deprecated inflate and bind overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.video_seek_view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalvono.photo.preview.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class VideoSeekViewBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView current;
    @NonNull
    public final ImageView dragIcon;
    @NonNull
    public final TextView total;
    /**
     * Subclasses pass in the views they have already found; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public VideoSeekViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView current, ImageView dragIcon, TextView total) {
        super(_bindingComponent, _root, _localFieldCount);
        this.current = current;
        this.dragIcon = dragIcon;
        this.total = total;
    }
    @NonNull
    public static VideoSeekViewBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: this route ends in inflateInternal with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VideoSeekViewBindingBase inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoSeekViewBindingBase inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated layout is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.video_seek_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static VideoSeekViewBindingBase inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent, the layout's own root view is returned unattached.
        return ViewDataBinding.<VideoSeekViewBindingBase>inflateInternal(inflater, R.layout.video_seek_view, null, false, bindingComponent);
    }
    public static VideoSeekViewBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoSeekViewBindingBase bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Returns ViewDataBinding.bind's result for the video_seek_view layout, cast to this type.
        return (VideoSeekViewBindingBase)bind(bindingComponent, view, R.layout.video_seek_view);
    }
}
