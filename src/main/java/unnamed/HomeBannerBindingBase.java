/*
 * Declares the four views of banner_view: the banner, the current and next titles, and the
 * indicator. It adds no bindable variable. The one inflate factory calls
 * ViewDataBinding.inflateInternal with R.layout.banner_view and DataBindingUtil's default
 * component, and the concrete subclass supplies the found views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.BannerIndicatorView;
import com.youth.banner.Banner;

/**
 * Binding for R.layout.banner_view, the banner of a game page with its titles and indicator.
 */
public abstract class HomeBannerBindingBase extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    @NonNull
    public final TextView titleCurrent;

    @NonNull
    public final TextView titleNext;

    @NonNull
    public final BannerIndicatorView indicator;

    /**
     * Views arrive in the order banner, current title, next title, indicator, and the subclass
     * passes them in that same order.
     */
    protected HomeBannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Banner banner,
            TextView titleCurrent,
            TextView titleNext,
            BannerIndicatorView indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.titleCurrent = titleCurrent;
        this.titleNext = titleNext;
        this.indicator = indicator;
    }

    @NonNull
    public static HomeBannerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true and root is not null.
        return ViewDataBinding.<HomeBannerBindingBase>inflateInternal(inflater, R.layout.banner_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
