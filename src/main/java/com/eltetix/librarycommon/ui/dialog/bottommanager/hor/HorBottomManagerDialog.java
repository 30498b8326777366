/*
 * Builds a right-aligned side panel of share and action entries for the current shareData and
 * shows it in a ViewDialog over the activity. Which entries appear is decided once, while the list
 * is filled, from shareData's review status and music info, sourcePage and deleteType; each share
 * entry calls share with its own code and then dismiss. A dismiss listener attached after show
 * tells clickListener the panel closed and may also ask it to edit the post.
 */
package com.eltetix.librarycommon.ui.dialog.bottommanager.hor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.entity.ProfileServiceData;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.view.MHorExpandLayout;

import java.util.ArrayList;

import unnamed.ViewStyle;
import unnamed.PopViewConfigBuilder;
import kotlin.Unit;
import unnamed.WeiboShareHelper;

@SuppressLint("SetTextI18n")
public class HorBottomManagerDialog extends BaseManager {

    @SuppressLint("HandlerLeak")
    public HorBottomManagerDialog(Activity activity, ShareCallback shareCallback) {
        super(activity, shareCallback);
    }

    @Override
    public void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }

        // Nothing is inflated or shown for an activity that is finishing or already destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        ViewGroup customView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_hor_manager, null);
        customView.setLayoutParams(new ViewGroup.LayoutParams(DimenUtil.getDimenValue(311), ViewGroup.LayoutParams.MATCH_PARENT));

        ViewStyle bottomPopupView = new PopViewConfigBuilder()
                .setCustomView(customView)
                .setGravity(Gravity.RIGHT)
                .setFitSystemWindow(false)
                .setBackgroundColor(0x00FFFFFF)
                .build();

        popupView = new ViewDialog(activity, bottomPopupView);

        MHorExpandLayout mHorBottomManagerLayout = customView.findViewById(R.id.hor);
        // The list is an anonymous ArrayList filled in its instance initializer, so its entries
        // are in the order they are added below.
        mHorBottomManagerLayout.setHorShareHolds(new ArrayList<ProfileServiceData>() {
            {
                // Share targets are added only when review status is 1; with null shareData every
                // condition in this block is false and the list stays empty.
                if (shareData != null && shareData.getReviewStatus() == 1) {

                    add(new ProfileServiceData(R.drawable.home_more_share_icon_wechat, "微信", () -> {
                        share(1);
                        dismiss();
                    }));
                    add(new ProfileServiceData(R.drawable.home_more_share_icon_friend, "朋友圈", () -> {
                        share(2);
                        dismiss();
                    }));
                    add(new ProfileServiceData(R.drawable.home_more_share_icon_qq, "QQ", () -> {
                        share(3);
                        dismiss();
                    }));
                    add(new ProfileServiceData(R.drawable.home_more_share_icon_apace, "QQ空间", () -> {
                        share(4);
                        dismiss();
                    }));

                    // Weibo is added only if the data allows Weibo sharing and the Weibo app is
                    // found installed.
                    if (shareData != null && shareData.isWeiboShareSupported() && WeiboShareHelper.getInstance().isWeiboInstalled()) {
                        add(new ProfileServiceData(R.drawable.home_more_share_icon_sina, "微博", () -> {
                            share(7);
                            dismiss();
                        }));
                    }
                }

                // True for music data lacking either music info or that info's bitmap, for example
                // music with info but a null bitmap; it gates the copy-link entry.
                boolean isSh = shareData != null && shareData.isMusic() && (shareData.getMusicInfoBean() == null || shareData.getMusicInfoBean().getBitmap() == null);

                boolean showDownIcon = sourcePage.equals("webview") && shareData != null && shareData.getMusicInfoBean() != null && shareData.getMusicInfoBean().getActionType() == 1;
                // deleteType overrides the webview check: any value other than 1 hides the save
                // entry even when the source page and actionType match.
                if (deleteType != 1) {
                    showDownIcon = false;
                }

                if (showDownIcon) {
                    add(new ProfileServiceData(R.drawable.home_more_share_icon_download, "保存图片", () -> {
                        if (clickListener != null) {
                            clickListener.doConfirm(shareData);
                        }
                    }));
                }

                if (isSh) {
                    add(new ProfileServiceData(R.drawable.home_more_share_icon_link_gray, "复制链接", () -> {
                        // Music copies the info's contentToCopy, or an empty string when there is
                        // no info; other data copies getShareUrl() followed by the post id.
                        String content = shareData.isMusic() ? (shareData.getMusicInfoBean() != null ? shareData.getMusicInfoBean().getContentToCopy() : "") : getShareUrl() + shareData.getPostId();
                        clipToBoard(content);
                        dismiss();
                    }));
                }
            }
        });

        show();
        if (popupView != null) {
            popupView.addOnDismissListener(() -> {
                if (clickListener != null) {
                    clickListener.doDimess();

                }
                // Because && binds before ||, editing is requested when isDisabled is set for
                // non-music data, or when music info has contentType 1 and actionType 2; for
                // example, isDisabled true with non-music data triggers it whatever the music info
                // holds.
                if (clickListener != null && shareData != null && (isDisabled && !shareData.isMusic() || shareData.getMusicInfoBean() != null && shareData.getMusicInfoBean().getContentType() == 1 && shareData.getMusicInfoBean().getActionType() == 2))
                    clickListener.doEditPost();
                // The listener is a Kotlin function type, so it must return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }

}
