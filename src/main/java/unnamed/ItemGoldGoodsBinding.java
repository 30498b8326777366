/*
 * Binding for the R.layout.item_gold_goods row. It holds six view references fixed at construction
 * and one bindable GoldGoodsItemViewModel, whose setter a concrete subclass supplies. Instances
 * come from the inflate overloads, which inflate the layout, or from bind on an existing view.
 * Overloads without a component pass DataBindingUtil's default component down to the deprecated
 * overloads that call ViewDataBinding with the layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

public abstract class ItemGoldGoodsBinding extends ViewDataBinding {
    /**
     * Starts null, because nothing here assigns it. getViewModel returns the field directly.
     */
    @Bindable
    public GoldGoodsItemViewModel mViewModel;
    @NonNull
    public final LinearLayout bottomArea;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final RoundedImageView ivGood;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvPresentPrice;
    @NonNull
    public final TextView tvStock;
    /**
     * The six views follow the three ViewDataBinding arguments in the same order as the fields,
     * and they are matched by position. Swapping two TextViews would compile but store the wrong
     * view.
     */
    public ItemGoldGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout bottomArea, ImageView ivCoin, RoundedImageView ivGood, TextView tvGameName,
            TextView tvPresentPrice, TextView tvStock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomArea = bottomArea;
        this.ivCoin = ivCoin;
        this.ivGood = ivGood;
        this.tvGameName = tvGameName;
        this.tvPresentPrice = tvPresentPrice;
        this.tvStock = tvStock;
    }

    @Nullable
    public GoldGoodsItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass decides how storing a model updates the bound views.
     */
    public abstract void setViewModel(@Nullable GoldGoodsItemViewModel viewModel);

    @NonNull
    public static ItemGoldGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoldGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the row is returned with no parent; root, which may be null,
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGoldGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGoldGoodsBinding>inflateInternal(inflater, R.layout.item_gold_goods, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemGoldGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the inflated row has no parent.
        return ViewDataBinding.<ItemGoldGoodsBinding>inflateInternal(inflater, R.layout.item_gold_goods, null, false, component);
    }

    public static ItemGoldGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGoldGoodsBinding bind(@NonNull View view, @Nullable Object component) {
        // A cast is needed because the inherited bind returns the general ViewDataBinding type.
        return (ItemGoldGoodsBinding)bind(component, view, R.layout.item_gold_goods);
    }
}
