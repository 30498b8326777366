/*
 * Runs the image-and-text post composer: a web-based rich editor and a title field, plus toolbar
 * panels for text style, emoji and divider lines, link insertion, @-mentions, image picking and
 * upload, and cover cropping. initData reads the launching Intent (preset cover, external images,
 * publish settings, topics, plate, content and draft ids) and sets up the editor callbacks.
 * initViewObservable then connects the view model's events back to the editor, the dialogs and the
 * publish button. The editor's webContentChange callback updates the shared counters and flags
 * that the limit checks and refreshConfirmClickableState read. A local draft is kept in SPUtils
 * under spTitle, spContent, spPostDraftId and spAiMarkMap: saveDraft writes it every 15 s while
 * resumed, initData offers to restore it, and clearSp removes it.
 */
package com.eltetix.kjq.trend.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.ThreadUtils;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.SoftKeyBoardListener;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.editor.EditItem;
import com.eltetix.entity.ContentLink;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.trend.data.http.TrendViewModelFactory;
import com.eltetix.kjq.trend.entity.AiMarkBean;
import com.eltetix.kjq.trend.entity.ChangeLinkBean;
import com.eltetix.kjq.trend.entity.CoverBean;
import com.eltetix.kjq.trend.entity.PublishContentWrapper;
import com.eltetix.kjq.trend.entity.PublishShot;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;
import com.eltetix.kjq.trend.ui.activity.PublishPostSettingActivity;
import com.eltetix.kjq.trend.ui.view.EditorStyleLayout;
import com.eltetix.kjq.trend.ui.view.InsertLinkDialog;
import com.eltetix.kjq.trend.ui.view.ZjEditPopView;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostViewModel;
import com.eltetix.kjq.webeditor.RichEditor;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.entity.PostExtra;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.ui.view.emojiKeyboard.EmojiKeyBoard;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.lxj.xpopup.core.BasePopupView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AiMarkDetector;
import unnamed.AppUtils;
import unnamed.EditorCallbackHelper;
import unnamed.AtMentionManager;
import unnamed.BdcEventTracker;
import unnamed.BdcLogger;
import unnamed.CommunityPostHelper;
import unnamed.ConfirmDialog;
import unnamed.CropHelper;
import unnamed.DialogBuilder;
import unnamed.EditorHtmlConverter;
import unnamed.EmojiImageCache;
import unnamed.EmojiRepository;
import unnamed.FragmentPublishPostBinding;
import unnamed.GameConfigUtils;
import androidx.lifecycle.Observer;
import unnamed.ListStream;
import unnamed.MaxSizeFilter;
import androidx.annotation.Nullable;
import unnamed.PopupHelper;
import unnamed.PublishTimeUtils;
import androidx.annotation.RequiresApi;
import unnamed.RichTextHtmlUtils;
import unnamed.RxLifeRegister;
import androidx.lifecycle.ViewModelProviders;

/**
 * Built directly with the hosting PublishPostActivity and its launching Intent instead of fragment
 * arguments, so both are final fields that are set before initData reads them.
 */
public class PublishImageFragment extends PublishBaseFragment<FragmentPublishPostBinding, PublishPostViewModel> {

    /**
     * Enforced by the InputFilter set on editTitle in initViewObservable; it counts UTF-16 chars,
     * so an emoji written as a surrogate pair uses two of the 40.
     */
    private static final int MAX_TITLE_LENGTH = 40;
    /**
     * Cap on image cards, compared with uploadSumImg in openPic and in the divider-line listener
     * before anything more is inserted.
     */
    public static final int MAX_CARD_NUM = 100;
    /**
     * Measured as the length of the editor HTML with all whitespace removed (see
     * webContentChange), so markup counts toward the cap as well as visible text.
     */
    public static final int MAX_CONTENT_LENGTH = 20000;

    /** 正文 Emoji 表情最大数量 */
    public static final int MAX_EMOJI_NUM = 300;
    /** 正文 Link 链接最大数量 */
    public static final int MAX_LINK_NUM = 200;
    private static final String BILIBILI_PATTERN = "^https?://(?:www.|m.)?bilibili.com/video/(BV[0-9A-Za-z]+)";
    /**
     * Boxed flag that stays true until webContentChange reports some text, card, link or emoji
     * with contentNum within MAX_CONTENT_LENGTH; refreshConfirmClickableState and spDraft read it.
     */
    public Boolean isContentEmpty = true;

    /**
     * Updated from publishEnabled events and set when a local draft title exists; it is one of the
     * three conditions refreshConfirmClickableState needs to enable btnPost.
     */
    public Boolean isHaveTitle = false;

    public final PublishPostActivity mActivity;
    public BasePopupView basePopupView;
    /**
     * Set by spDraft and never reset, so the pending auto-save runnable in saveDraft skips writing
     * and stops rescheduling once the user has chosen to leave.
     */
    private boolean isClickBack;
    /**
     * True while an InsertLinkDialog is open; keyBoardShow returns early then, so the keyboard the
     * dialog opens for its own input does not reset the toolbar panels.
     */
    public boolean isClickLink;
    public boolean isShowLines;
    public boolean isShowStyle;
    /**
     * Created in initData; webContentChange passes it every HTML change together with the cursor
     * text and keyboardHeight so it can react to a typed @.
     */
    private AtMentionManager publishAtHelper;


    private final Intent mIntent;
    //发布内容：h5正文数据
    private PublishContentWrapper publishContentWrapper;
    /**
     * Holds the cardNum reported by webContentChange; openPic and the divider-line listener
     * compare it with MAX_CARD_NUM.
     */
    public int uploadSumImg = 0;

    /**
     * emojiNum, linkNum and contentNum hold the last counts reported by webContentChange and are
     * checked before emoji or link insertion.
     */
    public int emojiNum = 0;
    public int linkNum = 0;
    public int contentNum = 0;

    public boolean isShowEmoji2 = false;
    /**
     * True when no local draft exists or once the restore prompt has been shown; unless editing an
     * existing post, it makes a successful publish and spDraft call clearSp.
     */
    private boolean fromLocalDraftClear = false;
    private boolean fromDraft = false;
    /**
     * True when the editor reports any text, card, link or emoji, even past the length cap;
     * together with isHaveTitle it decides whether leaving asks to save a draft.
     */
    public boolean setDraftNumber = false;
    private boolean isEditAble = true;
    /**
     * Owns the click handlers registered with registerViewClick for the @ button and the activity
     * banner; onDestroy destroys it.
     */
    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();
    /**
     * Computed once at construction as the current time plus PublishTimeUtils.defaultDelay plus
     * 600,000 ms (10 minutes); chooseGameEvent passes it to the settings screen as
     * PUBLISH_DEFAULT_TIME.
     */
    private long publishStartTime = System.currentTimeMillis() + PublishTimeUtils.defaultDelay + 10 * 60 * 1000;
    //是否需要延迟弹出键盘
    private final boolean needShowKeyboardDelay;

    /**
     * 软键盘高度
     */
    public int keyboardHeight = 0;
    /**
     * Carries only the auto-save loop started by saveDraft; onPause and onDestroy remove its
     * callbacks, which ends the loop until onResume starts it again.
     */
    private Handler mHandler = new Handler();

    /**
     * Leaves needShowKeyboardDelay false, so initData only focuses the editor and does not call
     * showSoftKeyboardDelay.
     */
    public PublishImageFragment(PublishPostActivity baseActivity, Intent intent) {
        this.mActivity = baseActivity;
        this.mIntent = intent;
        this.needShowKeyboardDelay = false;
    }

