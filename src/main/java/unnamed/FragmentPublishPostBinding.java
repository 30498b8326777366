/*
 * Binding for the fragment_publish_post layout. It holds one final reference per view and two
 * bindable variables, an adapter and a PublishPostViewModel, whose setters a concrete subclass
 * implements. Instances come from the static inflate overloads, which inflate
 * R.layout.fragment_publish_post, or from bind on a view already inflated from that layout. Every
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * The view fields are fixed at construction, while the two variables start out null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.view.EditorSplitLineLayout;
import com.eltetix.kjq.trend.ui.view.EditorStyleLayout;
import com.eltetix.kjq.trend.ui.view.SelectTopicPublishView;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostViewModel;
import com.eltetix.kjq.webeditor.RichEditor;
import com.eltetix.librarycommon.ui.view.emojiKeyboard.EmojiKeyBoard;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentPublishPostBinding extends ViewDataBinding {
    /**
     * Starts null, because neither an initializer nor the constructor assigns it. The abstract
     * setAdapter is the only route shown for changing it.
     */
    @Bindable
    public BindingRecyclerViewAdapter mAdapter;
    /**
     * Also starts null and is changed only through the abstract setViewModel. getViewModel returns
     * whatever the field holds at the time.
     */
    @Bindable
    public PublishPostViewModel mViewModel;
    @NonNull
    public final RoundedImageView activityGameIcon;
    @NonNull
    public final LinearLayout activityMain;
    @NonNull
    public final TextView activityName;
    @NonNull
    public final View alphaEmojiView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView btnPost;
    @NonNull
    public final ConstraintLayout clLoginContent;
    @NonNull
    public final EditText editTitle;
    @NonNull
    public final FrameLayout emptyBg;
    @NonNull
    public final View emptyCenter;
    @NonNull
    public final ImageView ivAt;
    @NonNull
    public final ImageView ivEmoji2;
    @NonNull
    public final ImageView ivKeyboard;
    @NonNull
    public final View ivKeyboardDivider;
    @NonNull
    public final ImageView ivLink;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivSplitLine;
    @NonNull
    public final ImageView ivStyle;
    @NonNull
    public final ImageView joinDelete;
    @NonNull
    public final View leftBg;
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final LinearLayout llEdit;
    /**
     * Typed as the project's RichEditor rather than a platform widget, so the layout must declare
     * that exact class for this id.
     */
    @NonNull
    public final RichEditor postEditor;
    @NonNull
    public final SelectTopicPublishView publishView;
    @NonNull
    public final RecyclerView recycle;
    @NonNull
    public final ImageView right;
    @NonNull
    public final View rightBg;
    @NonNull
    public final TextView rightTx;
    @NonNull
    public final EmojiKeyBoard rlEmoji2;
    @NonNull
    public final EditorSplitLineLayout rlLines;
    @NonNull
    public final ConstraintLayout rlPostTitle;
    @NonNull
    public final LinearLayout rlPostTo;
    @NonNull
    public final EditorStyleLayout rlStyle;
    @NonNull
    public final ConstraintLayout rlVibility;
    @NonNull
    public final FrameLayout topArea;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvLength;
    @NonNull
    public final TextView tvMaxIndex;
    @NonNull
    public final ImageView uploadImg;
    @NonNull
    public final View viewPhoneNumberDivider;
    /**
     * The first three arguments go to ViewDataBinding. The views that follow are matched by
     * position, in the same alphabetical order as the fields. Swapping two views of the same type
     * would still compile but would store the wrong view in each field.
     */
    public FragmentPublishPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedImageView activityGameIcon, LinearLayout activityMain, TextView activityName,
            View alphaEmojiView, AppBarLayout appBarLayout, ImageView btnClose, TextView btnPost,
            ConstraintLayout clLoginContent, EditText editTitle, FrameLayout emptyBg, View emptyCenter,
            ImageView ivAt, ImageView ivEmoji2, ImageView ivKeyboard, View ivKeyboardDivider, ImageView ivLink,
            ImageView ivSetting, ImageView ivSplitLine, ImageView ivStyle, ImageView joinDelete, View leftBg,
            LinearLayout line1, LinearLayout llEdit, RichEditor postEditor, SelectTopicPublishView publishView,
            RecyclerView recycle, ImageView right, View rightBg, TextView rightTx, EmojiKeyBoard rlEmoji2,
            EditorSplitLineLayout rlLines, ConstraintLayout rlPostTitle, LinearLayout rlPostTo,
            EditorStyleLayout rlStyle, ConstraintLayout rlVibility, FrameLayout topArea, TextView tv1,
            TextView tvIndex, TextView tvLength, TextView tvMaxIndex, ImageView uploadImg,
            View viewPhoneNumberDivider) {
        // Java requires the superclass constructor to run first, so ViewDataBinding is set up
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityGameIcon = activityGameIcon;
        this.activityMain = activityMain;
        this.activityName = activityName;
        this.alphaEmojiView = alphaEmojiView;
        this.appBarLayout = appBarLayout;
        this.btnClose = btnClose;
        this.btnPost = btnPost;
        this.clLoginContent = clLoginContent;
        this.editTitle = editTitle;
        this.emptyBg = emptyBg;
        this.emptyCenter = emptyCenter;
        this.ivAt = ivAt;
        this.ivEmoji2 = ivEmoji2;
        this.ivKeyboard = ivKeyboard;
        this.ivKeyboardDivider = ivKeyboardDivider;
        this.ivLink = ivLink;
        this.ivSetting = ivSetting;
        this.ivSplitLine = ivSplitLine;
        this.ivStyle = ivStyle;
        this.joinDelete = joinDelete;
        this.leftBg = leftBg;
        this.line1 = line1;
        this.llEdit = llEdit;
        this.postEditor = postEditor;
        this.publishView = publishView;
        this.recycle = recycle;
        this.right = right;
        this.rightBg = rightBg;
        this.rightTx = rightTx;
        this.rlEmoji2 = rlEmoji2;
        this.rlLines = rlLines;
        this.rlPostTitle = rlPostTitle;
        this.rlPostTo = rlPostTo;
        this.rlStyle = rlStyle;
        this.rlVibility = rlVibility;
        this.topArea = topArea;
        this.tv1 = tv1;
        this.tvIndex = tvIndex;
        this.tvLength = tvLength;
        this.tvMaxIndex = tvMaxIndex;
        this.uploadImg = uploadImg;
        this.viewPhoneNumberDivider = viewPhoneNumberDivider;
    }

    /**
     * Reads mAdapter directly, so it returns null until something assigns the field.
     */
    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    @Nullable
    public PublishPostViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract: the concrete binding decides how a new adapter is stored and when the layout is
     * refreshed.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    public abstract void setViewModel(@Nullable PublishPostViewModel viewModel);

    /**
     * Uses DataBindingUtil's default component and goes through the two-argument overload. That
     * overload inflates with a null root and attachToRoot set to false.
     */
    @NonNull
    public static FragmentPublishPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Fills in the default component and passes everything to the deprecated four-argument
     * overload. When attachToRoot is false, root only supplies layout parameters, and the view
     * comes back without a parent.
     */
    @NonNull
    public static FragmentPublishPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPublishPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // One of the two overloads that actually call inflateInternal with the layout id. The
        // layout id is fixed, so only fragment_publish_post is ever inflated here.
        return ViewDataBinding.<FragmentPublishPostBinding>inflateInternal(inflater, R.layout.fragment_publish_post, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentPublishPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the returned view has no parent and no layout
        // parameters from one.
        return ViewDataBinding.<FragmentPublishPostBinding>inflateInternal(inflater, R.layout.fragment_publish_post, null, false, component);
    }

    /**
     * For a view already inflated from this layout. The default component is passed on to the
     * deprecated overload.
     */
    public static FragmentPublishPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPublishPostBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind returns the general ViewDataBinding type, so the result is
        // cast to this class.
        return (FragmentPublishPostBinding)bind(component, view, R.layout.fragment_publish_post);
    }
}
