/*
 * Composes and publishes a video post: a web-based rich-text body, a title, plate and topic
 * selection, inserted links, publish settings and a video with its cover. initData copies the
 * launching Intent into the view model and wires the editor callbacks. initViewObservable reacts
 * to view model events for links, topics, drafts and the publish result. activityResult merges
 * what the settings, plate and crop screens return. The editor callbacks keep contentNum, linkNum
 * and isHaveTitle current, and refreshConfirmClickableState reads them to decide whether the post
 * button is enabled. spDraft is reached from both the back event and the back key, and decides
 * whether to offer saving a draft before the activity finishes.
 */
package com.eltetix.kjq.trend.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SoftKeyBoardListener;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.editor.EditItem;
import com.eltetix.entity.ContentLink;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.trend.data.http.TrendViewModelFactory;
import com.eltetix.kjq.trend.entity.ChangeLinkBean;
import com.eltetix.kjq.trend.entity.PublishContentWrapper;
import com.eltetix.kjq.trend.entity.PublishShot;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;
import com.eltetix.kjq.trend.ui.activity.PublishPostSettingActivity;
import com.eltetix.kjq.trend.ui.view.InsertLinkDialog;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel;
import com.eltetix.kjq.webeditor.RichEditor;
import com.eltetix.librarycommon.entity.VideoPre;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.lxj.xpopup.core.BasePopupView;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AtMentionManager;
import unnamed.BdcLogger;
import unnamed.CommunityPostHelper;
import unnamed.CropHelper;
import unnamed.ConfirmDialog;
import unnamed.EditorCallbackHelper;
import unnamed.EditorHtmlConverter;
import unnamed.GameConfigUtils;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;
import unnamed.PopupHelper;
import unnamed.PublishTimeUtils;
import unnamed.PublishVideoBinding;
import unnamed.RichTextHtmlUtils;
import unnamed.RxLifeRegister;
import kotlin.Unit;
import androidx.lifecycle.ViewModelProviders;

public class PublishVideoFragment extends PublishBaseFragment<PublishVideoBinding, PublishPostVideoViewModel> {
    /**
     * Counted in UTF-16 chars by the title InputFilter, so an emoji made of a surrogate pair uses
     * two of the 40.
     */
    private static final int MAX_TITLE_LENGTH = 40;
    /**
     * While true, keyBoardShow leaves the app bar and the alphaEmojiView placeholder alone, so the
     * keyboard the link dialog opens does not resize the editor area. It is set just before a link
     * dialog is shown and cleared by the dialog's disMiss callback.
     */
    private boolean isClickLink;//是否已经点击插入或修改链接
    /**
     * Holds the most recently shown link dialog, so the observers for changeLink, topicUpdated,
     * topicLinked and linkParsed can dismiss it once the view model answers.
     */
    public BasePopupView basePopupView;
    /**
     * Created in initData. It watches the editor text for "@" and inserts the chosen user as a
     * mention.
     */
    private AtMentionManager publishAtHelper;

    /**
     * Taken from the "publishContent" extra when it has that type. Its HTML seeds the editor, and
     * it is cleared in onDestroy.
     */
    private PublishContentWrapper publishContentWrapper;

    /**
     * The hosting activity and its Intent come in through the constructor instead of fragment
     * arguments. Every Intent read in initData and activityResult uses this stored Intent.
     */
    public PublishVideoFragment(PublishPostActivity mActivity, Intent mIntent) {
        this.mActivity = mActivity;
        this.mIntent = mIntent;
    }

    /**
     * Recomputed on each editor change. It is false only when the body has some text, card, link
     * or emoji and the text is within MAX_CONTENT_LENGTH.
     */
    public Boolean isContentEmpty = true;
    /**
     * Mirrors the last canPublish event and is one of the four conditions for enabling the post
     * button.
     */
    public Boolean isHaveTitle = false;
    private final PublishPostActivity mActivity;
    private final Intent mIntent;
    /**
     * Set only when a "draftId" extra is present.
     */
    private boolean fromDraft = false;

    /**
     * True whenever the body has any text, card, link or emoji, over the length limit or not.
     * Unlike isContentEmpty, it ignores the limit.
     */
    public boolean setDraftNumber = false;

    /**
     * Cleared only when the fragment opens without a usable plate and with "isEditPost" explicitly
     * false.
     */
    private boolean isEditAble = true;

    /**
     * The link button refuses to open its dialog once linkNum reaches this count.
     */
    public static final int MAX_LINK_NUM = 200;
    /**
     * The limit is on body text with all whitespace removed, as counted in webContentChange.
     */
    public static final int MAX_CONTENT_LENGTH = 1000;
    /**
     * Both counts are copied from the latest webContentChange. The link button and the link
     * dialogs read them to check limits and to work out the remaining text budget.
     */
    private int linkNum=0;
    private int contentNum = 0;

    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();

