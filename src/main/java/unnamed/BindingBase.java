package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the binding of dialog_hor_choose_user (the landscape dialog to pick or bind a game
 * role): GameChooseBinding binds it, HorChooseGameUserDialogView drives it. Each field notes its
 * view id where the name differs.
 */
public abstract class BindingBase extends ViewDataBinding {

    /** btn_close */
    @NonNull
    public final ImageView closeButton;
    /** center: the list area */
    @NonNull
    public final FrameLayout hintView;
    @NonNull
    public final View divider;
    /** empty */
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ImageView emptyImage;
    /** error_item: the tip shown when the game's role binding is off */
    @NonNull
    public final LinearLayout unsupportedTip;
    /** go_bind */
    @NonNull
    public final LinearLayout bindButton;
    @NonNull
    public final ImageView ivChooseDown;
    /** recycle */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvContent;
    /** tv_text */
    @NonNull
    public final TextView titleView;

    protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, FrameLayout center,
                          View divider, LinearLayout empty, ImageView emptyImage, LinearLayout errorItem, LinearLayout goBind,
                          ImageView ivChooseDown, RecyclerView recycle, RelativeLayout rlTitle, TextView tvContent, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = btnClose;
        this.hintView = center;
        this.divider = divider;
        this.emptyLayout = empty;
        this.emptyImage = emptyImage;
        this.unsupportedTip = errorItem;
        this.bindButton = goBind;
        this.ivChooseDown = ivChooseDown;
        this.recyclerView = recycle;
        this.rlTitle = rlTitle;
        this.tvContent = tvContent;
        this.titleView = tvText;
    }
}