    /**
     * With needShowKeyboardDelay true, initData also asks the activity to show the keyboard for
     * the editor after a delay.
     */
    public PublishImageFragment(PublishPostActivity baseActivity, Intent intent, boolean needShowKeyboardDelay) {
        this.mActivity = baseActivity;
        this.mIntent = intent;
        this.needShowKeyboardDelay = needShowKeyboardDelay;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_publish_post;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    /**
     * 处理选择的图片
     */
    private void handImage(List<Uri> selectUris, List<String> selectPath) {
        // Pairs each Uri with the path at the same index, so selectPath must be at least as long
        // as selectUris; each bean also gets AppUtils.getPath for its Uri. An empty selection
        // uploads nothing, otherwise uploadPicture runs and the uploadedImages observer inserts
        // the results into the editor.
        List<UploadImageBean> beans = new ArrayList<>();
        for (int i = 0; i < selectUris.size(); i++) {
            Uri uri = selectUris.get(i);
            beans.add(new UploadImageBean(selectPath.get(i), AppUtils.getPath(mActivity, uri), uri));
        }

        if (viewModel != null && beans.size() > 0) {
            viewModel.uploadPicture(beans);
        }
    }

    /**
     * Keyboard changes are reported through the activity's listener; both handlers act only while
     * selectIndex is 0.
     */
    private void initSetSoftKeyBoardShowAndHidden() {
        mActivity.addKeyListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (selectIndex != 0)
                    return;
                CrashUtil.safeInvoke(() -> {
                    // The link dialog opens the keyboard itself, so the panels and overlay are
                    // left alone while it is showing.
                    if (isClickLink) {
                        return;
                    }
                    // Saved for publishAtHelper.listenAt, which receives it with every content
                    // change.
                    keyboardHeight = height;
                    binding.ivKeyboard.setVisibility(View.VISIBLE);
                    binding.ivKeyboardDivider.setVisibility(View.VISIBLE);
                    // Showing the keyboard closes all three toolbar panels and resets their icons
                    // and flags, so at most one of keyboard, emoji, style or lines is open.
                    binding.ivEmoji2.setImageResource(R.drawable.home_post_comment_icon_emoji);
                    binding.ivStyle.setImageResource(R.drawable.icon_style);
                    binding.ivSplitLine.setImageResource(R.drawable.post_line);
                    isShowStyle = false;
                    isShowLines = false;
                    isShowEmoji2 = false;
                    binding.rlEmoji2.setVisibility(View.GONE);
                    binding.rlStyle.setVisibility(View.GONE);
                    binding.rlLines.setVisibility(View.GONE);

                    // The overlay is sized to the reported keyboard height, e.g. an 800 px
                    // keyboard gives an 800 px view; keyBoardHide sets it to GONE again.
                    binding.alphaEmojiView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = binding.alphaEmojiView.getLayoutParams();
                    layoutParams.height = height;
                    binding.alphaEmojiView.setLayoutParams(layoutParams);
                    // Tracking event; game id 2 is sent when the view model or its gameConfig is
                    // not available yet.
                    BdcLogger.bdcUploadPoinsLog("post_text", (viewModel == null || viewModel.gameConfig == null ? 2 : viewModel.gameConfig.getGameId()) + "", null, null);//发帖——弹出键盘——埋点
                });
            }

            @Override
            public void keyBoardHide(int height) {
                if (selectIndex != 0)
                    return;
                // On hide only the keyboard button, its divider and the overlay go; the panel
                // states set by the toolbar buttons are kept.
                CrashUtil.safeInvoke(() -> {
                    binding.ivKeyboard.setVisibility(View.INVISIBLE);
                    binding.ivKeyboardDivider.setVisibility(View.INVISIBLE);
                    binding.alphaEmojiView.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * Returns false for null or empty input and for any exception; the pattern is compiled again
     * on each call.
     */
    private boolean isBilibiliVideoLink(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Pattern pattern = Pattern.compile(BILIBILI_PATTERN);
            Matcher matcher = pattern.matcher(url);
            return matcher.find();
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Removes the four keys that saveDraft writes, so the next launch finds no local draft to
     * offer.
     */
    public void clearSp() {
        SPUtils.getInstance().remove("spTitle");
        SPUtils.getInstance().remove("spContent");
        SPUtils.getInstance().remove("spPostDraftId");
        SPUtils.clearDataList(getContext(), "spAiMarkMap");
    }

    /**
     * Reads the launching Intent into the editor and view model, sets up every editor and toolbar
     * callback, then handles draft entry; the order matters because later steps read fields that
     * earlier ones set, such as viewModel.activityExtra deciding whether a local draft is checked.
     */
    @Override
    public void initData() {
        super.initData();
        publishAtHelper = new AtMentionManager(mActivity);

        binding.postEditor.setIsVideo(false);
        binding.postEditor.showBackTxt();

        // Focus is requested through delay(...) after 100 ms, and again after 300 ms further down
        // once content and plate have been applied.
        delay(() -> binding.postEditor.focusEditor(),100);
        if(needShowKeyboardDelay){
            mActivity.showSoftKeyboardDelay(binding.postEditor);
        }


        rxLifeRegister.registerViewClick(binding.ivAt, view -> {
            binding.postEditor.insertText("@");
        });

        // Typing past MAX_CONTENT_LENGTH is reported back through onTextLimit, which only shows a
        // toast.
        binding.postEditor.setMaxTextLength(MAX_CONTENT_LENGTH);
        // View changes must run on the main thread, so each callback that touches views switches
        // to it through ThreadUtils.runOnUiThread or CrashUtil.safeInvokeInMain.
        binding.postEditor.setWebCallBack(new RichEditor.EditorCallback() {
            @Override
            public void onTextLimit() {
                ThreadUtils.runOnUiThread(() -> {
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtils.showText(getString(R.string.str_publish_content_max));
                });
            }

            @Override
            public void onStateChangeListener(List<RichEditor.Type> tools) {
                ThreadUtils.runOnUiThread(() -> {
                    binding.rlStyle.initStyle(tools);
                });
            }

            @Override
            public void onSelectBlock(String text) {
                ThreadUtils.runOnUiThread(() -> {
                    String html = binding.postEditor.getHtml();
                    String block = RichTextHtmlUtils.getSelectBlock(text);
                    // String.replace swaps every occurrence of the handled text for the block
                    // markup, then the whole document is reloaded with setHtml.
                    String newHtml = html.replace(RichTextHtmlUtils.handlerHtml(text), block);
                    binding.postEditor.setHtml(newHtml);
                });
            }

            @Override
            public void webContentChange(String html,
                                         String cursorContent,
                                         int emojiNum,
                                         int cardNum,
                                         int imgNum,
                                         int linkNum) {
                ThreadUtils.runOnUiThread(() -> {
                    // The fragment may outlive its activity while the post is pending, so nothing
                    // runs once the activity is gone or finishing.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    // Counts HTML chars with whitespace removed, e.g. <p>a b</p> becomes
                    // <p>ab</p>, which gives 9.
                    int contentNum = html.replaceAll("\\s*", "").length();
                    if (publishAtHelper != null) {
                        publishAtHelper.listenAt(html, cursorContent, keyboardHeight,
                                atUserBean -> {
                                    // The callback returns true in every case, including a null
                                    // user.
                                    if (atUserBean == null) {
                                        return true;
                                    }
                                    if (!TextUtils.isEmpty(atUserBean.getUserId())) {
                                        String userName = atUserBean.getUserName() == null ? "" : atUserBean.getUserName();
                                        // Rejects a mention that would overflow the cap: with
                                        // contentNum 19995 and user name "Ann Lee" (6 chars once
                                        // the space is removed) the total is 20001 > 20000, so the
                                        // typed @ is cleared and a toast is shown.
                                        if ((contentNum + userName.replaceAll("\\s*", "").length()) > MAX_CONTENT_LENGTH) {
                                            binding.postEditor.clearText("@");
                                            ToastUtils.showText(getString(R.string.str_publish_content_max));
                                            return true;
                                        }
                                        // The typed @ is removed first so that insertAt puts a
                                        // single mention element in its place.
                                        binding.postEditor.clearText("@");
                                        binding.postEditor.insertAt(atUserBean.getUserName(), atUserBean.getUserId());
                                    }
                                    return true;
                                });
                    }

                    binding.tvLength.setText(String.valueOf(contentNum));

                    // Content counts as present when any count is positive and the length is
                    // within the cap, e.g. contentNum 0 with one card is not empty, but contentNum
                    // 20001 is treated as empty and keeps btnPost disabled.
                    if ((contentNum > 0 || cardNum > 0 || linkNum > 0 || emojiNum > 0) && contentNum <= MAX_CONTENT_LENGTH) {
                        isContentEmpty = false;
                    } else {
                        isContentEmpty = true;
                    }
                    // Unlike isContentEmpty this ignores the length cap, so over-long text still
                    // triggers the save-draft prompt when leaving.
                    if (contentNum > 0 || cardNum > 0 || linkNum > 0 || emojiNum > 0) {
                        setDraftNumber = true;
                    } else {
                        setDraftNumber = false;
                    }
                    // Two different counts: cardNum drives the image cap here, while imgNum goes
                    // to the view model as picCount.
                    uploadSumImg = cardNum;
                    viewModel.picCount = imgNum;
                    PublishImageFragment.this.emojiNum = emojiNum;
                    PublishImageFragment.this.linkNum = linkNum;
                    PublishImageFragment.this.contentNum = contentNum;
                    // The counter turns red only above MAX_CONTENT_LENGTH; exactly 20000 keeps the
                    // normal colour.
                    binding.tvLength.setTextColor(contentNum > MAX_CONTENT_LENGTH ? Color.RED : 0xFFD3DDE3);
                    refreshConfirmClickableState();
                });
            }

            @Override
            public void onImgDelete(String imgUrl) {
                CrashUtil.safeInvokeInMain(() -> {
                    if (TextUtils.isEmpty(imgUrl)) {
                        return;
                    }
                    // Deleting the image that is currently the cover drops the cover's URL and
                    // local path, while its source URL is kept.
                    if (Objects.equals(viewModel.cover.getSourceUrl(), imgUrl)) {
                        ToastUtils.showText("已取消封面");
                        viewModel.cover.setLocalPath(null);
                        viewModel.cover.setUrl(null);
                    }
                });
            }

            @Override
            public void editCover(String imgUrl) {
                CrashUtil.safeInvokeInMain(() -> {
                    if (TextUtils.isEmpty(imgUrl)) {
                        return;
                    }
                    // No crop starts when a temporary destination cannot be created.
                    Uri destUri = CommunityPostHelper.createTempFileUri();
                    if (destUri == null) {
                        return;
                    }
                    // The source is stored before cropping. The crop result comes back under
                    // REQUEST_CROP in activityResult.
                    viewModel.cover.setSourceUrl(imgUrl);
                    viewModel.cover.setSourceUri(Uri.parse(imgUrl));
                    CropHelper.of(viewModel.cover.getSourceUri(), destUri)
                            .start(mActivity);
                });
            }

            @Override
            public void reCover(String imgUrl) {
                // Unlike editCover, the crop reopens with the saved matrix and crop rectangle, and
                // locks the aspect ratio to the stored width:height, e.g. 1080 by 608 keeps that
                // ratio; the result is handled in activityResult under REQUEST_CROP.
                CrashUtil.safeInvokeInMain(() -> {
                    Uri destUri = CommunityPostHelper.createTempFileUri();
                    if (destUri == null) {
                        return;
                    }
                    viewModel.cover.setSourceUrl(imgUrl);
                    viewModel.cover.setSourceUri(Uri.parse(imgUrl));
                    CropHelper.of(viewModel.cover.getSourceUri(), destUri)
                            .withLocalMatrix(viewModel.cover.getMatrixVal())
                            .withCrop(viewModel.cover.getPointOffsetX(),
                                    viewModel.cover.getPointOffsetY(),
                                    viewModel.cover.getImgWidth(),
                                    viewModel.cover.getImgHeight())
                            .withAspectRatio(viewModel.cover.getImgWidth(), viewModel.cover.getImgHeight())
                            .start(mActivity);
                });
            }

            @Override
            public void cancelCover(String imgUrl) {
                CrashUtil.safeInvokeInMain(() -> {
                    // Clears the cover's URL and local path, and setImgIsCover("+") updates the
                    // editor's cover marker; the source URL and crop values stay in
                    // viewModel.cover.
                    ToastUtils.showText("已取消封面");
                    viewModel.cover.setLocalPath(null);
                    viewModel.cover.setUrl(null);
                    binding.postEditor.setImgIsCover("+");
                });
            }

            @Override
            public void openChangeLinkDialog(String linkHtml) {
                CrashUtil.safeInvokeInMain(() -> {
                    // linkHtml is parsed as JSON into ChangeLinkBean; its id goes with the edited
                    // link to verifyUpdateLink, and the outcome returns through updateLinkResult
                    // or changeLinkResult, which dismiss basePopupView.
                    ChangeLinkBean linkBean = GsonUtils.fromJson(linkHtml, ChangeLinkBean.class);
                    isClickLink = true;
                    basePopupView = new PopupHelper.ActionSheetBuilder(mActivity)
                            .autoOpenSoftInput(true)
                            .isViewMode(false)
                            .enableDrag(false)
                            .animationDuration(0)
                            .asCustom(new InsertLinkDialog(mActivity, linkBean, Math.max(0, MAX_CONTENT_LENGTH - contentNum), new InsertLinkDialog.LinkListener() {
                                @Override
                                public void disMiss() {
                                    isClickLink = false;
                                }

                                @Override
                                public void insert(String contentLink, String contentTitle) {
                                    viewModel.verifyUpdateLink(linkBean.getId(), contentLink, contentTitle);
                                }
                            }));
                    basePopupView.show();
                });
            }

            @Override
            public void onClickAt(String content) {
                EditorCallbackHelper.onClickAt(this, content);
            }
        });

        binding.rlEmoji2.setCallback(new EmojiKeyBoard.EmojiActionCallback() {
            @Override
            public void onEmojiClick(EmojiBean.EmojiNetInnerItem emojiBean) {
                if (emojiBean == null) {
                    return;
                }
                // Uses the count from the last webContentChange, so the 300th emoji is rejected
                // only after the editor has reported 300.
                if (emojiNum >= MAX_EMOJI_NUM) {
                    ToastUtils.showText(getString(R.string.str_publish_emoji_max));
                    return;
                }

                // Inserts the cached local image path together with the emoji's text code built
                // from its name and id.
                binding.postEditor.insertEmoji3(true,
                        EmojiImageCache.getInstance().getRealPath(emojiBean),
                        EmojiRepository.getEmojiTextByPath(emojiBean.getName(), emojiBean.getId()));
            }

            @Override
            public void onDelete() {
                binding.postEditor.removeText();
            }
        });

        binding.rlStyle.setOnStyleSelectListener(new EditorStyleLayout.OnStyleSelectListener() {
            @Override
            public void onStyleChange(Pair<RichEditor.Type, Boolean> pair) {
                binding.postEditor.onStyleChange(pair);
            }

            @Override
            public void onFontChange(String h, String align, String blockquote) {
                binding.postEditor.setFontStyle(h, align, blockquote);
            }

            @Override
            public void onColorChange(String color) {
                binding.postEditor.setTextColor(color);
            }
        });
        // Applies the style panel's default selection once the editor listener is in place.
        binding.rlStyle.defaultSelect();

        // The style, emoji and lines buttons each toggle their own panel. Opening one hides the
        // keyboard and the other two panels and resets their flags and icons, and closing it shows
        // the keyboard again.
        binding.ivStyle.setOnClickListener(v -> {
            isShowStyle = !isShowStyle;
            if (isShowStyle) {
                binding.ivStyle.setImageResource(R.drawable.icon_style_s);
                mActivity.hideSoftKeyboard(binding.postEditor);
                binding.rlStyle.setVisibility(View.VISIBLE);
                binding.rlLines.setVisibility(View.GONE);
                binding.rlEmoji2.setVisibility(View.GONE);

                if (isShowLines) {
                    isShowLines = false;
                    binding.ivSplitLine.setImageResource(R.drawable.post_line);
                }
                if (isShowEmoji2) {
                    isShowEmoji2 = false;
                    binding.ivEmoji2.setImageResource(R.drawable.home_post_comment_icon_emoji);
                }

            } else {
                binding.ivStyle.setImageResource(R.drawable.icon_style);
                mActivity.showSoftKeyboard(binding.postEditor);
            }
        });

        // Same exclusive toggle as the style button, for the emoji panel.
        binding.ivEmoji2.setOnClickListener(v -> {
            isShowEmoji2 = !isShowEmoji2;
            if (isShowEmoji2) {
                binding.rlStyle.setVisibility(View.GONE);
                binding.rlLines.setVisibility(View.GONE);
                binding.rlEmoji2.setVisibility(View.VISIBLE);
                binding.ivEmoji2.setImageResource(R.drawable.home_post_comment_icon_emoji_s);
                mActivity.hideSoftKeyboard(binding.postEditor);

                if (isShowLines) {
                    isShowLines = false;
                    binding.ivSplitLine.setImageResource(R.drawable.post_line);
                }
                if (isShowStyle) {
                    isShowStyle = false;
                    binding.ivStyle.setImageResource(R.drawable.icon_style);
                }
            } else {
                binding.ivEmoji2.setImageResource(R.drawable.home_post_comment_icon_emoji);
                mActivity.showSoftKeyboard(binding.postEditor);
            }
        });

        // Same exclusive toggle as the style button, for the divider-line panel.
        binding.ivSplitLine.setOnClickListener(v -> {
            isShowLines = !isShowLines;
            if (isShowLines) {
                binding.rlStyle.setVisibility(View.GONE);
                binding.rlEmoji2.setVisibility(View.GONE);
                binding.rlLines.setVisibility(View.VISIBLE);
                binding.ivSplitLine.setImageResource(R.drawable.post_line_s);
                mActivity.hideSoftKeyboard(binding.postEditor);

                if (isShowStyle) {
                    isShowStyle = false;
                    binding.ivStyle.setImageResource(R.drawable.icon_style);
                }
                if (isShowEmoji2) {
                    isShowEmoji2 = false;
                    binding.ivEmoji2.setImageResource(R.drawable.home_post_comment_icon_emoji);
                }
            } else {
                binding.ivSplitLine.setImageResource(R.drawable.post_line);
                mActivity.showSoftKeyboard(binding.postEditor);
            }
        });

        binding.rlLines.setOnLineClickListener(bean -> {
            // Divider lines are refused once the card count reaches MAX_CARD_NUM, the same cap as
            // images.
            if (uploadSumImg >= MAX_CARD_NUM) {
                ToastUtils.showText(getString(R.string.str_publish_image_max));
                return;
            }
            // The line image's width and height are passed to the editor as strings.
            binding.postEditor.insertLine(bean.getUrl(), String.valueOf(bean.getWidth()), String.valueOf(bean.getHeight()));
        });

        initSetSoftKeyBoardShowAndHidden();

        CrashUtil.safeInvoke(() -> {
            // Only the first COVER_TAG entry is used, and only when it is a CoverBean with a
            // non-empty URL.
            ArrayList<Parcelable> coverBeans = mIntent.getParcelableArrayListExtra("COVER_TAG");
            if (!NullChecker.isEmpty(coverBeans)) {
                Parcelable obj = coverBeans.get(0);
                if (obj instanceof CoverBean) {
                    CoverBean coverBean = (CoverBean) obj;
                    // Deferred 200 ms with a new Handler, so it runs after the setHtml call
                    // further down in initData has been issued, and then marks the matching editor
                    // image as the cover.
                    new Handler().postDelayed(() -> {
                        if (TextUtils.isEmpty(coverBean.getUrl())) {
                            return;
                        }
                        viewModel.cover.setUrl(coverBean.getUrl());
                        viewModel.cover.setImgWidth(coverBean.getImgWidth());
                        viewModel.cover.setImgHeight(coverBean.getImgHeight());
                        viewModel.cover.setPointOffsetX(coverBean.getPointOffsetX());
                        viewModel.cover.setPointOffsetY(coverBean.getPointOffsetY());
                        viewModel.cover.setSourceUrl(coverBean.getSourceUrl());
                        viewModel.cover.setAiRuleId(coverBean.getAiRuleId());
                        viewModel.cover.setAiInfo(coverBean.getAiInfo());
                        binding.postEditor.setImgIsCover(viewModel.cover.getSourceUrl());
                    }, 200);
                }
            }
        });

        //外部传入的图片
        try {
            // Images handed in by the caller are uploaded after a 300 ms delay and only once the
            // storage permission is granted; a denied permission drops them.
            ArrayList<Uri> parcelableArrayListExtra = mIntent.getParcelableArrayListExtra("PARCELABLE_IMGS");
            if (!NullChecker.isEmpty(parcelableArrayListExtra)) {
                delay(() -> {
                    EasyPermissionUtils.showPermissionRequestTips(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EasyPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            CrashUtil.safeInvoke(() -> {
                                List<Uri> selectUris = parcelableArrayListExtra;
                                // Both lists come from the same Uris, so each bean's path is that
                                // Uri's AppUtils.getPath.
                                handImage(selectUris, new ListStream<>(parcelableArrayListExtra)
                                        .map(uri -> AppUtils.getPath(mActivity, uri)));
                            });
                        }

                        @Override
                        public void onPermissionDenied() {
                        }

                        @Override
                        public void onPermissionDialogShow() {
                            EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
                        }
                    });
                },300);

            }
        } catch (Exception ignore) {
        }

        try {
            // Settings default to 0 or false when absent; aiFlag is only true when editing an
            // existing post with the AI switch on.
            viewModel.visibility = mIntent.getIntExtra(PublishPostSettingActivity.SHOW_RANGE, 0);
            viewModel.scheduleMode = mIntent.getIntExtra(PublishPostSettingActivity.PUBLISH_TYPE, 0);
            viewModel.isOriginal = mIntent.getBooleanExtra(PublishPostSettingActivity.TAG, false);
            viewModel.aiContentSwitch = mIntent.getBooleanExtra(PublishPostSettingActivity.AIGC_TAG, false);
            viewModel.aiFlag = mActivity.fromEditPost && viewModel.aiContentSwitch;
            String time = mIntent.getStringExtra(PublishPostSettingActivity.PUBLISH_TIME);
            if (!TextUtils.isEmpty(time)) {
                // A non-numeric PUBLISH_TIME throws here and the catch then skips initialShot;
                // zero or negative times leave scheduleTime unchanged.
                Long aLong = Long.valueOf(time);
                if (aLong > 0) {
                    viewModel.scheduleTime = aLong + "";
                }
            }
            // Snapshot of the settings as they were at launch, taken after all four values are
            // read.
            viewModel.initialShot = new PublishShot(viewModel.scheduleMode, viewModel.scheduleTime, viewModel.visibility, viewModel.aiContentSwitch);
        } catch (Exception ignore) {
        }

        try {
            // Topics, plate, title and content are read in one try block, so an exception anywhere
            // skips the rest of it, including setGame and setPlate.
            GameConfigResponse gameConfigResponse = GameConfigUtils.getGameConfigByGameId(mActivity.gameId);
            List<GameConfigResponse.GameForumListBean> gameForumListBeans = gameConfigResponse != null ? gameConfigResponse.getGameForumList() : null;
            GameConfigResponse.GameForumListBean select = null;

            //初始化数据
            List<TopicItemBean> selectedTopicList = new ArrayList<>();
            ArrayList<Parcelable> topicParcelable = mIntent.getParcelableArrayListExtra("topic_list_tag");
            // Entries that are not TopicItemBean are skipped.
            if (!NullChecker.isEmpty(topicParcelable)) {
                for (Parcelable obj : topicParcelable) {
                    if (obj instanceof TopicItemBean) {
                        selectedTopicList.add((TopicItemBean) obj);
                    }
                }
            }

            if (!NullChecker.isEmpty(selectedTopicList)) {
                binding.publishView.setInitSelectTopics(selectedTopicList);
            }

            //发布 or 编辑 or 修改别人的板块
            if (mIntent.getStringExtra("plate") != null && -1 != mIntent.getIntExtra("plateId", -1) && !TextUtils.isEmpty(mIntent.getStringExtra("plate"))) {
                //默认选中板块
                if (!NullChecker.isEmpty(gameForumListBeans)) {
                    // Matches forums by name without breaking, so the last match wins if names
                    // repeat; a null or empty forum list leaves select null.
                    for (int i = 0; i < gameForumListBeans.size(); i++) {
                        GameConfigResponse.GameForumListBean gameForumListBean = gameForumListBeans.get(i);
                        if (gameForumListBean != null) {
                            if (Objects.equals(gameForumListBean.getName(), mIntent.getStringExtra("plate"))) {
                                select = gameForumListBean;
                            }
                        }
                    }
                }
            } else if (!mIntent.getBooleanExtra("isEditPost", true)) {
                // Reached when no plate name and id were passed and isEditPost is false; the plate
                // picker is hidden.
                isEditAble = false;
                viewModel.plateSelectVisibility.set(View.GONE);
                //不可以编辑 修改别人的板块
                if (!(mIntent.getParcelableExtra("gameEntity") instanceof PostDetailResponse.PostDetailBean.GameForumListBean)) {
                    // Without a GameForumListBean gameEntity the activity finishes and initData
                    // returns early, skipping all the setup below.
                    mActivity.finish();
                    return;
                }
                PostDetailResponse.PostDetailBean.GameForumListBean gameEntity = mIntent.getParcelableExtra("gameEntity");
                //初始化 板块数据
                if (!NullChecker.isEmpty(gameForumListBeans)) {
                    // Same last-match-wins name lookup, here against the post's own forum.
                    for (int i = 0; i < gameForumListBeans.size(); i++) {
                        GameConfigResponse.GameForumListBean gameForumListBean = gameForumListBeans.get(i);
                        if (gameForumListBean != null) {
                            if (Objects.equals(gameForumListBean.getName(), gameEntity.getName())) {
                                select = gameForumListBean;
                            }
                        }
                    }
                }
            }

            String title = mIntent.getStringExtra("postTitle");

            // Only a PublishContentWrapper supplies content; anything else leaves it empty, and
            // onDestroy clears the stored wrapper.
            Parcelable contentWrapper = mIntent.getParcelableExtra("publishContent");
            String content = "";
            if (contentWrapper instanceof PublishContentWrapper) {
                publishContentWrapper = (PublishContentWrapper) contentWrapper;
                content = publishContentWrapper.getH5Content();
            }

            String id = mIntent.getStringExtra("postId");

            // When either of these activity ids is set, no local draft is offered below, and
            // saveDraft stops only when both are set.
            viewModel.eventId = mIntent.getStringExtra("ACTIVITY_ID");
            viewModel.activityExtra = mIntent.getStringExtra("ACTIVITY_DRAFT_ID");
            String initPostDraftId = mIntent.getStringExtra("postDraftId");
            // An empty postDraftId from the Intent keeps whatever id the view model already has.
            if (!TextUtils.isEmpty(initPostDraftId)) {
                viewModel.postDraftId = initPostDraftId;
            }
            if (mIntent.hasExtra("serverAiContentLabel")) {
                String serverAiContentLabel = mIntent.getStringExtra("serverAiContentLabel");
                // A label extra that is present but null becomes an empty string, while a missing
                // extra leaves aiMarkState unchanged.
                viewModel.aiMarkState = serverAiContentLabel != null ? serverAiContentLabel : "";
            }
            // The title goes to the view model first, then the HTML is loaded into the editor only
            // when non-empty.
            viewModel.requestFromPostDetail(title, mActivity.fromEditPost, id);
            if (!TextUtils.isEmpty(content)) {
                binding.postEditor.setHtml(content);
            }
            Serializable aiMarkUrlMap = mIntent.getSerializableExtra("aiMarkUrlMap");
            // The map is copied into aiMarks with an unchecked cast to HashMap<String,
            // AiMarkBean>.
            if (aiMarkUrlMap instanceof HashMap) {
                viewModel.aiMarks.putAll((HashMap<String, AiMarkBean>) aiMarkUrlMap);
            }

            viewModel.setGame(gameConfigResponse);
            // select may still be null here when no forum name matched.
            viewModel.setPlate(select);

            binding.postEditor.postDelayed(() -> {
                binding.postEditor.focusEditor();
            }, 300);

            viewModel.comeFrom = mIntent.getStringExtra("post_comefrom");

        } catch (Exception e) {
            // Any failure in the Intent setup is only logged; the draft and link setup below still
            // run.
            KLog.e("lsy", "Exception " + e);
        }


        //草稿进入
        if (!TextUtils.isEmpty(mIntent.getStringExtra("draftId"))) {
            // A server draft id takes precedence: no local draft is read or offered.
            viewModel.scheduleKey = mIntent.getStringExtra("draftId");
            fromDraft = true;
        } else if (TextUtils.isEmpty(viewModel.activityExtra) && TextUtils.isEmpty(viewModel.eventId)) {//本地草稿箱 activity不存草稿箱
            String draftTitle = SPUtils.getInstance().getString("spTitle");
            String draftContent = SPUtils.getInstance().getString("spContent");

            if (!TextUtils.isEmpty(draftTitle)) {
                // A stored title marks the title as present even before the user chooses to
                // restore it.
                isHaveTitle = true;
            }
            //有本地草稿 提示恢复草稿 editPost不需要
            if (!mActivity.fromEditPost && (!TextUtils.isEmpty(draftTitle) || !TextUtils.isEmpty(draftContent))) {
                ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, BaseApplication.getInstance().getString(R.string.reminder), getResources().getString(R.string.is_have_save), getResources().getString(R.string.restores), getResources().getString(R.string.rewrite));
                confirmDialog.show();
                // Set as soon as the prompt is shown, whatever the user picks, so a later publish
                // or back press clears the stored draft.
                fromLocalDraftClear = true;
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListener() {
                    @Override
                    public void doCancle() {
                        // Choosing rewrite wipes the stored draft immediately.
                        confirmDialog.dismiss();
                        clearSp();
                    }

                    @Override
                    public void doConfirm() {
                        // Restore loads the title as a new post (not editing, no id), then the
                        // HTML and the stored draft id.
                        viewModel.requestFromPostDetail(draftTitle, false, null);
                        if (!TextUtils.isEmpty(draftContent)) {
                            binding.postEditor.setHtml(draftContent);
                        }
                        String initPostDraftId = SPUtils.getInstance().getString("spPostDraftId");
                        if (!TextUtils.isEmpty(initPostDraftId)) {
                            viewModel.postDraftId = initPostDraftId;
                        }
                        try {
                            // Each stored entry is [image key, aiRuleId, aiInfo]; entries shorter
                            // than two or with an empty key or rule id are skipped, and a missing
                            // third item gives a null aiInfo.
                            List<String[]> aiMarkDraftList = SPUtils.getDataList("spAiMarkMap", String[].class);
                            for (String[] item : aiMarkDraftList) {
                                if (item == null || item.length < 2) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(item[0]) || TextUtils.isEmpty(item[1])) {
                                    continue;
                                }
                                String aiInfo = item.length >= 3 ? item[2] : null;
                                viewModel.aiMarks.put(item[0], new AiMarkBean(item[1], aiInfo));
                            }
                        } catch (Exception e) {
                            CrashUtil.logError(e);
                        }
                        confirmDialog.dismiss();
                    }
                });
            }
        }

        // Read again outside the branches because the restore dialog is asynchronous; the stored
        // values are still unchanged here, so an empty draft marks the stored draft as clearable.
        String draftTitle = SPUtils.getInstance().getString("spTitle");
        String draftContent = SPUtils.getInstance().getString("spContent");


        if (TextUtils.isEmpty(draftTitle) && TextUtils.isEmpty(draftContent)) {
            fromLocalDraftClear = true;
        }

        binding.ivLink.setOnClickListener(v -> {
            // Both caps use counts from the last webContentChange.
            if (contentNum >= MAX_CONTENT_LENGTH) {
                ToastUtils.showText(getString(R.string.str_publish_content_max));
                return;
            }
            if (linkNum >= MAX_LINK_NUM) {
                ToastUtils.showText(getString(R.string.str_publish_link_max));
                return;
            }
            isClickLink = true;
            basePopupView = new PopupHelper.ActionSheetBuilder(mActivity)
                    .autoOpenSoftInput(true)
                    .isViewMode(false)
                    .enableDrag(false)
                    .animationDuration(0)
                    .asCustom(new InsertLinkDialog(mActivity, null, Math.max(0, MAX_CONTENT_LENGTH - contentNum), new InsertLinkDialog.LinkListener() {
                        @Override
                        public void disMiss() {
                            isClickLink = false;
                        }

                        @Override
                        public void insert(String contentLink, String contentTitle) {
                            // The result comes back through linkResult or topicLinkResult, both of
                            // which dismiss basePopupView.
                            viewModel.verifyLink(contentLink, contentTitle, 1);
                        }
                    }));
            basePopupView.show();
        });

        binding.publishView.gameId = mActivity.gameId;
        // The answer arrives through activityExtraResult, which may show the activity banner.
        viewModel.getActivityExtra(mActivity.gameId);
    }

