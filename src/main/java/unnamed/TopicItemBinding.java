/*
 * Data-binding class for a topic list item: it copies fields from the view model's TopicItemBean
 * into text and image views and attaches the view model's reply and click commands to the root
 * ConstraintLayout. setViewModel and invalidateAll set dirty bits under a lock and request a
 * rebind, and executeBindings takes and clears those bits before deciding whether to touch the
 * views. All derived strings and the shared visibility value are computed first, then applied
 * together in one block.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.eltetix.svga.SVGAImageView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopicItemBinding extends TopicItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are still mapped by id so the base class receives them:
     * the svga view, bottom area and rectangle land in slots 9, 10 and 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.svga, 9);
        sViewsWithIds.put(R.id.bottom_area, 10);
        sViewsWithIds.put(R.id.rectangle_5, 11);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 marks every bit dirty until the first executeBindings; after that bit 1 means a new view
     * model and bit 2 a requested full rebind.
     */
    private long mDirtyFlags = -1L
            ;

    public TopicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: slot 0 holds the root layout, 1 to 8 the views tagged for binding, and 9 to 11
        // the id-only views registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TopicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[8]
                , (TextView) bindings[7]
                , (View) bindings[10]
                , (TextView) bindings[3]
                , (RoundedImageView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]
                , (TextView) bindings[6]
                , (SVGAImageView) bindings[9]
                , (TextView) bindings[2]
        );
        // The tags used to locate views during mapping are cleared so they do not stay on the
        // views.
        this.activityNumText.setTag(null);
        this.activityIcon.setTag(null);
        this.argumentNumText.setTag(null);
        this.remarkText.setTag(null);
        this.topicIconImage.setTag(null);
        // The root layout is kept here because the base class receives only the child views; the
        // click and reply commands are attached to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.activityIndicator.setTag(null);
        this.browseCountText.setTag(null);
        this.topicNameText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String tvContentTopicMUserName = null;
        String creationNum = null;
        TopicResultItemViewModel vmTestV1_1 = this.viewModel;
        TopicItemBean beanTopicItemBean = null;
        BindingCommand<ConstraintLayout> vmTestV1_2 = null;
        BindingCommand vmTestV1_3 = null;
        boolean tvActivityNumVisibility = false;
        int tvActivityNumVisibilityValue = 0;
        String discussCnt = null;
        String tvContentTopicMUserNameX3 = null;
        String tvArgumentNum = null;
        String topicIcon = null;
        String tvSee = null;
        String remark = null;

        // Both bits fall under mask 3, so a new view model or invalidateAll recomputes every
        // value; with a null view model or bean the fields read from the bean stay null.
        long dynamicField = dirtyFlags & 3L;
        if (dynamicField != 0L) {
            if (vmTestV1_1 != null) {
                // read viewModel.bean
                beanTopicItemBean = vmTestV1_1.bean;
                vmTestV1_2 = vmTestV1_1.replyCurrentViewCommand;
                vmTestV1_3 = vmTestV1_1.clickCommand;
            }
            if (beanTopicItemBean != null) {
                creationNum = beanTopicItemBean.getCreationNum();
                discussCnt = beanTopicItemBean.getDiscussCnt();
                tvContentTopicMUserNameX3 = beanTopicItemBean.getTopicName();
                topicIcon = beanTopicItemBean.getTopicIcon();
                tvSee = beanTopicItemBean.getBrowseCnt();
                remark = beanTopicItemBean.getRemark();
            }

            tvContentTopicMUserName = NullChecker.NullStr(creationNum);
            // TextUtils.isEmpty is true for null or empty, and that one result sets the visibility
            // of three views: the count text, its icon and the activity indicator.
            tvActivityNumVisibility = TextUtils.isEmpty(creationNum);


            // Counts are shown as the raw string followed by a localized suffix; a discussion
            // count of "12" becomes "12" plus the arguement string resource.
            tvArgumentNum = discussCnt + argumentNumText.getResources().getString(R.string.arguement);
            // The topic name gets a leading hash, so "travel" is shown as "#travel".
            tvContentTopicMUserNameX3 = "#" + tvContentTopicMUserNameX3;
            // The icon URL is rewritten by Constants.resizeImageUrl with fixed arguments before it
            // is loaded.
            topicIcon = Constants.resizeImageUrl(topicIcon, 300, 8000, 100);
            tvSee = tvSee + this.browseCountText.getResources().getString(R.string.see);
            if (dynamicField != 0L) {
                if (tvActivityNumVisibility) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // The activity count text is NullChecker.NullStr of the creation count followed by the
            // activity_num string resource.
            tvContentTopicMUserName = tvContentTopicMUserName + this.activityNumText.getResources().getString(R.string.activity_num);

            // the activity count views are hidden when there is no creation count
            if (tvActivityNumVisibility) {
                // GONE, unlike INVISIBLE, also frees the layout space of the hidden count views.
                tvActivityNumVisibilityValue = View.GONE;
            } else {
                tvActivityNumVisibilityValue = View.VISIBLE;
            }
        }
        // Every view is written in one pass whenever either dirty bit was set, using the values
        // computed above, including nulls when there is no bean.
        if ((dirtyFlags & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityNumText, tvContentTopicMUserName);
            this.activityNumText.setVisibility(tvActivityNumVisibilityValue);
            activityIcon.setVisibility(tvActivityNumVisibilityValue);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.argumentNumText, tvArgumentNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, remark);
            ImageBindingAdapter.setStateHeadUrl(this.topicIconImage, topicIcon, false);

            BindingAdapters.replyCurrentView(rootLayout, vmTestV1_2);
            BindingAdapters.onClickCommand(rootLayout, vmTestV1_3, false, null);

            activityIndicator.setVisibility(tvActivityNumVisibilityValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.browseCountText, tvSee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicNameText, tvContentTopicMUserNameX3);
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
            // Setting bit 2 makes the next executeBindings refresh every view, since its mask 3
            // check includes that bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the binding variable id of viewModel
        if (15 == variableId) {
            // For id 15 a value of another type fails this cast with a ClassCastException; any
            // other id is reported as not set.
            setViewModel((TopicResultItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TopicResultItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR-ing in bit 1 keeps a pending invalidateAll bit; then the change for id 15 is
            // announced and a rebind is requested.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks anything dirty.
        return false;
    }
}
