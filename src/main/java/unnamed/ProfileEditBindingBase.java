package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.profile.ui.view.ClearNewEditInput;
import com.eltetix.svga.SVGAImageView;

/**
 * Base of ProfileEditBindingBaseImpl, a search-and-pick page of the profile: close button, the search
 * input, the result list with its empty and error texts, and the loading animation.
 */
public abstract class ProfileEditBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final ClearNewEditInput edit;
    @NonNull
    public final TextView empty;
    @NonNull
    public final TextView error;
    @NonNull
    public final RecyclerView recycle;
    @NonNull
    public final SVGAImageView svga;

    protected ProfileEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView close, ClearNewEditInput edit, TextView empty, TextView error, RecyclerView recycle, SVGAImageView svga) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.edit = edit;
        this.empty = empty;
        this.error = error;
        this.recycle = recycle;
        this.svga = svga;
    }
}