    /**
     * Connects each view-model event to the editor, the dialogs and the screen's navigation; the
     * link observers assume basePopupView already holds the dialog opened by ivLink or
     * openChangeLinkDialog.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.viewEvents.backEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                // The keyboard is hidden from whichever view has focus before spDraft may show its
                // dialog.
                View view = mActivity.getCurrentFocus();
                if (view != null) {
                    //隐藏键盘
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            view.getWindowToken(),
                            0);
                }
                spDraft();
            }
        });

        viewModel.viewEvents.publishEnabled.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                isHaveTitle = aBoolean;
                refreshConfirmClickableState();
            }
        });

        viewModel.viewEvents.plateVisible.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isTure) {
                // The event value is ignored; it only rechecks the publish button.
                refreshConfirmClickableState();
            }
        });

        binding.editTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    BdcLogger.bdcUploadPoinsLog("post_title", (viewModel == null || viewModel.gameConfig == null ? 2 : viewModel.gameConfig.getGameId()) + "", null, null);//发帖——发表帖子——点击标题
                }
                // The visibility row is hidden while the title field has focus and shown again
                // when it loses it.
                binding.rlVibility.setVisibility(hasFocus ? View.GONE : View.VISIBLE);

            }
        });

        binding.editTitle.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Works out how many chars still fit after the replaced range, e.g. dest of 38 with
            // nothing replaced leaves 2; a 5-char paste then keeps only its first 2, and if the
            // 2nd is a high surrogate it is dropped so no broken pair remains, keeping 1.
            int remain = MAX_TITLE_LENGTH - (dest.length() - (dend - dstart));
            // At or past the limit all input is rejected with a toast.
            if (remain <= 0) {
                ToastUtils.showText(Utils.getContext().getString(R.string.str_max_len_for_title));
                return "";
            }
            if (remain >= end - start) {
                // Returning null keeps the whole input when it fits.
                return null;
            }

            // 不截断代理对
            int keepEnd = start + remain;
            if (Character.isHighSurrogate(source.charAt(keepEnd - 1))) {
                keepEnd--;
                if (keepEnd == start) {
                    return "";
                }
            }
            return source.subSequence(start, keepEnd);
        }});

        //收回键盘
        viewModel.viewEvents.hideKeyboardEvent.observe(this, unused -> {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                        .getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && mActivity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception ignored) {
            }
            // Panels are hidden, but their flags and icons are left as they were.
            binding.rlLines.setVisibility(View.GONE);
            binding.rlEmoji2.setVisibility(View.GONE);
            binding.rlStyle.setVisibility(View.GONE);
        });

        viewModel.viewEvents.chooseGameEvent.observe(this, v -> {
            if (viewModel == null) {
                return;
            }
            // Opens the settings screen with request code 1 and the current settings;
            // activityResult reads the answer under result code 100, or under 2 or 3 for a game
            // and plate choice.
            Intent intent = new Intent(mActivity, PublishPostSettingActivity.class);
            intent.putExtra(PublishPostSettingActivity.PUBLISH_TYPE, viewModel.scheduleMode);
            intent.putExtra(PublishPostSettingActivity.PUBLISH_TIME, viewModel.scheduleTime);
            intent.putExtra(PublishPostSettingActivity.SHOW_RANGE, viewModel.visibility);
            intent.putExtra(PublishPostSettingActivity.PUBLISH_DEFAULT_TIME, publishStartTime);
            intent.putExtra(PublishPostSettingActivity.FROM_EDIT, mActivity.fromEditPost);
            intent.putExtra(PublishPostSettingActivity.TAG, viewModel.isOriginal);
            intent.putExtra(PublishPostSettingActivity.AIGC_TAG, viewModel.aiContentSwitch);
            intent.putExtra(PublishPostSettingActivity.AIGC_ORIGIN_TAG, viewModel.aiFlag);
            intent.putExtra(PublishPostSettingActivity.GAME_ID, mActivity.gameId);
            mActivity.startActivityForResult(intent, 1);
        });

        viewModel.viewEvents.pickCoverEvent.observe(this, new Observer<Boolean>() {
            @RequiresApi(api = Build.VERSION_CODES.R)
            @Override
            public void onChanged(Boolean aBoolean) {
                // The cover picker opens only after the storage permission is granted.
                EasyPermissionUtils.showPermissionRequestTips(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EasyPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        openPic();
                    }

                    @Override
                    public void onPermissionDenied() {
                    }

                    @Override
                    public void onPermissionDialogShow() {
                        EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
                    }
                });
            }
        });

        viewModel.viewEvents.uploadedImages.observe(this, new Observer<List<UploadImageBean>>() {
            @Override
            public void onChanged(List<UploadImageBean> beans) {
                if (beans != null) {
                    for (int i = 0; i < beans.size(); i++) {
                        UploadImageBean bean = beans.get(i);
                        // Each uploaded image is inserted in order with its size as strings and
                        // "1" or "0" as its GIF flag.
                        binding.postEditor.insertImage2(bean.getUrl(), String.valueOf(bean.getWidth()), String.valueOf(bean.getHeight()), bean.isGif()?"1":"0");
                    }
                }
            }
        });

        viewModel.viewEvents.topicLinkResult.observe(this, contentLinks -> CrashUtil.safeInvoke(() -> {
            // The dialog is dismissed before the null check, so a null result still closes it.
            basePopupView.dismiss();
            if (contentLinks == null) {
                return;
            }
            // Only a positive topic id with a non-empty title is inserted as a topic link.
            if (contentLinks.getTopicId() > 0 && !TextUtils.isEmpty(contentLinks.getTitle())) {
                binding.postEditor.insertLinkSmallTopic(contentLinks.getTopicId(), contentLinks.getTitle(), contentLinks.getGameTxt());
            }
        }));

        viewModel.viewEvents.changeLinkResult.observe(this, new Observer<ChangeLinkBean>() {
            @Override
            public void onChanged(ChangeLinkBean data) {
                if (data == null) {
                    return;
                }
                // Unlike the other link observers, the dialog stays open when the result is null.
                basePopupView.dismiss();
                binding.postEditor.changeLink(data.getId(), data.getTitle(), data.getUrl());
            }
        });

        viewModel.viewEvents.updateLinkResult.observe(this,pair-> CrashUtil.safeInvoke(() -> {
            basePopupView.dismiss();
            // pair.first is the edited link's id; the link is replaced with a topic only for a
            // positive topic id and a non-empty title.
            if (pair == null || pair.first == null || pair.second == null) {
                return;
            }
            ContentLink link = pair.second;
            if (link.getTopicId() > 0 && !TextUtils.isEmpty(link.getTitle())) {
                binding.postEditor.replaceLinkWithTopic(pair.first, link.getTopicId(), link.getTitle(), link.getGameTxt());
            }
        }));

        viewModel.viewEvents.linkResult.observe(this, contentLinks -> {
            basePopupView.dismiss();
            // Links matching BILIBILI_PATTERN go through insertLink with icon and custom-title
            // flag; all others go through insertVideoLinkPost with title and URL.
            if (isBilibiliVideoLink(contentLinks.getUrl())) {
                binding.postEditor.insertLink(contentLinks.getUrl(), contentLinks.getTitle(), contentLinks.getIconUrl(), contentLinks.isCustomTitle());
            } else {
                binding.postEditor.insertVideoLinkPost(contentLinks.getTitle(), contentLinks.getUrl());
            }
        });

        viewModel.viewEvents.submitEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Nothing is sent to the view model when the editor HTML is empty.
                if (!TextUtils.isEmpty(binding.postEditor.getHtml())) {
                    //所有表情正则
                    List<String> emojiStrList = RichTextHtmlUtils.getEmojiAllStrList(binding.postEditor.getHtml());
                    //发布服务器正文字符串
                    String contentHtml = RichTextHtmlUtils.getToServerHtml(binding.postEditor.getHtml(), false);
                    // The same HTML converted twice, once with the flag false and once with true,
                    // and both are sent along.
                    String contentMdHtml = RichTextHtmlUtils.getToServerHtml(binding.postEditor.getHtml(), true);
                    // Empty items are removed before AI rule ids from aiMarks are filled in; with
                    // no items left the JSON is an empty string.
                    List<EditItem> editItems = CommunityPostHelper.removeEmptyContent(EditorHtmlConverter.getEditorContentFromHtml(binding.postEditor.getHtml()));
                    AiMarkDetector.fillAiRuleId(editItems, viewModel.aiMarks);
                    String editJson = NullChecker.isEmpty(editItems) ? "" : GsonUtils.toJson(editItems);
                    viewModel.setPublishContent(editJson,
                            contentHtml,
                            contentMdHtml,
                            binding.publishView.getList(),
                            AtMentionManager.getUidStr(binding.postEditor.getHtml()), emojiStrList, editItems);
                }
            }
        });

        viewModel.viewEvents.postIdResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String id) {
                CrashUtil.safeInvoke(() -> {
                    Intent intent = new Intent(mActivity, PostDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The id must be numeric, or Long.valueOf throws inside the safeInvoke block
                    // before anything is started.
                    bundle.putLong("postId", Long.valueOf(id));
                    // isAction is passed on once and then reset on the activity.
                    if (mActivity.isAction) {
                        bundle.putBoolean("isAction_TAG", true);
                        mActivity.isAction = false;
                    }
                    intent.putExtras(bundle);
                    // Result 11 goes back when the post came from a draft id, otherwise 24;
                    // draftSavedEvent also uses 11.
                    if (!TextUtils.isEmpty(mIntent.getStringExtra("draftId"))) {
                        mActivity.setResult(11, intent);
                    } else {
                        mActivity.setResult(24, intent);
                    }
                    startActivity(intent);
                    mActivity.finish();

                    // The local draft is cleared only for a new post whose stored draft was
                    // cleared or offered.
                    if (!mActivity.fromEditPost && fromLocalDraftClear) {
                        clearSp();
                    }
                    FileUtil.clearTempPicture(mActivity);
                    // The toast is posted 100 ms later, after the activity has been asked to
                    // finish.
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.send_success));
                    }, 100);
                });
            }
        });

        viewModel.viewEvents.submitting.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Disables the button while a submit is running; refreshConfirmClickableState may
                // enable it again on the next content change.
                if (aBoolean) {
                    binding.btnPost.setEnabled(false);
                } else {
                    binding.btnPost.setEnabled(true);
                }
            }
        });

        viewModel.viewEvents.draftSavedEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void avoid) {
                // A saved draft finishes the screen with result 11 and an empty Intent.
                Intent intent = new Intent();
                mActivity.setResult(11, intent);
                mActivity.finish();
            }
        });


        //展示活动帖子
        viewModel.viewEvents.activityExtraResult.observe(this, new Observer<PostExtra>() {
            @Override
            public void onChanged(PostExtra postExtra) {
                // The banner appears only when both the activity URL and name are non-empty.
                if (postExtra == null) return;
                if (TextUtils.isEmpty(postExtra.collectActivityH5Url) || TextUtils.isEmpty(postExtra.collectActivityName)) {
                    return;
                }
                binding.activityMain.setVisibility(View.VISIBLE);
                binding.activityName.setText(postExtra.collectActivityName);
                GameConfigUtils.glideLoadGame(binding.activityGameIcon, mActivity.gameId);


                rxLifeRegister.registerViewClick(binding.joinDelete, v -> {
                    //取消活动，收起；缓存本地

                    List<String> list = SPUtils.getDataList(BaseApplication.getInstance(), "POST_IMAGE_EXTRA", String.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Dismissed banners are remembered as activity id followed by game id, e.g. id
                    // "a" and game 7 give "a7", in the POST_IMAGE_EXTRA list.
                    list.add(NullChecker.NullStr(postExtra.collectActivityId) + mActivity.gameId);
                    SPUtils.putDataList(BaseApplication.getInstance(), "POST_IMAGE_EXTRA", list);
                    binding.activityMain.setVisibility(View.GONE);
                    BdcEventTracker.postEventClose("" + mActivity.gameId, postExtra.collectActivityId);
                });

                rxLifeRegister.registerViewClick(binding.activityMain, v2 -> {
                    if (NullChecker.isIllegalContext(PublishImageFragment.this.getActivity())) {
                        return;
                    }
                    Runnable runnable = () -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", postExtra.collectActivityName);
                        bundle.putString("url", postExtra.collectActivityH5Url);
                        bundle.putString("FROM_SOURCE", "13");

                        PublishImageFragment.this.startActivity(WebViewShareActivity.class, bundle);
                    };
                    // With nothing typed the activity page opens at once; otherwise the user is
                    // first asked whether to save.
                    if (!setDraftNumber && !isHaveTitle) {
                        runnable.run();
                    } else {
                        ZjEditPopView zjEditPopView = (ZjEditPopView) LayoutInflater.from(getActivity()).inflate(R.layout.zj_edit_back_pop, ViewDialog.Companion.emptyFm(getActivity()), false);
                        ViewDialog viewDialog = new ViewDialog(getActivity(), new DialogBuilder().setCustomView(zjEditPopView).build()).showWithAnim();
                        zjEditPopView.cancelCallback = viewDialog::dismissWithAnim;
                        zjEditPopView.confirmCallback = d -> {
                            // Only a true choice saves a draft and clears the local one; in both
                            // cases the composer finishes and the page opens.
                            if (d != null && d) {
                                viewModel.draftSave();
                                clearSp();
                            }
                            viewDialog.dismissWithAnim();
                            getActivity().finish();
                            runnable.run();
                            return true;
                        };
                    }
                });
            }
        });
    }

    @Override
    public PublishPostViewModel initViewModel() {
        return ViewModelProviders.of(this, TrendViewModelFactory.getInstance(BaseApplication.getInstance())).
                get(PublishPostViewModel.class);
    }


    /**
     * 打开相册选择器
     */
    public void openPic() {
        // Picks at most 9 images per round and never more than the cards still free, e.g. with 95
        // cards only 5; at the cap only a toast is shown. The result returns as request code 23.
        if (uploadSumImg < MAX_CARD_NUM) {
            Matisse.from(mActivity)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.eltetix.kjq.fileprovider"))
                    .maxSelectable(Math.min(MAX_CARD_NUM - uploadSumImg, 9))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Dracula)
                    .imageEngine(new GlideEngine())
                    .showSingleMediaType(true)
                    .maxOriginalSize(20)
                    .imgUploadScene(1)
                    .addFilter(new MaxSizeFilter(0, 0, 20971520))
                    .autoHideToolbarOnSingleTap(true)
                    .forResult(23);
        } else {
            ToastUtils.showText(getString(R.string.str_publish_image_max));
        }
    }

    @Override
    public void activityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.activityResult(requestCode, resultCode, data);
        if (requestCode == 23 && data != null) {// 返回图片选择
            if (resultCode == Activity.RESULT_OK) {
                // The paths and Uris come from the same picker result, so handImage gets lists of
                // matching length.
                List<String> selectPath = Matisse.obtainPathResult(data);
                List<Uri> selectUris = Matisse.obtainResult(data);

                if (!NullChecker.isEmpty(selectUris)) {
                    CrashUtil.safeInvoke(() -> handImage(selectUris, selectPath));
                }
            }
        } else if ((requestCode == 1 && resultCode == 2) ||
                (requestCode == 1 && resultCode == 3)) {//返回版块选择
            //获取板块返回值
            if (!(data.getSerializableExtra("game") instanceof GameConfigResponse) ||
                    !(data.getSerializableExtra("plate") instanceof GameConfigResponse.GameForumListBean)) {
                // Both the game and the plate extras must have the expected types, otherwise
                // nothing changes.
                return;
            }
            GameConfigResponse configResponse = (GameConfigResponse) data.getSerializableExtra("game");
            GameConfigResponse.GameForumListBean listBean = (GameConfigResponse.GameForumListBean) data.getSerializableExtra("plate");
            viewModel.setGame(configResponse);
            viewModel.setPlate(listBean);
            refreshConfirmClickableState();

            if (viewModel != null && binding != null && binding.publishView != null && configResponse != null) {
                // Picking a different game clears the selected topics; the same game keeps them.
                boolean isNeedRestTopic = mActivity.gameId != configResponse.getGameId();//判断是否需要重置话题集合
                mActivity.gameId = configResponse.getGameId();
                binding.publishView.gameId = mActivity.gameId;
                if (isNeedRestTopic) {
                    binding.publishView.clearTopics();
                }
            }
        } else if (resultCode == 100) {   //发布设置返回
            // Matches result code 100 from any request. Mode and visibility fall back to 0 and
            // time to null when absent, while isOriginal, aiContentSwitch and minScheduleDelayMs
            // keep their current values, and scheduleText changes only when the extra exists.
            if (data != null && viewModel != null) {
                CrashUtil.safeInvoke(() -> {
                    viewModel.scheduleMode = data.getIntExtra(PublishPostSettingActivity.PUBLISH_TYPE, 0);
                    viewModel.scheduleTime = data.getStringExtra(PublishPostSettingActivity.PUBLISH_TIME);
                    viewModel.visibility = data.getIntExtra(PublishPostSettingActivity.SHOW_RANGE, 0);
                    viewModel.isOriginal = data.getBooleanExtra(PublishPostSettingActivity.TAG, viewModel.isOriginal);
                    viewModel.aiContentSwitch = data.getBooleanExtra(PublishPostSettingActivity.AIGC_TAG, viewModel.aiContentSwitch);
                    viewModel.minScheduleDelayMs = data.getLongExtra(PublishPostSettingActivity.SCHEDULE_MIN_MILLIS, viewModel.minScheduleDelayMs);
                    if (data.hasExtra(PublishPostSettingActivity.SCHEDULE_TEXT)) {
                        viewModel.scheduleText = data.getStringExtra(PublishPostSettingActivity.SCHEDULE_TEXT);
                    }
                });
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == CropHelper.REQUEST_CROP) {
            // The crop values are stored so reCover can reopen the crop where it was left; the
            // cropped file path becomes the cover's local path.
            viewModel.cover.setImgWidth(CropHelper.getOutputImageWidth(data));
            viewModel.cover.setImgHeight(CropHelper.getOutputImageHeight(data));
            viewModel.cover.setPointOffsetX(CropHelper.getOutputImageOffsetX(data));
            viewModel.cover.setPointOffsetY(CropHelper.getOutputImageOffsetY(data));
            viewModel.cover.setMatrixVal(CropHelper.getOutputImageMatrix(data));
            viewModel.cover.setLocalPath(PathUtils.getPath(mActivity, CropHelper.getOutput(data)));
            binding.postEditor.setImgIsCover(viewModel.cover.getSourceUrl());
            ToastUtils.showText("设置封面成功");
        } else if (resultCode == 96) {
            // A crop error only logs its stack.
            KLog.e("lsy", "UCrop fail" + CrashUtil.getStack(CropHelper.getError(data)));
        }
    }

    /**
     * The publish button is enabled only with a non-empty plate name, content within the cap and a
     * title; otherwise it is disabled and greyed.
     */
    private void refreshConfirmClickableState() {
        PublishPostViewModel vm = viewModel;
        if (vm == null
                || TextUtils.isEmpty(vm.plateName.get()) || isContentEmpty || !isHaveTitle) {
            binding.btnPost.setEnabled(false);
            binding.btnPost.setTextColor(0xFFBFBFBF);
            binding.btnPost.setBackgroundResource(R.drawable.shape_r_8_f5f5f5);
        } else {
            binding.btnPost.setEnabled(true);
            binding.btnPost.setTextColor(0xFF222222);
            binding.btnPost.setBackgroundResource(R.drawable.shape_1aedde_r8);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the auto-save loop, releases the click registrations and clears the content
        // wrapper read from the Intent.
        mHandler.removeCallbacksAndMessages(null);
        rxLifeRegister.destroy();
        if (publishContentWrapper != null) {
            publishContentWrapper.clear();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed and goes through spDraft; other keys are not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            spDraft();
            return true;
        }
        return false;
    }

    public void spDraft() {
        // Stops the auto-save loop from writing again.
        isClickBack = true;
        // For a new post whose stored draft was cleared or offered, the local draft is wiped
        // before asking, so the choice below decides what survives.
        if (!mActivity.fromEditPost && fromLocalDraftClear) {
            clearSp();
        }
        // The save prompt appears only for a new post with some content or a title; otherwise the
        // screen just closes.
        if (!mActivity.fromEditPost && (setDraftNumber || isHaveTitle)) {
            ConfirmDialog a = new ConfirmDialog(getActivity(), getString(R.string.reminder), getString(R.string.dialog_to_draft)
                    , getString(R.string.save), getString(R.string.str_not_save));
            CrashUtil.safeInvoke(a::show);
            a.setClicklistener(new ConfirmDialog.ClickListener() {
                @Override
                public void doCancle() {
                    CrashUtil.safeInvoke(() -> {
                        a.dismiss();
                        mActivity.finish();
                    });
                }

                @Override
                public void doConfirm() {
                    CrashUtil.safeInvoke(() -> {
                        // Saving an empty post only closes the dialog and shows a toast; otherwise
                        // draftSave runs and draftSavedEvent later finishes the screen.
                        if (isContentEmpty && !isHaveTitle) {
                            CrashUtil.safeInvoke(a::dismiss);
                            ToastUtils.showText(BaseApplication.getInstance().getString(R.string.please_fill_title_or_content));
                        } else {
                            //存草稿
                            viewModel.draftSave();
                            CrashUtil.safeInvoke(a::dismiss);
                        }
                    });
                }
            });
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending auto-save so it does not fire while paused; onResume starts it again.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new auto-save loop on every resume.
        saveDraft();
    }

    /**
     * Schedules a local save 15 s later and reschedules itself after each save. Nothing is saved
     * when editing an existing post or when both activity ids are set, and the loop stops once the
     * activity finishes, back was pressed or callbacks are removed.
     */
    private void saveDraft() {
        if (mActivity.fromEditPost) {
            return;
        }
        if (!TextUtils.isEmpty(viewModel.eventId) && !TextUtils.isEmpty(viewModel.activityExtra)) {//本地草稿箱 activity不存草稿箱
            return;
        }
        mHandler.postDelayed(() -> {
            if (!mActivity.isFinishing() && !mActivity.isDestroyed() && !isClickBack && viewModel != null) {
                //自动暂存信息
                if (!mActivity.fromEditPost) {
                    SPUtils.getInstance().put("spTitle", viewModel.postTitle);
                    SPUtils.getInstance().put("spContent", binding.postEditor.getHtml());
                    SPUtils.getInstance().put("spPostDraftId", viewModel.ensurePostDraftId());
                    // AI marks are stored as string triples of key, rule id and info, where a null
                    // info becomes "", e.g. ["img1", "r5", ""]; entries with an empty key or rule
                    // id, or a null bean, are skipped.
                    List<String[]> aiMarkDraftList = new ArrayList<>();
                    for (Map.Entry<String, AiMarkBean> entry : viewModel.aiMarks.entrySet()) {
                        AiMarkBean aiMarkBean = entry.getValue();
                        if (TextUtils.isEmpty(entry.getKey())
                                || aiMarkBean == null
                                || TextUtils.isEmpty(aiMarkBean.getAiRuleId())) {
                            continue;
                        }
                        aiMarkDraftList.add(new String[]{
                                entry.getKey(),
                                aiMarkBean.getAiRuleId(),
                                aiMarkBean.getAiInfo() == null ? "" : aiMarkBean.getAiInfo()
                        });
                    }
                    // Each pass ends by scheduling the next one, 15 s later.
                    SPUtils.putDataList("spAiMarkMap", aiMarkDraftList);
                    //15s保存一次
                    saveDraft();
                }

            }
        }, 15 * 1000);
    }

    @Override
    public void onSelect(int i) {
        super.onSelect(i);
        // Focuses the editor 200 ms after this tab is selected.
        CrashUtil.safeInvokeInMainDelay(() -> {
            binding.postEditor.focusEditor();//获取焦点
        }, 200);
    }
}
