/*
 * An abstract binding for the two-option game picker. It exposes eight views: a button, an
 * indicator and a text for each of the two options, plus a close button and a shadow. The static
 * inflate overloads create the layout through ViewDataBinding with the default
 * DataBindingComponent. bind wraps a view that was already inflated from the same layout. The
 * constructor only stores the views in parameter order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.widget.shadow.ShadowLayout;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Binding for R.layout.popup_game_select: the two game options of the game picker.
 */
public abstract class BaseGameItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout optionThreeButton;

    @NonNull
    public final LinearLayout optionTwoButton;

    @NonNull
    public final RoundedImageView optionThreeIndicator;

    @NonNull
    public final RoundedImageView optionTwoIndicator;

    @NonNull
    public final LinearLayout closeButton;

    @NonNull
    public final ShadowLayout shadow;

    @NonNull
    public final TextView optionThreeText;

    @NonNull
    public final TextView optionTwoText;

    protected BaseGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout optionThreeButton, LinearLayout optionTwoButton, RoundedImageView optionThreeIndicator, RoundedImageView optionTwoIndicator, LinearLayout closeButton, ShadowLayout shadow, TextView optionThreeText, TextView optionTwoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionThreeButton = optionThreeButton;
        this.optionTwoButton = optionTwoButton;
        this.optionThreeIndicator = optionThreeIndicator;
        this.optionTwoIndicator = optionTwoIndicator;
        this.closeButton = closeButton;
        this.shadow = shadow;
        this.optionThreeText = optionThreeText;
        this.optionTwoText = optionTwoText;
    }

    @NonNull
    public static BaseGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot true adds the new view to root. With false, root
        // (if given) only supplies layout parameters and the caller must attach the view.
        return ViewDataBinding.<BaseGameItemBinding>inflateInternal(inflater, R.layout.popup_game_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout parameters are not resolved against one, and the caller
        // must add the returned root view to a container.
        return inflate(inflater, null, false);
    }

    public static BaseGameItemBinding bind(@NonNull View view) {
        // The layout id tells data binding which binding to build. The cast assumes the view was
        // inflated from popup_game_select.
        return (BaseGameItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_game_select);
    }
}
