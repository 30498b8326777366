/*
 * Base of the binding for the widget tutorial and pin screen. It holds direct references to the
 * fifteen views the screen code uses, plus the view model the layout is bound to. A subclass finds
 * the views and passes them into the constructor in its parameter order, and it also implements
 * setViewModel. Callers then reach the views through the public final fields and the model through
 * getViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.widget.ScareFrameLayout;
import com.eltetix.librarycommon.ui.BannerIndicatorView;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * Binding base class of the kjq_desktop_open layout (widget tutorial and pin screen, DesktopOpenAct).
 */
public abstract class DesktopOpenBinding extends ViewDataBinding {
    @NonNull
    public final BannerIndicatorView indicator;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView contentTextSecond;
    @NonNull
    public final View gameSwitchView;
    @NonNull
    public final FrameLayout rootBackground;
    @NonNull
    public final LinearLayout gameTwoEntry;
    @NonNull
    public final ImageView gameTwoHint;
    @NonNull
    public final TextView gameThreeHint;
    @NonNull
    public final TextView addWidgetButton;
    @NonNull
    public final KRCommonNewStyleTabLayout2 tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ScareFrameLayout backgroundImage;
    @NonNull
    public final ViewPager gameTwoPager;
    @NonNull
    public final ViewPager gameThreePager;

    @Bindable
    protected BaseViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass tracks. The views are only stored, so a caller must pass each one in this exact
     * order. Arguments of the same type, such as the two ViewPagers or the several TextViews,
     * still compile if they are swapped, and would then be silently mixed up.
     */
    protected DesktopOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerIndicatorView indicator, ImageView closeButton, TextView contentText, TextView contentTextSecond,
            View gameSwitchView, FrameLayout rootBackground, LinearLayout gameTwoEntry, ImageView gameTwoHint,
            TextView gameThreeHint, TextView addWidgetButton, KRCommonNewStyleTabLayout2 tabLayout,
            TextView titleText, ScareFrameLayout backgroundImage, ViewPager gameTwoPager, ViewPager gameThreePager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.contentTextSecond = contentTextSecond;
        this.gameSwitchView = gameSwitchView;
        this.rootBackground = rootBackground;
        this.gameTwoEntry = gameTwoEntry;
        this.gameTwoHint = gameTwoHint;
        this.gameThreeHint = gameThreeHint;
        this.addWidgetButton = addWidgetButton;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.backgroundImage = backgroundImage;
        this.gameTwoPager = gameTwoPager;
        this.gameThreePager = gameThreePager;
    }

    /**
     * Left to the subclass; getViewModel only returns whatever mViewModel holds at the time of the
     * call.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }
}
