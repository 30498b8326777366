/*
 * Binds one row of the blocked-posts list: the row's view model exposes an observable blocked-post
 * bean, and executeBindings copies that bean's head, author, time, title, text and game into six
 * views. Changes reach the views two ways. setViewModel marks the view model as changed, and a
 * change inside the observed bean field sets bit 0x1 through onFieldChange. Both paths end in a
 * requested rebind, which runs executeBindings later.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetix.kjq.profile.entity.settingPostShiledBean;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Binds postshiled_text_item (root "layout/postshiled_text_item_0") to a PostItemViewModel of the
 * blocked-posts list (its blockPost): head (binding_1), author (2), time (3), title (4), text (5)
 * and game (6). Variable id 15 is viewModel. Dirty bits: 0x1 blockPost, 0x2 viewModel,
 * 0x4 invalidateAll.
 */
public class PostShiledTextItemBinding extends ViewDataBinding {

    @NonNull
    public final HeadView headView;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView gameName;
    @Nullable
    protected PostItemViewModel mViewModel;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public PostShiledTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root and slots 1 to 6 are the tagged views; no includes and
        // no id-only views are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private PostShiledTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is kept for the blockPost field that executeBindings registers.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.headView = (HeadView) bindings[1];
        this.userName = (TextView) bindings[2];
        this.timeText = (TextView) bindings[3];
        this.title = (TextView) bindings[4];
        this.content = (TextView) bindings[5];
        this.gameName = (TextView) bindings[6];
        // Clears the binding tags of slots 1 to 6 once the views have been mapped.
        for (int i = 1; i < 7; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only id 15 is accepted; any other id returns false, so the caller can tell the variable
        // was not taken.
        if (15 == variableId) {
            setViewModel((PostItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PostItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable this binding registers, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostItemViewModel viewModel = mViewModel;
        // Read again on every pass. If the view model has changed, updateRegistration(0, ...)
        // drops the listener on the old field and listens to the new one. A null view model leaves
        // slot 0 unregistered.
        ObservableField<settingPostShiledBean.PostBlockListBean> blockPost = viewModel != null ? viewModel.blockPost : null;
        updateRegistration(0, blockPost);
        // The mask covers all three dirty bits, so any change rebinds all six views together.
        if ((dirtyFlags & 0x7L) != 0) {
            settingPostShiledBean.PostBlockListBean bean = blockPost != null ? blockPost.get() : null;
            // Gets null when there is no view model or the field holds no bean; the five text
            // views are then set to null as well.
            this.headView.start(bean);
            TextViewBindingAdapter.setText(this.userName, bean != null ? bean.getUserName() : null);
            TextViewBindingAdapter.setText(this.timeText, bean != null ? bean.getCreateTime() : null);
            TextViewBindingAdapter.setText(this.title, bean != null ? bean.getPostTitle() : null);
            TextViewBindingAdapter.setText(this.content, bean != null ? bean.getPostContent() : null);
            TextViewBindingAdapter.setText(this.gameName, bean != null ? bean.getGameName() : null);
        }
    }
}
