/*
 * Builds and shows a bottom sheet with share targets in a top row and an action menu in a bottom
 * row, and reports taps back to the owning screen through clickListener. showDialog inflates one
 * of two layouts chosen by screenMode. It decides which share items are visible from shareData,
 * isDisabled and deleteType, and fills the inherited moreBeans list with MoreBean entries chosen
 * by shareType, ownership flags and admin rights. Each entry becomes an item view whose tap goes
 * to one dispatching lambda, which may open report, block, cause or move-post dialogs. Share-row
 * taps go through onClick, and most paths end by dismissing the sheet. Fields such as shareData,
 * clickListener, moreBeans and popupView come from BaseManager and are read when showDialog runs,
 * so they must be set before it is called.
 */
package com.eltetix.librarycommon.ui.dialog.bottommanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.MoreBean;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.video.util.AliyunScreenMode;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BindingAdapters;
import unnamed.BlockAdapter;
import unnamed.BlockUtil;
import unnamed.ChannelSelectAdapter;
import unnamed.ConfirmDialog;
import unnamed.ViewStyle;
import unnamed.MoreMenu;
import unnamed.PopupHelper;
import unnamed.ReportDialog;
import unnamed.AppUtils;
import unnamed.ShadowDrawables;
import unnamed.SlideAnimator;
import unnamed.WeiboShareHelper;
import kotlin.Unit;

/**
 * Bottom share-and-actions sheet; the View.OnClickListener it implements handles only the fixed
 * share-row items, while the generated menu items use their own listener built in showDialog.
 */
@SuppressLint("SetTextI18n")
public class BottomManagerDialog extends BaseManager implements View.OnClickListener {

    /**
     * Selects between the Small layout and icons and the full-screen layout with the dark icon
     * variants; it stays Small unless the three-argument constructor or setScreenMode changes it.
     */
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    /**
     * Uses the given mode for layout and icon choice instead of the Small default.
     */
    @SuppressLint("HandlerLeak")
    public BottomManagerDialog(Activity context, ShareCallback shareTaskCallBack, AliyunScreenMode screenMode) {
        super(context, shareTaskCallBack);
        this.screenMode = screenMode;
    }

    /**
     * Leaves screenMode at its Small default.
     */
    @SuppressLint("HandlerLeak")
    public BottomManagerDialog(Activity context, ShareCallback shareTaskCallBack) {
        super(context, shareTaskCallBack);
    }

