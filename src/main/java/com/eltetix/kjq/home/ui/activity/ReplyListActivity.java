/*
 * Shows the replies under one post comment in a full-width window that slides up from the bottom,
 * and lets the user reply with text and images. initData reads the launch extras, works out which
 * page to load first, and hands everything to ReplyListViewModel before asking it for the list.
 * initViewObservable then connects the view model's events to the list footer, the reply input
 * view and a shared BottomManagerDialog for delete, shield, report and pin actions. Image replies
 * run from the input view's image button through a storage permission prompt and the Matisse
 * picker to onActivityResult, which passes the chosen files back to the view model for upload. On
 * finish the activity sends the latest reply count back through Messenger.
 */
package com.eltetix.kjq.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.CommentMore;
import com.eltetix.kjq.home.entity.ParseHtmlBean;
import com.eltetix.kjq.home.entity.PostDetailSimpleBean;
import com.eltetix.kjq.home.entity.ReplyNotify;
import com.eltetix.kjq.home.ui.viewmodel.ReplyListViewModel;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BottomManagerDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BindingConsumer;
import unnamed.BottomActionHandler;
import unnamed.CommunityPostHelper;
import unnamed.MaxSizeFilter;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.EventKeys;
import androidx.lifecycle.Observer;
import unnamed.ReplyListBinding;
import kotlin.Unit;
import androidx.lifecycle.ViewModelProviders;

/**
 * 评论回复列表页
 */
public class ReplyListActivity extends BaseActivity<ReplyListBinding, ReplyListViewModel> {

