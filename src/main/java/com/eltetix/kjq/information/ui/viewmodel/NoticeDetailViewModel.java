/*
 * Shows one notice. getNoticeDetail loads it and fills the detail, a "time · tags" line, and a
 * visibility choice among a link button, a list of link rows, or an appeal button, based on the
 * link type. getNoticeDetail also stores linkType, linkTarget and postId. jumpCommand reads those
 * values later, so it does nothing until a detail carrying both a type and a target has loaded.
 * appealCommand asks the view to open the appeal input through appealedEvent. submit sends the
 * appeal, counts failures per notice in SPUtils, and reloads the detail after a success.
 */
package com.eltetix.kjq.information.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.information.data.http.InfoRepository;
import com.eltetix.kjq.information.entity.DetailBean;
import com.eltetix.kjq.information.entity.NoticeDetailBean;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams;
import com.eltetix.kjq.userlogin.utils.SDKUtil;

import com.blankj.utilcode.util.Utils;
import unnamed.BindingCommand;
import unnamed.BdcEventTracker;
import unnamed.ErrorReporter;
import unnamed.NoticeLinkItemViewModel;
import unnamed.SingleLiveEvent;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;

public class NoticeDetailViewModel extends BaseViewModel<InfoRepository> {

    /**
     * Set only when the response succeeds and carries a non-null detail; otherwise the previous
     * value stays.
     */
    public ObservableField<DetailBean> detail = new ObservableField<>();

    /**
     * These fields hold View visibility constants and all start as GONE, so no button shows before
     * a detail loads.
     */
    public ObservableField<Integer> linkButtonVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> showTimeText = new ObservableField<>();
    public ObservableField<Integer> jumpVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> appealVisibility = new ObservableField<>(View.GONE);
    public String linkTarget;
    public String postId;
    private String linkType;

    /**
     * Taken from the loaded detail in the default link-type branch and set to true after a
     * successful submit. While true, appealCommand ignores taps.
     */
    public ObservableField<Boolean> hasAppealed = new ObservableField<>(false);

    public BindingCommand closeCommand = new BindingCommand(() -> finish());

    public SingleLiveEvent<Boolean> appealedEvent = new SingleLiveEvent<>();

    /**
     * Receives every appeal response, successful or not, before the toast is chosen.
     */
    public SingleLiveEvent<TimeBasicResponse> submitResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NoticeDetailBean> noticeDetailEvent = new SingleLiveEvent<>();


    /**
     * Rebuilt only for link types "1" and "2" when link details exist; every other load leaves it
     * untouched.
     */
    public ObservableList<NoticeLinkItemViewModel> linkDetailItems = new ObservableArrayList<>();

    /**
     * Every link row uses the same layout, bound through variable id 15.
     */
    public ItemBinding<NoticeLinkItemViewModel> linkItemBinding = ItemBinding.of(15, R.layout.comment_notify_text);

    public NoticeDetailViewModel(@NonNull Application application, InfoRepository model) {
        super(application, model);
    }

