/*
 * Collects the state behind a post's bottom-sheet actions and sends posts to external share
 * platforms. Callers build it with an Activity and a ShareCallback, then fill in post, admin and
 * share state through the setters before any dialog or share runs. The two reason dialogs, for
 * reports and for taking a post down, keep the chosen index in a field and pass it on through a
 * callback or through clickListener. Sharing first asks for storage permission, then share(flag,
 * true) notifies shareCallback, maps the flag to a platform, loads a thumbnail and hands a built
 * request to ShareHelper or WeiboShareHelper.
 */
package com.eltetix.librarycommon.ui.dialog.bottommanager;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.basiclib.utils.BuildConfigUtils;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.MoreBean;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.popview.BaseViewShow;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.sharestatistic.entity.SDescription;
import com.eltetix.sharestatistic.entity.SImage;
import com.eltetix.sharestatistic.entity.ShareImageInfo;
import com.eltetix.sharestatistic.entity.SharePlatType;
import com.eltetix.sharestatistic.entity.ShareUrlInfo;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.GameConfigUtils;
import kotlin.jvm.functions.Function1;
import unnamed.PopupHelper;
import unnamed.ReportDialog;
import unnamed.ShareHelper;
import unnamed.ShareResultListener;
import unnamed.ShieldMark;
import unnamed.WeiboShareHelper;

/**
 * Plain holder of public state; the setters below only assign fields, and the dialog and share
 * methods read those fields when they run.
 */
public class BaseManager {
    public Activity activity;

    public ReportDialog shareHelper;
    /**
     * show() and dismiss() do nothing while this is null. The reason dialogs in this class are not
     * stored here, so dismiss() does not close them.
     */
    public BaseViewShow popupView;
    public static final int RESULT_CONFIRM = 1;
    public static final int TYPE_NONE = 0;
    public boolean isTopPost = false;

    /**
     * Both setIsMine overloads reset this to 0, so setIsMinePost has to be called after them to
     * keep a non-zero value.
     */
    public int isMinePost = 0;


    public boolean showCommentTop = false;
    public boolean isCommentTop = false;

    /**
     * Boxed, so setCommentTop can store null here; unboxing it later would throw.
     */
    public Long commentId = 0L;

    /**
     * setCommentTop unboxes its Long postId argument into this field, so passing null there throws
     * NullPointerException.
     */
    public long postId = 0;

    public int deleteType;
    public boolean isAdmin;
    public Integer isMine;
    public Boolean isDisabled = false;
    public String sourcePage;
    public String gameId;
    public String gameIdCopy;
    public String gameIdBackup;

    public List<Integer> ids = new ArrayList<>();
    public int selectedIndex = -1;
    public List<GameConfigResponse.GameForumListBean> gameForumList = new ArrayList<>();
    public List<GameConfigResponse.GameAllForumListBean> gameAllForumList = new ArrayList<>();

    /**
     * setIsMine unboxes its Integer argument into this int, so a null shareType throws there.
     */
    public int shareType = 2;
    public boolean canShare = true;
    public boolean canEdit = true;
    public int postType = 1;
    public List<MoreBean> moreBeans = new ArrayList<>();

    /**
     * Flag values read by share(int, boolean): 1 to 4 pick a platform below, 7 takes the separate
     * Weibo path, and any other value, such as 6, falls back to SharePlatType.Weibo.
     */
    public static final int PLAT_WECHAT = 1;
    public static final int PLAT_WECHAT_CIRCLE = 2;
    public static final int PLAT_QQ = 3;
    public static final int PLAT_QZONE = 4;
    /**
     * clipToBoard reports this value to shareCallback, with null share data, after copying.
     */
    public static final int ACTION_COPY_LINK = 5;
    public static final int ACTION_DELETE = 1088;
    public static final int ACTION_MOVE = 1089;
    public static final int ACTION_TOP = 1090;
    public static final int ACTION_DOWN = 1091;
    public static final int ACTION_SHIELD = 1092;
    public static final int ACTION_EDIT = 1093;

