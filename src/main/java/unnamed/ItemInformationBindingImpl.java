/*
 * Keeps an information row in step with its view model through a bitmask of pending changes.
 * Setting the view model, a change to the watched notice field, or a full invalidation each sets a
 * bit under the object lock and asks for a rebind. executeBindings then takes and clears the mask,
 * moves the listener to the current notice field, and writes the views whose bits are set. Click
 * handlers are rebound only when the view model changes or everything is invalidated.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.eltetix.kjq.R;
import com.eltetix.kjq.information.entity.RepliesReceivedBean;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * The binding of item_information (RepliesReceivedItemViewModel): the head, title, content and
 * picture go through the item's commands, the time and the unread dot (readState 1) follow the
 * notice; a tap on the row runs contentClickCommand, on the head headClickCommand. Local field 0 is
 * the notice.
 */
public class ItemInformationBindingImpl extends ItemInformationBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 9 are found by view id rather than by binding tag; together with slots 0 to 6
        // they make the 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_text, 7);
        sViewsWithIds.put(R.id.end_area, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    @NonNull
    private final ImageView image;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; only the notice field, registered under id 0,
        // uses it.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[3],
                (View) bindings[9], (View) bindings[8], (HeadView) bindings[1], (View) bindings[6],
                (TextView) bindings[2], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.image = (ImageView) bindings[4];
        this.image.setTag(null);
        this.ivHead.setTag(null);
        this.red.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 lies inside both masks executeBindings tests (0x7 and
            // 0x6), so it alone rebinds every view.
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
        if (15 == variableId) {
            setViewModel((RepliesReceivedItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RepliesReceivedItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 is inside both masks, so a new view model refreshes the texts and commands and
            // also rebinds both click handlers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any fieldId from local field 0 counts as a change, so every notification from the notice
        // field sets 0x1.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RepliesReceivedItemViewModel viewModel = mViewModel;
        ObservableField<RepliesReceivedBean.NoticeVosBean> notice = viewModel != null ? viewModel.notice : null;
        // Runs on every pass, whatever the bits, so the listener always follows the notice field
        // of the current view model; a null view model passes null.
        updateRegistration(0, notice);
        RepliesReceivedBean.NoticeVosBean bean = notice != null ? notice.get() : null;
        // 0x7 covers notice, view model and invalidation. Example: readState 1 shows the dot;
        // readState 0 or a null notice hides it, and a null notice also clears the time text.
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvTime.setText(bean != null ? bean.getShowTime() : null);
            this.red.setVisibility(bean != null && bean.getReadState() == 1 ? View.VISIBLE : View.GONE);
            // The commands receive the views themselves and rerun on notice changes too; with a
            // null view model they are skipped, so the views keep whatever the last commands set.
            if (viewModel != null) {
                viewModel.headViewCommand.execute(this.ivHead);
                viewModel.titleCommand.execute(this.tvName);
                viewModel.contentCommand.execute(this.content);
                viewModel.imageCommand.execute(this.image);
            }
        }
        // 0x6 leaves out the notice bit, so a notice change alone (0x1 & 0x6 = 0) keeps the
        // current click handlers; a null view model passes null commands to both.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.onClickCommand(getRoot(), viewModel != null ? viewModel.contentClickCommand : null, false, null);
            BindingAdapters.onClickCommand(this.ivHead, viewModel != null ? viewModel.headClickCommand : null, false, null);
        }
    }
}