    /**
     * Id of the post that owns the comment; 0 when the extra is absent, and finish only sends its
     * reply notice when this is non-zero.
     */
    private long postId;
    /**
     * Boxed because finish null-checks it; filled from getLong, so it holds 0 rather than null
     * when the extra is missing.
     */
    private Long postCommentId;
    /**
     * Reply to locate on open; 0 means no target, so the list loads from its default page and
     * closing does not open the post detail.
     */
    private Long postCommentReplyId;
    private int numCount; // 回复数
    /**
     * Comment entry type set by replyActionEvent; -1 means none recorded yet, and replyTargetEvent
     * ignores requests until it changes.
     */
    public int isBottomClick = -1;
    /**
     * Created in initData and shared by both menu events; onDestroy closes it and sets it to null.
     */
    private BottomManagerDialog bottomManagerDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reply_list;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public void initData() {
        super.initData();
        // Opening animation only; finish plays the matching closing animation.
        overridePendingTransition(R.anim.activity_bottom_open, 0);
        viewModel.lifecycleState.resignRv(binding.recyclerView);
        // The share callback only reports the completed share to the view model.
        bottomManagerDialog = new BottomManagerDialog(this, new BaseManager.ShareCallback() {
            @Override
            public void share(int platType, PostShareBean shareData) {
                // 分享成功的回调
                viewModel.shareTask();
            }
        });
        // Reports only when the view model has a non-zero comment type and a reason value arrives;
        // the lambda returns true in every case.
        bottomManagerDialog.permissionCallback = integer -> {
            if (integer != null && viewModel != null && viewModel.commentType != 0) {
                CommunityPostHelper.reportPost(viewModel.postCommentId, viewModel.postId, viewModel.replyId,
                        viewModel.commentType, integer);
            }
            return true;
        };
        binding.refreshLayout.setEnableRefresh(false);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getLong and getInt return 0 for missing keys, so absent ids become 0, not null.
        postId = bundle.getLong("postId");
        postCommentId = bundle.getLong("postCommentId");
        postCommentReplyId = bundle.getLong("postCommentReplyId");
        boolean isLock = bundle.getBoolean("isLocked");
        numCount = bundle.getInt("numCount");

        viewModel.trackShowId = bundle.getString("TRACK_SHOW_ID");
        viewModel.trackShowTime = bundle.getLong("TRACK_SHOW_TIME");
        viewModel.topicComeFrom = bundle.getString("post_comefrom");
        // The page size is at least 20, and it is set before the page index below because that
        // calculation divides by it.
        viewModel.pageSize = Math.max(AppPreferences.ROLL_PAGE_SIZE(50), 20);
        //楼中楼定位：根据回复数计算目标回复所在的页码
        if (postCommentReplyId != null && postCommentReplyId != 0L) {
            if (numCount > viewModel.pageSize) {
                // Because numCount / pageSize is integer division, this works out to the ceiling
                // of count over size. With pageSize 20 and numCount 45: 45/20 = 2, 2 + 0.5 = 2.5,
                // Math.round gives 3, and 45 % 20 is not 0, so page 3 is loaded. With numCount 40:
                // y is again 3, but 40 % 20 == 0, so page 2 is loaded.
                int y = (int) Math.round((numCount / viewModel.pageSize) + 0.5);
                if (numCount % viewModel.pageSize == 0) {
                    viewModel.pageIndex = Math.max(y - 1, 1);
                } else {
                    viewModel.pageIndex = Math.max(y, 1);
                }
            } else {
                // A count that fits on one page, such as exactly 20 with size 20, always starts at
                // page 1.
                viewModel.pageIndex = 1;
            }
        }
        PostDetailSimpleBean bean=null;
        try {
            // A missing or wrong-typed parcelable leaves bean null. An exception is only reported,
            // and null is still passed to setMessage.
            Object obj = bundle.getParcelable("POST_DETAIL_BEAN");
            if (obj instanceof PostDetailSimpleBean) bean = (PostDetailSimpleBean) obj;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        // setMessage must run before replyCommentList so the first request uses these ids together
        // with the pageIndex and pageSize set above.
        viewModel.setMessage(postCommentId, postId, postCommentReplyId, numCount, isLock, bean);
        viewModel.replyCommentList();
        // 窗口宽度铺满屏幕
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        // Sets the window width to the display width so the window spans the screen horizontally.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // A default share bean with music off, so the dialog has share data before any menu event
        // opens it.
        PostShareBean postShareBean = new PostShareBean();
        postShareBean.setMusic(false);
        bottomManagerDialog.setShareData(postShareBean);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.dismissEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // When the page was opened to locate a specific reply, it opens the post detail
                // with only postId and then finishes itself.
                if (postCommentReplyId != null && postCommentReplyId != 0L) {
                    // Only postId is passed, so the detail page opens at the post itself, not at
                    // the reply.
                    Intent intent = new Intent(ReplyListActivity.this, PostDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("postId", postId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        //设置是否需要加载更多功能
        binding.refreshLayout.setEnableLoadMore(false);
        // Load more starts disabled on the previous line and is turned on only when the view model
        // reports that more pages remain.
        viewModel.uiEvents.footerStateEvent.observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> pair) {
                Boolean isEnd = pair.first;
                String loadMoreStr = pair.second;
                // 加载更多的文字信息修改
                if (!TextUtils.isEmpty(loadMoreStr)) {
                    binding.loadMoreFooter.noMoreText(loadMoreStr);
                }
                // At the end of the data the footer shows no-more; if the list holds a
                // "post_empty" item, load more is switched off entirely so no footer appears under
                // the empty state.
                if (isEnd) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    binding.refreshLayout.finishLoadMore();
                    // The no-more flag must be reset here, otherwise a list that ended earlier,
                    // for example before a refresh, would keep refusing to load.
                    binding.refreshLayout.resetNoMoreData();//重置没有更多数据的状态
                    binding.refreshLayout.setEnableLoadMore(true);
                }
            }
        });
        //记录评论入口类型
        viewModel.uiEvents.replyActionEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                KLog.e("高度猜测", value + "---");
                // Must arrive before replyTargetEvent, because the input opens only once this is
                // no longer -1.
                isBottomClick = value;
            }
        });
        //打开输入框
        viewModel.uiEvents.replyTargetEvent.observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> pair) {
                String sendId = pair.first;
                String commentName = pair.second;
                // Value 1 marks a new comment; any other recorded value is treated as a reply. In
                // both cases the hint reads the reply label followed by the target's name.
                if (isBottomClick != -1) {
                    String inputHint = getString(R.string.reply) + " " + commentName;
                    if (isBottomClick == 1) {
                        viewModel.setcommentType("createComment");
                    } else {
                        viewModel.setcommentType("replayComment");
                    }
                    // Disables the input view before open shows it for the target id.
                    binding.inputView.enabled = false;
                    binding.inputView.open(sendId, inputHint);
                }
            }
        });
        // The input view delivers its parsed content here, and the view model sends it as a
        // comment when both are non-null.
        binding.inputView.htmlParseCallback = bean -> {
            if (bean != null && viewModel != null) {
                viewModel.sendNetComment(bean);
            }
            return Unit.INSTANCE;
        };
        // 点击图片图标->权限申请->开始选择图片
        binding.inputView.intCallback = editText -> {
            EasyPermissionUtils.showPermissionRequestTips(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new EasyPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Switches to the large editor before the picker opens, so picked images land
                    // in that editor when they return.
                    binding.inputView.toBigEditor();
                    openPic(editText);
                }

                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onPermissionDialogShow() {
                    EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
                }
            });
            return Unit.INSTANCE;
        };
        // Upload results from uploadImages are inserted into the open editor.
        viewModel.uiEvents.uploadedImagesEvent.observe(this, new Observer<List<UploadImageBean>>() {
            @Override
            public void onChanged(List<UploadImageBean> uploadImageBeans) {
                binding.inputView.insertImg(uploadImageBeans);
            }
        });
        //关闭并清空输入框
        viewModel.uiEvents.commentIdEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The view model sends an id here once a comment is done, and the input view
                // closes and clears its content.
                binding.inputView.closeAndClear(s);
            }
        });
        //底部dialog展示
        viewModel.uiEvents.showBottomDialogEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer simple) {
                if (viewModel == null) return;
                // The long-press menu for the main comment: the comment-pin row is hidden, and
                // admin options are set only when a game id is known. They are enabled only for an
                // admin who has access to that game.
                bottomManagerDialog.setIsMine(simple, "fromReplyList", viewModel.commentType, 5);
                bottomManagerDialog.setIsMinePost(viewModel.isMine);
                bottomManagerDialog.setNoShowCommentTop();
                if (viewModel.gameId != 0) {
                    bottomManagerDialog.setAdmin(UserCenter.getInstance().isAdmin() && UserCenter.getInstance().access(viewModel.gameId + ""), viewModel.gameId + "");
                }
                bottomManagerDialog.showDialog();
            }
        });
        //楼中楼dialog展示
        viewModel.uiEvents.commentMoreEvent.observe(this, new Observer<CommentMore>() {
            @Override
            public void onChanged(CommentMore simple) {
                if (viewModel == null || simple == null) return;
                // Menu for a nested reply. Unlike the event above, it carries the reply's pinned
                // state and ids and shows the pin row.
                bottomManagerDialog.setIsMine(simple.isMine, "fromReplyList", viewModel.commentType, 5);
                bottomManagerDialog.setIsMinePost(viewModel.isMine);
                bottomManagerDialog.setCommentTop(simple.isTop, simple.commentId, viewModel.postId);
                bottomManagerDialog.setShowCommentTop();
                if (viewModel.gameId != 0) {
                    bottomManagerDialog.setAdmin(UserCenter.getInstance().isAdmin() && UserCenter.getInstance().access(viewModel.gameId + ""), viewModel.gameId + "");
                }
                bottomManagerDialog.showDialog();
            }
        });
        // bootmDialog回调事件
        bottomManagerDialog.setClicklistener(new BaseManager.PostActionListener() {
            @Override
            public void doConfirm(PostShareBean shareData) {
                if (viewModel == null) return;
                // Confirm, delete and shield all go through viewModel.delete with the dialog's
                // ownership value. Confirm passes -1 as the cause index, delete passes the chosen
                // cause, and shield passes the cause with false instead of true as the last
                // argument.
                viewModel.delete(bottomManagerDialog.getIsMine(), -1, true);
            }

            @Override
            public void doDimess() {
                BottomActionHandler.doDimess(this);
            }

            @Override
            public void doDel(int causeIndex) {
                if (viewModel == null) return;
                viewModel.delete(bottomManagerDialog.getIsMine(), causeIndex, true);
            }

            @Override
            public void shield(int causeIndex) {
                if (viewModel == null) return;
                viewModel.delete(bottomManagerDialog.getIsMine(), causeIndex, false);
            }

            @Override
            public void doEditPost() {

            }

            @Override
            public void deletePost(long postId, int causeIndex) {
                BottomActionHandler.deletePost(this, postId, causeIndex);
            }

            @Override
            public void toTop(long postId, boolean isTop) {
                BottomActionHandler.toTop(this, postId, isTop);
            }

            @Override
            public void videoSpeed() {
                BottomActionHandler.videoSpeed(this);
            }

            @Override
            public void videoQuality() {
                BottomActionHandler.videoQuality(this);
            }

            @Override
            public void noLikePost(PostShareBean bean) {
                BottomActionHandler.noLikePost(this, bean);
            }

            @Override
            public void shield(boolean isFresh, ShieldEntity entity) {
                BottomActionHandler.shield(this, isFresh, entity);
            }

            @Override
            public void movePost(long authorId, String authorName, String authorFace, String gameCode) {
                BottomActionHandler.movePost(this, authorId, authorName, authorFace, gameCode);
            }

            //  升天
            @Override
            public void toCommentTop(long postId, long commentId, boolean isTop) {
                // Pins or unpins the given comment on the post through the shared helper, passing
                // false as its last argument.
                CommunityPostHelper.commentTop(ReplyListActivity.this, postId, commentId, isTop, false);
            }

            @Override
            public void downPost(long postId, int type) {
                BottomActionHandler.downPost(this, postId, type);
            }
        });
        viewModel.uiEvents.scrollPositionEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(final Integer position) {
                // The scroll runs 200 ms later through a Handler on the main looper, not at once;
                // the position is final so the runnable can capture it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.recyclerView.scrollToPosition(position);
                    }
                }, 200);
            }
        });
        viewModel.uiEvents.refreshEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNeedScroll) {
                // A full reload: back to page 1 with the current items dropped. focusReplyId is
                // cleared after the request starts, so later loads no longer target the located
                // reply.
                viewModel.pageIndex = 1;
                viewModel.items.clear();
                viewModel.replyCommentList();
                viewModel.focusReplyId = null;
            }
        });
        viewModel.uiEvents.replyDoneEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Jumps to the last item after a reply is sent.
                binding.recyclerView.scrollToPosition(viewModel.items.size() - 1);
            }
        });
        // 收到关闭通知时结束回复列表
        Messenger.getDefault().register(this, "POST_DETAIL_LAND_CLOSE_REPLY_LIST", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                if (Objects.equals(s, "finish")) {
                    finish();
                }
            }
        });
    }

    /**
     * 相册选取图片
     */
    private void openPic(Integer n) {
        // Null or non-positive counts mean no image slot is left, so the picker is not opened.
        if (n != null && n > 0) {
            selectImgNum(n);
        }
    }

    /**
     * 正常带文字评论-选择图片
     *
     * @param maxImgNum 剩余可选图片张数
     */
    private void selectImgNum(int maxImgNum) {
        // Opens the Matisse picker for images only, with camera capture through the app's file
        // provider, a portrait-only grid and a numbered selection capped at maxImgNum. Results
        // return to onActivityResult under request code 23.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true)//选择照片时，是否显示拍照
                .captureStrategy(new CaptureStrategy(true, "com.eltetix.kjq.fileprovider"))
                .maxSelectable(maxImgNum)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .maxOriginalSize(20)
                .imgUploadScene(3)
                .autoHideToolbarOnSingleTap(true)
                .addFilter(new MaxSizeFilter(0, 0, (int) (1024 * 1024 * 20.0)))
                .forResult(23);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 matches the forResult code used in selectImgNum.
        if (requestCode == 23) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                List<Uri> result = Matisse.obtainResult(data);
                //上传选中的图片
                if (result.size() > 0) {
                    // Upload only when at least one Uri came back; handImage runs inside
                    // CrashUtil.safeInvoke.
                    CrashUtil.safeInvoke(() -> handImage(result, mSelected));
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancel the reply keyboard is shown again through safeInvoke, so the user
                // returns to typing.
                CrashUtil.safeInvoke(() -> binding.inputView.showSelfKeyBoard());
            }
        }
    }

    /**
     * Builds one UploadImageBean per Uri, pairing it by index with the Matisse path list and the
     * path resolved by AppUtils.getPath; the two lists are expected to be the same length.
     */
    private void handImage(List<Uri> uris, List<String> mSelected) {
        List<UploadImageBean> beans = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            beans.add(new UploadImageBean(mSelected.get(i), AppUtils.getPath(this, uri)));
        }
        if (beans.size() > 0) {
            viewModel.uploadImages(beans);
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void finish() {
        // super.finish runs first and the exit animation is set after it. Every finish call,
        // including those from the back key, dismiss and Messenger paths, then posts the current
        // reply count for this comment and post when both ids are set.
        super.finish();
        overridePendingTransition(0, R.anim.activity_bottom_close);
        if (postCommentId != null && postId != 0L)
            Messenger.getDefault().send(new ReplyNotify(viewModel.replyCount, postCommentId, postId), EventKeys.REPLY_NOTIFY);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            //判断是否是大图编辑页
            if (binding.inputView.isInnerMainViewShow()) {
                binding.inputView.close();
                return false;
            } else {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // hideSoftInputFromWindow needs the token of the focused view, so this step is
                    // skipped when nothing has focus.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                return true;
            }
        } else {
            // Keys other than Back, and Back events that are not ACTION_DOWN, go to the default
            // handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the dialog here and dropping the field keeps it from outliving the destroyed
        // activity; lifecycleState.clearAll then releases what resignRv registered in initData.
        if (bottomManagerDialog != null) {
            bottomManagerDialog.closeDialog();
            bottomManagerDialog = null;
        }
        if (viewModel != null) viewModel.lifecycleState.clearAll();
    }

    @Override
    public ReplyListViewModel initViewModel() {
        // The view model is taken from ViewModelProviders with the shared HomeViewModelFactory, so
        // it is kept across configuration changes of this activity.
        HomeViewModelFactory factory = HomeViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(ReplyListViewModel.class);
    }
}
