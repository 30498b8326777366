/*
 * Shows one comment editor at a time and keeps a CommentView for each post id, so reopening a post
 * reuses its earlier view. open swaps the displayed child for that post's view, copies the shared
 * callbacks and mode flag into it, and makes it the current view. toBigEditor, insertImg,
 * showSelfKeyBoard, close and isInnerMainViewShow all act on that current view. Keyboard show and
 * hide events from the hosting activity go to every cached view and then to every extra listener.
 * Each method first calls PatchProxy and returns early when that call reports isSupported, using
 * its result where a value is returned.
 */
package com.eltetix.kjq.home.ui.view.comment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.SoftKeyBoardListener;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.home.entity.ParseHtmlBean;
import com.eltetix.kjq.trend.entity.UploadImageBean;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Unit;

public class CommentGroup extends FrameLayout {
    private CommentView currentView;
    /**
     * Keyed by post id. Only open adds entries and nothing here removes them, so closeAndClear
     * leaves the view cached.
     */
    public final HashMap<String, CommentView> commentViews = new HashMap<>();
    /**
     * Extra keyboard listeners, called after all cached views. Callers add and remove entries
     * directly through this public map.
     */
    public final HashMap<String, SoftKeyBoardListener.OnSoftKeyBoardChangeListener> keyBoardListeners = new HashMap<>();

    /**
     * These three values are reassigned to the view on every open, including reuse, so changing
     * them only reaches a view the next time it is opened.
     */
    public Function1<ParseHtmlBean, Unit> htmlParseCallback = null;
    public Function1<Integer, Unit> intCallback = null;
    public boolean enabled = false;

    /**
     * Registered with the activity by the constructor. Each event goes to every cached view,
     * including views no longer attached, so they all receive the same keyboard height.
     */
    public final SoftKeyBoardListener.OnSoftKeyBoardChangeListener softKeyBoardListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardHide(int height) {
            if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, false, 2, new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            // Views are notified before keyBoardListeners, and each call is wrapped in its own
            // CrashUtil.safeInvoke.
            for (CommentView commentView : commentViews.values()) {
                CrashUtil.safeInvoke(() -> commentView.softKeyBoardChangeListener.keyBoardHide(height));
            }
            for (SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener : keyBoardListeners.values()) {
                CrashUtil.safeInvoke(() -> listener.keyBoardHide(height));
            }
        }

        @Override
        public void keyBoardShow(int height) {
            if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, false, 1, new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            for (CommentView commentView : commentViews.values()) {
                CrashUtil.safeInvoke(() -> commentView.softKeyBoardChangeListener.keyBoardShow(height));
            }

            for (SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener : keyBoardListeners.values()) {
                CrashUtil.safeInvoke(() -> listener.keyBoardShow(height));
            }
        }
    };

    /***************************************** 公开方法 *****************************************/

    public CommentGroup(@NonNull Context context) {
        this(context, null);
    }

    public CommentGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is registered only when the context resolves to a BaseActivity. Otherwise
        // this group never receives keyboard events.
        Activity activity = ContextUtil.getActivityFromContext(context);
        if (activity == null) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addKeyListener(softKeyBoardListener);
        }
    }

    public void toBigEditor() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        // Before the first open there is no current view, so this and the other forwarding methods
        // do nothing.
        if (currentView == null) {
            return;
        }

        currentView.toBigEditor();
    }

    public void open(String postId, String placeHolder) {
        if (PatchProxy.proxy(new Object[]{postId, placeHolder}, this, false, 2, new Class[]{String.class, String.class},
                void.class).isSupported) {
            return;
        }
        CommentView commentView = commentViews.get(postId);
        // A post id seen for the first time gets a new view. Calling open("a") twice returns the
        // same instance, with its earlier state.
        if (commentView == null) {
            commentView = new CommentView(getContext());
        }

        commentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // A reused view may still have a parent, and adding a view that already has a parent
        // throws IllegalStateException, so it is detached first.
        ViewParent parent = commentView.getParent();

        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(commentView);
        }

        // Clears the previously shown view, so at most one child is attached at a time.
        removeAllViews();

        commentView.onSendListener = htmlParseCallback;
        commentView.onUploadImageListener = intCallback;
        commentView.isCommentMode = enabled;

        commentView.open(placeHolder);

        addView(commentView);
        // Putting the same post id again replaces the entry with the same instance, so each post
        // keeps one view.
        commentViews.put(postId, commentView);
        currentView = commentView;
        setVisibility(VISIBLE);
    }

    public void insertImg(List<UploadImageBean> radioImage) {
        if (PatchProxy.proxy(new Object[]{radioImage}, this, false, 5, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (currentView == null) {
            return;
        }

        currentView.insertImg(radioImage);
    }

    public void showSelfKeyBoard() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        if (currentView == null) {
            return;
        }

        currentView.showSelfKeyBoard();
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        // Only hides the group. The current view and its cache entry remain for the next open of
        // that post.
        if (currentView != null) {
            currentView.close();
        }
        setVisibility(GONE);
    }

    public void closeAndClear(String postId) {
        if (PatchProxy.proxy(new Object[]{postId}, this, false, 3, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Acts on the named post's view even when another post is current, but always hides the
        // whole group.
        CommentView view = commentViews.get(postId);
        if (view != null) {
            view.closeAndClear();
        }
        setVisibility(GONE);
    }

    public boolean isInnerMainViewShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks the current view's own visibility, not the group's, which close and closeAndClear
        // set to GONE.
        return currentView != null && currentView.getVisibility() == VISIBLE;
    }
}
