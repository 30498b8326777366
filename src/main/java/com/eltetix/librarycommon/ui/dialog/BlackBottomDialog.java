/*
 * Shows a bottom sheet for blocking a user and, for admins, for muting them in chosen channels.
 * For admins, the constructor keeps only the game configs that UserCenter.access allows; these
 * fill the channel list in the mute popup. showDialog builds the sheet and records blackUserState,
 * which onClick reads. A state of 1 or 3 makes the block icon unblock at once through black(0);
 * any other state asks for confirmation before black(1). The ban icon closes the sheet and opens a
 * full-screen popup where a reason, a duration and channels are picked. Submit checks all three,
 * then passes comma-joined channel ids to muteUser.
 */
package com.eltetix.librarycommon.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelSelectAdapter;
import unnamed.ConfirmDialog;
import unnamed.GameConfigUtils;
import unnamed.PopupHelper;

/**
 * 拉黑与禁言的底部弹窗
 */
public class BlackBottomDialog implements View.OnClickListener {

    /**
     * Host activity used to build the dialogs and to read strings and drawables.
     */
    private Activity activity;

    /**
     * Created anew on each showDialog call; it stays null before then, which the dismiss paths
     * check.
     */
    private Dialog dialog;

    /**
     * Set through setClicklistener; it is called with 0 to unblock and 1 to block.
     */
    private BlackListener blackListener;

    /**
     * When this is null, submit skips the mute call but still closes the popup.
     */
    private MuteUserListener muteListener;

    private TextView banText, blackText, cancelText;
    private ImageView banIcon, blackIcon;
    private LinearLayout blockLayout;

    /**
     * The value given to showDialog; 1 and 3 are both treated as already blocked.
     */
    public int blackUserState;

    /**
     * -1 means no reason chosen yet; otherwise it holds the reason code from the radio mapping.
     */
    public int banReason = -1;

    /**
     * -1 means no duration chosen yet; otherwise it holds the duration code from the radio
     * mapping.
     */
    public int banDuration = -1;

    /**
     * Cleared when the popup is created and refilled from the adapter's selection on each submit.
     */
    public List<Integer> selectedChannels = new ArrayList<>();

    /**
     * Stays empty for non-admins, so their channel list receives no entries.
     */
    private List<GameConfigResponse> gameConfigs = new ArrayList<>();