    /**
     * Hides the sheet by calling the base class dismiss directly; when PatchProxy reports the call
     * as supported, as in every method here, the body is skipped.
     */
    public void closeDialog() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
    }

    /**
     * Handles taps on the fixed share row and the cancel button; whatever the id, including
     * unknown ids, the sheet is dismissed and doDimess is sent afterwards.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, false, 3, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // Each share action is wired under two ids, a tv_ one and an item_ one, and either
        // triggers the same branch.
        if (id == R.id.tv_link || id == R.id.item_link) {
            // For music content the copied text is the music bean's own copy string, or an empty
            // string when there is no music bean.
            if (this.shareData.isMusic()) {
                clipToBoard(this.shareData.getMusicInfoBean() != null ? this.shareData.getMusicInfoBean().getContentToCopy() : "");
            } else {
                // Other content copies the share base URL with the post id appended; for a post id
                // of 42 the copied text is getShareUrl() followed by "42".
                clipToBoard(getShareUrl() + this.shareData.getPostId());
            }
        } else if (id == R.id.tv_wechat || id == R.id.item_wechat) {
            // The integers passed to share select the target, 1, 2, 3, 4 and 7 here; their meaning
            // is defined by share in the base class.
            share(1);
        } else if (id == R.id.tv_wechat_circle || id == R.id.item_wechat_circle) {
            share(2);
        } else if (id == R.id.tv_qq || id == R.id.item_qq) {
            share(3);
        } else if (id == R.id.tv_qq_space || id == R.id.item_qq_space) {
            share(4);
        } else if (id == R.id.item_sina) {
            share(7);
        } else if (id == R.id.tv_cancel) {
            // The cancel branch dismisses here and again in the shared tail below.
            dismiss();
        } else if (id == R.id.item_download) {
            // The download item forwards the whole shareData to doConfirm before the common
            // dismiss.
            if (clickListener != null) {
                clickListener.doConfirm(this.shareData);
            }
        }

        // Runs for every id, so each handled tap closes the sheet and notifies doDimess; the
        // popup's dismiss listener registered in showDialog may also call doDimess.
        dismiss();
        if (clickListener != null) {
            clickListener.doDimess();
        }
    }

    /**
     * Maps an integer mode to the enum: 0 gives Small and any other value, including negatives,
     * gives Full.
     */
    public void setScreenMode(int screenMode) {
        if (PatchProxy.proxy(new Object[]{screenMode}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (screenMode == 0) {
            this.screenMode = AliyunScreenMode.Small;
        } else {
            this.screenMode = AliyunScreenMode.Full;
        }
    }

    /**
     * Builds the whole sheet on each call: inflates the layout, sets share-item visibility,
     * rebuilds the menu entries, wires listeners, spaces the items and shows the popup. Everything
     * after the share-item visibility step runs only when moreBeans is non-null, so with a null
     * list show() is never reached.
     */
    @Override
    public void showDialog() {
        ViewGroup viewDialog;
        ViewStyle builder;
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing a popup for a finishing activity would attach views to a window that is going
        // away, so the call stops here.
        if (activity.isFinishing()) {
            return;
        }
        // Small mode uses the plain bottom layout; any other mode uses the full-screen layout plus
        // a solid bottom background built from DimenUtil.getDimenValue(317).
        if (this.screenMode == AliyunScreenMode.Small) {
            viewDialog = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_manager, null);
            builder = new SlideAnimator().setCustomView(ViewDialog.Companion.wrapStyle(viewDialog)).build();
        } else {
            viewDialog = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_manager_full_screen_mode, null);
            builder = new SlideAnimator()
                    .setCustomView(ViewDialog.Companion.wrapStyle(viewDialog))
                    .build();
            builder.setBackgroundDrawable(ShadowDrawables.bottomSolid(DimenUtil.getDimenValue(317)));
        }


        // The popup is stored in the inherited popupView so show(), dismiss() and the dismiss
        // listener below act on this instance.
        popupView = new ViewDialog(activity, builder);
        HorizontalScrollView llShape = viewDialog.findViewById(R.id.ll_shape);
        LinearLayout llLine = viewDialog.findViewById(R.id.ll_bottom_lin);
        HorizontalScrollView llBottom = viewDialog.findViewById(R.id.ll_bottom);
        TextView tvTitle = viewDialog.findViewById(R.id.tv_title);
        TextView tvCancel = viewDialog.findViewById(R.id.tv_cancel);
        LinearLayout llWechat = viewDialog.findViewById(R.id.item_wechat);
        LinearLayout llWechatCircle = viewDialog.findViewById(R.id.item_wechat_circle);
        LinearLayout llQq = viewDialog.findViewById(R.id.item_qq);
        LinearLayout llQqSpace = viewDialog.findViewById(R.id.item_qq_space);
        LinearLayout llWbo = viewDialog.findViewById(R.id.item_sina);
        LinearLayout llLink = viewDialog.findViewById(R.id.item_link);
        LinearLayout llDownLoad = viewDialog.findViewById(R.id.item_download);


        // Music content hides the link item when its music bean carries a bitmap and always hides
        // download; the later visibility steps can still override both.
        if (shareData != null && shareData.isMusic()) {
            if (shareData.getMusicInfoBean() != null && shareData.getMusicInfoBean().getBitmap() != null) {
                llLink.setVisibility(View.GONE);
            } else {
                llLink.setVisibility(View.VISIBLE);
            }
            llDownLoad.setVisibility(View.GONE);
        }

        // Runs after the music step and overrides it: a disabled item, or music with content type
        // 1 and action type 2, shows download and keeps the link slot INVISIBLE so it still takes
        // space; otherwise download is hidden.
        if (isDisabled) {
            llLink.setVisibility(View.INVISIBLE);
            llDownLoad.setVisibility(View.VISIBLE);
        } else if (shareData != null && shareData.getMusicInfoBean() != null && shareData.getMusicInfoBean().getContentType() == 1 && shareData.getMusicInfoBean().getActionType() == 2) {
            llLink.setVisibility(View.INVISIBLE);
            llDownLoad.setVisibility(View.VISIBLE);
        } else {
            llDownLoad.setVisibility(View.GONE);
        }
        // Any deleteType other than 1 hides the first four share items and the link, overriding
        // the choices above; the sina item is decided separately further down.
        if (deleteType != 1) {
            llWechat.setVisibility(View.GONE);
            llWechatCircle.setVisibility(View.GONE);
            llQq.setVisibility(View.GONE);
            llQqSpace.setVisibility(View.GONE);
            llLink.setVisibility(View.GONE);
        }
        // The list is cleared first so repeated showDialog calls do not duplicate entries; each
        // entry pairs a numeric action id, a mode-dependent icon and a label, and the id is what
        // the menu listener dispatches on.
        if (moreBeans != null) {
            moreBeans.clear();
            // shareType 3 and 2 share most entries; they differ in the speed and quality items
            // (only in 3), in the not-interested item and login check (only in 2), and in title
            // visibility.
            if (shareType == 3) {
                if (isMine == 0) {
                    moreBeans.add(new MoreBean(1001, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_report : R.drawable.home_more_share_icon_report_black, activity.getResources().getString(R.string.report)));
                    if (shareData != null) {
                        // The block entry's label toggles with BlockUtil.isBlack on the post id,
                        // so an already blocked post offers the remove-block text instead.
                        moreBeans.add(new MoreBean(1002, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_shield : R.drawable.home_more_share_icon_shield_black, activity.getResources().getString(BlockUtil.isBlack(shareData.getPostId()) ? R.string.str_remove_black : R.string.str_pull_black)));
                    }
                    // Speed (1089) and quality (1090) entries need both postType 2 and canEdit.
                    if (postType == 2 && canEdit) {
                        moreBeans.add(new MoreBean(1089, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_speed : R.drawable.home_more_share_icon_speed_black, activity.getResources().getString(R.string.str_speed)));
                        moreBeans.add(new MoreBean(1090, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_quality : R.drawable.home_more_share_icon_quality_black, activity.getResources().getString(R.string.str_quality)));
                    }
                    // Admins viewing someone else's post get the three moderation entries 2001,
                    // 2002 and 2003.
                    if (isAdmin) {
                        moreBeans.add(new MoreBean(2001, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_icon_down_post : R.drawable.home_more_icon_down_post_black, activity.getResources().getString(R.string.str_down_post)));
                        moreBeans.add(new MoreBean(2002, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_icon_delete_post : R.drawable.home_more_icon_delete_post_black, activity.getResources().getString(R.string.str_delete_post)));
                        moreBeans.add(new MoreBean(2003, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_icon_move_post : R.drawable.home_more_icon_move_post_black, activity.getResources().getString(R.string.str_move_post)));
                    }
                } else {
                    // The own-post branch always offers delete (1004) and adds edit (1003) only
                    // when canEdit holds.
                    if (canEdit) {
                        moreBeans.add(new MoreBean(1003, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_edit : R.drawable.home_more_share_icon_edit_black, activity.getResources().getString(R.string.edit)));
                    }
                    moreBeans.add(new MoreBean(1004, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_application : R.drawable.home_more_share_icon_application_black, activity.getResources().getString(R.string.delete)));
                    if (showTop) {
                        // The pin entry keeps id 1088 in both states; only the icon and label flip
                        // with isTopPost, and the listener passes isTopPost on so the receiver
                        // decides the direction.
                        moreBeans.add(new MoreBean(1088, !isTopPost ? screenMode == AliyunScreenMode.Small ? R.drawable.icon_bottom_top : R.drawable.icon_bottom_top_black : screenMode == AliyunScreenMode.Small ? R.drawable.icon_bottom_down : R.drawable.icon_bottom_down_black, activity.getResources().getString(!isTopPost ? R.string.home_post_top : R.string.home_post_down)));
                    }
                    if (postType == 2 && canEdit) {
                        moreBeans.add(new MoreBean(1089, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_speed : R.drawable.home_more_share_icon_speed_black, activity.getResources().getString(R.string.str_speed)));
                        moreBeans.add(new MoreBean(1090, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_quality : R.drawable.home_more_share_icon_quality_black, activity.getResources().getString(R.string.str_quality)));
                    }
                }
                tvTitle.setVisibility(View.VISIBLE);
            } else if (shareType == 4 || shareType == 5) {
                if (isMinePost == 1 && showCommentTop) {
                    moreBeans.add(new MoreBean(isCommentTop ? 1092 : 1091, isCommentTop ? screenMode == AliyunScreenMode.Small ? R.drawable.icon_bottom_down : R.drawable.icon_bottom_down_black : screenMode == AliyunScreenMode.Small ? R.drawable.icon_bottom_top : R.drawable.icon_bottom_top_black, activity.getResources().getString(isCommentTop ? R.string.home_post_down : R.string.home_comment_top)));
                }
                if (isMine == 1) {
                    moreBeans.add(new MoreBean(1004, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_application : R.drawable.home_more_share_icon_application_black, activity.getResources().getString(R.string.delete)));

                } else {
                    moreBeans.add(new MoreBean(1001, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_report : R.drawable.home_more_share_icon_report_black, activity.getResources().getString(R.string.report)));

                    // For another user's comment, delete is offered when the viewer owns the post
                    // or is an admin.
                    if (isMinePost == 1 || isAdmin) {
                        moreBeans.add(new MoreBean(1004, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_application : R.drawable.home_more_share_icon_application_black, activity.getResources().getString(R.string.delete)));
                    }
                    // Only an admin who does not own the post gets the block entry here, with the
                    // fixed pull-block label.
                    if (isAdmin && isMinePost == 0) {
                        moreBeans.add(new MoreBean(1002, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_shield : R.drawable.home_more_share_icon_shield_black, activity.getResources().getString(R.string.str_pull_black)));
                    }
                }
                llShape.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            } else if (shareType == 2) {
                // A non-empty token is the only login test used; a guest viewing someone else's
                // post sees only the admin entries, if any.
                boolean isLogin = !TextUtils.isEmpty(UserCenter.getInstance().getToken());
                if (isMine == 0) {
                    if (isLogin) {
                        // The not-interested entry (1093) appears only when shareData's forum data
                        // type is 2, and it has no dark icon variant.
                        if (shareData != null && shareData.getFromForumDataType() == 2) {
                            moreBeans.add(new MoreBean(1093, R.drawable.home_more_share_no_like_post, activity.getResources().getString(R.string.no_like_post)));
                        }
                        moreBeans.add(new MoreBean(1001, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_report : R.drawable.home_more_share_icon_report_black, activity.getResources().getString(R.string.report)));
                        if (shareData != null) {
                            moreBeans.add(new MoreBean(1002, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_shield : R.drawable.home_more_share_icon_shield_black, activity.getResources().getString(BlockUtil.isBlack(shareData.getPostId()) ? R.string.str_remove_black : R.string.str_pull_black)));
                        }
                    }
                    if (isAdmin) {
                        moreBeans.add(new MoreBean(2001, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_icon_down_post : R.drawable.home_more_icon_down_post_black, activity.getResources().getString(R.string.str_down_post)));
                        moreBeans.add(new MoreBean(2002, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_icon_delete_post : R.drawable.home_more_icon_delete_post_black, activity.getResources().getString(R.string.str_delete_post)));
                        moreBeans.add(new MoreBean(2003, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_icon_move_post : R.drawable.home_more_icon_move_post_black, activity.getResources().getString(R.string.str_move_post)));
                    }
                } else {
                    moreBeans.add(new MoreBean(1004, screenMode == AliyunScreenMode.Small ? R.drawable.home_more_share_icon_application : R.drawable.home_more_share_icon_application_black, activity.getResources().getString(R.string.delete)));
                    if (showTop) {
                        moreBeans.add(new MoreBean(1088, !isTopPost ? screenMode == AliyunScreenMode.Small ? R.drawable.icon_bottom_top : R.drawable.icon_bottom_top_black : screenMode == AliyunScreenMode.Small ? R.drawable.icon_bottom_down : R.drawable.icon_bottom_down_black, activity.getResources().getString(!isTopPost ? R.string.home_post_top : R.string.home_post_down)));
                    }
                }
                // Any shareType other than 2, 3, 4 or 5 adds nothing, leaves the title as inflated
                // and ends with an empty menu row.
                tvTitle.setVisibility(View.GONE);
            }
            // The reply-list source hides the title whatever shareType chose.
            if (sourcePage != null && !TextUtils.isEmpty(sourcePage)) {
                if ("fromReplyList".equals(this.sourcePage)) {
                    tvTitle.setVisibility(View.GONE);
                }
            }
            // One listener serves every generated menu item; it dispatches on the bean id and,
            // unless a branch returns early, ends by dismissing the sheet.
            MoreMenu.OnMoreClickListener moreListener = moreBean -> {
                // An entry missing its id, icon or text is ignored and leaves the sheet open.
                if (moreBean == null || moreBean.getId() == null || moreBean.getDrawableImg() == null || moreBean.getText() == null) {
                    return;
                }
                if (moreBean.getId() == 1093) {
                    if (clickListener != null) {
                        clickListener.noLikePost(this.shareData);
                    }
                } else if (moreBean.getId() == 1001) {
                    // If a loginChecker exists and reports no login, the sheet is closed without
                    // opening the report dialog.
                    if (loginChecker != null && !loginChecker.checkLogin()) {
                        dismiss();
                        return;
                    }
                    // The report dialog is created once and reused across taps; onSubmit is
                    // reassigned each time so the current permissionCallback receives the
                    // submitted value.
                    if (shareHelper == null) {
                        shareHelper = new ReportDialog(activity);
                    }
                    shareHelper.onSubmit = integer -> {
                        if (permissionCallback != null) {
                            permissionCallback.invoke(integer);
                        }
                        return true;
                    };
                    // The second argument is true only for shareType 2 and 3, the post menus, and
                    // false for the comment menus.
                    shareHelper.showDialog(sourcePage, shareType == 2 || shareType == 3);
                } else if (moreBean.getId() == 1002) {
                    if (loginChecker != null && !loginChecker.checkLogin()) {
                        dismiss();
                        return;
                    }
                    try {
                        // An admin blocking from a comment menu first picks a reason through
                        // showCauseDialog, and the chosen value goes to the one-argument shield
                        // callback.
                        if (isAdmin && (shareType == 4 || shareType == 5)) {
                            try {
                                showCauseDialog(false, BaseApplication.getInstance().getString(R.string.str_pull_black_reason), integer -> {
                                    if (clickListener != null) {
                                        clickListener.shield(integer);
                                    }
                                    return Unit.INSTANCE;
                                });
                            } catch (Exception e) {
                                CrashUtil.normalCrash(e);
                            }
                        } else {
                            // Official posts cannot be blocked: a toast is shown and the return
                            // skips the trailing dismiss, so the sheet stays open.
                            if (shareData != null && shareData.getIsOfficial() == 1) {
                                ToastUtils.showText(activity.getString(R.string.str_pull_black_desc));
                                return;
                            } else {
                                // Title, message and confirm label are chosen by
                                // BlockUtil.isBlack, so the same dialog serves both block and
                                // unblock; the whole branch sits in a try that discards any
                                // exception.
                                ConfirmDialog confirmDialog = new ConfirmDialog(activity, BaseApplication.getInstance().getString(R.string.reminder), activity.getString(BlockUtil.isBlack(shareData.getPostId()) ? R.string.str_not_pull_black_hint : R.string.str_pull_black_hint), activity.getString(BlockUtil.isBlack(shareData.getPostId()) ? R.string.str_remove_black : R.string.str_pull_black), "取消");
                                confirmDialog.show();
                                confirmDialog.setClicklistener(new ConfirmDialog.ClickListener() {
                                    @Override
                                    public void doCancle() {
                                        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        confirmDialog.dismiss();
                                    }

                                    @Override
                                    public void doConfirm() {
                                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Confirming sends the inverse of the current block state,
                                        // true to block a post that is not yet blocked, together
                                        // with a ShieldEntity carrying the post id as a string and
                                        // the author's user id.
                                        if (clickListener != null && shareData != null) {
                                            ShieldEntity shieldEntity = new ShieldEntity();
                                            shieldEntity.setPostId(String.valueOf(shareData.getPostId()));
                                            shieldEntity.setUserId(shareData.getPostUserId());
                                            clickListener.shield(!BlockUtil.isBlack(shareData.getPostId()), shieldEntity);
                                        }
                                        confirmDialog.dismiss();
                                    }
                                });
                            }
                        }

                    } catch (Exception ignored) {
                    }
                } else if (moreBean.getId() == 1003) {
                    if (clickListener != null) {
                        clickListener.doEditPost();
                    }
                } else if (moreBean.getId() == 1004) {
                    // Deleting another user's comment as an admin goes through a reason dialog and
                    // doDel; every other delete hands shareData to doConfirm.
                    if (isMine == 0 && isMinePost == 0 && isAdmin && (shareType == 4 || shareType == 5)) {
                        try {
                            showCauseDialog(false, BaseApplication.getInstance().getString(R.string.str_pull_del_reason), integer -> {
                                if (clickListener != null) {
                                    clickListener.doDel(integer);
                                }
                                return Unit.INSTANCE;
                            });
                        } catch (Exception e) {
                            CrashUtil.normalCrash(e);
                        }
                    } else if (clickListener != null) {
                        clickListener.doConfirm(shareData);
                    }
                } else if (moreBean.getId() == 1091) {
                    if (clickListener != null) {
                        clickListener.toCommentTop(postId, commentId, true);
                    }
                } else if (moreBean.getId() == 1092) {
                    if (clickListener != null) {
                        clickListener.toCommentTop(postId, commentId, false);
                    }
                } else if (moreBean.getId() == 2001) {
                    // The take-down entry delegates to downPost in the base class without a
                    // callback here.
                    downPost();
                } else if (moreBean.getId() == 2002) {
                    // The callback ignores the value passed in and sends the post id with the
                    // current reportReason field.
                    showCauseDialog(true, "", integer -> {
                        if (clickListener != null && shareData != null) {
                            clickListener.deletePost(shareData.getPostId(), reportReason);
                        }
                        return Unit.INSTANCE;
                    });
                } else if (moreBean.getId() == 1088) {
                    if (clickListener != null) {
                        clickListener.toTop(postId, isTopPost);
                    }
                } else if (moreBean.getId() == 1089) {
                    if (clickListener != null) {
                        clickListener.videoSpeed();
                    }
                } else if (moreBean.getId() == 1090) {
                    if (clickListener != null) {
                        clickListener.videoQuality();
                    }
                } else if (moreBean.getId() == 2003) {
                    // Opens a full-screen move-post picker: the upper list chooses a game channel
                    // and the lower list a forum block of that channel, and submit reports the
                    // chosen game id, block id and joined ids string.
                    new PopupHelper.ActionSheetBuilder(activity)
                            .asCustom(new FullScreenPopupView(activity) {
                                @Override
                                public int getImplLayoutId() {
                                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Integer.TYPE);
                                    if (proxy.isSupported) {
                                        return (Integer) proxy.result;
                                    }
                                    return R.layout.dialog_move_post;
                                }

                                @Override
                                public void onCreate() {
                                    if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Each opening resets the topic ids, the chosen block and the
                                    // channel index so no earlier choice carries over.
                                    super.onCreate();
                                    ids.clear();
                                    gameIdBackup = null;
                                    selectedIndex = -1;
                                    RecyclerView recyclerView = findViewById(R.id.recycler_game);
                                    final ChannelSelectAdapter selectAdapter = new ChannelSelectAdapter(activity, gameConfigs, 1);
                                    // Preselects the channel whose game id equals gameId; if none
                                    // matches, selectedIndex stays -1 and the block lists fall
                                    // back to channel 0.
                                    if (!TextUtils.isEmpty(gameId) && gameConfigs.size() > 0) {
                                        for (int i = 0; i < gameConfigs.size(); i++) {
                                            if (gameId.equals(String.valueOf(gameConfigs.get(i).getGameId()))) {
                                                selectAdapter.setCurrent(i);
                                                selectedIndex = i;
                                                break;
                                            }
                                        }
                                    }
                                    recyclerView.setAdapter(selectAdapter);
                                    // 游戏板块
                                    RecyclerView recyclerBlock = findViewById(R.id.recycler_block);
                                    // With gameId matching channel 2, the block lists load from
                                    // gameConfigs.get(2); with no match they load from
                                    // gameConfigs.get(0).
                                    int selectedChannelIndex = selectedIndex == -1 ? 0 : selectedIndex;
                                    gameForumList.clear();
                                    gameForumList.addAll(gameConfigs.get(selectedChannelIndex).getGameForumList());
                                    final BlockAdapter blockSelectAdapter = new BlockAdapter(activity,
                                            gameForumList);
                                    recyclerBlock.setAdapter(blockSelectAdapter);

                                    gameAllForumList.clear();
                                    gameAllForumList.addAll(gameConfigs.get(selectedChannelIndex).getGameAllForumList());
                                    // 默认选择版块
                                    for (int i = 0; i < gameForumList.size(); i++) {
                                        // Highlights the block whose id equals the post's current
                                        // block, comparing as strings.
                                        if (String.valueOf(gameForumList.get(i).getId()).equals(shareData.getPostBlock())) {
                                            blockSelectAdapter.setCurrent(i);
                                            break;
                                        }
                                    }

                                    // Picking a block records its id in gameIdBackup, which submit
                                    // reads as the target block.
                                    blockSelectAdapter.setListener(new BlockAdapter.BlockSelectListener() {
                                        @Override
                                        public void onClick(int position) {
                                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            gameIdBackup = String.valueOf(gameForumList.get(position).getId());
                                            // When the chosen channel differs from the original
                                            // game and the picked block id is found in
                                            // gameAllForumList, the highlight is cleared while
                                            // gameIdBackup keeps the id; a null gameAllForumList
                                            // clears it unconditionally.
                                            if (!Objects.equals(gameIdCopy, gameId)) {
                                                if (gameAllForumList != null) {
                                                    for (int i = 0; i < gameAllForumList.size(); i++) {
                                                        if (String.valueOf(gameAllForumList.get(i).getId()).equals(gameIdBackup)) {
                                                            blockSelectAdapter.setCurrent(-1);
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    blockSelectAdapter.setCurrent(-1);
                                                }
                                            }
                                        }
                                    });

                                    // Switching channels reloads that channel's block lists and
                                    // resets the block choice.
                                    selectAdapter.setListener(new ChannelSelectAdapter.ChannelSelectListener() {
                                        @Override
                                        public void onClick(int position) {
                                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // The index and the full forum list are updated before
                                            // the early return, so they follow the tap even when
                                            // the game id is unchanged.
                                            selectedIndex = position;
                                            gameAllForumList.clear();
                                            gameAllForumList.addAll(gameConfigs.get(selectedIndex).getGameAllForumList());

                                            String newGameId = String.valueOf(gameConfigs.get(position).getGameId());
                                            // An empty game id or the channel already held in
                                            // gameIdCopy stops here, leaving the block list and
                                            // selection as they are.
                                            if (TextUtils.isEmpty(newGameId) || newGameId.equals(gameIdCopy)) {
                                                return;
                                            }
                                            gameIdCopy = newGameId;
                                            gameForumList.clear();
                                            gameForumList.addAll(new ArrayList<>(gameConfigs.get(position).getGameForumList()));
                                            // Returning to the post's original game restores the
                                            // highlight on the post's block; any other game clears
                                            // both gameIdBackup and the highlight, so no block is
                                            // sent unless one is picked.
                                            if (Objects.equals(gameId, gameIdCopy)) {
                                                for (int i = 0; i < gameForumList.size(); i++) {
                                                    if (String.valueOf(gameForumList.get(i).getId()).equals(shareData.getPostBlock())) {
                                                        blockSelectAdapter.setCurrent(i);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                gameIdBackup = null;
                                                blockSelectAdapter.setCurrent(-1);
                                            }
                                            // resetDate gets this channel's forum list, the same
                                            // source just copied into gameForumList.
                                            blockSelectAdapter.resetDate(gameConfigs.get(position).getGameForumList());
                                        }
                                    });

                                    // Submit closes the picker first, then decides between calling
                                    // movePost and showing a toast.
                                    TextView tv_submit = findViewById(R.id.tv_submit);
                                    if (tv_submit != null) {
                                        tv_submit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                dismiss();
                                                if (clickListener != null) {
                                                    // Joins the topic ids with commas, so ids 5 and 7
                                                    // give "5,7" and an empty list gives "".
                                                    StringBuilder idLingString = new StringBuilder();
                                                    int num = 0;
                                                    for (int i = 0; i < ids.size(); i++) {
                                                        idLingString.append(ids.get(i));
                                                        if (i < ids.size() - 1) {
                                                            idLingString.append(",");
                                                        }
                                                    }
                                                    // isAlert stays true only when the game is unchanged
                                                    // and the block is either unpicked or equal to the
                                                    // post's block; num counts how many chosen ids are
                                                    // already topics of the post when the two lists have
                                                    // the same size.
                                                    boolean isAlert = true;
                                                    if (Objects.equals(gameIdCopy, gameId)) {
                                                        if (gameIdBackup == null || shareData.getPostBlock() != null && shareData.getPostBlock().equals(gameIdBackup)) {
                                                            if (shareData.getPostTopic() != null && shareData.getPostTopic().size() == ids.size()) {
                                                                for (int i = 0; i < ids.size(); i++) {
                                                                    if (shareData.getPostTopic().contains(String.valueOf(ids.get(i)))) {
                                                                        num++;
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            isAlert = false;
                                                        }
                                                    } else {
                                                        isAlert = false;
                                                    }
                                                    // Parsed as (!isAlert and no ids) or (some ids and
                                                    // num differs from their count). Same game, same
                                                    // block, no ids: toast. Different game, no ids:
                                                    // movePost. Same game, same block, ids 5 and 7 with
                                                    // post topics "5" and "7": num is 2, toast. With a
                                                    // changed game and ids present, num stays 0, so
                                                    // movePost runs.
                                                    if (!isAlert && ids.size() == 0 || ids.size() > 0 && num != ids.size()) {
                                                        clickListener.movePost(shareData.getPostId(), gameIdCopy, gameIdBackup, idLingString.toString());
                                                    } else {
                                                        ToastUtils.showText("移动位置不能与之前相同");
                                                    }

                                                }
                                            }
                                        });
                                    }


                                    // Cancel only closes the picker; none of the selection is
                                    // reported.
                                    TextView tv_cancel = findViewById(R.id.tv_cancel);
                                    if (tv_cancel != null) {
                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                dismiss();
                                            }
                                        });
                                    }
                                }

                                // Dismissal adds only the PatchProxy check before the default
                                // behaviour.
                                @Override
                                public void onDismiss() {
                                    if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    super.onDismiss();
                                }
                            }).show();
                }
                // Every branch that does not return early reaches here, so the sheet closes right
                // after the chosen action starts, including while a cause, confirm or picker
                // dialog stays open.
                dismiss();
            };
            // safeInvoke wraps the item building; an empty moreBeans adds nothing, leaving the
            // menu row with whatever children the layout already has.
            CrashUtil.safeInvoke(() -> {
                if (NullChecker.isEmpty(moreBeans)) {
                    return;
                }
                for (int i = 0; i < moreBeans.size(); i++) {
                    MoreBean entity = moreBeans.get(i);
                    View itemView;
                    // Each item uses the layout matching screenMode, inflated against llLine for
                    // its layout params but attached only by the explicit addView.
                    if (screenMode == AliyunScreenMode.Small) {
                        itemView = LayoutInflater.from(activity).inflate(R.layout.item_more, llLine, false);
                    } else {
                        itemView = LayoutInflater.from(activity).inflate(R.layout.item_more_full_screen_mode, llLine, false);
                    }
                    TextView tvText = itemView.findViewById(R.id.tv_more_text);
                    ImageView ivIcon = itemView.findViewById(R.id.iv_more_icon);
                    tvText.setText(entity.getText());
                    ivIcon.setImageResource(entity.getDrawableImg());
                    // The entity is captured per item, so each view's tap passes its own MoreBean
                    // to the shared listener.
                    BindingAdapters.onClickCommand(itemView, v -> moreListener.onClick(entity));
                    llLine.addView(itemView);
                }

            });

            // The menu row is shown only when at least one entry was added.
            llBottom.setVisibility(NullChecker.isEmpty(moreBeans) ? View.GONE : View.VISIBLE);
            // The webview source hides the menu row in every case and brings back download when
            // the music bean has action type 1.
            if ("webview".equals(sourcePage)) {
                llBottom.setVisibility(View.GONE);
                if (shareData != null && shareData.getMusicInfoBean() != null && shareData.getMusicInfoBean().getActionType() == 1) {
                    llDownLoad.setVisibility(View.VISIBLE);
                }
            }
            // The sina item needs both the installed-app check and the content flag; failing
            // either hides it.
            llWbo.setVisibility(WeiboShareHelper.getInstance().isWeiboInstalled() && shareData != null
                    && shareData.isWeiboShareSupported() ? View.VISIBLE : View.GONE);

            // The share row and cancel use this class's onClick, while the menu items were bound
            // to their own listener above.
            viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
            viewDialog.findViewById(R.id.item_wechat).setOnClickListener(this);
            viewDialog.findViewById(R.id.item_wechat_circle).setOnClickListener(this);
            viewDialog.findViewById(R.id.item_qq).setOnClickListener(this);
            viewDialog.findViewById(R.id.item_qq_space).setOnClickListener(this);
            viewDialog.findViewById(R.id.item_sina).setOnClickListener(this);
            viewDialog.findViewById(R.id.item_link).setOnClickListener(this);
            viewDialog.findViewById(R.id.item_download).setOnClickListener(this);

            // The wider gap divides the space left beside a fixed width of four gaps; on a
            // hypothetical 1080 px screen with 756 px fixed width each gap is (1080 - 756) / 4 =
            // 81 px.
            int horizontalFixWidth = activity.getResources().getDimensionPixelOffset(R.dimen.dp_252);
            // 每个按钮的间隔间距
            int marginFixWidth = (AppUtils.getScreenWidth() - horizontalFixWidth) / 4;

            // The narrower gap splits the space beside the second fixed width into five; with 750
            // px fixed on 1080 px it is (1080 - 750) / 5 = 66 px.
            int verticalFixWidth = activity.getResources().getDimensionPixelOffset(R.dimen.dp_250);
            // 每个按钮的间隔间距
            int verticalMarginFixWidth = (AppUtils.getScreenWidth() - verticalFixWidth) / 5;

            // Only items still VISIBLE are spaced, so INVISIBLE and GONE items get no margin and
            // do not count toward the item total.
            List<View> topLine = new ArrayList<>();
            if (llWechat.getVisibility() == View.VISIBLE) {
                topLine.add(llWechat);
            }
            if (llWechatCircle.getVisibility() == View.VISIBLE) {
                topLine.add(llWechatCircle);
            }
            if (llQq.getVisibility() == View.VISIBLE) {
                topLine.add(llQq);
            }

            if (llQqSpace.getVisibility() == View.VISIBLE) {
                topLine.add(llQqSpace);
            }
            if (llWbo.getVisibility() == View.VISIBLE) {
                topLine.add(llWbo);
            }

            if (llLink.getVisibility() == View.VISIBLE) {
                topLine.add(llLink);
            }

            if (llDownLoad.getVisibility() == View.VISIBLE) {
                topLine.add(llDownLoad);
            }
            // When either row holds more than five items, both rows switch to the narrower gap;
            // with seven menu entries and three share items, the narrower gap is used.
            int temp = Math.max(topLine.size(), moreBeans.size());
            if (temp > 5) {
                // 间隔缩小
                marginFixWidth = verticalMarginFixWidth;
            }
            // 遍历调整每个按钮的间距
            for (int x = 0; x < topLine.size(); x++) {
                // Every item except the last gets the gap as right margin, and the last gets 0 so
                // the row does not end with trailing space.
                View topView = topLine.get(x);
                ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).rightMargin = x == topLine.size() - 1 ? 0 : marginFixWidth;
                }
                // Setting the params again makes the view pick up the changed margin.
                topView.setLayoutParams(layoutParams);
            }

            // The menu row uses the same gap and last-item rule, counted over the children
            // actually added to llLine.
            for (int y = 0; y < llLine.getChildCount(); y++) {
                View bottomView = llLine.getChildAt(y);
                ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).rightMargin = y == llLine.getChildCount() - 1 ? 0 : marginFixWidth;
                }
                bottomView.setLayoutParams(layoutParams);
            }
            // Content whose review status is not 1 loses the share row and title after all earlier
            // choices.
            if (shareData != null && shareData.getReviewStatus() != 1) {
                llShape.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }

            // Shown only after all visibility and margin changes so the first layout pass already
            // uses them.
            show();

            // The dismiss listener runs on every close, including the dismiss at the end of
            // onClick, so doDimess reaches the owner on each path.
            if (popupView != null) {
                popupView.addOnDismissListener(() -> {
                    if (clickListener != null) {
                        clickListener.doDimess();
                    }
                    if (shareData != null && clickListener != null) {
                        // The same disabled or music type-1 and action-2 conditions that showed
                        // the download item lead to doEditPost when the sheet closes; disabled
                        // music content is left out of this check.
                        if ((isDisabled && !shareData.isMusic()) || (shareData.getMusicInfoBean() != null && shareData.getMusicInfoBean().getContentType() == 1 && shareData.getMusicInfoBean().getActionType() == 2)) {
                            clickListener.doEditPost();
                        }
                    }
                    return Unit.INSTANCE;
                });
            }

        }


    }


}
