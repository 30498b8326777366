/*
 * Renders a user's profile header (avatar, name, signature, identity tags, IP region,
 * follow/fan/like counts and a follow button) from a ProfileResponse.MineBean, choosing among a
 * logged-out prompt, a teen-mode layout and the full layout. setData caches its arguments and
 * delegates to setDataInner, which wires every click handler into viewClickDisposables. Follow
 * changes come in from three places: the broadcast registered in initData, the result of
 * requestIsFollow, and the initial isFollow in the data. All three go through setAttenAndRedDot,
 * which keeps the icon, canFollow and followState consistent. After a detach and re-attach, the
 * cached arguments and the last follow state are replayed.
 */
package com.eltetix.kjq.profile.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GeeUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.TypeFontUtil;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.information.ui.activity.ReceivedLikeActivity;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.activity.MineFansActivity;
import com.eltetix.kjq.profile.ui.activity.MineFollowActivity;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import unnamed.Messenger;
import unnamed.BindingConsumer;
import kotlin.jvm.functions.Function1;
import unnamed.LoginJumpUtils;
import unnamed.AppUtils;
import unnamed.ProfileHomeNavigator;
import unnamed.EventKeys;
import unnamed.DialogBuilder;
import unnamed.RxLifeRegister;
import unnamed.TeenModeUtils;
import unnamed.LoginPopupManager;
import kotlin.Unit;
import unnamed.UserInformationBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogUtil;

/**
 * @abstract 用户个人信息展示view
 */
public class UserInformationView extends ConstraintLayout {
    /**
     * Created once per constructor with attachToParent true, so the inflated layout is a child of
     * this view.
     */
    private final UserInformationBinding binding;

    /**
     * Holds click subscriptions and follow requests. It is not final because onDetachedFromWindow
     * destroys it and onAttachedToWindow replaces it with a fresh register before rebinding.
     */
    private RxLifeRegister viewClickDisposables = new RxLifeRegister();

    /**
     * Set by the first setData call; a re-attach replays the cached arguments only when this is
     * true.
     */
    private boolean dataSet = false;
    /**
     * True between onDetachedFromWindow and the next onAttachedToWindow. The first attach after
     * construction is therefore skipped, because the constructor has already registered the
     * listener.
     */
    private boolean detached = false;
    /**
     * Arguments of the latest setData, kept so setDataInner can be rerun on re-attach.
     */
    private ProfileResponse.MineBean lastData;
    private String lastOtherUserId;
    private boolean lastIsFromMain;
    private Integer lastUnShowHeadType;
    /**
     * Last value passed to setAttenAndRedDot, including values pushed by broadcasts or follow
     * requests; stays null until the first one arrives.
     */
    private Integer followState;

    /**
     * Destroyed on detach together with viewClickDisposables, but unlike that register it is never
     * recreated.
     */
    private final RxLifeRegister disposables = new RxLifeRegister();

    /**
     * Optional listener told every follow state that setAttenAndRedDot receives, including values
     * it has no icon for.
     */
    public Function1<Integer, Unit> onFollowStateChanged;

