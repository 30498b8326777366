/*
 * Binds a layout with a BridgeWebView, a progress bar, a title bar and share controls. Fifteen
 * views are mapped by id into slots 1 to 15, with the root ConstraintLayout at slot 0, and passed
 * to the base class. The only variable is a WebViewShareModel at id 15, which setViewModel stores
 * without setting a dirty bit or requesting a rebind. executeBindings just clears the flags, so no
 * model value reaches a view here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.jsbridge.BridgeWebView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.WebViewShareModel;

public class WebViewShareBinding extends GeneratedShareBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are layout ids and values are slots in the bindings array; each slot appears once, and
     * slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.btn_close_anyway, 3);
        sViewsWithIds.put(R.id.tv_text, 4);
        sViewsWithIds.put(R.id.tv_share, 5);
        sViewsWithIds.put(R.id.iv_more, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.webView, 8);
        sViewsWithIds.put(R.id.rl_to_share, 9);
        sViewsWithIds.put(R.id.ver_share, 10);
        sViewsWithIds.put(R.id.iv_share, 11);
        sViewsWithIds.put(R.id.hor_share, 12);
        sViewsWithIds.put(R.id.hor_img, 13);
        sViewsWithIds.put(R.id.ver_img, 14);
        sViewsWithIds.put(R.id.top_frame, 15);
    }

    @NonNull
    private final ConstraintLayout mRootView;
    private long mDirtyFlags = -1L;

    public WebViewShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the fifteen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed; this bit only makes hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WebViewShareModel ViewModel) {

        // Sets no dirty bit and calls no requestRebind, so setting a model alone schedules no
        // binding pass.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (15 == variableId) {
            this.setViewModel((WebViewShareModel) variable);

            variableSet = true;
        }
        // Any id other than 15 returns false and stores nothing.
        return variableSet;
    }

    private WebViewShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 2 (btn_close) comes
        // first and slot 8 (webView) last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[13]
                , (FrameLayout) bindings[12]
                , (ImageView) bindings[6]
                , (ImageView) bindings[11]
                , (ProgressBar) bindings[7]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[9]
                , (FrameLayout) bindings[15]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (ImageView) bindings[14]
                , (FrameLayout) bindings[10]
                , (BridgeWebView) bindings[8]
        );

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);

        setRootTag(root);

        // Schedules a first pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