    public BlackBottomDialog(Activity activity) {
        this.activity = activity;
        // Only admins load and filter game configs.
        if (UserCenter.getInstance().isAdmin()) {
            // If loading or filtering throws, the list keeps the entries added before the failure
            // and construction goes on.
            try {
                gameConfigs.clear();
                List<GameConfigResponse> newerGameConfig = GameConfigUtils.getNewerGameConfig();
                for (GameConfigResponse it : newerGameConfig) {
                    // The game id is turned into a string for the access check, and only allowed
                    // games are kept.
                    if (UserCenter.getInstance().access(String.valueOf(it.getGameId()))) {
                        gameConfigs.add(it);
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * isBlackUser becomes blackUserState and also picks the label on the block button.
     */
    public void showDialog(int isBlackUser){
        dialog = new Dialog(activity, R.style.basicres_LoadingDialog);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_black_bottom_manager, null);
        blackText = view.findViewById(R.id.tv_black);
        blackIcon = view.findViewById(R.id.iv_black);
        cancelText = view.findViewById(R.id.tv_cancel);
        blockLayout = view.findViewById(R.id.ll_block);
        cancelText.setOnClickListener(this);
        blackIcon.setOnClickListener(this);
        // Only for admins are the ban icon and text made visible, and only then does the icon get
        // the click listener.
        if(UserCenter.getInstance().isAdmin()){
            banIcon = view.findViewById(R.id.iv_ban);
            banText = view.findViewById(R.id.tv_ban);
            banIcon.setVisibility(View.VISIBLE);
            banText.setVisibility(View.VISIBLE);
            banIcon.setOnClickListener(BlackBottomDialog.this);
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        CrashUtil.safeInvoke(() -> dialog.show());
        blackUserState=isBlackUser;
        // States 1 and 3 show the unblock text; for example 3 gives noblack_user and 0 gives
        // black_user.
        blackText.setText(isBlackUser==1 || isBlackUser==3 ?
                activity.getResources().getString(R.string.noblack_user)
                :activity.getResources().getString(R.string.black_user));

    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.iv_black) {
            // Unblocking goes straight to the listener with no confirmation.
            if (blackUserState==1 ||blackUserState==3) {
                blackListener.black(0);
            }else
            {
                // Blocking first asks for confirmation, and black(1) is sent only from doConfirm;
                // cancelling just closes the confirm dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity,BaseApplication.getInstance().getString(R.string.reminder),
                        activity.getString(R.string.black_desc),activity.getString(R.string.sure_black_user),
                        activity.getString(R.string.i_think),activity.getResources().getDrawable(R.drawable.shape_radio_red_r10));

                CrashUtil.safeInvoke(() -> confirmDialog.show());
                confirmDialog.setConfirmTextColor(BaseApplication.getInstance().getColor(R.color.white));
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListener() {

                    @Override
                    public void doCancle() {
                        CrashUtil.safeInvoke(() -> {
                            confirmDialog.dismiss();
                        });
                    }

                    @Override
                    public void doConfirm() {
                        CrashUtil.safeInvoke(() -> {
                            confirmDialog.dismiss();
                            blackListener.black(1);
                        });
                    }
                });
            }
            // The sheet is closed right after the tap in both branches, while the confirm dialog
            // stays open on its own.
            CrashUtil.safeInvoke(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }else if(i == R.id.tv_cancel){
            CrashUtil.safeInvoke(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }else if(i == R.id.iv_ban){
            // The sheet is closed before the full-screen mute popup opens.
            closeDialog();
            new PopupHelper.ActionSheetBuilder(activity)
                    .asCustom(new FullScreenPopupView(activity) {
                        @Override
                        public int getImplLayoutId() {
                            return R.layout.dialog_ban_user_post;
                        }

                        @Override
                        public void onCreate() {
                            super.onCreate();
                            // Choices are reset each time the popup is created, so picks from an
                            // earlier popup do not carry over.
                            selectedChannels.clear();
                            banReason = -1;
                            banDuration = -1;
                            RadioGroup group1= findViewById(R.id.rg_ban_reason);
                            group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    // The radio buttons map to reason codes: rb1 to 1, rb2 to 5,
                                    // rb3 to rb6 to 6 through 9, and rb7 to 3. An id that matches
                                    // none leaves the previous value.
                                    if (i == findViewById(R.id.rb1).getId()) {
                                        banReason = 1;
                                    } else if (i == findViewById(R.id.rb2).getId()) {
                                        banReason = 5;
                                    } else if (i == findViewById(R.id.rb3).getId()) {
                                        banReason = 6;
                                    } else if (i == findViewById(R.id.rb4).getId()) {
                                        banReason =  7;
                                    } else if (i == findViewById(R.id.rb5).getId()) {
                                        banReason =  8;
                                    } else if (i == findViewById(R.id.rb6).getId()) {
                                        banReason = 9;
                                    } else if (i == findViewById(R.id.rb7).getId()) {
                                        banReason = 3;
                                    }
                                }
                            });
                            RadioGroup group2=findViewById(R.id.rg_ban_user_duration);
                                    group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                            // The duration buttons map to codes: 1 hour to 1, 2
                                            // hours to 9, 12 hours to 2, and 1 day to 3.
                                            if (i == findViewById(R.id.ban_duration_1_hour).getId()) {
                                                banDuration = 1;
                                            } else if (i == findViewById(R.id.ban_duration_2_hour).getId()) {
                                                banDuration = 9;
                                            } else if (i == findViewById(R.id.ban_duration_12_hour).getId()) {
                                                banDuration = 2;
                                            } else if (i == findViewById(R.id.ban_duration_1_day).getId()) {
                                                banDuration = 3;
                                            }
                                        }
                            });
                            //频道多选
                            RecyclerView rv = findViewById(R.id.rv_ban_user_channel);
                            // The channel list is backed by the filtered gameConfigs, and its
                            // current selection is read on submit.
                            ChannelSelectAdapter c = new ChannelSelectAdapter(activity, gameConfigs, 0);
                            rv.setAdapter(c);
                            TextView cancel=findViewById(R.id.tv_cancel);
                            TextView  submit=findViewById(R.id.tv_submit);
                            // The cancel and submit views are null-checked before listeners are
                            // attached.
                            if (cancel != null) {
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismiss();
                                    }
                                });
                            }
                            if (submit != null) {
                                submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // 以当前勾选为准，避免多次提交时累积旧的频道
                                        selectedChannels.clear();
                                        selectedChannels.addAll(c.getSelectArrays());
                                        // Checks run in order: reason, then duration, then
                                        // channels. The first one missing shows a toast and keeps
                                        // the popup open.
                                        if (banReason == -1) {
                                            ToastUtils.showText("请选择原因");
                                            return;
                                        }
                                        if (banDuration == -1) {
                                            ToastUtils.showText("请选择禁言时长");
                                            return;
                                        }
                                        if (selectedChannels.size() <= 0) {
                                            ToastUtils.showText("请选择禁言频道");
                                            return;
                                        }
                                        if (muteListener != null) {
                                            // Joins the ids with commas and no trailing comma; for
                                            // example [2, 3] becomes "2,3".
                                            StringBuilder builder = new StringBuilder();
                                            for (int i = 0; i < selectedChannels.size(); i++) {
                                                builder.append(selectedChannels.get(i));
                                                if (i < selectedChannels.size() - 1) {
                                                    builder.append(",");
                                                }
                                            }
                                            // The reason code goes into the releaseType parameter,
                                            // and remarks are always empty here.
                                            muteListener.muteUser(builder.toString(), banDuration, banReason,
                                                    "");
                                        }
                                        // Closes the popup after every submit that passes the
                                        // checks, whether or not a listener is set.
                                        dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                        }
                    }).show();
        }
    }

    /**
     * Does nothing when showDialog was never called or the sheet is already hidden.
     */
    public void closeDialog(){
        CrashUtil.safeInvoke(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    public void setClicklistener(BlackListener clickListenerInterface) {

        this.blackListener = clickListenerInterface;
    }

    public void setMuteUserListener(MuteUserListener muteUserListener) {
        this.muteListener = muteUserListener;
    }

    /**
     * Receives 0 for unblock and 1 for block, as sent from onClick.
     */
    public interface BlackListener {
        void black(int isBlack);
    }

    public interface MuteUserListener {
        /**
         * channelIds is the comma-joined selection; duration and releaseType receive the
         * banDuration and banReason codes.
         */
        void muteUser(String channelIds, int duration, int releaseType, String remarks);
    }
}
