/*
 * Concrete binding that maps the inflated row into an 11-slot array, hands nine of its views to
 * the base class and keeps the root and picture view for itself. Setters and observable changes OR
 * bits into mDirtyFlags and request a rebind. executeBindings takes the bits under the lock,
 * re-registers the three observables and updates only the views whose mask overlaps those bits.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Binds item_mine_comment2 (root "layout/item_mine_comment2_0") to a NoticeItemViewModel: the
 * sender's head (headCommand, headClickCommand) and name, what was done (actionText), the time /
 * game line (timeText), the comment (titleCommand), the commented text or its picture in the end
 * area (contentCommand, imageCommand on binding_10) and the row's tap (itemClickCommand). Variable
 * id 15 is viewModel. Dirty bits: 0x1 actionText, 0x2 timeText, 0x4 noticeData, 0x8 viewModel,
 * 0x10 invalidateAll.
 */
public class MineCommentItemBindingImpl extends MineCommentItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 0 and 10, the root
        // and the picture, are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_text, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.end_area, 4);
        sViewsWithIds.put(R.id.game_name, 5);
        sViewsWithIds.put(R.id.head_view, 6);
        sViewsWithIds.put(R.id.pre_str, 7);
        sViewsWithIds.put(R.id.time_text, 8);
        sViewsWithIds.put(R.id.user_name, 9);
    }

    @NonNull
    private final View mRootLayout;
    @NonNull
    private final ImageView mImageView;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public MineCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private MineCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observables matches registration ids 0 to 2 used in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 3
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (HeadView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        this.mRootLayout = (View) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImageView = (ImageView) bindings[10];
        this.mImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are replaced by 0x10, which every mask in
            // executeBindings contains, so the next pass rebinds all views.
            mDirtyFlags = 0x10L;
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
        // Other ids return false and leave the binding unchanged.
        if (15 == variableId) {
            setViewModel((NoticeItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NoticeItemViewModel itemViewModel) {
        this.viewModel = itemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // fieldId is not checked, so any property change on a registered observable counts;
            // for example, a timeText change (id 1) sets 0x2.
            mDirtyFlags |= 1L << localFieldId;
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
        NoticeItemViewModel viewModel = this.viewModel;
        ObservableField<String> actionText = viewModel != null ? viewModel.actionText : null;
        ObservableField<String> timeText = viewModel != null ? viewModel.timeText : null;
        ObservableField<ProfileResponse.NoticeVosBean> noticeData = viewModel != null ? viewModel.noticeData : null;
        // Registration runs on every pass, so a new view model moves the listeners to its fields,
        // and a null one removes them.
        updateRegistration(0, actionText);
        updateRegistration(1, timeText);
        updateRegistration(2, noticeData);
        // 0x19 covers actionText, viewModel and invalidateAll; a pass with only 0x2 set skips this
        // text.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.preStr, actionText != null ? actionText.get() : null);
        }
        if ((dirtyFlags & 0x1AL) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeText != null ? timeText.get() : null);
        }
        // With a null view model the four reply commands are left as they were, and the name falls
        // back to null text.
        if ((dirtyFlags & 0x1CL) != 0) {
            ProfileResponse.NoticeVosBean notice = noticeData != null ? noticeData.get() : null;
            TextViewBindingAdapter.setText(this.userName, notice != null ? notice.getSendUserName() : null);
            if (viewModel != null) {
                BindingAdapters.replyCurrentView(this.headView, viewModel.headCommand);
                BindingAdapters.replyCurrentView(this.content, viewModel.titleCommand);
                BindingAdapters.replyCurrentView(this.bottomText, viewModel.contentCommand);
                BindingAdapters.replyCurrentView(this.mImageView, viewModel.imageCommand);
            }
        }
        // 0x18 rebinds the two click commands only for a new model or a full invalidate; a null
        // model passes null commands.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.onClickCommand(this.headView, viewModel != null ? viewModel.headClickCommand : null, false, null);
            BindingAdapters.onClickCommand(this.mRootLayout, viewModel != null ? viewModel.itemClickCommand : null, false, null);
        }
    }
}
