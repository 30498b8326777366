/*
 * Binds one browse history row to a BrowseHistoryItemViewModel. setVariable stores the model and
 * marks the row dirty, and executeBindings copies its ten observable fields into the views and
 * wires the row click and the head image. A change to any watched field also marks the row dirty,
 * so the next binding pass re-reads every field at once rather than updating one view. The dirty
 * flag is read and written from different callers, so each access to it is synchronized.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetix.kjq.R;

/**
 * Binding of browse_img_item: one post of the browse history (BrowseHistoryItemViewModel) with its
 * select icon in edit mode, title, text, cover (or the placeholder), video mark, author head, name
 * and time. Each observed field of the row is one local field; a change rebinds the row.
 */
public class BrowseImgItemBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root view, which needs no
     * id entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_select, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.iv_video, 5);
        sViewsWithIds.put(R.id.iv_head_img, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
    }

    @NonNull
    public final View root;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView timeText;
    @Nullable
    private BrowseHistoryItemViewModel viewModel;
    private boolean dirty = true;

    public BrowseImgItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and fills 9 slots: the root and the 8 views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private BrowseImgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of local fields, one for each ObservableField registered in
        // executeBindings, and is separate from the 9 view slots.
        super(bindingComponent, root, 10);
        this.root = (View) bindings[0];
        this.selectIcon = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.contentText = (TextView) bindings[3];
        this.coverImage = (ImageView) bindings[4];
        this.videoIcon = (ImageView) bindings[5];
        this.headImage = (ImageView) bindings[6];
        this.userNameText = (TextView) bindings[7];
        this.timeText = (TextView) bindings[8];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 15 is handled: it replaces the view model and schedules a full rebind.
        // Any other id returns false, meaning nothing was set.
        if (15 == variableId) {
            viewModel = (BrowseHistoryItemViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change counts: any of the ten fields firing makes the whole row rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        BrowseHistoryItemViewModel vm = viewModel;
        // The array order gives each field its local field id, 0 to 9. With no model, ten nulls
        // unregister the previous model's fields, so their later changes no longer mark this row
        // dirty.
        ObservableField<?>[] fields = vm == null ? new ObservableField<?>[10] : new ObservableField<?>[]{
                vm.title, vm.content, vm.userName, vm.timeText, vm.coverUrl, vm.hasCover, vm.editMode,
                vm.isVideo, vm.placeholderImage, vm.selectIcon};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
        }
        if (vm == null) {
            return;
        }
        TextViewBindingAdapter.setText(titleText, vm.title.get());
        TextViewBindingAdapter.setText(contentText, vm.content.get());
        TextViewBindingAdapter.setText(userNameText, vm.userName.get());
        TextViewBindingAdapter.setText(timeText, vm.timeText.get());
        // Boolean.TRUE.equals treats null as false, so a row with no hasCover value hides both
        // cover and video mark; the video mark shows only when the cover does.
        boolean hasCover = Boolean.TRUE.equals(vm.hasCover.get());
        coverImage.setVisibility(hasCover ? View.VISIBLE : View.GONE);
        videoIcon.setVisibility(hasCover && Boolean.TRUE.equals(vm.isVideo.get()) ? View.VISIBLE : View.GONE);
        Drawable placeholder = vm.placeholderImage.get();
        // The image is loaded only when the cover is shown; a hidden cover keeps whatever drawable
        // it last had.
        if (hasCover) {
            ImageBindingAdapter.setImageUri(coverImage, vm.coverUrl.get(), placeholder, true);
        }
        selectIcon.setVisibility(Boolean.TRUE.equals(vm.editMode.get()) ? View.VISIBLE : View.GONE);
        selectIcon.setImageDrawable(vm.selectIcon.get());
        // With isThrottleFirst false, every click on the row runs itemClick.
        BindingAdapters.onClickCommand(root, vm.itemClick, false, null);
        // Hands the head ImageView to headImageLoad on each bind, for the model's consumer to fill
        // or style.
        BindingAdapters.replyCurrentView(headImage, vm.headImageLoad);
    }
}
