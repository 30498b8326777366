/*
 * Shows the text of one notice, identified by a notice id and a tool id from the intent, and lets
 * the user send a follow-up state through a dialog. initData wires three observers on the view
 * model and then requests the detail. The detail event fills the content view, and the appealed
 * event opens a StateView dialog whose submit callback calls viewModel.submit. The submit-result
 * event closes that dialog and reports the outcome to BdcEventTracker. The second and third
 * observers share the dialog through the viewDialog field.
 */
package com.eltetix.kjq.information.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.data.http.InfoViewModelFactory;
import com.eltetix.kjq.information.entity.NoticeDetailBean;
import com.eltetix.kjq.information.ui.view.StateView;
import com.eltetix.kjq.information.ui.viewmodel.NoticeDetailViewModel;
import com.eltetix.librarycommon.popview.ViewDialog;

import unnamed.BdcEventTracker;
import unnamed.DialogBuilder;
import androidx.lifecycle.Observer;
import unnamed.NoticeDetailBinding;
import kotlin.Unit;
import androidx.lifecycle.ViewModelProviders;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailBinding, NoticeDetailViewModel> {

    public final static String NOTICE_ID = "notice_id";
    public final static String TOOL_ID = "tool_id";

    /**
     * These start as empty strings but are overwritten by getStringExtra, which yields null when
     * an extra is absent, so either may be null when passed to the view model.
     */
    private String noticeId = "";
    private String toolId = "";

    /**
     * Last dialog opened by the appealed event, kept so the submit result can close it; null until
     * the first appeal.
     */
    private ViewDialog viewDialog;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        // Without an intent there are no ids, so no observers are registered and no request is
        // made.
        if (getIntent() == null) {
            return;
        }
        noticeId = getIntent().getStringExtra(NOTICE_ID);
        toolId = getIntent().getStringExtra(TOOL_ID);
        // LinkMovementMethod makes links in the content clickable. The highlight colour tints the
        // pressed or selected span in both text views.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        binding.content.setHighlightColor(ContextCompat.getColor(Utils.getContext(), R.color.color_copy_bg));
        binding.title.setHighlightColor(ContextCompat.getColor(Utils.getContext(), R.color.color_copy_bg));
        viewModel.noticeDetailEvent.observe(this, new Observer<NoticeDetailBean>() {
            @Override
            public void onChanged(NoticeDetailBean noticeDetailBean) {
                // A null bean or detail is ignored, and an empty content string leaves the
                // previous text in place.
                if (noticeDetailBean == null || noticeDetailBean.getDetail() == null) {
                    return;
                }
                String contentStr = noticeDetailBean.getDetail().getNoticeContent();
                if (!TextUtils.isEmpty(contentStr)) {
                    binding.content.setText(contentStr);
                }
            }
        });
        // The Boolean value is not read. Every emission inflates a fresh StateView and opens a new
        // dialog, replacing the reference held in viewDialog.
        viewModel.appealedEvent.observe(this, aBoolean -> {
            StateView stateView = (StateView) LayoutInflater.from(NoticeDetailActivity.this)
                    .inflate(R.layout.dialog_state, ViewDialog.Companion.emptyFm(this), false);
            viewDialog = new ViewDialog(this, new DialogBuilder().setCustomView(stateView).build()).showWithAnim();
            stateView.onCloseCallback = viewDialog::dismissWithAnim;
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE. It sends the chosen state together with both ids.
            stateView.onSubmitCallback = state -> {
                viewModel.submit(noticeId, toolId, state);
                return Unit.INSTANCE;
            };
        });
        viewModel.submitResultEvent.observe(this, (TimeBasicResponse response) -> {
            // The dialog is closed for any result, success or failure. The reference is null if no
            // appeal dialog was ever shown.
            if (viewDialog != null) {
                viewDialog.dismissWithAnim();
            }
            if (response != null && viewModel != null) {
                // The code is turned into a string by concatenation (for example 0 becomes "0")
                // and traced with the view model's postId.
                BdcEventTracker.traceSubmit(viewModel.postId, response.isSuccess(), response.getCode() + "", response.getMsg());
            }
        });
        // The request is sent only after all three observers are registered, using ids that may be
        // null.
        viewModel.getNoticeDetail(noticeId, toolId);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 2,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_notice_detail;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public NoticeDetailViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0],
                NoticeDetailViewModel.class);
        if (result.isSupported) {
            return (NoticeDetailViewModel) result.result;
        }
        // The view model is built through InfoViewModelFactory with the application.
        // ViewModelProviders keeps the same instance for this activity across configuration
        // changes.
        return ViewModelProviders.of(this, InfoViewModelFactory.getInstance(getApplication())).get(NoticeDetailViewModel.class);
    }
}
