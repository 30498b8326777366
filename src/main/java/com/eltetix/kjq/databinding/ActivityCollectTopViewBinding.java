/*
 * Abstract data-binding base that holds the layout's two id'd views as final fields, filled once
 * by the constructor from views its subclass has already resolved.
 */
package com.eltetix.kjq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_collect_top_view (the banner of a collection activity above its post).
 */
public abstract class ActivityCollectTopViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView lineImage;
    @NonNull
    public final TextView titleText;

    /**
     * The Impl passes 0 for _localFieldCount because the layout observes no fields.
     */
    protected ActivityCollectTopViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView lineImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineImage = lineImage;
        this.titleText = titleText;
    }
}