    public static final int ERR_NOT_LOGGED_IN = 1001;
    public static final int ERR_NO_PERMISSION = 1002;
    public static final int ERR_INVALID_POST = 1003;
    public static final int ERR_NETWORK = 1004;

    public static final int STATE_PUBLISHED = 2001;
    public static final int STATE_HIDDEN = 2002;
    public static final int STATE_DELETED = 2003;


    /**
     * Of this interface's methods, only downPost is called in this class, from the take-down
     * dialog's submit button.
     */
    public PostActionListener clickListener;

    /**
     * Every method has an empty default body, so an implementation only overrides the actions its
     * screen offers; actions it leaves alone are silently ignored.
     */
    public interface PostActionListener {


        default void toTop(long postId, boolean isCancel) {
        }

        default void toCommentTop(long postId, long commentId, boolean isCancel) {
        }

        default void movePost(long postId, String destGameId, String destForumId, String destForumName) {
        }

        /***
         * @param postId  贴子ID
         * @param reason 下架原因
         */
        default void downPost(long postId, int reason) {
        }

        default void doDel(int deleteType) {
        }

        default void noLikePost(PostShareBean shareBean) {
        }

        default void doConfirm(PostShareBean shareBean) {
        }

        default void doDimess() {
        }

        default void shield(int objectType) {
        }

        /**
         * Overload of shield that takes a flag and an entity; the annotation comes from outside
         * this class.
         */
        @ShieldMark
        default void shield(boolean addToShield, ShieldEntity shieldEntity) {
        }

        default void deletePost(long postId, int deleteType) {
        }

        default void doEditPost() {
        }

        default void videoQuality() {
        }

        default void videoSpeed() {
        }
    }

    /** A PostActionListener for screens that take only some of the actions; the others do nothing. */
    public abstract static class Callback implements PostActionListener {
        @Override
        public void toTop(long postId, boolean isCancel) {
        }

        @Override
        public void toCommentTop(long postId, long commentId, boolean isCancel) {
        }

        @Override
        public void movePost(long postId, String destGameId, String destForumId, String destForumName) {
        }

        @Override
        public void downPost(long postId, int reason) {
        }

        @Override
        public void doDel(int deleteType) {
        }

        @Override
        public void noLikePost(PostShareBean shareBean) {
        }

        @Override
        public void doConfirm(PostShareBean shareBean) {
        }

        @Override
        public void doDimess() {
        }

        @Override
        public void shield(int objectType) {
        }

        @Override
        public void shield(boolean addToShield, ShieldEntity shieldEntity) {
        }

        @Override
        public void deletePost(long postId, int deleteType) {
        }

        @Override
        public void doEditPost() {
        }

        @Override
        public void videoQuality() {
        }

        @Override
        public void videoSpeed() {
        }
    }

    public void setShowCommentTop() {
        this.showCommentTop = true;
    }

    public void setNoShowCommentTop() {
        this.showCommentTop = false;
    }

    /**
     * postId is unboxed into a long field, so it must not be null; commentId is kept boxed and may
     * be.
     */
    public void setCommentTop(boolean commentTop, Long commentId, Long postId) {
        this.isCommentTop = commentTop;
        this.commentId = commentId;
        this.postId = postId;
    }

    /**
     * showTop takes the isMine argument, not isTop; isTop goes to isTopPost.
     */
    public void setShowTop(long currentPostId, boolean isMine, boolean isTop) {
        this.postId = currentPostId;
        this.showTop = isMine;
        this.isTopPost = isTop;

    }

    public void setIsMinePost(int isMine) {
        this.isMinePost = isMine;
    }

