/*
 * Keeps typed references to the order detail views, which a subclass's constructor passes in once,
 * plus one bindable OrderViewModel. The subclass's setViewModel stores the model and getViewModel
 * returns it. Filling the texts and wiring the copy and help actions are left to the subclass or
 * to the screen through the public fields; this class only keeps references.
 */
package unnamed;

import android.view.View;
import com.eltetix.kjq.usergrowing.ui.viewmodel.OrderViewModel;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_order_detail: order detail (OrderDetailActivity): goods picture, name, count and price, order code with its copy button, status, time, game role, delivery address and logistics with copy, description.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView commodityCountText;
    @NonNull
    public final TextView commodityNameText;
    @NonNull
    public final LinearLayout deliveryContainer;
    @NonNull
    public final ImageView iconBuySuccess;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ShapeableImageView pictureImage;
    @NonNull
    public final ImageView ivPrice;
    @NonNull
    public final LinearLayout questionButton;
    @NonNull
    public final TextView logisticsCodeText;
    @NonNull
    public final LinearLayout deliveryArea;
    @NonNull
    public final LinearLayout descriptionContainer;
    @NonNull
    public final RelativeLayout backgroundView;
    @NonNull
    public final ConstraintLayout titleTop;
    /**
     * Typed as a TextView despite its name, so code that treats it as a container and adds
     * children will not compile against this field.
     */
    @NonNull
    public final TextView orderCodeContainer;
    @NonNull
    public final TextView goodsNameText;
    @NonNull
    public final TextView goodsCountText;
    @NonNull
    public final TextView logisticsCopyText;
    @NonNull
    public final TextView orderCodeText;
    @NonNull
    public final TextView totalPriceText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView roleInfoText;
    @Bindable
    protected OrderViewModel viewModel;

    /**
     * Twenty-three views arrive positionally and land in the same-named final fields. Most are
     * TextViews, so swapping two of them (goodsNameText and commodityNameText, for example) still
     * compiles but shows text in the wrong place.
     */
    protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressText, TextView commodityCountText, TextView commodityNameText, LinearLayout deliveryContainer, ImageView iconBuySuccess, ImageButton backButton, ShapeableImageView pictureImage, ImageView ivPrice, LinearLayout questionButton, TextView logisticsCodeText, LinearLayout deliveryArea, LinearLayout descriptionContainer, RelativeLayout backgroundView, ConstraintLayout titleTop, TextView orderCodeContainer, TextView goodsNameText, TextView goodsCountText, TextView logisticsCopyText, TextView orderCodeText, TextView totalPriceText, TextView statusText, TextView createTimeText, TextView roleInfoText) {
        // Must run before any field is assigned. ViewDataBinding keeps the root and uses
        // _localFieldCount as the count of observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.commodityCountText = commodityCountText;
        this.commodityNameText = commodityNameText;
        this.deliveryContainer = deliveryContainer;
        this.iconBuySuccess = iconBuySuccess;
        this.backButton = backButton;
        this.pictureImage = pictureImage;
        this.ivPrice = ivPrice;
        this.questionButton = questionButton;
        this.logisticsCodeText = logisticsCodeText;
        this.deliveryArea = deliveryArea;
        this.descriptionContainer = descriptionContainer;
        this.backgroundView = backgroundView;
        this.titleTop = titleTop;
        this.orderCodeContainer = orderCodeContainer;
        this.goodsNameText = goodsNameText;
        this.goodsCountText = goodsCountText;
        this.logisticsCopyText = logisticsCopyText;
        this.orderCodeText = orderCodeText;
        this.totalPriceText = totalPriceText;
        this.statusText = statusText;
        this.createTimeText = createTimeText;
        this.roleInfoText = roleInfoText;
    }

    public abstract void setViewModel(@Nullable OrderViewModel viewModel);

    /**
     * Returns the stored model as it is, or null before the first setViewModel call.
     */
    @Nullable
    public OrderViewModel getViewModel() {
        return viewModel;
    }
}
