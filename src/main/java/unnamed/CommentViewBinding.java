/*
 * Data-binding class for R.layout.comment_view that exposes seventeen of the layout's views as
 * final fields. The static bind and inflate overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one, which call ViewDataBinding's bind or
 * inflateInternal with the layout id and cast the result. The concrete subclass, which finds the
 * views and passes them to the constructor, is not declared here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.at.CommentAtView;
import com.eltetix.kjq.webeditor.RichEditorComment;
import com.eltetix.librarycommon.ui.view.emojiKeyboard.EmojiKeyBoard;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class CommentViewBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and marked NonNull, so callers can use
     * them without null checks after a successful bind or inflate.
     */
    @NonNull
    public final View alphaEmojiView;
    @NonNull
    public final ImageView atImage;
    @NonNull
    public final FrameLayout clEmojiKeyboard;
    @NonNull
    public final CommentAtView commentAt;
    @NonNull
    public final TextView dialogCommentBt;
    @NonNull
    public final ShapeableImageView iconImg;
    @NonNull
    public final ImageView ivBigEditor;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final RichEditorComment postContent;
    @NonNull
    public final FrameLayout postOut;
    @NonNull
    public final TextView replayToUsername;
    @NonNull
    public final FrameLayout rlCommonTitle;
    @NonNull
    public final EmojiKeyBoard rlEmoji;
    @NonNull
    public final LinearLayout rlSetmargin;
    @NonNull
    public final LinearLayout rootBg;
    @NonNull
    public final ImageView uploadImg;
    @NonNull
    public final View viewEditPageShade;
    
    /**
     * Parameters arrive in the same order as the field list; a caller that swaps two views of the
     * same type would silently bind the wrong ones.
     */
    public CommentViewBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final View alphaEmojiView, final ImageView atImage, final FrameLayout clEmojiKeyboard, final CommentAtView commentAt, final TextView dialogCommentBt, final ShapeableImageView iconImg, final ImageView ivBigEditor, final ImageView ivEmoji, final RichEditorComment postContent, final FrameLayout postOut, final TextView replayToUsername, final FrameLayout rlCommonTitle, final EmojiKeyBoard rlEmoji, final LinearLayout rlSetmargin, final LinearLayout rootBg, final ImageView uploadImg, final View viewEditPageShade) {
        // Passes the binding component, root view and count of observed local fields to
        // ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.alphaEmojiView = alphaEmojiView;
        this.atImage = atImage;
        this.clEmojiKeyboard = clEmojiKeyboard;
        this.commentAt = commentAt;
        this.dialogCommentBt = dialogCommentBt;
        this.iconImg = iconImg;
        this.ivBigEditor = ivBigEditor;
        this.ivEmoji = ivEmoji;
        this.postContent = postContent;
        this.postOut = postOut;
        this.replayToUsername = replayToUsername;
        this.rlCommonTitle = rlCommonTitle;
        this.rlEmoji = rlEmoji;
        this.rlSetmargin = rlSetmargin;
        this.rootBg = rootBg;
        this.uploadImg = uploadImg;
        this.viewEditPageShade = viewEditPageShade;
    }
    
    /**
     * Shortcut that uses the default binding component.
     */
    public static CommentViewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static CommentViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Shortcut that forwards the parent and attach flag with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static CommentViewBinding bind(@NonNull final View view, @Nullable final Object component) {
        // Delegates to ViewDataBinding.bind with comment_view as the layout id and casts the
        // returned binding to this type.
        return (CommentViewBinding)bind(component, view, R.layout.comment_view);
    }
    
    @Deprecated
    @NonNull
    public static CommentViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates comment_view into the given parent, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return (CommentViewBinding)inflateInternal(inflater, R.layout.comment_view, root, attachToRoot, component);
    }
    
    @NonNull
    public static CommentViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static CommentViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflates with no parent and no attach, so the layout params on the layout's root element
        // are not applied until a caller adds the view somewhere.
        return (CommentViewBinding)inflateInternal(inflater, R.layout.comment_view, null, false, component);
    }
}
