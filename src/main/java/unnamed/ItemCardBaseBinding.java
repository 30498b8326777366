package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Base of ItemCardBinding: a card with a close button and two entries (mc and zs), each an area with
 * a rounded head picture and a name. The layout binds no variables.
 */
public abstract class ItemCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final RoundedImageView mcHead;
    @NonNull
    public final LinearLayout mcMain;
    @NonNull
    public final TextView mcName;
    @NonNull
    public final RoundedImageView zsHead;
    @NonNull
    public final LinearLayout zsMain;
    @NonNull
    public final TextView zsName;

    protected ItemCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close,
                                  RoundedImageView mcHead, LinearLayout mcMain, TextView mcName,
                                  RoundedImageView zsHead, LinearLayout zsMain, TextView zsName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.mcHead = mcHead;
        this.mcMain = mcMain;
        this.mcName = mcName;
        this.zsHead = zsHead;
        this.zsMain = zsMain;
        this.zsName = zsName;
    }
}
