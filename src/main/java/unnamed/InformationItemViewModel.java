/*
 * Item view model for a message header: it holds the current MessageListBean and a visibility
 * value for a notification-permission prompt, and exposes binding commands that open the comment,
 * like, chat or fans screens. The constructor and checkNotify show the prompt when the app's
 * notifications are disabled. Each navigation command first requires login, then starts its screen
 * through the parent InfoViewModel and zeroes that category's unread count in the bean,
 * re-notifying observers. getAllRedCount sums the unread counts shown as numbers. Every method
 * first offers its call to PatchProxy and returns early when the result reports isSupported.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.information.entity.MessageListBean;
import com.eltetix.kjq.information.ui.activity.InformationChildActivity;
import com.eltetix.kjq.information.ui.viewmodel.InfoViewModel;
import com.eltetix.kjq.profile.ui.activity.MineFansActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

public class InformationItemViewModel extends MultiItemViewModel<InfoViewModel> {
    /**
     * May hold null until a bean is set; every reader checks for null before use.
     */
    public ObservableField<MessageListBean> messageList = new ObservableField<>();
    /**
     * Holds View.VISIBLE or View.GONE; stays null if the constructor found no top activity, until
     * checkNotify or hideNotifyCommand sets it.
     */
    public ObservableField<Integer> notifyVisibility = new ObservableField<>();

    public InformationItemViewModel(InfoViewModel viewModel) {
        super(viewModel);
        // No context is passed in, so the topmost activity from AppManager is used; with none, the
        // visibility is left unset.
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity != null) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(activity);
            boolean hasPermissions = notification.areNotificationsEnabled();
            if (!hasPermissions) {
                notifyVisibility.set(View.VISIBLE);
            } else {
                notifyVisibility.set(View.GONE);
            }
        }
    }

    public void checkNotify(Activity activity) {
        // Repeats the constructor's check against a caller-supplied activity, so the prompt can be
        // refreshed after construction.
        if (PatchProxy.proxy(new Object[]{activity}, this, false, 1, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(activity);
            boolean hasPermissions = notification.areNotificationsEnabled();
            if (!hasPermissions) {
                notifyVisibility.set(View.VISIBLE);
            } else {
                notifyVisibility.set(View.GONE);
            }
        }

    }

    //关闭权限通知
    public BindingCommand hideNotifyCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Hides the prompt only until the next checkNotify, which shows it again if
            // notifications are still disabled.
            notifyVisibility.set(View.GONE);
        }
    });

    //选项卡点击
    public BindingCommand selectTabCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Sets the parent's scrollToTopEvent to 1 so whoever observes it on the parent is
            // notified of the tab tap.
            viewModel.scrollToTopEvent.setValue(1);
        }
    });

    //跳转评论页面
    public BindingCommand commentCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // When login is missing, nothing else happens and the unread count is kept.
            if (!LoginJumpUtils.checkLoginAndJump()) {
                return;
            }
            Bundle bundle = new Bundle();
            // The INFORMATION_TYPE value picks the child page and must stay paired with the
            // counter cleared below: 1 comment, 2 like, 3 chat.
            bundle.putInt("INFORMATION_TYPE", 1);
            viewModel.startActivity(InformationChildActivity.class, bundle);
            //清除小红点
            if (messageList.get() != null) {
                messageList.get().setCommentUnReadCount(0);
                // ObservableField.set ignores the same reference, so notifyChange is what actually
                // refreshes bindings after the count is mutated in place.
                messageList.set(messageList.get());
                messageList.notifyChange();
            }
        }
    });

    //跳转点赞页面
    public BindingCommand likeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!LoginJumpUtils.checkLoginAndJump()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("INFORMATION_TYPE", 2);
            viewModel.startActivity(InformationChildActivity.class, bundle);
            if (messageList.get() != null) {
                messageList.get().setLikeUnReadCount(0);
                messageList.set(messageList.get());
                messageList.notifyChange();
            }
        }
    });

    //跳转聊天页面
    public BindingCommand chatCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!LoginJumpUtils.checkLoginAndJump()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("INFORMATION_TYPE", 3);
            viewModel.startActivity(InformationChildActivity.class, bundle);
            if (messageList.get() != null) {
                messageList.get().setChatUnReadCount(0);
                messageList.set(messageList.get());
                messageList.notifyChange();
            }
        }
    });

    //跳转粉丝页面
    public BindingCommand fansCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!LoginJumpUtils.checkLoginAndJump()) {
                return;
            }
            Bundle bundle = new Bundle();
            // The fans screen is opened for the current user's id instead of an INFORMATION_TYPE.
            bundle.putString("userId", UserCenter.getInstance().getUserId());
            viewModel.startActivity(MineFansActivity.class, bundle);
            if (messageList.get() != null) {
                messageList.get().setFanUnReadCount(0);
                messageList.set(messageList.get());
                messageList.notifyChange();
            }
        }
    });

    public int getAllRedCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            // A result from PatchProxy replaces the computed sum.
            return ((Integer) result.result).intValue();
        }
        int count = 0;
        // With no bean there are no unread counts, so the total is 0.
        if (messageList.get() == null) {
            return 0;
        }
        // Only categories whose ShowNumStyle equals 1 are summed; e.g. comment 3 (style 1), like 5
        // (style 0), chat 2 (style 1), fans 4 (style 0) gives 5.
        if (messageList.get().getCommentShowNumStyle() == 1) {//评论
            count += messageList.get().getCommentUnReadCount();
        }
        if (messageList.get().getLikeShowNumStyle() == 1) {
            count += messageList.get().getLikeUnReadCount();
        }
        if (messageList.get().getChatShowNumStyle() == 1) {
            count += messageList.get().getChatUnReadCount();
        }
        if (messageList.get().getFanShowNumStyle() == 1) {
            count += messageList.get().getFanUnReadCount();
        }
        return count;
    }
}