    public void setClicklistener(PostActionListener clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Set only through setShowTop, from its isMine argument.
     */
    public boolean showTop = false;

    /***
     * @param isMine 是否是自己帖子
     * @param sourcePage 来源
     */
    public void setIsMine(Integer isMine, String sourcePage, int deleteType, Integer shareType) {
        // The first four fields are overwritten on every call, and isMinePost is reset to 0
        // whatever isMine is.
        this.isMine = isMine;
        this.sourcePage = sourcePage;
        this.deleteType = deleteType;
        this.shareType = shareType;
        isMinePost = 0;
    }

    /**
     * Same as the four-argument overload, plus canEdit taken from priviledge and postType; canEdit
     * keeps its previous value when the shorter overload is used.
     */
    public void setIsMine(Integer isMine, String sourcePage, int deleteType, Integer shareType, boolean priviledge, int postType) {
        this.isMine = isMine;
        this.sourcePage = sourcePage;
        this.deleteType = deleteType;
        this.shareType = shareType;
        this.isMinePost = 0;
        this.canEdit = priviledge;
        this.postType = postType;
    }

    /***
     * @param isAdmin  是否是版主
     */
    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /***
     * @param isAdmin  是否是版主
     * @param gameId   帖子所在游戏id
     */
    public void setAdmin(boolean isAdmin, String gameId) {
        // gameIdCopy takes the same value as gameId; gameIdBackup is not touched here.
        this.isAdmin = isAdmin;
        this.gameId = gameId;
        this.gameIdCopy = gameId;
        // gameConfigs is cleared before the try, so any exception, including a null list from
        // getNewerGameConfig, leaves it empty rather than holding stale configs.
        try {
            gameConfigs.clear();
            List<GameConfigResponse> gameConfigList = GameConfigUtils.getNewerGameConfig();
            for (GameConfigResponse gameConfig : gameConfigList) {
                // With a null gameId nothing matches, and gameConfigs stays empty.
                if (this.gameId != null) {
                    if (this.gameId.equals(String.valueOf(gameConfig.getGameId()))) {
                        // only the first matching config is kept
                        gameConfigs.add(gameConfig);
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * After setAdmin(boolean, String) this holds zero or one config, the first one whose id text
     * equals gameId.
     */
    public List<GameConfigResponse> gameConfigs = new ArrayList<>();

    public LoginChecker loginChecker;

    /***
     * @param loginChecker  检查是否登录
     */
    public void setLoginChecker(LoginChecker loginChecker) {
        this.loginChecker = loginChecker;
    }

    public interface LoginChecker {
        boolean checkLogin();
    }

    /**
     * shareHelper is created right away from the activity; the shareCallback given here is the one
     * notified by share and clipToBoard.
     */
    public BaseManager(Activity activity, ShareCallback shareTaskCallBack) {
        this.activity = activity;
        shareHelper = new ReportDialog(activity);
        shareCallback = shareTaskCallBack;
    }

    public void dismiss() {
        if (popupView != null) {
            popupView.dismissWithAnim();
        }
    }

    public void show() {
        if (popupView != null) {
            popupView.showWithAnim();
        }
    }

    /**
     * -1 means no reason is picked; submit refuses to go on while it stays -1.
     */
    public int reportReason = -1;

    /**
     * Shows a full-screen reason picker and passes the chosen index to callback. isReport decides
     * whether the extra options are visible.
     */
    public void showCauseDialog(boolean isReport, String title, Function1<Integer, Unit> callback) {
        // A finishing or absent activity cannot host the popup, so the call does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        PopupHelper.ActionSheetBuilder builder = new PopupHelper.ActionSheetBuilder(activity);
        FullScreenPopupView fullScreenPopupView = new FullScreenPopupView(activity) {
            @Override
            public int getImplLayoutId() {
                return R.layout.dialog_delete_post;
            }


            @Override
            public void onCreate() {
                super.onCreate();
                // Reset each time the popup is created, so a choice made in an earlier dialog
                // cannot be submitted again.
                reportReason = -1;
                RadioGroup rgReport = findViewById(R.id.rg_report);
                if (rgReport != null) {

                    // Options rb8 to rb12 are optional in the layout and appear only for reports;
                    // each is null-checked before use.
                    if (findViewById(R.id.rb8) != null) {
                        findViewById(R.id.rb8).setVisibility(isReport ? View.VISIBLE : View.GONE);
                    }
                    if (findViewById(R.id.rb9) != null) {
                        findViewById(R.id.rb9).setVisibility(isReport ? View.VISIBLE : View.GONE);
                    }
                    if (findViewById(R.id.rb10) != null) {
                        findViewById(R.id.rb10).setVisibility(isReport ? View.VISIBLE : View.GONE);
                    }
                    if (findViewById(R.id.rb11) != null) {
                        findViewById(R.id.rb11).setVisibility(isReport ? View.VISIBLE : View.GONE);
                    }
                    if (findViewById(R.id.rb12) != null) {
                        findViewById(R.id.rb12).setVisibility(isReport ? View.VISIBLE : View.GONE);
                    }
                    // Maps the checked button to a zero-based index: rb1 to rb7 give 0 to 6 and
                    // rb8 to rb12 give 7 to 11. Checking rb3, for example, sets reportReason to 2.
                    // rb1 to rb7 are read without null checks, so the layout must contain them.
                    rgReport.setOnCheckedChangeListener((group, checkedId) -> {
                        if (checkedId == findViewById(R.id.rb1).getId()) {
                            reportReason = 0;
                        } else if (checkedId == findViewById(R.id.rb2).getId()) {
                            reportReason = 1;
                        } else if (checkedId == findViewById(R.id.rb3).getId()) {
                            reportReason = 2;
                        } else if (checkedId == findViewById(R.id.rb4).getId()) {
                            reportReason = 3;
                        } else if (checkedId == findViewById(R.id.rb5).getId()) {
                            reportReason = 4;
                        } else if (checkedId == findViewById(R.id.rb6).getId()) {
                            reportReason = 5;
                        } else if (checkedId == findViewById(R.id.rb7).getId()) {
                            reportReason = 6;
                        } else if (findViewById(R.id.rb8) != null && checkedId == findViewById(R.id.rb8).getId()) {
                            reportReason = 7;
                        } else if (findViewById(R.id.rb9) != null && checkedId == findViewById(R.id.rb9).getId()) {
                            reportReason = 8;
                        } else if (findViewById(R.id.rb10) != null && checkedId == findViewById(R.id.rb10).getId()) {
                            reportReason = 9;
                        } else if (findViewById(R.id.rb11) != null && checkedId == findViewById(R.id.rb11).getId()) {
                            reportReason = 10;
                        } else if (findViewById(R.id.rb12) != null && checkedId == findViewById(R.id.rb12).getId()) {
                            reportReason = 11;
                        }
                    });
                }

                TextView tvTitle = findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    // An empty title keeps whatever text the layout already shows.
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setText(title);
                    }
                }

                TextView btSubmit = findViewById(R.id.bt_submit);
                if (btSubmit != null) {
                    btSubmit.setOnClickListener(v -> {
                        // With nothing picked, only a toast appears and the dialog stays open.
                        if (reportReason == -1) {
                            ToastUtils.showText("请选择原因");
                        } else {
                            // The callback runs before the popup closes, and a null callback
                            // simply skips the notification.
                            if (callback != null) {
                                callback.invoke(reportReason);
                            }
                            if (activity != null && !activity.isFinishing()) {
                                CrashUtil.safeInvoke(() -> {
                                    // Inside the anonymous popup, dismiss() resolves to the
                                    // popup's own inherited method, so it closes this dialog and
                                    // not BaseManager.popupView.
                                    dismiss();
                                });
                            }
                        }
                    });
                }
                TextView btCancel = findViewById(R.id.bt_cancel);
                if (btCancel != null) {
                    btCancel.setOnClickListener(v -> {
                        if (activity != null && !activity.isFinishing()) {
                            CrashUtil.safeInvoke(() -> {
                                dismiss();
                            });
                        }
                    });
                }
            }


            @Override
            public void onDismiss() {
                super.onDismiss();
            }

        };

        // The popup is shown without being stored in any field; only its own buttons close it.
        builder.asCustom(fullScreenPopupView).show();
    }

    public Bitmap shareImage;

    public ShareCallback shareCallback;

    public Function1<Integer, Boolean> permissionCallback;

    public  void showDialog() {
    }
    /**
     * share returns at once while this is null. The take-down dialog's submit reads its post id
     * without a null check, so it must be set before downPost is used.
     */
    public PostShareBean shareData;

    /**
     * -1 means no take-down reason is chosen; it is reset whenever the dialog is created.
     */
    public int downPostReason = -1;

    /**
     * Shows a take-down reason picker for the post in shareData. Unlike showCauseDialog, it does
     * not first check whether the activity is finishing.
     */
    public void downPost() {
        PopupHelper.ActionSheetBuilder builder = new PopupHelper.ActionSheetBuilder(activity);
        FullScreenPopupView fullScreenPopupView = new FullScreenPopupView(activity) {
            @Override
            public int getImplLayoutId() {
                return R.layout.dialog_down_post;
            }

            @Override
            public void onCreate() {
                super.onCreate();
                downPostReason = -1;
                RadioGroup rgReport = findViewById(R.id.rg_report);
                if (rgReport != null) {
                    // rb1 to rb7 map to reasons 0 to 6; checking rb5, for example, gives 4.
                    rgReport.setOnCheckedChangeListener((group, checkedId) -> {
                        if (checkedId == findViewById(R.id.rb1).getId()) {
                            downPostReason = 0;
                        } else if (checkedId == findViewById(R.id.rb2).getId()) {
                            downPostReason = 1;
                        } else if (checkedId == findViewById(R.id.rb3).getId()) {
                            downPostReason = 2;
                        } else if (checkedId == findViewById(R.id.rb4).getId()) {
                            downPostReason = 3;
                        } else if (checkedId == findViewById(R.id.rb5).getId()) {
                            downPostReason = 4;
                        } else if (checkedId == findViewById(R.id.rb6).getId()) {
                            downPostReason = 5;
                        } else if (checkedId == findViewById(R.id.rb7).getId()) {
                            downPostReason = 6;
                        }
                    });
                }

                TextView btSubmit = findViewById(R.id.bt_submit);
                if (btSubmit != null) {
                    btSubmit.setOnClickListener(v -> {
                        if (downPostReason == -1) {
                            ToastUtils.showText("请选择原因");
                        } else {
                            // Passes the post id and the chosen reason to the listener; without a
                            // listener, the popup still closes.
                            if (clickListener != null) {
                                clickListener.downPost(shareData.getPostId(), downPostReason);
                            }
                            // Like the other popup buttons, this dismiss() closes the popup
                            // itself.
                            dismiss();
                        }
                    });
                }
                TextView btCancel = findViewById(R.id.bt_cancel);
                if (btCancel != null) {
                    btCancel.setOnClickListener(v -> {
                        dismiss();
                    });
                }

            }

            @Override
            public void onDismiss() {
                super.onDismiss();
            }
        };
        builder.asCustom(fullScreenPopupView).show();
    }

    public int getIsMine() {
        // A null isMine reads as 0.
        return isMine != null ? isMine : 0;
    }

    public void setSimpleShareResultListener(ShareResultListener listener) {
        shareResultListener = listener;
    }

    public ShareResultListener shareResultListener;

    /**
     * Copies text to the clipboard, then reports ACTION_COPY_LINK and shows a success toast.
     */
    public void clipToBoard(String content) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Any exception from setText is swallowed, so the callback and toast below still run.
        try {
            manager.setText(content);
        } catch (Exception e) {

        }

        if (shareCallback != null) {
            shareCallback.share(ACTION_COPY_LINK, null);
        }

        ToastUtils.showText(activity.getString(R.string.copy_success));
    }

    /***
     * @param shareBean  分享实体
     */
    public void setShareData(PostShareBean shareBean) {
        this.shareData = shareBean;
    }

    /**
     * Called with the platform or action id before sharing goes further; the data is null for a
     * copy-link action.
     */
    public interface ShareCallback {
        void share(int platId, PostShareBean shareData);
    }

    /**
     * Asks for storage write permission first, and starts the share only after it is granted.
     */
    public void share(int flag) {
        EasyPermissionUtils.showPermissionRequestTips(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EasyPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                share(flag, true);
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showText(BaseApplication.getInstance().getString(com.zhihu.matisse.R.string.no_premission));
            }

            @Override
            public void onPermissionDialogShow() {
                // Keeps the listener interface's default handling for when the permission dialog
                // appears.
                EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
            }
        });
    }

    /**
     * Same as share(int), but also reports the outcome to callback: 0 after the share has been
     * started, -4 when permission is denied.
     */
    public void share(int flag, Function1<Integer, Boolean> callback) {
        EasyPermissionUtils.showPermissionRequestTips(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EasyPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                share(flag, true);
                if (callback != null) {
                    callback.invoke(0);
                }
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showText(BaseApplication.getInstance().getString(com.zhihu.matisse.R.string.no_premission));
                if (callback != null) {
                    callback.invoke(-4);
                }
            }

            @Override
            public void onPermissionDialogShow() {
                EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
            }
        });
    }

    /**
     * Uses the stored sharePostUrl preference when it is non-null and non-empty, and otherwise the
     * build-config H5_URL. Callers append the post id directly, so the base must already end where
     * the id belongs.
     */
    public String getShareUrl() {
        if (SPUtils.getInstance().getString("sharePostUrl") == null) {
            return (String) BuildConfigUtils.getValue("H5_URL");
        } else {
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("sharePostUrl"))) {
                return (String) BuildConfigUtils.getValue("H5_URL");
            } else {
                return SPUtils.getInstance().getString("sharePostUrl");
            }
        }
    }

    /**
     * needUpdateShareCount is not read in this method; the flag alone decides the path.
     */
    public void share(int flag, boolean needUpdateShareCount) {
        // Without share data nothing is shared and shareCallback is not notified.
        if (shareData == null) {
            return;
        }
        // shareCallback learns of every share attempt, Weibo or not, before any platform work
        // starts.
        if (shareCallback != null) {
            shareCallback.share(flag, shareData);
        }

        // Flag 7 goes straight to the Weibo helper. The URL is the music link, or the base URL
        // plus post id when there is no music. Title and description fall back from the
        // Weibo-specific fields to the post's own, and the description is cut to 50 characters.
        if (flag == 7) {
            PostShareBean.MusicInfoBean musicInfoBean = shareData.getMusicInfoBean();
            String url = musicInfoBean == null ? getShareUrl() + shareData.getPostId() : musicInfoBean.getLink();
            WeiboShareHelper.getInstance().share(url, TextUtils.isEmpty(shareData.getWeiboTitle()) ? shareData.getPostTitle() : shareData.getWeiboTitle(), TextUtils.isEmpty(shareData.getWeiboDesc()) ? BaseUtil.truncateString(shareData.getPostContent(), 50) : BaseUtil.truncateString(shareData.getWeiboDesc(), 50), shareData.getImg(), musicInfoBean != null ? musicInfoBean.getBitmap() : null);
            // The listener gets SharePlatType.Weibo as soon as the helper call returns; the method
            // then ends without taking the thumbnail path below.
            if (shareResultListener != null) {
                shareResultListener.onResult(SharePlatType.Weibo);
            }

            return;
        }

        // Starts as Weibo, so any flag not matched below, such as 6, shares to Weibo through the
        // general path.
        SharePlatType shareType = SharePlatType.Weibo;
        if (flag == PLAT_WECHAT) {
            shareType = SharePlatType.WeChat;
        } else if (flag == PLAT_WECHAT_CIRCLE) {
            shareType = SharePlatType.WeChatCircle;
        } else if (flag == PLAT_QQ) {
            shareType = SharePlatType.QQ;
        } else if (flag == PLAT_QZONE) {
            shareType = SharePlatType.QZONE;
        }

        // A final copy is needed because the anonymous listener below captures it.
        final SharePlatType sharePlatType = shareType;
        // Size passed to the thumbnail loader: 512 by default and 64 for WeChat and WeChatCircle.
        int imageSize = 512;

        if (shareType == SharePlatType.WeChat || shareType == SharePlatType.WeChatCircle) {
            imageSize = 64;
        }

        // Runs once the thumbnail has been resolved and builds the platform request from that
        // image and shareData.
        FileUtil.onPicByteListener listener = new FileUtil.onPicByteListener() {

            @Override
            public void onImageBytes(String imagePath) {
                SImage image;

                // A null or empty path, which includes the case where no image source exists,
                // falls back to the launcher icon resource.
                if (TextUtils.isEmpty(imagePath)) {
                    image = new SImage(R.drawable.icon_launcher_kuro);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    image = new SImage(bitmap);
                }

                PostShareBean.MusicInfoBean musicInfoBean = shareData.getMusicInfoBean();
                // Without music info, the post link is shared with its title, the thumbnail and up
                // to 1000 characters of content. Empty content is replaced by three spaces.
                if (musicInfoBean == null) {
                    ShareUrlInfo shareUrlInfo = ShareUrlInfo.ShareUrlInfoBuilder
                            .buildShareUrlInfo()
                            .with(activity)
                            .platType(sharePlatType)
                            .shareUrl(getShareUrl() + shareData.getPostId())
                            .withDesc(new SDescription(shareData.getPostTitle(), image, BaseUtil.truncateString(TextUtils.isEmpty(shareData.getPostContent()) ? "   " : shareData.getPostContent(), 1000)))
                            .callback(shareResultListener)
                            .build();
                    ShareHelper.getInstance().shareUrl(shareUrlInfo);

                } else {
                    // Music info with any actionType except 1 is shared as a link built from the
                    // music's own title, link and description, with the same 1000-character and
                    // three-space rules.
                    if (shareData.getMusicInfoBean().getActionType() != 1) {
                        PostShareBean.MusicInfoBean musicInfo = shareData.getMusicInfoBean();
                        ShareUrlInfo shareUrlInfo = ShareUrlInfo.ShareUrlInfoBuilder
                                .buildShareUrlInfo()
                                .with(activity)
                                .platType(sharePlatType)
                                .shareUrl(shareData.getMusicInfoBean().getLink())
                                .withDesc(new SDescription(musicInfo.getTitle(), image, BaseUtil.truncateString(TextUtils.isEmpty(musicInfo.getDesc()) ? "   " : musicInfo.getDesc(), 1000)))
                                .callback(shareResultListener)
                                .build();
                        ShareHelper.getInstance().shareUrl(shareUrlInfo);
                    } else {
                        // actionType 1 shares the music bitmap as an image, with the resolved
                        // thumbnail as its preview.
                        ShareImageInfo shareImageInfo = ShareImageInfo.ShareImageInfoBuilder
                                .buildShareImageInfo()
                                .with(activity)
                                .platType(sharePlatType)
                                .shareImages(new SImage(shareData.getMusicInfoBean().getBitmap()))
                                .thumbImage(image)
                                .callback(shareResultListener)
                                .build();
                        ShareHelper.getInstance().shareImage(shareImageInfo);
                    }


                }
            }
        };

        // Thumbnail source, in order: the music thumbnail bitmap, then the shareData image, then
        // none. In the last case the listener runs directly with null and uses the launcher icon.
        if (shareData.getMusicInfoBean() != null && shareData.getMusicInfoBean().getThumbBitmap() != null) {
            FileUtil.getNormalPicBytes(shareData.getMusicInfoBean().getThumbBitmap(), listener, imageSize);
        } else if (!TextUtils.isEmpty(shareData.getImg())) {
            FileUtil.getNormalPicBytes(shareData.getImg(), listener, imageSize);
        } else {
            listener.onImageBytes(null);
        }
    }

}
