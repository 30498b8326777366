/*
 * Holds the shop detail layout's seventeen views and keeps the back icon's click tied to the
 * current view model. Two dirty bits, guarded by one lock, record why a rebind is due.
 * setViewModel and invalidateAll set them and request a rebind. executeBindings snapshots the
 * bits, clears them and rewires the click when either bit is set. A freshly built binding
 * therefore already has work pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.ShopDetailViewModel;

/**
 * Binding of activity_shop_detail (ShopDetailActivity): the screen fills the goods views itself; the
 * binding joins the back icon to the view model's finish command.
 */
public class ActivityShopDetailBindingImpl extends ActivityShopDetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, which the constructor passes on as rootLayout; the ids use slots 1
        // to 16.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_coin, 3);
        sViewsWithIds.put(R.id.iv_goods, 4);
        sViewsWithIds.put(R.id.fl_exchange, 5);
        sViewsWithIds.put(R.id.rl_goods, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.tv_exchange, 8);
        sViewsWithIds.put(R.id.tv_goods_desc, 9);
        sViewsWithIds.put(R.id.tv_goods_name, 10);
        sViewsWithIds.put(R.id.tv_goods_price, 11);
        sViewsWithIds.put(R.id.tv_purchase, 12);
        sViewsWithIds.put(R.id.tv_sale_time, 13);
        sViewsWithIds.put(R.id.tv_stock, 14);
        sViewsWithIds.put(R.id.tv_tag_name, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
    }

    /** 0x1: the view model changed; 0x2: invalidateAll. */
    private long mDirtyFlags = -1;

    public ActivityShopDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityShopDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order.
        // bindings[0], the root, is the seventh view passed.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[4], (FrameLayout) bindings[5], (RelativeLayout) bindings[6],
                (ConstraintLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[16]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. Its work is still done,
            // because executeBindings acts on either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, because the initial -1 becomes 0x2 in
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (15 == variableId) {
            setViewModel((ShopDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ShopDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: a new binding holds 0x2. setViewModel makes it 0x3. The next
            // executeBindings sees 0x3 & 0x3 != 0, binds once and leaves 0.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 15 learn of the new model before the rebind is requested.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen in one locked step, so bits set during the pass call for a
            // new rebind rather than being lost.
            mDirtyFlags = 0;
        }
        ShopDetailViewModel viewModel = this.viewModel;
        // 0x3 covers both bits. A null model passes a null command for the back icon.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.onClickCommand(this.backIcon, viewModel != null ? viewModel.finishCommand : null, false, null);
        }
    }
}