    /**
     * All three constructors inflate the layout and then register for follow broadcasts, in that
     * order, because the broadcast handler reads binding.
     */
    public UserInformationView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.user_information, this, true);
        initData();
    }

    public UserInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.user_information, this, true);
        initData();
    }

    public UserInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.user_information, this, true);
        initData();
    }

    /**
     * True only after a state of 0 (not following); the follow button uses it to choose between a
     * direct follow and a confirm-to-unfollow dialog.
     */
    private boolean canFollow = false;

    /**
     * Keeps the follow button in step with follow changes broadcast elsewhere. Registration
     * happens in the constructor and again on re-attach; onDetachedFromWindow unregisters it.
     */
    private void initData() {
        // Registered against this view as owner, so Messenger.unregister(this) in
        // onDetachedFromWindow removes it.
        Messenger.getDefault().register(this, "MAIN_APPLICATION_FOLLOW_ACTION", FollowBean.class, new BindingConsumer<FollowBean>() {
            @Override
            public void call(FollowBean followBean) {
                // safeInvoke wraps the update; a null bean is ignored.
                CrashUtil.safeInvoke(() -> {
                    if (followBean != null) {
                        setAttenAndRedDot(followBean.getIsFollow());
                    }
                });
            }
        });
    }

    /**
     * May be called repeatedly; each call overwrites the cache, so only the latest arguments are
     * replayed after a re-attach.
     */
    public void setData(ProfileResponse.MineBean data, String otherUserId, boolean isFromMain, Integer unShowHeadType) {
        dataSet = true;
        lastData = data;
        lastOtherUserId = otherUserId;
        lastIsFromMain = isFromMain;
        lastUnShowHeadType = unShowHeadType;
        setDataInner(data, otherUserId, isFromMain, unShowHeadType);
    }

    /**
     * Shows one of three layouts and returns early from the first two, so later steps can assume a
     * logged-in or non-main view with non-null data.
     */
    private void setDataInner(ProfileResponse.MineBean data, String otherUserId, boolean isFromMain, Integer unShowHeadType) {
        //未登陆
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken()) && isFromMain) {
            // The logged-out check comes before the null-data check, so the login prompt appears
            // even when data is null. The header click then starts the login flow instead of doing
            // nothing.
            binding.tvIpRegion.setVisibility(View.GONE);
            binding.layoutProfileDetail.setVisibility(View.GONE);
            binding.layoutIdentify.setVisibility(View.GONE);
            binding.tvUserName.setVisibility(View.GONE);
            binding.tvSignature.setVisibility(View.GONE);
            binding.tvLoginTitle.setVisibility(View.VISIBLE);
            binding.tvLoginTip.setVisibility(View.VISIBLE);
            binding.layoutHeader.setOnClickListener((v) -> {
                LoginJumpUtils.checkLoginAndJump();
            });
            binding.layoutIpRegion.setVisibility(View.GONE);
            binding.layoutOwnProfile.setVisibility(View.GONE);
            binding.headView.start(null, true, false);
            return;
        }
        binding.tvLoginTitle.setVisibility(View.GONE);
        binding.tvLoginTip.setVisibility(View.GONE);
        binding.tvUserName.setVisibility(View.VISIBLE);
        binding.tvSignature.setVisibility(View.VISIBLE);
        // For a logged-in user, null data leaves the previous content in place, with only the name
        // and signature views made visible.
        if (data == null) {
            return;
        }
        binding.layoutHeader.setOnClickListener(null);
        // Teen mode shows only the name, IP region and avatar. The uid text is still set but its
        // views are hidden, and the follow button visibility is left unchanged.
        if (TeenModeUtils.isTeenMode()) {
            binding.layoutIpRegion.setVisibility(View.VISIBLE);
            binding.layoutProfileDetail.setVisibility(View.GONE);
            binding.tvUid.setText(data.getUserId());
            //IP属地
            binding.tvIpRegion.setVisibility(View.VISIBLE);
            binding.tvIpRegion.setText(data.getIpRegion());
            //签名
            binding.tvSignature.setVisibility(View.GONE);
            binding.layoutIdentify.setVisibility(View.GONE);
            //名称
            binding.tvUserName.setText(data.getUserName());
            binding.layoutOwnProfile.setVisibility(View.GONE);
            //隐藏uid一些东西
            binding.tvUid.setVisibility(View.GONE);
            binding.tvUidLabel.setVisibility(View.GONE);
            binding.headView.start(data, true, false);
            return;
        }
        //普通的uid
        binding.tvUid.setText(data.getUserId());
        // Tapping the uid copies it to the system clipboard and confirms with a toast.
        binding.tvUid.setOnClickListener((v)->{
            ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(data.getUserId());
            ToastUtils.showText(Utils.getContext().getString(R.string.copy_success_uid));
        });
        //头像
        binding.headView.start(data, isFromMain, false, unShowHeadType);
        binding.layoutProfileDetail.setVisibility(View.VISIBLE);
        //ip属地
        binding.layoutIpRegion.setVisibility(View.VISIBLE);
        binding.tvIpRegion.setVisibility(View.VISIBLE);
        //正常用户
        boolean finalIsNormal = data.getStatus() != 1 && data.getStatus() != 2 && data.getBlack() == 0;
        binding.tvUidLabel.setVisibility(finalIsNormal && isFromMain ? View.VISIBLE : View.GONE);
        binding.tvUid.setVisibility(finalIsNormal && isFromMain ? View.VISIBLE : View.GONE);
        //用户名字
        binding.tvUserName.setText(data.getUserName());
        //用户头衔
        {
            boolean designation = false;
            binding.tvSignature.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getSignature()) && finalIsNormal) {
                binding.tvSignature.setText(data.getSignature());
            } else {
                binding.tvSignature.setText(BaseApplication.getInstance().getString(R.string.empty_no_sign));
            }
            // Identity names appear only for a normal user with a non-null classify and a
            // non-empty name list. Classify 1 picks the official icon and any other value picks
            // the personal icon.
            if (data.getIdentifyClassify() != null && !NullChecker.isEmpty(data.getNewIdentifyName()) && finalIsNormal) {
                binding.layoutIdentify.setVisibility(View.VISIBLE);
                //达人字样
                binding.tvDesignation.setText(AppUtils.listToStringWithSplit(data.getNewIdentifyName(), "、", 3));
                if (data.getIdentifyClassify() == 1) {
                    binding.ivDesignation.setImageResource(R.drawable.icon_mine_offcial_designation);
                } else {
                    binding.ivDesignation.setImageResource(R.drawable.icon_mine_personal_designation);
                }
                binding.layoutDesignation.setVisibility(View.VISIBLE);
                designation = true;
            } else {
                binding.layoutIdentify.setVisibility(View.GONE);
                binding.layoutDesignation.setVisibility(View.GONE);
            }
            // Editor identities can make layoutIdentify visible even when the designation block is
            // hidden. The divider appears only when both blocks are shown.
            if (!NullChecker.isEmpty(data.getEditorIdentifyList())) {
                binding.layoutIdentify.setVisibility(View.VISIBLE);
                binding.layoutEditorIdentify.setVisibility(View.VISIBLE);
                if (designation) {
                    binding.viewIdentifyDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.viewIdentifyDivider.setVisibility(View.GONE);
                }
                binding.tvEditorIdentify.setText(AppUtils.listToStringWithSplit(data.getEditorIdentifyList(), "、"));
            } else {
                binding.layoutEditorIdentify.setVisibility(View.GONE);
                binding.viewIdentifyDivider.setVisibility(View.GONE);
            }
        }

        //个人达人
        binding.layoutDesignation.setOnClickListener((v) -> {
            // The creator-select dialog opens only for the logged-in user viewing their own
            // profile from main, and only when there are more than 3 identity names, the same 3
            // passed when joining them for display.
            if (!TextUtils.isEmpty(UserCenter.getInstance().getToken()) && Objects.equals(UserCenter.getInstance().getUserId(), otherUserId)
                    && NullChecker.listSize(data.getNewIdentifyName()) > 3 && isFromMain) {

                CreatorSelectView creatorSelectView = new CreatorSelectView(getContext());
                ViewDialog dialog = new ViewDialog(getContext(), new DialogBuilder().setCustomView(ViewDialog.Companion.wrapStyle(creatorSelectView)).build()).showWithAnim();
                // The dialog is dismissed on either outcome, and a success event is broadcast only
                // when success is true.
                creatorSelectView.setSuccessAction((success) -> {
                    dialog.dismissWithAnim();
                    if (success) {
                        Messenger.getDefault().send(EventKeys.TOKEN_CREATOR_SELECT_SUCCESS, EventKeys.TOKEN_CREATOR_SELECT_SUCCESS);
                    }
                    return Unit.INSTANCE;
                });

            }
        });
        //ip 属地
        binding.tvIpRegion.setText(data.getIpRegion());
        //关注人数
        {
            // Each count is formatted by handlerNum, but a user who is not normal always shows
            // "0", whatever the server count.
            String follow = AppUtils.handlerNum(data.getFollowCount());
            binding.tvFollowCount.setText(!finalIsNormal ? "0" : follow);
            TypeFontUtil.INSTANCE.setKrSansBold(binding.tvFollowCount);
        }
        //粉丝人数
        {
            String fans = AppUtils.handlerNum(data.getFansCount());
            binding.tvFansCount.setText(!finalIsNormal ? "0" : fans);
            TypeFontUtil.INSTANCE.setKrSansBold(binding.tvFansCount);
        }
        //获赞个数
        {
            String like = AppUtils.handlerNum(data.getLikeCount());
            binding.tvLikeCount.setText(finalIsNormal ? like : "0");
            TypeFontUtil.INSTANCE.setKrSansBold(binding.tvLikeCount);
        }
        //关注人数跳转
        {
            // Opens the followee list for otherUserId. It does nothing for users who are not
            // normal, shows a privacy toast when hiddenFollow is non-zero, and stops if the
            // context is gone or its activity is finishing.
            Consumer<Object> toAttention = (v) -> {
                if (!finalIsNormal) {
                    return;
                }
                if (data.getHiddenFollow() != 0) {
                    ToastUtils.showText(Utils.getContext().getResources().getString(R.string.str_privacy_protect));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("userId", otherUserId);
                if (getContext() == null) {
                    return;
                }
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                Intent intent = new Intent(getContext(), MineFollowActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            };
            // The title and the number share one handler, so tapping either opens the same list.
            viewClickDisposables.registerViewClick(binding.tvFollowTitle, toAttention);
            viewClickDisposables.registerViewClick(binding.tvFollowCount, toAttention);
        }

        //粉丝人数跳转
        {
            // Same gating as the follow list, but checks hiddenFans and opens the fan list.
            Consumer<Object> toFans = (v) -> {
                if (!finalIsNormal) {
                    return;
                }
                if (data.getHiddenFans() != 0) {
                    ToastUtils.showText(Utils.getContext().getResources().getString(R.string.str_privacy_protect));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("userId", otherUserId);
                if (getContext() == null) {
                    return;
                }
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                Intent intent = new Intent(getContext(), MineFansActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            };
            viewClickDisposables.registerViewClick(binding.tvFansTitle, toFans);
            viewClickDisposables.registerViewClick(binding.tvFansCount, toFans);

        }

        //获赞跳转
        {
            // Received likes open only for a normal user who is the logged-in user; an empty
            // Bundle is attached because the target takes no arguments here.
            Consumer<Object> toLikes = (v) -> {
                if (!finalIsNormal) {
                    return;
                }
                if (TextUtils.isEmpty(UserCenter.getInstance().getUserId())) {
                    return;
                }
                if (!Objects.equals(data.getUserId(), UserCenter.getInstance().getUserId())) {
                    return;
                }
                Bundle bundle = new Bundle();
                if (getContext() == null) {
                    return;
                }
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                Intent intent = new Intent(getContext(), ReceivedLikeActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            };
            viewClickDisposables.registerViewClick(binding.tvLikeTitle, toLikes);
            viewClickDisposables.registerViewClick(binding.tvLikeCount, toLikes);
        }
        //个人主页跳转
        {
            // Opens the profile home for otherUserId with "0" as the third argument; an empty id
            // is ignored.
            Consumer<Object> toHome = (v) -> {
                if (TextUtils.isEmpty(otherUserId)) {
                    return;
                }
                if (getContext() == null) {
                    return;
                }
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                ProfileHomeNavigator.toProfileHome(getContext(), otherUserId, "0");
            };
            viewClickDisposables.registerViewClick(binding.layoutProfileEntry, toHome);
        }

        // From main, only the own-profile block shows and the follow button is hidden. Otherwise
        // the own-profile block is hidden and the follow button depends on who is shown.
        binding.layoutOwnProfile.setVisibility(isFromMain ? View.VISIBLE : View.GONE);
        if (isFromMain) {
            binding.ivFollow.setVisibility(View.GONE);
            binding.layoutOwnProfile.setVisibility(View.VISIBLE);
        } else {
            if (!Objects.equals(otherUserId, UserCenter.getInstance().getUserId()) && finalIsNormal) {
                if (data.getStatus() == 1) {
                    binding.tvUserName.setText("该账号已被封禁");
                    binding.ivFollow.setVisibility(View.GONE);
                    binding.layoutOwnProfile.setVisibility(View.GONE);
                } else if (data.getStatus() == 2) {
                    binding.tvUserName.setText("该账号不存在");
                    binding.ivFollow.setVisibility(View.GONE);
                    binding.layoutOwnProfile.setVisibility(View.GONE);
                } else {
                    // Another user in good standing gets a follow button seeded from
                    // data.getIsFollow(). Any later broadcast or request result overrides it
                    // through setAttenAndRedDot.
                    binding.ivFollow.setVisibility(View.VISIBLE);
                    binding.layoutOwnProfile.setVisibility(View.GONE);
                    setAttenAndRedDot(data.getIsFollow());
                    viewClickDisposables.registerViewClick(binding.ivFollow, o -> {
                        // With no token, a tap shows the login popup. If canFollow is true it
                        // sends operateType 1 (follow). Otherwise it asks for confirmation and
                        // sends operateType 2 (unfollow) only on confirm.
                        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                            LoginPopupManager.getInstance().showPopupWindow();
                        } else {

                            if (canFollow) {
                                requestIsFollow(1, otherUserId, "");
                            } else {
                                DialogUtil.twoButtonNoContentDialog(getContext(), BaseApplication.getInstance().getString(R.string.ask_cancel_attention), BaseApplication.getInstance().getString(R.string.cancel), BaseApplication.getInstance().getString(R.string.confirm), new DialogUtil.DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        requestIsFollow(2, otherUserId, "");
                                    }

                                    @Override
                                    public void onCancel() {
                                        DialogUtil.DialogCallback.super.onCancel();
                                    }
                                });
                            }
                        }
                    });
                }
            } else {
                // Viewing oneself, or a user who is not normal, hides both the follow button and
                // the own-profile block.
                binding.ivFollow.setVisibility(View.GONE);
                binding.layoutOwnProfile.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the click handling that setDataInner attached to the follow button, so the same login
     * and confirm checks apply.
     */
    public void invokeFollow() {
        binding.ivFollow.performClick();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a real re-attach rebuilds the state: it creates a new register, registers the
        // broadcast listener again and replays setDataInner.
        if (detached) {
            detached = false;
            viewClickDisposables = new RxLifeRegister();
            initData();
            if (dataSet) {
                // Captured before setDataInner, because that call resets the icon from the cached
                // data's isFollow and overwrites followState. The captured value is reapplied so a
                // follow change made while attached survives the replay.
                Integer state = followState;
                setDataInner(lastData, lastOtherUserId, lastIsFromMain, lastUnShowHeadType);
                if (state != null && binding.ivFollow.getVisibility() == View.VISIBLE) {
                    setAttenAndRedDot(state);
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Destroying the register cancels click subscriptions and any follow request still
        // running.
        viewClickDisposables.destroy();
        disposables.destroy();
        Messenger.getDefault().unregister(this);
    }


    @SuppressLint("CheckResult")
    public void requestIsFollow(int operateType, String userId, String geeTestData) {
        // Scene "1004" is passed with each request. The subscription lives in
        // viewClickDisposables, so its result is dropped once the view detaches.
        viewClickDisposables.register(HomeInjection.provideUserRepository().followUser(userId, operateType, geeTestData, "1004")
                .subscribe(responseData -> {
                    if (responseData.isSuccess()) {
                        FollowBean data = responseData.getData();
                        // When the server asks for verification, the check runs and the same
                        // request is sent again with the returned code in place of the empty
                        // geeTestData.
                        if (data.isGeeTest()) {
                            GeeUtil.commonCheckGee(getContext(), 1, code -> {
                                requestIsFollow(operateType, userId, code);
                                return true;
                            });
                        } else {
                            // On a non-verification success the icon is updated first. States 1
                            // and 2 both show the "followed" toast and 0 shows the cancel toast.
                            setAttenAndRedDot(data.getIsFollow());
                            if (data.getIsFollow() == 1) {
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                            } else if (data.getIsFollow() == 0) {
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.cancle_attention));
                            } else if (data.getIsFollow() == 2) {
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                            }
                        }
                    }
                }, e -> {
                    // Only ResponseThrowable errors show their message; other errors are silent,
                    // and unsuccessful responses produce no feedback.
                    if (e instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) e).message);
                    }
                }));
    }

    /**
     * followState is stored before the guarded block, so it is recorded even if that block fails.
     */
    public void setAttenAndRedDot(int isFollow) {
        followState = isFollow;
        CrashUtil.safeInvoke(() -> {
            // 1 means following, 0 not following and 2 mutual; only 0 allows a direct follow. Any
            // other value leaves the icon and canFollow unchanged but still reaches the listener.
            if (isFollow == 1) {
                canFollow = false;
                binding.ivFollow.setImageResource(R.drawable.followed);
            } else if (isFollow == 0) {
                canFollow = true;
                binding.ivFollow.setImageResource(R.drawable.follow_white);
            } else if (isFollow == 2) {
                binding.ivFollow.setImageResource(R.drawable.follow_each);
                canFollow = false;
            }
            // Read once into a local so the null check and the invoke use the same reference.
            Function1<Integer, Unit> onFollowState = onFollowStateChanged;
            if (onFollowState != null) {
                onFollowState.invoke(isFollow);
            }
        });
    }

}
