/*
 * Binds one pinned-post row. setViewModel stores the model and marks it dirty; executeBindings
 * then reads the model's observable bean for the title and sets the row's click listener from the
 * model's command. The bean is registered as local field 0, so a change to it comes back through
 * onFieldChange, sets a dirty bit and leads to another pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;

/**
 * Generated binding of R.layout.discuss_area_filter_item: the row shows viewModel.bean's title
 * and runs viewModel.clickCommand when tapped. Dirty bits: 1 bean, 2 viewModel, 4 invalidateAll.
 */
public class DiscussAreaFilterItemBindingImpl extends DiscussAreaFilterItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_title, 1);
    }

    @NonNull
    private final View rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public DiscussAreaFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DiscussAreaFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields this binding tracks: the bean, registered as slot 0
        // in executeBindings.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this id is accepted; it matches the id passed to notifyPropertyChanged in
        // setViewModel.
        if (15 == variableId) {
            setViewModel((DiscussTopItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DiscussTopItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass rebuild the click listener, and the OR keeps any bits
            // already pending.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered field, so any other id is not this binding's and returns
        // false.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscussTopItemViewModel viewModel = mViewModel;
        ObservableField<DiscussAreaResponse.TopListBean> bean = viewModel == null ? null : viewModel.bean;
        // Registering again on each pass moves the listener to the current bean, or drops it when
        // the model is null. A bean from an earlier model then no longer triggers rebinds.
        updateRegistration(0, bean);
        DiscussAreaResponse.TopListBean top = bean == null ? null : bean.get();
        // Runs on every pass whatever the bits, so a bean change (bit 1) refreshes the title. A
        // missing model, bean or value clears the text.
        this.topTitle.setText(top == null ? null : top.getPostTitle());
        // 6 covers bits 2 and 4. After invalidateAll the flags are 4, and 4 & 6 = 4, so the
        // listener is set. A bean-only change gives 1 & 6 = 0 and keeps the existing listener.
        if ((dirtyFlags & 6L) != 0) {
            BindingCommand click = viewModel == null ? null : viewModel.clickCommand;
            // A null command clears the listener, so a tap on the row runs nothing.
            this.rootLayout.setOnClickListener(click == null ? null : v -> click.execute());
        }
    }
}
