/*
 * Keeps typed references to six views of the hor_view_game_user_manger layout. Instances come from
 * inflating that layout or from binding a view already inflated from it. All four inflate
 * overloads end in ViewDataBinding.inflateInternal with the same layout id, and both bind
 * overloads end in the base bind call. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import com.eltetix.librarycommon.ui.view.NoTouchParentViewPager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class GameUserManageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final KRCommonNewStyleTabLayout2 plateTabs;

    @NonNull
    public final NoTouchParentViewPager plateViewPager;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView contentText;

    /**
     * Assigns each passed view to its final field after the base constructor has recorded the
     * binding component, root and local field count.
     */
    public GameUserManageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, KRCommonNewStyleTabLayout2 plateTabs, NoTouchParentViewPager plateViewPager, RelativeLayout titleLayout, TextView confirmButton, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.plateTabs = plateTabs;
        this.plateViewPager = plateViewPager;
        this.titleLayout = titleLayout;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
    }

    @NonNull
    public static GameUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and hands off to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameUserManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, so the view is created with no parent and is not
        // attached; the caller must place the root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<GameUserManageBinding>inflateInternal(inflater, R.layout.hor_view_game_user_manger, null, false, component);
    }

    @Deprecated
    @NonNull
    public static GameUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated hierarchy is added to root.
        return ViewDataBinding.<GameUserManageBinding>inflateInternal(inflater, R.layout.hor_view_game_user_manger, root, attachToRoot, component);
    }

    public static GameUserManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameUserManageBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, hence the cast; the layout id names the layout
        // the view is expected to come from.
        return (GameUserManageBinding)bind(component, view, R.layout.hor_view_game_user_manger);
    }
}
