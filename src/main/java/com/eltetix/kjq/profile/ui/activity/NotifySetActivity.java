/*
 * Shows notification settings: one switch per message category, a push switch that mirrors whether
 * the system allows this app's notifications, and two help bubbles. viewModel.getState loads the
 * category states, and the switchState observer copies them onto the switches and saves them
 * through PushImp. Flipping a category switch sends its 1/0 value and a per-category type code
 * back through setSwitch. Touching the push switch area opens the system notification settings,
 * and onResume re-reads the system flag when the user returns. Most methods first offer the call
 * to PatchProxy and return early when isSupported is set, using the proxied result where one is
 * returned.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.entity.NotifySwitchEntity;
import com.eltetix.kjq.profile.ui.viewmodel.NotifySetViewModel;
import com.eltetix.kjq.push.PushImp;
import com.eltetix.librarycommon.popview.ViewParent;

import unnamed.ActivityNotifySetBinding;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import androidx.databinding.DataBindingUtil;
import unnamed.EventKeys;
import unnamed.Messenger;
import kotlin.jvm.functions.Function0;
import unnamed.NoticeTipsBinding;
import unnamed.NotificationHelper;
import unnamed.DialogBuilder;
import kotlin.Unit;
import androidx.lifecycle.ViewModelProviders;

/**
 * @description 消息通知
 */
