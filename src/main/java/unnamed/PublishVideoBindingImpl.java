/*
 * Connects a PublishPostVideoViewModel to the views of the video-post screen. The constructor
 * looks up every view once through mapBindings, makes the title field write its text back into
 * titleText, and schedules a first bind. A call to setViewModel, or a change in any of the three
 * observed fields (gameName, titleText, counterText), sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the flags under the lock, registers observers on the
 * current fields and pushes the texts, the title watcher, the click commands and the forum list to
 * the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.view.SelectTopicPublishView;
import com.eltetix.kjq.trend.ui.view.video.PublishVideoView;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel;
import com.eltetix.kjq.webeditor.RichEditor;
import com.google.android.material.appbar.AppBarLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * fragment_publish_video's binding: the game name, the title (both ways) and its counter, the forum list, and the publish, forum and close buttons.
 */
public class PublishVideoBindingImpl extends PublishVideoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slot in the bindings array.
     * Each number here must match the index cast in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_login_content, 1);
        sViewsWithIds.put(R.id.top_title, 2);
        sViewsWithIds.put(R.id.iv_setting, 7);
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.rl_post_title, 9);
        sViewsWithIds.put(R.id.view_phone_number_divider, 10);
        sViewsWithIds.put(R.id.tv_max_index, 13);
        sViewsWithIds.put(R.id.ll_edit, 14);
        sViewsWithIds.put(R.id.publish_video, 15);
        sViewsWithIds.put(R.id.post_editor, 16);
        sViewsWithIds.put(R.id.publish_view, 17);
        sViewsWithIds.put(R.id.left_bg, 18);
        sViewsWithIds.put(R.id.empty_bg, 19);
        sViewsWithIds.put(R.id.empty_center, 20);
        sViewsWithIds.put(R.id.recycle, 21);
        sViewsWithIds.put(R.id.right_bg, 22);
        sViewsWithIds.put(R.id.right_tx, 23);
        sViewsWithIds.put(R.id.right, 24);
        sViewsWithIds.put(R.id.rl_vibility, 25);
        sViewsWithIds.put(R.id.line_1, 26);
        sViewsWithIds.put(R.id.iv_at, 27);
        sViewsWithIds.put(R.id.iv_link, 28);
        sViewsWithIds.put(R.id.tv_length, 29);
        sViewsWithIds.put(R.id.alpha_emoji_view, 30);
    }

    @NonNull
    private final LinearLayout mBoundView0;
    /** the chosen game's forums: tapping one makes it the post's forum */
    @NonNull
    private final RecyclerView plateList;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PublishVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 32 slots. Views with an id are found through sViewsWithIds, and the
        // remaining slots (0, 3 to 6, 11, 12 and 31) hold views located by their data binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private PublishVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding tracks, matching the registration
        // ids 0, 1 and 2 used in executeBindings.
        super(bindingComponent, root, 3
                , (View) bindings[30]
                , (AppBarLayout) bindings[8]
                , (ImageView) bindings[3]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (EditText) bindings[11]
                , (FrameLayout) bindings[19]
                , (View) bindings[20]
                , (ImageView) bindings[27]
                , (ImageView) bindings[28]
                , (ImageView) bindings[7]
                , (View) bindings[18]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[14]
                , (RichEditor) bindings[16]
                , (PublishVideoView) bindings[15]
                , (SelectTopicPublishView) bindings[17]
                , (RecyclerView) bindings[21]
                , (ImageView) bindings[24]
                , (View) bindings[22]
                , (TextView) bindings[23]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[25]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[29]
                , (TextView) bindings[13]
                , (View) bindings[10]);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, so the tag holds no
        // binding data once the lookup is done; the same is done for each tagged view below.
        this.mBoundView0.setTag(null);
        this.plateList = (RecyclerView) bindings[31];
        this.plateList.setTag(null);
        this.btnClose.setTag(null);
        this.rlPostTo.setTag(null);
        this.tv1.setTag(null);
        this.btnPost.setTag(null);
        this.editTitle.setTag(null);
        this.tvIndex.setTag(null);
        // Reverse direction of the title binding: every edit is copied into titleText. That change
        // comes back through onFieldChange and triggers a rebind, which does not write the text
        // again because the text already matches.
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the view model at the moment of the edit, so edits go to whichever model
                // is current; with no model set, edits are not stored anywhere.
                PublishPostVideoViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.titleText.set(s.toString());
                }
            }
        });
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first executeBindings, which fills the views from whatever view model is
        // set by then.
        invalidateAll();
    }

    /**
     * The view model watcher currently attached to the title field. It is kept so the watcher can
     * be removed when the view model or its watcher changes.
     */
    private TextWatcher boundContentWatcher;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them. Bit 0x2 stands for a full refresh,
            // and executeBindings runs a pass if either 0x1 or 0x2 is set.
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
        // Id 3 stands for the adapter and id 15 for the view model, the same id passed to
        // notifyPropertyChanged below. Any other id is refused with false.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
            return true;
        }
        if (15 == variableId) {
            setViewModel((PublishPostVideoViewModel) variable);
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
    public void setViewModel(@Nullable PublishPostVideoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to read and clear the
            // flags, so the change cannot be lost between that read and that clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any change in gameName, titleText or counterText marks the binding dirty. Returning
            // true makes the base class request a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared together, so a change that arrives during this pass
            // sets a bit again and leads to another pass.
            mDirtyFlags = 0;
        }
        PublishPostVideoViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // Registers under ids 0 to 2 on the current model's fields. Passing null drops the old
        // registration, so a replaced or removed view model no longer triggers rebinds.
        updateRegistration(0, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.gameName));
        updateRegistration(1, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.titleText));
        updateRegistration(2, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.counterText));
        String gameName = viewModel == null ? null : viewModel.gameName.get();
        String title = viewModel == null ? null : viewModel.titleText.get();
        // A null game name leaves the text already shown in tv1 in place.
        if (gameName != null) {
            tv1.setText(gameName);
        }
        // the title's watcher of the view model counts it, keeps the title and enables publishing; it is in place
        // before the title is set, so a title the view model was handed (editing a post) is counted too
        TextWatcher contentWatcher = viewModel == null ? null : viewModel.contentWatcher;
        // The watchers are compared by identity, so the same watcher is never added twice. The old
        // watcher is removed before the new one is added.
        if (boundContentWatcher != contentWatcher) {
            if (boundContentWatcher != null) {
                editTitle.removeTextChangedListener(boundContentWatcher);
            }
            if (contentWatcher != null) {
                editTitle.addTextChangedListener(contentWatcher);
            }
            boundContentWatcher = contentWatcher;
        }
        // Writes the title only when it differs from the field. For example, after the user types
        // "ab", titleText becomes "ab", the rebind compares "ab" with "ab" and skips setText, so
        // the cursor and composing text stay as they are.
        if (!TextUtils.equals(title, editTitle.getText())) {
            editTitle.setText(title);
        }
        String counter = viewModel == null ? null : viewModel.counterText.get();
        // A missing counter text shows "0" rather than clearing the view.
        tvIndex.setText(counter == null ? "0" : counter);
        BindingAdapters.onClickCommand(btnPost, viewModel == null ? null : viewModel.uploadCoverCommand, true, null);
        // The forum list gets its item layout from plateItemBinding and its items from plates.
        // Without a view model, nulls are passed for both.
        BindingRecyclerViewAdapters.setAdapter(plateList, viewModel == null ? null : viewModel.plateItemBinding, viewModel == null ? null : viewModel.plates, null, null, null, null);
        BindingAdapters.onClickCommand(rlPostTo, viewModel == null ? null : viewModel.choosePlateCommand, false, null);
        // The close button calls backEvent on the view model captured in this pass. Without a view
        // model, a null listener is passed.
        BindingAdapters.onClickCommand(btnClose, viewModel == null ? null : v -> viewModel.events.backEvent.call());
    }
}
