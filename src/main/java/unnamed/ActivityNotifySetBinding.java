/*
 * Keeps typed references to the notification settings views, which a subclass's constructor fills
 * once, and two bindable variables: the NotifySetActivity as view and its view model. Both setters
 * are abstract, so the subclass alone decides how they are stored and bound. No getter exists for
 * either variable; callers reach only the public view fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.profile.ui.activity.NotifySetActivity;
import com.eltetix.kjq.profile.ui.viewmodel.NotifySetViewModel;
import com.eltetix.librarycommon.ui.view.SwitchButton;

/**
 * Binding of activity_notify_set (NotifySetActivity): the push switch with its cover, and one
 * switch per kind of message (assistant, tools, comments, chat, likes, follows).
 */
public abstract class ActivityNotifySetBinding extends ViewDataBinding {
    @NonNull
    public final SwitchButton switchChat;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final SwitchButton switchFollow;
    @NonNull
    public final SwitchButton switchLike;
    @NonNull
    public final SwitchButton switchComment;
    @NonNull
    public final SwitchButton switchAssistant;
    @NonNull
    public final View msgBg;
    @NonNull
    public final View msgBottom;
    @NonNull
    public final ImageView msgQaView;
    @NonNull
    public final View msgTopPadding;
    @NonNull
    public final TextView msgTv;
    @NonNull
    public final View pushBg;
    @NonNull
    public final TextView pushInnerTv;
    @NonNull
    public final ImageView pushQaView;
    @NonNull
    public final SwitchButton switchPush;
    @NonNull
    public final TextView pushTv;
    @NonNull
    public final View pushSwitchCover;
    @NonNull
    public final FrameLayout tipsDialog;
    @NonNull
    public final TextView tvAtDes;
    @NonNull
    public final TextView tvFollowDes;
    @NonNull
    public final TextView tvLikeDes;
    @NonNull
    public final TextView tvReplyDes;
    @NonNull
    public final TextView tvSysDes;
    @NonNull
    public final TextView tvToolsNotify;
    @NonNull
    public final SwitchButton switchTool;
    @Bindable
    protected NotifySetActivity view;
    /**
     * Stays null until the subclass's setViewModel stores a model. Nothing in this class reads it.
     */
    @Bindable
    protected NotifySetViewModel viewModel;

    /**
     * Assigns each argument to its same-named field by position. Six arguments are SwitchButtons
     * and several are plain Views or TextViews, so swapping two of one type still compiles but
     * wires the wrong switch or text.
     */
    protected ActivityNotifySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchButton switchChat, ImageView backView, SwitchButton switchFollow, SwitchButton switchLike,
            SwitchButton switchComment, SwitchButton switchAssistant, View msgBg, View msgBottom,
            ImageView msgQaView, View msgTopPadding, TextView msgTv, View pushBg, TextView pushInnerTv,
            ImageView pushQaView, SwitchButton switchPush, TextView pushTv, View pushSwitchCover,
            FrameLayout tipsDialog, TextView tvAtDes, TextView tvFollowDes, TextView tvLikeDes,
            TextView tvReplyDes, TextView tvSysDes, TextView tvToolsNotify, SwitchButton switchTool) {
        // Must come first, because Java requires the super call before any field is assigned.
        // ViewDataBinding keeps the root and uses _localFieldCount as the count of observable
        // fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.switchChat = switchChat;
        this.backView = backView;
        this.switchFollow = switchFollow;
        this.switchLike = switchLike;
        this.switchComment = switchComment;
        this.switchAssistant = switchAssistant;
        this.msgBg = msgBg;
        this.msgBottom = msgBottom;
        this.msgQaView = msgQaView;
        this.msgTopPadding = msgTopPadding;
        this.msgTv = msgTv;
        this.pushBg = pushBg;
        this.pushInnerTv = pushInnerTv;
        this.pushQaView = pushQaView;
        this.switchPush = switchPush;
        this.pushTv = pushTv;
        this.pushSwitchCover = pushSwitchCover;
        this.tipsDialog = tipsDialog;
        this.tvAtDes = tvAtDes;
        this.tvFollowDes = tvFollowDes;
        this.tvLikeDes = tvLikeDes;
        this.tvReplyDes = tvReplyDes;
        this.tvSysDes = tvSysDes;
        this.tvToolsNotify = tvToolsNotify;
        this.switchTool = switchTool;
    }

    /**
     * Implemented by the subclass, the only place the view field can get a value. It accepts null.
     */
    public abstract void setView(@Nullable NotifySetActivity view);

    /**
     * Implemented by the subclass, the only place the viewModel field can get a value. It accepts
     * null.
     */
    public abstract void setViewModel(@Nullable NotifySetViewModel viewModel);
}
