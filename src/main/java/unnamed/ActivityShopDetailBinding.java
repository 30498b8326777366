/*
 * Data-binding class for the shop detail screen. It holds final references to the views of the
 * activity_shop_detail layout and a bindable ShopDetailViewModel. Its static factories either
 * inflate that layout or attach to a view already inflated from it. Overloads that take no binding
 * component pass DataBindingUtil's default component to the deprecated overloads that take one. A
 * concrete subclass supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.ShopDetailViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;

/**
 * Abstract because setViewModel has no body here. The constructor receives every view already
 * found in the layout, so each view field is final and set exactly once.
 */
public abstract class ActivityShopDetailBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout emptyView;

	@NonNull
	public final ImageView backIcon;

	@NonNull
	public final ImageView coinIcon;

	@NonNull
	public final ImageView goodsIcon;

	@NonNull
	public final FrameLayout exchangeLayout;

	@NonNull
	public final RelativeLayout goodsLayout;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextView descText;

	@NonNull
	public final TextView exchangeText;

	@NonNull
	public final TextView goodsDescText;

	@NonNull
	public final TextView goodsNameText;

	@NonNull
	public final TextView goodsPriceText;

	@NonNull
	public final TextView purchaseText;

	@NonNull
	public final TextView saleTimeText;

	@NonNull
	public final TextView stockText;

	@NonNull
	public final TextView tagNameText;

	@NonNull
	public final TextView titleText;

	/**
	 * Current view model, read by getViewModel and assigned through the subclass's setViewModel.
	 * It is not final and is null until one is set.
	 */
	@Bindable
	public ShopDetailViewModel viewModel;

	public ActivityShopDetailBinding(Object bindingComponent, View root, int localFieldCount,
			RelativeLayout emptyView, ImageView backIcon, ImageView coinIcon, ImageView goodsIcon,
			FrameLayout exchangeLayout, RelativeLayout goodsLayout, ConstraintLayout rootLayout,
			TextView descText, TextView exchangeText, TextView goodsDescText, TextView goodsNameText,
			TextView goodsPriceText, TextView purchaseText, TextView saleTimeText, TextView stockText,
			TextView tagNameText, TextView titleText) {
		// The superclass constructor must run first. It receives the binding component, the root
		// view and the number of observed local fields.
		super(bindingComponent, root, localFieldCount);
		this.emptyView = emptyView;
		this.backIcon = backIcon;
		this.coinIcon = coinIcon;
		this.goodsIcon = goodsIcon;
		this.exchangeLayout = exchangeLayout;
		this.goodsLayout = goodsLayout;
		this.rootLayout = rootLayout;
		this.descText = descText;
		this.exchangeText = exchangeText;
		this.goodsDescText = goodsDescText;
		this.goodsNameText = goodsNameText;
		this.goodsPriceText = goodsPriceText;
		this.purchaseText = purchaseText;
		this.saleTimeText = saleTimeText;
		this.stockText = stockText;
		this.tagNameText = tagNameText;
		this.titleText = titleText;
	}

	public abstract void setViewModel(@Nullable ShopDetailViewModel viewModel);

	@Nullable
	public ShopDetailViewModel getViewModel() {
		return this.viewModel;
	}

	@NonNull
	public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and attachToRoot false, so the returned root is detached until
		// the caller adds it.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Inflates R.layout.activity_shop_detail through ViewDataBinding.inflateInternal, with a
		// null parent and no attachment.
		return ViewDataBinding.<ActivityShopDetailBinding>inflateInternal(inflater, R.layout.activity_shop_detail, null, false, bindingComponent);
	}

	@Deprecated
	@NonNull
	public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// With attachToRoot true the inflated layout is added to root; with false, root only
		// provides layout parameters.
		return ViewDataBinding.<ActivityShopDetailBinding>inflateInternal(inflater, R.layout.activity_shop_detail, root, attachToRoot, bindingComponent);
	}

	public static ActivityShopDetailBinding bind(@NonNull View view) {
		// Binds to an existing view rather than inflating a new one, using the default component.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityShopDetailBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// The view must be the root of an inflated activity_shop_detail layout, because the result
		// of ViewDataBinding.bind is cast to this type.
		return (ActivityShopDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_shop_detail);
	}
}
