/*
 * Shows a right-aligned share panel for the current shareData through a ViewParent built on the
 * supplied parentView. Entries are chosen while the list is filled: share targets need review
 * status 1, Weibo also needs data support and an installed app, and copy link is always present.
 * Closing the panel runs the caller's dismissListener.
 */
package com.eltetix.librarycommon.ui.dialog.bottommanager.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.entity.ProfileServiceData;
import com.eltetix.librarycommon.popview.ViewParent;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.view.MHorExpandLayout;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import unnamed.ViewStyle;
import unnamed.PopViewConfigBuilder;
import unnamed.ShadowDrawables;
import unnamed.WeiboShareHelper;

@SuppressLint("SetTextI18n")
public class VideoBottomManagerDialog extends BaseManager {
    /**
     * Container passed to ViewParent each time showDialog builds the panel.
     */
    public final ViewGroup parentView;

    @SuppressLint("HandlerLeak")
    public VideoBottomManagerDialog(Activity activity, ShareCallback shareCallback, ViewGroup parentView) {
        super(activity, shareCallback);
        this.parentView = parentView;
    }

    /**
     * dismissListener is registered unchanged after show; it is never attached if the activity is
     * finishing or destroyed or the patch proxy takes over.
     */
    public void showDialog(Function0<Boolean> dismissListener) {
        if (PatchProxy.proxy(new Object[]{dismissListener}, this, false, 1, new Class[]{Function0.class}, void.class).isSupported) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        ViewGroup customView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_video_manager, null);
        // One width drives both the panel's layout params and the shadow background, so the two
        // stay the same size.
        int width = activity.getResources().getDimensionPixelOffset(R.dimen.dp_300);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        customView.setLayoutParams(layoutParams);
        ViewStyle bottomPopupView = new PopViewConfigBuilder()
                .setCustomView(customView)
                .setGravity(Gravity.RIGHT)
                .setBackgroundDrawable(ShadowDrawables.rightSolid(width))
                .build();

        popupView = new ViewParent(parentView, bottomPopupView);

        MHorExpandLayout mHorBottomManagerLayout = customView.findViewById(R.id.hor);
        // Anonymous ArrayList filled in its initializer; entries are in the order added, and none
        // depend on sourcePage or deleteType.
        mHorBottomManagerLayout.setVideoShareHolds(new ArrayList<ProfileServiceData>() {
            {
                // With null shareData or any other review status, only the copy-link entry is
                // added.
                if (shareData != null && shareData.getReviewStatus() == 1) {
                    add(new ProfileServiceData(R.mipmap.video_share_wechat, "微信", () -> {
                        share(1);
                        dismiss();
                    }));
                    add(new ProfileServiceData(R.mipmap.video_share_pyq, "朋友圈", () -> {
                        share(2);
                        dismiss();
                    }));
                    add(new ProfileServiceData(R.mipmap.video_share_qq, "QQ", () -> {
                        share(3);
                        dismiss();
                    }));
                    add(new ProfileServiceData(R.mipmap.video_share_qqkj, "QQ空间", () -> {
                        share(4);
                        dismiss();
                    }));

                    if (shareData != null && shareData.isWeiboShareSupported() && WeiboShareHelper.getInstance().isWeiboInstalled()) {
                        add(new ProfileServiceData(R.mipmap.video_share_weibo, "微博", () -> {
                            share(7);
                            dismiss();
                        }));
                    }
                }

                add(new ProfileServiceData(R.mipmap.video_share_copy, "复制链接", () -> {
                    // Music copies contentToCopy, or an empty string without music info; other
                    // data copies getShareUrl() followed by the post id.
                    String content = shareData.isMusic() ? (shareData.getMusicInfoBean() != null ? shareData.getMusicInfoBean().getContentToCopy() : "") : getShareUrl() + shareData.getPostId();
                    clipToBoard(content);
                    dismiss();
                }));

            }
        });
        show();
        if (popupView != null) {
            popupView.addOnDismissListener(dismissListener);
        }
    }
}
