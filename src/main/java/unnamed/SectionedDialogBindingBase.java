package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Base of the binding of money_enter_view (one section per game, each with icon, name, text and
 * an enter button): SectionedDialogBinding binds it, MoneyEnterView drives it. Game 2's section
 * has the zs_ ids, game 3's the mc_ ids.
 */
public abstract class SectionedDialogBindingBase extends ViewDataBinding {

    /** close */
    @NonNull
    public final ImageView closeButton;
    /** mc_content */
    @NonNull
    public final TextView game3Msg;
    /** mc_down */
    @NonNull
    public final TextView game3EnterView;
    /** mc_head */
    @NonNull
    public final RoundedImageView game3Icon;
    /** mc_name */
    @NonNull
    public final TextView game3Name;
    /** zs_content */
    @NonNull
    public final TextView game2Msg;
    /** zs_down */
    @NonNull
    public final TextView game2EnterView;
    /** zs_head */
    @NonNull
    public final RoundedImageView game2Icon;
    /** zs_name */
    @NonNull
    public final TextView game2Name;

    protected SectionedDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView close,
                                         TextView mcContent, TextView mcDown, RoundedImageView mcHead, TextView mcName,
                                         TextView zsContent, TextView zsDown, RoundedImageView zsHead, TextView zsName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = close;
        this.game3Msg = mcContent;
        this.game3EnterView = mcDown;
        this.game3Icon = mcHead;
        this.game3Name = mcName;
        this.game2Msg = zsContent;
        this.game2EnterView = zsDown;
        this.game2Icon = zsHead;
        this.game2Name = zsName;
    }
}
