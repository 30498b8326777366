/*
 * Data binding implementation for a layout whose only mapped view is a FrameLayout container, with
 * two variables: an adapter and a view model. A dirty flag field marks pending work. invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without writing any value to the
 * views. Setting a variable only stores it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.trend.ui.viewmodel.PublishPostViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class PublishPostBindingImpl extends PublishPostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // 待重新绑定的标记
    private long mDirtyFlags = -1L;

    public PublishPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and the resulting array's slot 0 becomes the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PublishPostBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComps) {
        super(bindings, root, 0
                , (FrameLayout) bindingComps[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step; neither variable is pushed to a view
            // here.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    /**
     * 更新相应变量给绑定的框
     *
     * @param variableId 与绑定的视图关联的变量的标识。
     * @param variable   新值
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 routes to the adapter and id 15 to the view model; any other id returns false so
        // the caller knows it was not handled.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (15 == variableId) {
            setViewModel((PublishPostViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 设置绑定的适配器
     *
     * @param Adapter 绑定对象
     */
    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        // Only stores the value; neither the dirty flags nor a rebind request are touched.
        this.adapter = Adapter;
    }

    /**
     * 设置绑定的 ViewModel
     *
     * @param viewModel 绑定对象
     */
    @Override
    public void setViewModel(@Nullable PublishPostViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
