package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.eltetix.svga.SVGAImageView;

/**
 * Base of ItemInfoHeadBinding: a head picture with its frame (kuang), designation icon, hidden
 * mark, loading animation and red dot. The layout binds no variables.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView iconDesignation;
    @NonNull
    public final ImageView ivBidden;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView kuang;
    @NonNull
    public final SVGAImageView loadingSvg;
    @NonNull
    public final View red;

    protected ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconDesignation,
                              ImageView ivBidden, ImageView ivHead, ImageView kuang, SVGAImageView loadingSvg, View red) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconDesignation = iconDesignation;
        this.ivBidden = ivBidden;
        this.ivHead = ivHead;
        this.kuang = kuang;
        this.loadingSvg = loadingSvg;
        this.red = red;
    }
}
