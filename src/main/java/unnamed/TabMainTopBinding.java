/*
 * Holds the seven views of the home top bar for code that wires them up; the layout has no
 * data-binding variables. inflate is the only factory here and always uses DataBindingUtil's
 * default component. The library returns the concrete TabMainTopBindingImpl, which fills these
 * fields from its id-mapped slots.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * Binding for R.layout.tab_main_top, the top bar of the home screen.
 */
public abstract class TabMainTopBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;

    @NonNull
    public final View topMarginView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout searchButton;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final KRCommonNewStyleTabLayout2 tabLayout;

    @NonNull
    public final ImageView searchIcon;

    /**
     * Parameters arrive in the slot order TabMainTopBindingImpl casts them in, slots 1 through 7.
     * Reordering either side would put a view in the wrong field or fail the cast.
     */
    protected TabMainTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View backgroundView,
            View topMarginView,
            RecyclerView recyclerView,
            LinearLayout searchButton,
            ImageView gameIcon,
            KRCommonNewStyleTabLayout2 tabLayout,
            ImageView searchIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.topMarginView = topMarginView;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.gameIcon = gameIcon;
        this.tabLayout = tabLayout;
        this.searchIcon = searchIcon;
    }

    /**
     * With attachToRoot true the inflated bar is added to root. With root null it gets no layout
     * params from a parent.
     */
    @NonNull
    public static TabMainTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TabMainTopBinding>inflateInternal(inflater, R.layout.tab_main_top, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
