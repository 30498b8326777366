/*
 * Binds a post-publishing form to a PublishPostViewModel. Each binding pass copies the game name,
 * title and character count from the view model's observable fields into the views, attaches the
 * view model's title watcher and the forum list, and wires click handlers on the publish,
 * settings, picture, keyboard and close buttons. The title also flows back, because a watcher
 * added in the constructor writes every edit into postTitleField. Bit 0x1 of mDirtyFlags records a
 * view-model or field change and bit 0x2 a full invalidation; setViewModel, onFieldChange and
 * invalidateAll set them, and executeBindings clears both before redoing every binding.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.view.EditorSplitLineLayout;
import com.eltetix.kjq.trend.ui.view.EditorStyleLayout;
import com.eltetix.kjq.trend.ui.view.SelectTopicPublishView;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostViewModel;
import com.eltetix.kjq.webeditor.RichEditor;
import com.eltetix.librarycommon.ui.view.emojiKeyboard.EmojiKeyBoard;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.google.android.material.appbar.AppBarLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * fragment_publish_post's binding: the game name, the title (both ways) and its length, the forum list, and the publish, settings, picture, keyboard and close buttons.
 */
public class FragmentPublishPostBindingImpl extends FragmentPublishPostBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots missing here (0, 3, 5, 6, 7, 11, 12, 29, 38, 43) are filled by mapBindings from other
     * views of the layout; the constructor reads every slot from 0 to 43, hence an array of 44.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_login_content, 1);
        sViewsWithIds.put(R.id.top_area, 2);
        sViewsWithIds.put(R.id.rl_post_to, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.rl_post_title, 9);
        sViewsWithIds.put(R.id.view_phone_number_divider, 10);
        sViewsWithIds.put(R.id.tv_max_index, 13);
        sViewsWithIds.put(R.id.activity_main, 14);
        sViewsWithIds.put(R.id.activity_game_icon, 15);
        sViewsWithIds.put(R.id.activity_name, 16);
        sViewsWithIds.put(R.id.join_delete, 17);
        sViewsWithIds.put(R.id.ll_edit, 18);
        sViewsWithIds.put(R.id.post_editor, 19);
        sViewsWithIds.put(R.id.publish_view, 20);
        sViewsWithIds.put(R.id.left_bg, 21);
        sViewsWithIds.put(R.id.empty_bg, 22);
        sViewsWithIds.put(R.id.empty_center, 23);
        sViewsWithIds.put(R.id.recycle, 24);
        sViewsWithIds.put(R.id.right_bg, 25);
        sViewsWithIds.put(R.id.right_tx, 26);
        sViewsWithIds.put(R.id.right, 27);
        sViewsWithIds.put(R.id.rl_vibility, 28);
        sViewsWithIds.put(R.id.line_1, 30);
        sViewsWithIds.put(R.id.iv_at, 31);
        sViewsWithIds.put(R.id.iv_emoji2, 32);
        sViewsWithIds.put(R.id.iv_style, 33);
        sViewsWithIds.put(R.id.iv_split_line, 34);
        sViewsWithIds.put(R.id.iv_link, 35);
        sViewsWithIds.put(R.id.tv_length, 36);
        sViewsWithIds.put(R.id.iv_keyboard_divider, 37);
        sViewsWithIds.put(R.id.rl_style, 39);
        sViewsWithIds.put(R.id.rl_lines, 40);
        sViewsWithIds.put(R.id.rl_emoji2, 41);
        sViewsWithIds.put(R.id.alpha_emoji_view, 42);
    }

    @NonNull
    private final LinearLayout mBoundView0;
    /** the chosen game's forums: tapping one makes it the post's forum */
    @NonNull
    private final RecyclerView forumList;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPublishPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    private FragmentPublishPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: ids 0, 1 and 2 are the gameName, postTitleField and textCount
        // registrations made in executeBindings.
        super(bindingComponent, root, 3
                , (RoundedImageView) bindings[15]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[16]
                , (View) bindings[42]
                , (AppBarLayout) bindings[8]
                , (ImageView) bindings[3]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (EditText) bindings[11]
                , (FrameLayout) bindings[22]
                , (View) bindings[23]
                , (ImageView) bindings[31]
                , (ImageView) bindings[32]
                , (ImageView) bindings[38]
                , (View) bindings[37]
                , (ImageView) bindings[35]
                , (ImageView) bindings[7]
                , (ImageView) bindings[34]
                , (ImageView) bindings[33]
                , (ImageView) bindings[17]
                , (View) bindings[21]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[18]
                , (RichEditor) bindings[19]
                , (SelectTopicPublishView) bindings[20]
                , (RecyclerView) bindings[24]
                , (ImageView) bindings[27]
                , (View) bindings[25]
                , (TextView) bindings[26]
                , (EmojiKeyBoard) bindings[41]
                , (EditorSplitLineLayout) bindings[40]
                , (ConstraintLayout) bindings[9]
                , (LinearLayout) bindings[4]
                , (EditorStyleLayout) bindings[39]
                , (ConstraintLayout) bindings[28]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[36]
                , (TextView) bindings[13]
                , (ImageView) bindings[29]
                , (View) bindings[10]);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        // Slot 43 is kept in this private field rather than passed to the parent constructor.
        this.forumList = (RecyclerView) bindings[43];
        this.forumList.setTag(null);
        this.btnClose.setTag(null);
        this.tv1.setTag(null);
        this.btnPost.setTag(null);
        this.ivSetting.setTag(null);
        this.editTitle.setTag(null);
        this.tvIndex.setTag(null);
        this.uploadImg.setTag(null);
        this.ivKeyboard.setTag(null);
        // Makes the title two-way: each edit, including one caused by setText in executeBindings,
        // is written into postTitleField.
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads mViewModel at edit time, so a later setViewModel takes effect without
                // re-adding this watcher; with no view model the edit is not recorded.
                PublishPostViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postTitleField.set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Holds the view model's watcher currently attached to editTitle, so that watcher can be
     * removed when the view model or its watcher changes.
     */
    private TextWatcher boundContentWatcher;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; that is harmless because 0x2
            // alone makes executeBindings redo everything.
            mDirtyFlags = 0x2L;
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
        // Id 3 is the adapter and 15 is the view model; returning false for other ids tells the
        // caller the variable is not part of this layout.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
            return true;
        }
        if (15 == variableId) {
            setViewModel((PublishPostViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
        // Only stores the adapter: no dirty bit is set and no rebind is requested.
        this.mAdapter = adapter;
    }

    @Override
    public void setViewModel(@Nullable PublishPostViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass rebind; notifyPropertyChanged then tells listeners of
            // this binding that the viewModel property changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any of the three registered fields sets 0x1; returning true makes
        // ViewDataBinding request a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change arriving during this
            // pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublishPostViewModel viewModel = mViewModel;
        // If neither bit is set, nothing has changed since the last pass.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // Each call replaces whatever observable was registered under that local id, so a new view
        // model's fields are watched and the old ones dropped; a null view model unregisters all
        // three.
        updateRegistration(0, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.gameName));
        updateRegistration(1, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.postTitleField));
        updateRegistration(2, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.textCount));
        String gameName = viewModel == null ? null : viewModel.gameName.get();
        String title = viewModel == null ? null : viewModel.postTitleField.get();
        // A null name leaves the previous text in place, so clearing the view model does not blank
        // tv1.
        if (gameName != null) {
            tv1.setText(gameName);
        }
        // the title's watcher of the view model counts it, keeps postTitle and enables publishing; it is in place
        // before the title is set, so a title the view model was handed (editing a post) is counted too
        TextWatcher contentWatcher = viewModel == null ? null : viewModel.contentWatcher;
        // The watchers are compared by reference, so a pass with the same view model adds nothing;
        // with a new view model the old watcher is removed before the new one is added, so at most
        // one is attached.
        if (boundContentWatcher != contentWatcher) {
            if (boundContentWatcher != null) {
                editTitle.removeTextChangedListener(boundContentWatcher);
            }
            if (contentWatcher != null) {
                editTitle.addTextChangedListener(contentWatcher);
            }
            boundContentWatcher = contentWatcher;
        }
        // Without this comparison, setText would fire the constructor's watcher, which sets
        // postTitleField, which marks the binding dirty and starts another pass that would set the
        // text again; with it, the second pass finds equal text and stops, and an unchanged title
        // keeps its cursor.
        if (!TextUtils.equals(title, editTitle.getText())) {
            editTitle.setText(title);
        }
        String textCount = viewModel == null ? null : viewModel.textCount.get();
        // With no view model or no count yet, the counter shows 0.
        tvIndex.setText(textCount == null ? "0" : textCount);
        BindingAdapters.onClickCommand(btnPost, viewModel == null ? null : viewModel.coverCommand, true, null);
        // Rebinds the forum list from the view model's item binding and items on every pass; the
        // four trailing nulls leave the adapter, item ids, view holders and diffing to the
        // library's defaults.
        BindingRecyclerViewAdapters.setAdapter(forumList, viewModel == null ? null : viewModel.forumItemBinding, viewModel == null ? null : viewModel.forumItems, null, null, null, null);
        BindingAdapters.onClickCommand(ivSetting, viewModel == null ? null : viewModel.topicCommand, false, null);
        BindingAdapters.onClickCommand(uploadImg, viewModel == null ? null : viewModel.clickListener);
        // The lambdas capture this pass's viewModel, so each pass installs new listeners that fire
        // that view model's events; with no view model the handler is null.
        BindingAdapters.onClickCommand(btnClose, viewModel == null ? null : v -> viewModel.viewEvents.backEvent.call());
        BindingAdapters.onClickCommand(ivKeyboard, viewModel == null ? null : v -> viewModel.viewEvents.hideKeyboardEvent.call());
    }
}
