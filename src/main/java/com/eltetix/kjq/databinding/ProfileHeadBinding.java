package com.eltetix.kjq.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.eltetix.svga.SVGAImageView;

/**
 * Binding of profile_head, the round avatar of HeadView: avatar, loading placeholder, avatar frame,
 * designation badge, mute mark and the red dot of an unseen head setting.
 */
public abstract class ProfileHeadBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final View badge;
    @NonNull
    public final ImageView designation;
    @NonNull
    public final ImageView frame;
    @NonNull
    public final ImageView mute;
    @NonNull
    public final SVGAImageView placeholder;

    protected ProfileHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, View badge, ImageView designation, ImageView frame, ImageView mute, SVGAImageView placeholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.designation = designation;
        this.frame = frame;
        this.mute = mute;
        this.placeholder = placeholder;
    }
}