    /**
     * Computed once when the fragment is created: the current time plus
     * PublishTimeUtils.timeOffset plus 600000 ms (10 minutes). It is passed to the settings screen
     * as the default scheduled time, so it does not move forward while the screen stays open.
     */
    private long publishStartTime = System.currentTimeMillis() + PublishTimeUtils.timeOffset + 10 * 60 * 1000;

    /**
     * Handed to publishVideo as its clear-focus action, so the video section can take focus away
     * from both text inputs.
     */
    private void clearFocus() {
        binding.postEditor.clearFocus();
        binding.editTitle.clearFocus();
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public PublishPostVideoViewModel initViewModel() {
        // The shared factory builds the view model, and ViewModelProviders.of(this) scopes it to
        // this fragment, not to the activity.
        return ViewModelProviders.of(this, TrendViewModelFactory.getInstance(BaseApplication.getInstance()))
                .get(PublishPostVideoViewModel.class);
    }

    /**
     * Last keyboard height seen while no link dialog was open. It is passed to the at-mention
     * listener in webContentChange.
     */
    private int keyboardHeight = 0;

    /**
     * The listener is registered on the activity, which serves every page. Both callbacks return
     * at once unless selectIndex is 1, so only that selected page responds.
     */
    private void initSetSoftKeyBoardShowAndHidden() {
        mActivity.addKeyListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (selectIndex != 1) {
                    return;
                }
                // Skipped while a link dialog is open. Otherwise the app bar collapses and
                // alphaEmojiView takes exactly the keyboard height, so the editor stays above the
                // keyboard. The log call sends game id 2 when no game is set.
                if (!isClickLink) {
                    keyboardHeight = height;
                    binding.appBarLayout.setExpanded(false, true);
                    binding.alphaEmojiView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) binding.alphaEmojiView.getLayoutParams();
                    mParams.height = height;
                    binding.alphaEmojiView.setLayoutParams(mParams);
                    BdcLogger.bdcUploadPoinsLog("post_text", (viewModel != null && viewModel.game != null ? viewModel.game.getGameId() : 2) + "", null, null);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (selectIndex != 1) {
                    return;
                }
                // Runs even while a link dialog is open, so the placeholder never stays visible
                // after the keyboard closes.
                binding.alphaEmojiView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSelect(int index) {
        super.onSelect(index);
        // Delayed by 200 ms on the main thread, so focusing the web editor happens after the page
        // switch has been handled.
        CrashUtil.safeInvokeInMainDelay(() -> {
            binding.postEditor.focusEditor();
        }, 200L);
    }

    private boolean isFirst = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the click subscriptions registered through rxLifeRegister, such as the @
        // button.
        rxLifeRegister.destroy();
        if (publishContentWrapper != null) {
            publishContentWrapper.clear();
        }
    }

    @Override
    public void initData() {
        super.initData();
        publishAtHelper = new AtMentionManager(mActivity);

        binding.postEditor.setIsVideo(true);
        binding.postEditor.showBackTxt();
        initSetSoftKeyBoardShowAndHidden();

        // Inserts a literal "@" into the editor. The next webContentChange hands it to
        // publishAtHelper, which opens the mention picker.
        rxLifeRegister.registerViewClick(binding.ivAt, o -> binding.postEditor.insertText("@"));
        binding.postEditor.setMaxTextLength(MAX_CONTENT_LENGTH);
        binding.postEditor.setWebCallBack(new RichEditor.EditorCallback() {

            @Override
            public void onStateChangeListener(List<RichEditor.Type> list) {
                EditorCallbackHelper.onStateChangeListener(this, list);
            }

            @Override
            public void onSelectBlock(String selectHtml) {
                // Posted to the UI thread because it reads and rewrites the editor view. The
                // selected block's HTML is normalised with handlerHtml, and every occurrence of
                // that text in the full HTML is replaced with its server form.
                ThreadUtils.runOnUiThread(() -> {
                    String html = binding.postEditor.getHtml();
                    String toServerHtml = RichTextHtmlUtils.getSelectBlock(selectHtml);
                    String originHtml = RichTextHtmlUtils.handlerHtml(selectHtml);
                    html = html.replace(originHtml, toServerHtml);
                    binding.postEditor.setHtml(html);
                });
            }

            @Override
            public void editCover(String vid) {
                EditorCallbackHelper.editCover(this, vid);
            }

            @Override
            public void cancelCover(String vid) {
                EditorCallbackHelper.cancelCover(this, vid);
            }

            @Override
            public void reCover(String vid) {
                EditorCallbackHelper.reCover(this, vid);
            }

            @Override
            public void onTextLimit() {
                ThreadUtils.runOnUiThread(() -> {
                    // getString needs an attached activity, so the toast is skipped if the
                    // fragment has been detached by the time the post runs.
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtils.showText(getString(R.string.str_publish_content_max));
                });
            }

            @Override
            public void onClickAt(String uid) {
                EditorCallbackHelper.onClickAt(this, uid);
            }

            @Override
            public void openChangeLinkDialog(String changeId) {
                CrashUtil.safeInvokeInMain(() -> {
                    // changeId is a JSON string describing the link being edited. It is parsed
                    // into a ChangeLinkBean, whose id is later passed to verifyUpdateLink.
                    ChangeLinkBean changeLinkBean = GsonUtils.fromJson(changeId, ChangeLinkBean.class);
                    isClickLink = true;
                    basePopupView = new PopupHelper.ActionSheetBuilder(mActivity)
                            .autoOpenSoftInput(true)
                            .isViewMode(false)
                            .enableDrag(false)
                            .animationDuration(0)
                            .asCustom(new InsertLinkDialog(mActivity, changeLinkBean, Math.max(0, MAX_CONTENT_LENGTH - contentNum), new InsertLinkDialog.LinkListener() {
                                @Override
                                public void disMiss() {
                                    isClickLink = false;
                                }

                                @Override
                                public void insert(String insertLink, String insertTxt) {
                                    // The view model checks the edited link. Its answer comes back
                                    // through the changeLink or topicUpdated observer, which
                                    // dismisses this dialog.
                                    viewModel.verifyUpdateLink(changeLinkBean.getId(), insertLink, insertTxt);
                                }
                            }));
                    basePopupView.show();
                });
            }

            @Override
            public void onImgDelete(String imgurl) {
                EditorCallbackHelper.onImgDelete(this, imgurl);
            }


            @Override
            public void webContentChange(String result, String cursorContent, int emojiNum, int cardNum, int imgNum, int linkNum) {
                ThreadUtils.runOnUiThread(() -> {
                    // Length counts characters with all whitespace removed. For example, "a b\n"
                    // counts as 2, so spaces and line breaks never use the 1000 budget.
                    String verifyContent = result.replaceAll("\\s*", "");
                    int textLength = verifyContent.length();
                    if (publishAtHelper != null) {
                        // The picker callback returns true on every path. A null user or a user
                        // without an id inserts nothing.
                        publishAtHelper.listenAt(result, cursorContent, keyboardHeight,
                                userBean -> {
                                    if (userBean == null) {
                                        return true;
                                    }
                                    if (!TextUtils.isEmpty(userBean.getUserId())) {
                                        String atUserName = userBean.getUserName() == null ? "" : userBean.getUserName();
                                        int userNameLength = atUserName.replaceAll("\\s*", "").length();
                                        // A mention is refused if it would push the text over the
                                        // limit. For example, 995 chars of text plus the name "Tom
                                        // Lee" (6 chars without whitespace) makes 1001, so the
                                        // typed "@" is removed and a toast is shown.
                                        if (userNameLength + textLength > MAX_CONTENT_LENGTH) {
                                            //超过可命名字符数
                                            binding.postEditor.clearText("@");
                                            ToastUtils.showText(getString(R.string.str_publish_content_max));
                                            return true;
                                        }
                                        // The typed "@" trigger is removed first, so the inserted
                                        // mention does not leave a second "@" in front of it.
                                        binding.postEditor.clearText("@");
                                        binding.postEditor.insertAt(userBean.getUserName(), userBean.getUserId());
                                    }
                                    return true;
                                });
                    }
                    binding.tvLength.setText(String.valueOf(textLength));
                    // Content that is over the limit counts as empty. For example, 1001 chars and
                    // nothing else gives isContentEmpty true, while setDraftNumber below still
                    // becomes true.
                    if ((textLength > 0 || cardNum > 0 || linkNum > 0 || emojiNum > 0) && textLength <= MAX_CONTENT_LENGTH) {
                        isContentEmpty = false;
                    } else {
                        isContentEmpty = true;
                    }
                    if (textLength > 0 || cardNum > 0 || linkNum > 0 || emojiNum > 0) {
                        setDraftNumber = true;
                    } else {
                        setDraftNumber = false;
                    }
                    // Counts are stored here for the link button, the link dialogs and the view
                    // model. refreshConfirmClickableState then runs again after every edit.
                    viewModel.imgNum = imgNum;
                    PublishVideoFragment.this.linkNum=linkNum;

                    PublishVideoFragment.this.contentNum=textLength;

                    // The length counter turns red only above 1000. Exactly 1000 keeps the normal
                    // grey 0xffd3dde3.
                    if (textLength > MAX_CONTENT_LENGTH) {
                        binding.tvLength.setTextColor(Color.RED);
                    } else {
                        binding.tvLength.setTextColor(0xffd3dde3);
                    }
                    refreshConfirmClickableState();
                });
            }
        });

        // Settings from the Intent. Any exception, such as a non-numeric PUBLISH_TIME making
        // Long.valueOf throw, skips the remaining assignments including initialShot.
        try {
            viewModel.publicFlag = mIntent.getIntExtra(PublishPostSettingActivity.SHOW_RANGE, 0);
            viewModel.autoTime = mIntent.getIntExtra(PublishPostSettingActivity.PUBLISH_TYPE, 0);
            viewModel.isOriginal = mIntent.getBooleanExtra(PublishPostSettingActivity.TAG, false);
            viewModel.aiContentSwitch = mIntent.getBooleanExtra(PublishPostSettingActivity.AIGC_TAG, false);
            // Marks the AI label as already present on the post. It is true only when editing an
            // existing post with the AI switch on.
            viewModel.aigcOriginTag = mActivity.fromEditPost && viewModel.aiContentSwitch;
            String predictTime = mIntent.getStringExtra(PublishPostSettingActivity.PUBLISH_TIME);
            if (!TextUtils.isEmpty(predictTime)) {
                Long predictTimeLong = Long.valueOf(predictTime);
                // Only a positive time replaces viewModel.publishTime. Zero or a negative value
                // keeps whatever the view model already holds.
                if (predictTimeLong > 0) {
                    viewModel.publishTime = predictTimeLong + "";
                }
            }
            // A snapshot of the settings as they arrived at open time.
            viewModel.initialShot = new PublishShot(viewModel.autoTime, viewModel.publishTime, viewModel.publicFlag, viewModel.aiContentSwitch);

        } catch (Exception ignored) {
        }

        try {
            GameConfigResponse config = GameConfigUtils.getGameConfigByGameId(mActivity.gameId);
            List<GameConfigResponse.GameForumListBean> plates = config != null ? config.getGameForumList() : null;
            GameConfigResponse.GameForumListBean selectPlate = null;
            List<TopicItemBean> selectedTopicList = new ArrayList<>();
            // Only entries that really are TopicItemBean are kept. Other Parcelables in the list
            // are dropped.
            ArrayList<Parcelable> list = mIntent.getParcelableArrayListExtra("topic_list_tag");
            if (!NullChecker.isEmpty(list)) {
                for (Parcelable entity : list) {
                    if (entity instanceof TopicItemBean) {
                        selectedTopicList.add((TopicItemBean) entity);
                    }
                }
            }
            if (!NullChecker.isEmpty(selectedTopicList)) {
                binding.publishView.setInitSelectTopics(selectedTopicList);
            }
            // The first branch runs when the plate name is null or empty, or "plateId" is absent
            // or -1. Otherwise the plate is looked up by the name in "plate".
            if (mIntent.getStringExtra("plate") == null || -1 == mIntent.getIntExtra("plateId", -1) || TextUtils.isEmpty(mIntent.getStringExtra("plate"))) {
                // "isEditPost" defaults to true, so this path runs only when it is explicitly
                // false. Editing is then locked, and a GameForumListBean "gameEntity" is required.
                // Without one the activity finishes, and the return leaves initData before the
                // draft ids, link button and video setup are handled.
                if (!mIntent.getBooleanExtra("isEditPost", true)) {
                    isEditAble = false;
                    viewModel.editVisibility.set(View.GONE);
                    if (!(mIntent.getParcelableExtra("gameEntity") instanceof PostDetailResponse.PostDetailBean.GameForumListBean)) {
                        mActivity.finish();
                        return;
                    }
                    PostDetailResponse.PostDetailBean.GameForumListBean entity = mIntent.getParcelableExtra("gameEntity");
                    if (!NullChecker.isEmpty(plates)) {
                        // No break, so when several plates share the name, the last match wins.
                        // The loop below behaves the same way.
                        for (GameConfigResponse.GameForumListBean plate : plates) {
                            if (plate != null && Objects.equals(plate.getName(), entity.getName())) {
                                selectPlate = plate;
                            }
                        }
                    }
                }


            } else {
                if (!NullChecker.isEmpty(plates)) {
                    for (GameConfigResponse.GameForumListBean plate : plates) {
                        if (plate != null && Objects.equals(plate.getName(), mIntent.getStringExtra("plate"))) {
                            selectPlate = plate;
                        }
                    }
                }
            }
            String postTitle = mIntent.getStringExtra("postTitle");
            String h5Content = "";
            Parcelable parcelableExtra = mIntent.getParcelableExtra("publishContent");
            // The wrapper is kept so onDestroy can clear it. Its HTML is loaded into the editor
            // only when non-empty, after requestFromPostDetail has been called.
            if (parcelableExtra instanceof PublishContentWrapper) {
                publishContentWrapper = (PublishContentWrapper) parcelableExtra;
                h5Content = ((PublishContentWrapper) parcelableExtra).getH5Content();
            }
            String postId = mIntent.getStringExtra("postId");
            viewModel.requestFromPostDetail(postTitle, mActivity.fromEditPost, postId);
            if (!TextUtils.isEmpty(h5Content)) {
                binding.postEditor.setHtml(h5Content);
            }
            // config may be null when no game config exists for mActivity.gameId. selectPlate
            // stays null when no name matched.
            viewModel.setGame(config);
            viewModel.setPlate(selectPlate);
            viewModel.comeFrom = mIntent.getStringExtra("post_comefrom");

        } catch (Exception e) {
            KLog.e("PublishVideo", "Exception " + e);
        }
        if (!TextUtils.isEmpty(mIntent.getStringExtra("draftId"))) {
            String draftId = mIntent.getStringExtra("draftId");
            viewModel.localDraftId = draftId;
            // fromDraft is set only here. publishSuccessEvent uses it to decide whether
            // viewModel.localDraftId also has to be deleted.
            fromDraft = true;
        }
        String postDraftId = mIntent.getStringExtra("postDraftId");
        if (!TextUtils.isEmpty(postDraftId)) {
            viewModel.postDraftId = postDraftId;
        }
        // An extra that is present but holds null becomes an empty string. When the extra is
        // absent, showAiMarkStatus is left unchanged.
        if (mIntent.hasExtra("serverAiContentLabel")) {
            String serverAiContentLabel = mIntent.getStringExtra("serverAiContentLabel");
            viewModel.showAiMarkStatus = serverAiContentLabel == null ? "" : serverAiContentLabel;
        }

        //插入链接
        binding.ivLink.setOnClickListener(view -> {
            // The text limit is checked before the link count, so a full body shows the content
            // toast even if the link count is also at its maximum.
            if(contentNum >= MAX_CONTENT_LENGTH){
                ToastUtils.showText(getString(R.string.str_publish_content_max));
                return;
            }

            if(linkNum >= MAX_LINK_NUM){
                ToastUtils.showText(getString(R.string.str_publish_link_max));
                return ;
            }

            // Set before show because autoOpenSoftInput raises the keyboard. keyBoardShow must
            // already see true, or it would collapse the app bar behind the dialog.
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
                        public void insert(String insertLink, String insertTxt) {
                            // The view model checks the new link. A topic link comes back through
                            // topicLinked and any other link through linkParsed, and both dismiss
                            // this dialog.
                            viewModel.verifyLink(insertLink, insertTxt);
                        }
                    }));
            basePopupView.show();
        });

        //视频
        Parcelable videoPreParcelable = mIntent.getParcelableExtra("VIDEO_PRE");
        if (videoPreParcelable instanceof VideoPre) {
            // Stored so the publish result can tell whether an edited post still uses its original
            // video.
            viewModel.originVideoId = ((VideoPre) videoPreParcelable).getVideoId();
        }

        binding.publishView.gameId = mActivity.gameId;
        binding.publishVideo.setGameId(mActivity.gameId);
        // The game id is copied to the topic view and the video view, and the schedule config is
        // loaded for it. initIntent gets the view model so the video section can fill in its video
        // and cover fields.
        viewModel.syncScheduleConfig(mActivity.gameId);
        binding.publishVideo.initIntent(mIntent, viewModel);
        binding.publishVideo.setClearForceAction(this::clearFocus);
        // The callback has a Kotlin function type, so it has to return Unit.INSTANCE.
        binding.publishVideo.setRefreshBtnCall(() -> {
            refreshConfirmClickableState();
            return Unit.INSTANCE;
        });
    }

    private void refreshConfirmClickableState() {
        // The button is enabled only with a plate name, a title, an uploaded video id and a cover
        // URL all present. Body length plays no part here.
        if (viewModel != null
                && !TextUtils.isEmpty(viewModel.plateName.get())
                && isHaveTitle
                && !TextUtils.isEmpty(viewModel.videoId)
                && !TextUtils.isEmpty(viewModel.cover.getUrl())) {
            binding.btnPost.setEnabled(true);
            binding.btnPost.setTextColor(0xff222222);
            binding.btnPost.setBackgroundResource(R.drawable.shape_1aedde_r8);
        } else {
            binding.btnPost.setEnabled(false);
            binding.btnPost.setTextColor(0xffbfbfbf);
            binding.btnPost.setBackgroundResource(R.drawable.shape_r_8_f5f5f5);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_publish_video;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Hides the soft keyboard of whichever view has focus before spDraft may show its dialog
        // or finish.
        viewModel.events.backEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //点击返回上一页面
                //点击返回箭头
                View view = mActivity.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                spDraft();
            }
        });
        viewModel.events.canPublish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isTure) {
                //监控标题长度
                isHaveTitle = isTure;
                refreshConfirmClickableState();
            }


        });
        // Replaces the link whose id the dialog edited with the checked title and URL, after
        // closing the dialog.
        viewModel.events.changeLink.observe(this, new Observer<ChangeLinkBean>() {
            @Override
            public void onChanged(ChangeLinkBean replaceLink) {
                if (replaceLink == null) {
                    return;
                }
                basePopupView.dismiss();
                PublishVideoFragment.this.binding.postEditor.changeLink(replaceLink.getId(), replaceLink.getTitle(), replaceLink.getUrl());
            }
        });
        // The dialog is dismissed before the null checks, so it closes even when nothing is
        // applied. first is the change id and second the resolved link, which replaces the old
        // link only with a positive topic id and a non-empty title.
        viewModel.events.topicUpdated.observe(this, tup -> CrashUtil.safeInvoke(() -> {
            basePopupView.dismiss();
            if (tup == null || tup.first == null || tup.second == null) {
                return;
            }
            ContentLink contentLink = tup.second;
            String changeId = tup.first;
            if (contentLink.getTopicId() > 0 && !TextUtils.isEmpty(contentLink.getTitle())) {
                binding.postEditor.replaceLinkWithTopic(changeId, contentLink.getTopicId(), contentLink.getTitle(), contentLink.getGameTxt());
            }
        }));
        viewModel.events.plateChanged.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshConfirmClickableState();
            }
        });

        binding.editTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BdcLogger.bdcUploadPoinsLog("post_title", (viewModel != null && viewModel.game != null ? viewModel.game.getGameId() : 2) + "", null, null);
                }
                // rlVibility is hidden while the title has focus and shown again when focus
                // leaves.
                binding.rlVibility.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            }
        });

        binding.editTitle.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // len is the room left after removing the span being replaced. For example, dest
                // of 38 chars with no selection gives len 2, so pasting 5 chars keeps only the
                // first 2. If len is 0 or less, the toast shows and the input is dropped.
                int len = MAX_TITLE_LENGTH - (dest.length() - (dend - dstart));
                if (len <= 0) {
                    ToastUtils.showText(Utils.getContext().getString(R.string.str_max_len_for_title));
                    return "";
                }
                if (len >= end - start) {
                    return null; //keep original
                } else {
                    int keep = len + start;
                    // If the cut would end on a high surrogate, keep moves back one so a surrogate
                    // pair is never split. If that leaves nothing to insert, the input is dropped.
                    if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                        keep--;
                        if (keep == start) {
                            return "";
                        }
                    }
                    return source.subSequence(start, keep);
                }
            }
        }});

        viewModel.events.openPlateSelect.observe(this, selectHash -> {
            if (viewModel == null) {
                return;
            }

            // Opens the settings screen with the current schedule, visibility, original and AI
            // flags, and the game id. Its results are read back in the resultCode 100 branch of
            // activityResult.
            Intent intent = new Intent(mActivity, PublishPostSettingActivity.class);
            //发布类型
            intent.putExtra(PublishPostSettingActivity.PUBLISH_TYPE, viewModel.autoTime);
            //预计时间
            intent.putExtra(PublishPostSettingActivity.PUBLISH_TIME, viewModel.publishTime);
            //可见范围
            intent.putExtra(PublishPostSettingActivity.SHOW_RANGE, viewModel.publicFlag);

            intent.putExtra(PublishPostSettingActivity.PUBLISH_DEFAULT_TIME, publishStartTime);

            intent.putExtra(PublishPostSettingActivity.FROM_EDIT, mActivity.fromEditPost);
            //观点tag
            intent.putExtra(PublishPostSettingActivity.TAG, viewModel.isOriginal);
            intent.putExtra(PublishPostSettingActivity.AIGC_TAG, viewModel.aiContentSwitch);
            intent.putExtra(PublishPostSettingActivity.AIGC_ORIGIN_TAG, viewModel.aigcOriginTag);
            intent.putExtra(PublishPostSettingActivity.GAME_ID, mActivity.gameId);
            mActivity.startActivityForResult(intent, 1);
        });

        viewModel.events.topicLinked.observe(this, link -> CrashUtil.safeInvoke(() -> {
            basePopupView.dismiss();

            if (link == null || link.getTopicId() <= 0 || TextUtils.isEmpty(link.getTitle())) {
                return;
            }
            // Inserted only for a positive topic id and a non-empty title. The dialog is dismissed
            // either way.
            binding.postEditor.insertLinkSmallTopic(link.getTopicId(), link.getTitle(), link.getGameTxt());
        }));

        viewModel.events.linkParsed.observe(this, link -> {
            basePopupView.dismiss();
            // Inserts the checked link as a video link post using its title and URL.
            binding.postEditor.insertVideoLinkPost(link.getTitle(), link.getUrl());
        });

        viewModel.events.draftSaved.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChangeView) {
                //发布前改内容
                if (!TextUtils.isEmpty(binding.postEditor.getHtml())) {
                    List<String> emojiList = RichTextHtmlUtils.getEmojiAllStrList(binding.postEditor.getHtml());
                    String preRedirectUrlHtml = RichTextHtmlUtils.getToServerHtml(binding.postEditor.getHtml(), false);
                    String redirectUrlHtml = RichTextHtmlUtils.getToServerHtml(binding.postEditor.getHtml(), true);
                    List<EditItem> textOutputList = EditorHtmlConverter.getEditorContentFromHtml(binding.postEditor.getHtml());
                    textOutputList = CommunityPostHelper.removeEmptyContent(textOutputList);
                    String textContent = NullChecker.isEmpty(textOutputList) ? "" : GsonUtils.toJson(textOutputList);
                    //存储组装的内容
                    viewModel.setPublishContent(textContent, preRedirectUrlHtml, redirectUrlHtml, binding.publishView.getList(),
                            AtMentionManager.getUidStr(binding.postEditor.getHtml()), emojiList, textOutputList);
                } else {
                    viewModel.setPublishContent("", "", "", binding.publishView.getList(),
                            AtMentionManager.getUidStr(binding.postEditor.getHtml()), new ArrayList<>(), new ArrayList<>());
                }
            }
        });

        viewModel.events.postIdResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String postId) {
                CrashUtil.safeInvoke(() -> {
                    //发布成功需要删除草稿
                    String draftId = mIntent.getStringExtra("draftId");
                    // Removes the draft named in the Intent. The second removal runs only for a
                    // local draft id that differs, so the same draft is never removed twice.
                    if (!TextUtils.isEmpty(draftId)) {
                        CommunityPostHelper.removeVideoDraft(draftId);
                    }
                    if (fromDraft &&
                            !TextUtils.isEmpty(viewModel.localDraftId) && !Objects.equals(viewModel.localDraftId, draftId)) {
                        CommunityPostHelper.removeVideoDraft(viewModel.localDraftId);
                    }
                    Intent intent = new Intent(mActivity, PostDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The post id from the view model is parsed as a long for the detail screen.
                    bundle.putLong("postId", Long.valueOf(postId));
                    // isAction is consumed once, so only the first detail screen opened this way
                    // gets the flag.
                    if (mActivity.isAction) {
                        bundle.putBoolean("isAction_TAG", true);
                        mActivity.isAction = false;
                    }
                    intent.putExtras(bundle);
                    // The result code tells the caller whether the post came from a draft (11) or
                    // not (24).
                    if (!TextUtils.isEmpty(mIntent.getStringExtra("draftId"))) {
                        mActivity.setResult(11, intent);
                    } else {
                        mActivity.setResult(24, intent);
                    }
                    // 重新编辑且视频没有改变时带上视频 id
                    if (mActivity.fromEditPost && !TextUtils.isEmpty(viewModel.originVideoId) &&
                            Objects.equals(viewModel.originVideoId, viewModel.videoId)) {
                        intent.putExtra("PUBLISH_EDIT_VIDEO_ID", viewModel.videoId);
                    }
                    startActivity(intent);
                    mActivity.finish();
                    FileUtil.clearTempPicture(mActivity);
                    // Uses the application context because the activity has just finished. The 100
                    // ms delay lets the toast appear over the detail screen.
                    ThreadUtils.runOnUiThreadDelayed(() -> ToastUtils.showText(BaseApplication.getInstance().getString(R.string.send_success)), 100);
                });
            }
        });

        viewModel.events.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The button is disabled while a request is running, so it cannot be tapped twice.
                if (aBoolean) {
                    binding.btnPost.setEnabled(false);
                } else {
                    binding.btnPost.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void activityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.activityResult(requestCode, resultCode, data);
        // The settings screen result is matched on resultCode 100 alone. Missing schedule or
        // visibility extras fall back to 0 or null, while the original, AI and minimum-delay
        // values keep their current values.
        if (resultCode == 100 && data != null && viewModel != null) {
            CrashUtil.safeInvoke(() -> {
                viewModel.autoTime = data.getIntExtra(PublishPostSettingActivity.PUBLISH_TYPE, 0);
                viewModel.publishTime = data.getStringExtra(PublishPostSettingActivity.PUBLISH_TIME);
                viewModel.publicFlag = data.getIntExtra(PublishPostSettingActivity.SHOW_RANGE, 0);
                viewModel.isOriginal = data.getBooleanExtra(PublishPostSettingActivity.TAG, viewModel.isOriginal);
                viewModel.aiContentSwitch = data.getBooleanExtra(PublishPostSettingActivity.AIGC_TAG, viewModel.aiContentSwitch);
                viewModel.minDelayMillis = data.getLongExtra(PublishPostSettingActivity.SCHEDULE_MIN_MILLIS, viewModel.minDelayMillis);
                if (data.hasExtra(PublishPostSettingActivity.SCHEDULE_TEXT)) {
                    viewModel.officialScheduleText = data.getStringExtra(PublishPostSettingActivity.SCHEDULE_TEXT);
                }
            });
        } else if ((requestCode == 1 && resultCode == 2)
                || (requestCode == 1 && resultCode == 3)) {
            if (data.getSerializableExtra("game") instanceof GameConfigResponse
                    && data.getSerializableExtra("plate") instanceof GameConfigResponse.GameForumListBean) {
                GameConfigResponse game = (GameConfigResponse) data.getSerializableExtra("game");
                GameConfigResponse.GameForumListBean plate = (GameConfigResponse.GameForumListBean) data.getSerializableExtra("plate");
                viewModel.setGame(game);
                viewModel.setPlate(plate);
                refreshConfirmClickableState();

                if (viewModel != null && binding != null && binding.publishView != null && game != null) {
                    // Selected topics are cleared only when the game id actually changes. Picking
                    // another plate of the same game keeps them.
                    boolean changeTopic = mActivity.gameId != game.getGameId();
                    mActivity.gameId = game.getGameId();
                    binding.publishView.gameId = mActivity.gameId;
                    binding.publishVideo.setGameId(mActivity.gameId);
                    if (changeTopic) {
                        binding.publishView.clearTopics();
                    }
                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == CropHelper.REQUEST_CROP) {
            //截取图片  设置为封面图片
            //获取裁剪输出
            viewModel.cover.setImgWidth(CropHelper.getOutputImageWidth(data));//图片宽度
            viewModel.cover.setImgHeight(CropHelper.getOutputImageHeight(data));//图片高度
            viewModel.cover.setPointOffsetX(CropHelper.getOutputImageOffsetX(data));//偏移点X
            viewModel.cover.setPointOffsetY(CropHelper.getOutputImageOffsetY(data));//偏移点Y
            viewModel.cover.setMatrixVal(CropHelper.getOutputImageMatrix(data));

            // The crop output Uri is resolved to a file path, which becomes the cover's local path
            // next to the crop geometry set above.
            String outPutPath = PathUtils.getPath(mActivity, CropHelper.getOutput(data));
            viewModel.cover.setLocalPath(outPutPath);
            //设置封面成功
            ToastUtils.showText("设置封面成功");
        } else if (resultCode == 96) {
            // 裁剪失败
            KLog.e("PublishVideo", "UCrop fail" + CrashUtil.getStack(CropHelper.getError(data)));
        }

        // Every result, including those handled above, is also forwarded to the video section.
        // safeInvoke catches any exception it throws.
        CrashUtil.safeInvoke(() -> {
            binding.publishVideo.onActivityResult(requestCode, resultCode, data);
        });
    }

    /**
     * A new post with a valid video gets a save-or-discard dialog. Edited posts, and posts without
     * a valid video, finish the activity at once without saving.
     */
    public void spDraft() {
        //没有发布过才可以弹出保存草稿的提示
        if (!mActivity.fromEditPost && binding.publishVideo.getMVideoPre() != null && binding.publishVideo.getMVideoPre().isLegal()) {
            ConfirmDialog dialog = new ConfirmDialog(getActivity(),
                    getString(R.string.reminder),
                    getString(R.string.dialog_to_draft),
                    getString(R.string.save),
                    getString(R.string.str_not_save)
            );

            CrashUtil.safeInvoke(dialog::show);
            dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                @Override
                public void doConfirm() {
                    CrashUtil.safeInvoke(() -> {
                        // The activity finishes with result 11 only after safeDraft invokes its
                        // callback, so closing waits for the draft to be saved.
                        viewModel.safeDraft(binding.publishVideo.getMVideoPre(), () -> {
                            CrashUtil.safeInvoke(() -> {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                mActivity.setResult(11, intent);
                                mActivity.finish();
                            });
                        });
                    });
                }

                @Override
                public void doCancle() {
                    // Discarding finishes the activity without setting a result.
                    CrashUtil.safeInvoke(() -> {
                        dialog.dismiss();
                        mActivity.finish();
                    });
                }
            });
        } else {
            mActivity.finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed and handled by the same draft check as the back arrow. All
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            spDraft();
            return true;
        }
        return false;
    }
}
