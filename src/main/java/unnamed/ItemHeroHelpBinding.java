package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Binding for the item_hero_help layout, which holds an avatar, title, content, time and a
 * divider. The view fields are fixed at construction.
 */
public abstract class ItemHeroHelpBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    /**
     * Holds the value last passed to setViewModel, so getViewModel returns null until one is set.
     */
    @Bindable
    public HeroHelpItemViewModel mViewModel;

    public ItemHeroHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, RoundedImageView avatarImage, TextView contentText, TextView timeText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable HeroHelpItemViewModel viewModel);

    @Nullable
    public HeroHelpItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemHeroHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
        // Uses the default binding component. The four-argument overload does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeroHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHeroHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Always inflates with a null parent and never attaches.
        return ViewDataBinding.<ItemHeroHelpBinding>inflateInternal(inflater, R.layout.item_hero_help, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemHeroHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHeroHelpBinding>inflateInternal(inflater, R.layout.item_hero_help, root, attachToRoot, component);
    }

    public static ItemHeroHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeroHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_hero_help.
        return (ItemHeroHelpBinding)bind(component, view, R.layout.item_hero_help);
    }
}