public class NotifySetActivity extends BaseActivity<ActivityNotifySetBinding, NotifySetViewModel> {
    /**
     * Launcher for the system notification settings screen; the returned result is only logged,
     * and the push switch state is re-read in onResume instead.
     */
    private final ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
        KLog.e("lsy", "result  " + result + "    " + Thread.currentThread().getName());
    });


    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_notify_set;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }


    @Override
    public NotifySetViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0],
                NotifySetViewModel.class);
        if (result.isSupported) {
            return (NotifySetViewModel) result.result;
        }
        // The factory is a singleton built from the Application, and ViewModelProviders scopes the
        // model to this activity, so the same NotifySetViewModel survives configuration changes.
        ProfileViewModelFactory factory = ProfileViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(NotifySetViewModel.class);
    }

    @Override
    public void setVariable(ActivityNotifySetBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, false, 4, new Class[]{ActivityNotifySetBinding.class},
                void.class).isSupported) {
            return;
        }
        binding.setVariable(14, this);
    }

    /**
     * 推送问答
     */
    public BindingCommand onPushQaCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            // Anchors the help bubble just below the push question-mark view; showTips handles
            // positioning and dismissal.
            showTips(binding.pushQaView, "关闭后将无法收到任何站外通知");
        }
    });

    /**
     * 消息提醒问答
     */
    public BindingCommand onMsgQaCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            showTips(binding.msgQaView, "关闭后将无法收到对应的消息提醒");
        }
    });

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        // Kept so that finish knows whether to announce closing; a missing extra means false.
        fromSetting = getIntent().getBooleanExtra(NOTIFY_SET_FROM_SETTING, false);
        // Only requests the state; the switches are updated later by the switchState observer in
        // initViewObservable.
        viewModel.getState();
        // Each category switch sends 1 when checked and 0 when not, plus its own type code:
        // comment 1, follow 2, assistant 4, chat 6, tool 7, like 8. CompoundButton.setChecked also
        // fires these listeners whenever the state changes, so the observer applying loaded values
        // reaches setSwitch too.
        binding.switchComment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (viewModel != null)
                viewModel.setSwitch(isChecked ? 1 : 0, 1);
        });

        binding.switchFollow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (viewModel != null)
                viewModel.setSwitch(isChecked ? 1 : 0, 2);
        });

        binding.switchAssistant.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (viewModel != null)
                viewModel.setSwitch(isChecked ? 1 : 0, 4);
        });

        binding.switchTool.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (viewModel != null)
                viewModel.setSwitch(isChecked ? 1 : 0, 7);
        });

        binding.switchLike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (viewModel != null)
                viewModel.setSwitch(isChecked ? 1 : 0, 8);
        });

        binding.switchChat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (viewModel != null)
                viewModel.setSwitch(isChecked ? 1 : 0, 6);
        });
        // Returning true consumes every touch on the cover. Only ACTION_UP opens the advanced
        // notification settings through startForResult, so one tap opens settings once.
        binding.pushSwitchCover.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    NotificationHelper.openAdvancedNotificationSettings(this, startForResult);
                    break;
            }
            return true;
        });
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
        // Each field counts as on only when it equals exactly 1; any other value turns its switch
        // off. A null value leaves the switches as they were.
        viewModel.switchState.observe(this, (NotifySwitchEntity data) -> {
            if (data != null) {
                binding.switchComment.setChecked(data.getComment() == 1);
                binding.switchFollow.setChecked(data.getFollow() == 1);
                binding.switchChat.setChecked(data.getChat() == 1);
                binding.switchAssistant.setChecked(data.getAssistant() == 1);
                binding.switchLike.setChecked(data.getLike() == 1);
                binding.switchTool.setChecked(data.getTool() == 1);

                //存储回库
                PushImp.setNotifySwitch(BaseApplication.getInstance(), data);
            }
            // Runs on every emission, null included, so the switches become visible after the
            // first result whatever it contains.
            binding.switchComment.setVisibility(View.VISIBLE);
            binding.switchFollow.setVisibility(View.VISIBLE);
            binding.switchChat.setVisibility(View.VISIBLE);
            binding.switchAssistant.setVisibility(View.VISIBLE);
            binding.switchLike.setVisibility(View.VISIBLE);
            binding.switchTool.setVisibility(View.VISIBLE);
        });
    }

    private void checkPush() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }
        // Reads the app-wide enable flag from NotificationManagerCompat; individual channel
        // settings are not consulted.
        NotificationManagerCompat from = NotificationManagerCompat.from(this);
        binding.switchPush.setChecked(from.areNotificationsEnabled());
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Re-checked on every resume, which is how switchPush reflects changes the user made in
        // the settings screen opened from the cover.
        checkPush();
    }

    private void showTips(View targetView, String msg) {
        if (PatchProxy.proxy(new Object[]{targetView, msg}, this, false, 9, new Class[]{View.class, String.class},
                void.class).isSupported) {
            return;
        }
        // Inflated against the root so the view gets layout params of the right type. attachToRoot
        // is false, so the view is shown only through the popup built below.
        NoticeTipsBinding noticeTipsBinding = (NoticeTipsBinding) DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.notice_tips, (ViewGroup) binding.getRoot(), false);
        ViewGroup.LayoutParams layoutParams = noticeTipsBinding.layoutTips.getLayoutParams();
        // Margins are applied only when the bubble's params support them; otherwise it keeps its
        // layout position.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Places the bubble just under targetView, aligned with its left edge, with both
            // offset by DimenUtil.getDimenValue(2). For example, if that offset is 6, a target at
            // top 100, height 40 and left 30 gives topMargin 146 and leftMargin 36. getTop and
            // getLeft are relative to the target's own parent.
            marginLayoutParams.topMargin = targetView.getTop() + targetView.getHeight() + DimenUtil.getDimenValue(2);
            marginLayoutParams.leftMargin = targetView.getLeft() + DimenUtil.getDimenValue(2);
        }
        noticeTipsBinding.layoutTips.setLayoutParams(layoutParams);
        noticeTipsBinding.tvTips.setText(msg);
        // The popup returned by showWithAnim is captured by the three dismissal handlers below.
        final ViewParent popup = new ViewParent((ViewGroup) binding.getRoot(), new DialogBuilder()
                .setBackgroundColor(16777215)
                .setCustomView(noticeTipsBinding.getRoot())
                .build()).showWithAnim();
        // Back while the bubble is shown dismisses it and then closes the whole page, which also
        // runs the finish override.
        popup.setOnBackPressListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0],
                        Unit.class);
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                popup.dismiss();
                NotifySetActivity.this.finish();
                return null;
            }
        });
        // The close button acts like back: it dismisses without animation and finishes the
        // activity.
        noticeTipsBinding.btnClose.setOnClickListener(view -> {
            popup.dismiss();
            finish();
        });
        // Tapping elsewhere on the bubble only dismisses it with animation and leaves the page
        // open.
        noticeTipsBinding.getRoot().setOnClickListener(view -> {
            popup.dismissWithAnim();
        });
    }


    private boolean fromSetting = false;
    /**
     * Boolean intent extra key read in initData; when it is true, finish broadcasts
     * NOTIFY_SET_FINISH.
     */
    public static final String NOTIFY_SET_FROM_SETTING = "NOTIFY_SET_FROM_SETTING";

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 10, new Class[0], void.class).isSupported) {
            return;
        }
        super.finish();
        // Sent after super.finish, so every exit path, including the bubble's back and close
        // handlers, notifies listeners when the page was opened with the extra set. The event key
        // doubles as its payload.
        if (fromSetting) {
            Messenger.getDefault().send(EventKeys.NOTIFY_SET_FINISH,
                    EventKeys.NOTIFY_SET_FINISH);
        }
    }
}