    @SuppressLint("CheckResult")
    public void getNoticeDetail(String noticeId ,String toolId) {
        if (PatchProxy.proxy(new Object[]{noticeId,toolId}, this, false, 3, new Class[]{String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing changes unless the response succeeds with non-null data and a non-null detail.
        // Errors go to ErrorReporter.normalError().
        addSubscribe(model.noticeDetail(noticeId,toolId).subscribe(res -> {
            if (res != null && res.isSuccess()) {
                if (res.getData() != null) {
                    DetailBean detailBean = res.getData().getDetail();
                    if (detailBean != null) {
                        detail.set(detailBean);
                        // With showTime S and labels A and B, the text becomes "S · A B " (each
                        // tag is followed by a space). With no labels it is just S.
                        StringBuilder timeAndTag = new StringBuilder();
                        timeAndTag.append(detailBean.getShowTime());
                        if (!NullChecker.isEmpty(detailBean.getGameLabelNames())) {
                            timeAndTag.append(" · ");
                            for (String tagName : detailBean.getGameLabelNames()) {
                                timeAndTag.append(tagName + " ");
                            }
                        }
                        showTimeText.set(timeAndTag.toString());
                        // Fires with the whole response data before the link and appeal
                        // visibilities are updated.
                        noticeDetailEvent.setValue(res.getData());
                        // 若为链接，则显示跳转按钮
                        linkType = detailBean.getLinkType();
                        linkTarget = detailBean.getLinkTarget();
                        postId = detailBean.getPostId();
                        // A null link type is switched on as "" and so falls into the default
                        // branch.
                        switch (linkType == null ? "" : linkType) {
                            case "1":
                            case "2":
                                // Types "1" and "2" never show the appeal button. With no link
                                // details a single link button appears; otherwise a row per detail
                                // appears together with the jump button.
                                if (NullChecker.isEmpty(detailBean.getLinkDetails())) {
                                    linkButtonVisibility.set(View.VISIBLE);
                                    jumpVisibility.set(View.GONE);
                                    appealVisibility.set(View.GONE);
                                } else {
                                    linkButtonVisibility.set(View.GONE);
                                    jumpVisibility.set(View.VISIBLE);
                                    appealVisibility.set(View.GONE);
                                    linkDetailItems.clear();
                                    for (int i = 0; i < detailBean.getLinkDetails().size(); i++) {
                                        DetailBean.LinkDetail linkDetail = detailBean.getLinkDetails().get(i);
                                        // Null entries are skipped, so the row count can be lower
                                        // than the list size.
                                        if (linkDetail != null) {
                                            linkDetailItems.add(new NoticeLinkItemViewModel(this, linkDetail, detailBean));
                                        }
                                    }

                                }
                                break;
                            // For any other type the appeal button shows when the notice is
                            // already appealed or appeal is allowed, and is hidden otherwise.
                            default:
                                linkButtonVisibility.set(View.GONE);
                                jumpVisibility.set(View.GONE);
                                hasAppealed.set(detailBean.isHasAppealed());
                                if (detailBean.isHasAppealed()) {
                                    appealVisibility.set(View.VISIBLE);
                                } else if (detailBean.isAllowAppeal()) {
                                    appealVisibility.set(View.VISIBLE);
                                } else {
                                    appealVisibility.set(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }, ErrorReporter.normalError()));
    }

    /**
     * Runs through CrashUtil.safeInvoke. It records a push click for the current detail, then
     * opens the link, and only when both linkType and linkTarget were set by a load.
     */
    public BindingCommand jumpCommand = new BindingCommand(() -> {
        CrashUtil.safeInvoke(() -> {
            if (linkType != null && linkTarget != null) {
                if (detail != null) {
                    BdcEventTracker.postPushClick(detail.get());
                }
                toJump(linkType, linkTarget);
            }
        });
    });

    public BindingCommand appealCommand = new BindingCommand(() -> {
        // A null hasAppealed counts as not appealed, so the tap still fires appealedEvent.
        if (Boolean.TRUE.equals(hasAppealed.get())) {
            return;
        }
        appealedEvent.setValue(true);
    });

    /**
     * The per-notice key is this prefix followed by the notice id, so notice "42" uses
     * "submit_fail_key42".
     */
    private static final String SUBMIT_FAIL_KEY_PREFIX = "submit_fail_key";

    /**
     * toolId is not sent with the appeal; it is used only to reload the detail after a success.
     */
    public void submit(String noticeId,String toolId, String reason) {
        if (PatchProxy.proxy(new Object[]{noticeId,toolId, reason}, this, false, 2, new Class[]{String.class, String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        addSubscribe(model.submitAppeal(noticeId, reason)
                .subscribe(res -> {
                    submitResultEvent.setValue(res);
                    if (res.isSuccess()) {
                        hasAppealed.set(true);
                        ToastUtils.showText(Utils.getApp().getText(R.string.submit_success));
                        getNoticeDetail(noticeId,toolId);
                    } else {
                        // Negative stored values are clamped to 0. The count read is the number of
                        // earlier failures: failures one to three show submit_fail, and the fourth
                        // and later show submit_fail1. The stored count grows by one on each
                        // failure and is not touched on success.
                        int failCount = SPUtils.getInstance().getInt(SUBMIT_FAIL_KEY_PREFIX + noticeId);
                        failCount = Math.max(failCount, 0);
                        if (failCount >= 3) {
                            ToastUtils.showText(Utils.getApp().getText(R.string.submit_fail1));
                        } else {
                            ToastUtils.showText(Utils.getApp().getText(R.string.submit_fail));
                        }
                        SPUtils.getInstance().put(SUBMIT_FAIL_KEY_PREFIX + noticeId, failCount + 1);
                    }
                }, ErrorReporter.normalError()));
    }

    /**
     * 处理消息跳转
     */
    public void toJump(String linkType, String linkTarget) {
        // Does nothing when either argument is empty, and does nothing for link types other than
        // "1" and "2".
        if (PatchProxy.proxy(new Object[]{linkType, linkTarget}, this, false, 1, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            if (!TextUtils.isEmpty(linkType) && !TextUtils.isEmpty(linkTarget)) {
                Bundle bundle = new Bundle();
                if (linkType.equals("1")) {
                    // For type "1" the target is parsed as a numeric post id, so a non-numeric
                    // target makes Long.parseLong throw before any page starts.
                    bundle.putLong("postId", Long.parseLong(linkTarget));
                    bundle.putInt("enterSource", 4);
                    startActivity(PostDetailActivity.class, bundle);
                } else if (linkType.equals("2")) {
                    // For "2", the URL and title come from the SDK lookup, and the page opens only
                    // when it succeeds. A failed lookup opens nothing and tells the user.
                    addSubscribe(SDKUtil.checkJumpToWebSdkUrl(linkTarget, "", new JumpWebExtraParams("9")).subscribe(res -> {
                        bundle.putString("url", res.first);
                        bundle.putString("title", res.second);
                        // The FROM_SOURCE value "9" matches the "9" passed in JumpWebExtraParams
                        // for the lookup.
                        bundle.putString("FROM_SOURCE", "9");
                        startActivity(WebViewShareActivity.class, bundle);
                    }, throwable -> {
                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.network_is_error));
                    }));
                }
            }
        });
    }
}
