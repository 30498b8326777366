/*
 * A reply and comment composer overlay that wraps a web-based rich editor with an emoji panel, an
 * @-mention user picker, an image-upload trigger and a send button. The constructor inflates the
 * layout, routes clicks through clickRegister and installs the editor callback. Each editor
 * content change refreshes imageCount and emojiCount, drives the mention picker through
 * mentionTracker, and enables or disables sending against a 1000-character limit. Hosts call open
 * to show and focus the editor, insertImg after their own upload finishes, and close or
 * closeAndClear to hide it. softKeyBoardChangeListener is public so a host can register it to
 * supply the keyboard height used to size the emoji panel and the big editor.
 */
package com.eltetix.kjq.home.ui.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SoftKeyBoardListener;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.editor.EditItem;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.ParseHtmlBean;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.webeditor.RichEditorComment;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.ui.view.emojiKeyboard.EmojiKeyBoard;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;

import kotlin.jvm.functions.Function0;
import unnamed.AtMentionManager;
import unnamed.CommentViewBinding;
import unnamed.CommentViewUtilsKt;
import unnamed.CommunityPostHelper;
import androidx.databinding.DataBindingUtil;
import unnamed.EditorHtmlConverter;
import unnamed.EmojiImageCache;
import unnamed.EmojiRepository;
import kotlin.jvm.functions.Function1;
import unnamed.MentionTracker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RichEditorCommentPatch;
import unnamed.RichTextHtmlUtils;
import unnamed.RxLifeRegister;
import unnamed.AppUtils;
import kotlin.Unit;

/**
 * 帖子完整编辑器
 */
public class CommentView extends FrameLayout {

    /**
     * Binding for comment_view, inflated and attached to this view in the constructor; every child
     * view is reached through it.
     */
    private final CommentViewBinding binding;

    /**
     * Owns the click subscriptions; it is destroyed together with atUserHandler's pending work
     * when the host activity is destroyed.
     */
    private final RxLifeRegister clickRegister = new RxLifeRegister();
    /**
     * No-arg Handler bound to the constructing thread's looper, used only to debounce the mention
     * user-list lookup.
     */
    private final Handler atUserHandler = new Handler();
    //键盘是否显示
    private boolean keyboardShown = false,
            //底部表情面板是否显示
            emojiPanelShown = false,
            //编辑器是全屏还是普通
            isBigEditor = false;

    /**
     * keyboardHeight stays 0 until the keyboard is first reported, and setEditorSize then uses a
     * fallback height; emojiCount is overwritten by the editor's own count on each content change.
     */
    private int keyboardHeight = 0, emojiCount = 0;
    /**
     * Set both from the editor's reported image count and by insertImg; the upload click uses it
     * to enforce the limit of 5.
     */
    public int imageCount = 0;

    private final int maxImageCount = 5;
    /**
     * Only selects which over-limit toast is shown; the limit is 1000 in both modes.
     */
    public boolean isCommentMode = false;
    /**
     * Receives the JSON content from getEditorStr, the mention uid string and the emoji list when
     * send is tapped.
     */
    public Function1<ParseHtmlBean, Unit> onSendListener = null;
    public Function0<Unit> onCloseListener = null;

    /**
     * Receives the number of free image slots, e.g. 5 - 2 = 3 when two images are already in the
     * editor.
     */
    public Function1<Integer, Unit> onUploadImageListener = null;
    private final MentionTracker mentionTracker = new MentionTracker();

    /**
     * Holds the delayed steps posted by open; close and closeAndClear remove them so a pending
     * keyboard show cannot run after the view is hidden.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommentView(@NonNull Context context) {
        this(context, null);
    }

    public CommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Tied to the host activity's destroy, so clicks stop and a queued user lookup cannot
        // touch views that are gone.
        BaseUtil.viewOnActDestroyClear(this.getContext(), () -> {
            clickRegister.destroy();
            atUserHandler.removeCallbacksAndMessages(null);
        });
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.comment_view, this, true);

        clickRegister.registerViewClick(binding.ivBigEditor, o -> {
            // Toggles between the normal and enlarged editor height; setEditorSize reads the new
            // flag.
            isBigEditor = !isBigEditor;
            setEditorSize();
        });
        clickRegister.registerViewClick(binding.atImage, o -> {
            // Inserting a bare "@" changes the content, so webContentChange passes the new HTML to
            // mentionTracker, which decides whether the picker opens.
            binding.postContent.insertText("@");
        });
        clickRegister.registerViewClick(binding.getRoot(), o -> {
            // Taps on the dimmed root close the composer but keep the draft, then notify the host.
            close();
            if (onCloseListener != null) onCloseListener.invoke();
        });
        clickRegister.registerViewClick(binding.uploadImg, o -> {
            KLog.e("lsy", Thread.currentThread().getName() + "  ??? " + imageCount + "   " + 5);
            // Checked against the hardcoded 5: with imageCount 5 only a toast is shown; with 3 the
            // listener is asked for 2 more.
            if (imageCount >= 5) {
                ToastUtils.showText(String.format(BaseApplication.getInstance().getString(R.string.comment_max_num), 5));
                return;
            }
            if (onUploadImageListener != null) onUploadImageListener.invoke(5 - imageCount);
        });
        // setOnClickListener marks the panel clickable even with a null listener, so taps on it
        // are consumed there instead of reaching the root's close handler.
        binding.rootBg.setOnClickListener(null);
        clickRegister.registerViewClick(binding.dialogCommentBt, o -> {
            String str = getEditorStr();
            // getEditorStr returns "" for empty content, for content that is empty after cleanup,
            // or on a conversion error, so all three end here.
            if (TextUtils.isEmpty(str)) {
                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.input_arguement));
                return;
            }
            if (onSendListener != null)
                onSendListener.invoke(new ParseHtmlBean(
                        str,
                        AtMentionManager.getUidStr(binding.postContent.getHtml()),
                        RichTextHtmlUtils.getEmojiList(binding.postContent.getHtml())
                ));
        });
        clickRegister.registerViewClick(binding.ivEmoji, o -> {
            // Opening the panel hides the keyboard; keyBoardHide then keeps clEmojiKeyboard
            // visible because emojiPanelShown is already true. Closing the panel reopens the
            // keyboard instead.
            emojiPanelShown = !emojiPanelShown;
            if (emojiPanelShown) {
                binding.clEmojiKeyboard.setVisibility(VISIBLE);
                binding.alphaEmojiView.setVisibility(GONE);
                binding.rlEmoji.setVisibility(VISIBLE);
                binding.ivEmoji.setImageResource(R.drawable.home_post_comment_icon_emoji_s);
                hideKeyboard(binding.postContent);
            } else {
                binding.ivEmoji.setImageResource(R.drawable.home_post_comment_icon_emoji);
                binding.rlEmoji.setVisibility(GONE);
                binding.alphaEmojiView.setVisibility(VISIBLE);
                showKeyboard(binding.postContent);
            }
        });
        binding.commentAt.onUserSelected = bean -> {
            if (null != bean) {
                // Removes the typed "@keyword" before inserting the mention chip, so the query
                // text is not left beside the chip; a null keyword clears just "@".
                binding.postContent.clearText("@" + (binding.commentAt.keyword == null ? "" : binding.commentAt.keyword));
                binding.postContent.insertAt(bean.getUserName(), bean.getUserId());
                // The uid is recorded so mentionTracker can follow the mention in later content
                // changes.
                mentionTracker.insertAt(bean.getUserId());
                binding.commentAt.setVisibility(GONE);
            }
            return true;
        };
        binding.rlEmoji.setCallback(new EmojiKeyBoard.EmojiActionCallback() {
            @Override
            public void onEmojiClick(EmojiBean.EmojiNetInnerItem item) {
                // Null items are dropped, and taps closer than 250 ms apart are dropped by the
                // check that follows.
                if (null == item) return;
                // 250ms 内的重复点击忽略
                if (Math.abs(SystemClock.elapsedRealtime() - lastEmojiClickTime) < 250) {
                    return;
                }
                lastEmojiClickTime = SystemClock.elapsedRealtime();
                // Capped at 10 per comment; since emojiCount is refreshed from the editor,
                // deleting an emoji frees a slot.
                if (emojiCount < 10) {
                    emojiCount++;
                    binding.postContent.insertEmoji3(
                            false,
                            EmojiImageCache.getInstance().getRealPath(item),
                            EmojiRepository.getEmojiTextByPath(item.getName(), item.getId())
                    );
                } else {
                    ToastUtils.showText(String.format(context.getString(R.string.emoji_max_num), 10));
                }
            }

            @Override
            public void onDelete() {
                // Backspace key of the emoji panel: removes text in the editor.
                binding.postContent.removeText();
            }
        });

        binding.postContent.showBackTxt();
        binding.postContent.setEditorBackgroundColor(Color.TRANSPARENT);
        // Placeholder shown while the editor is empty.
        binding.postContent.setBackTxt("说点什么吧");
        binding.postContent.setVerticalScrollBarEnabled(true);// 设置是否显示垂直滚动条
        binding.postContent.setWebCallBack(new RichEditorComment.EditorCallback() {

            @Override
            public void onStateChangeListener(List list) {
                RichEditorCommentPatch.setTypes(this, list);
            }

            @Override
            public void onClickAt(String s) {

            }

            @Override
            public void webContentChange(String mHtml, String address, int emojiCount, int tags, int imgCount) {
                // The web callback may arrive off the main thread, so counters and views are only
                // touched inside this UI-thread runnable.
                ThreadUtils.runOnUiThread(() -> {
                    CommentView.this.imageCount = imgCount;
                    CommentView.this.emojiCount = emojiCount;
                    /*
                     * 字数统计
                     * */
                    mentionTracker.newHtmlTxt2(mHtml, address, atText -> {
                        if (null == atText) {
                            binding.commentAt.setVisibility(GONE);
                        } else {
                            binding.commentAt.setVisibility(VISIBLE);
                            atUserHandler.removeCallbacksAndMessages(null);
                            atUserHandler.postDelayed(() -> binding.commentAt.getUserList(atText), 250);
                        }
                        return true;
                    });

                    // Counts HTML characters with all whitespace removed plus emojis, so markup
                    // counts too: "<p>hi</p>" with 2 emojis gives 9 + 2 = 11.
                    int contentNum = (mHtml.replaceAll("\\s*", "").length() + emojiCount);
                    if (contentNum > 0) {
                        if (isCommentMode) {
                            // Over 1000, send is disabled and the toast repeats on every further
                            // change until text is removed.
                            if (contentNum > 1000) {
                                bigSendButtonState(false);
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.comment_max_text_1000));
                            } else bigSendButtonState(true);
                        } else {
                            if (contentNum > 1000) {
                                bigSendButtonState(false);
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.reply_max_text_1000));
                            } else bigSendButtonState(true);
                        }
                    } else {
                        // With no counted content, sending is allowed only if at least one image
                        // is present.
                        bigSendButtonState(imgCount > 0);
                    }
                });
            }

            @Override
            public void onSelectBlock(String selectContent) {
                ThreadUtils.runOnUiThread(() -> {
                    final String html = binding.postContent.getHtml();
                    String selectBlock = RichTextHtmlUtils.getSelectBlock(selectContent);
                    String oldHtml = RichTextHtmlUtils.handlerHtml(selectContent);
                    // String.replace swaps every occurrence of the handled selection in the HTML
                    // for the selected-block form, then reloads the whole editor with the result.
                    final String replace = html.replace(oldHtml, selectBlock);
                    binding.postContent.setHtml(replace);
                });
            }

            @Override
            public void onImgDelete(String imgTxt) {
                RichEditorCommentPatch.setImageSize(this, imgTxt);
            }

            @Override
            public void editCover(String args) {
                RichEditorCommentPatch.setImageLink(this, args);
            }

            @Override
            public void cancelCover(String args) {
                RichEditorCommentPatch.setImageUrl(this, args);
            }

            @Override
            public void reCover(String args) {
                RichEditorCommentPatch.setImageTitle(this, args);
            }
        });

        // An empty avatar URL is passed as null, so Glide shows the fallback drawable rather than
        // the error drawable.
        if (null != UserCenter.getInstance() && !NullChecker.isIllegalContext(getContext())) {
            Glide.with(getContext())
                    .load(!TextUtils.isEmpty(UserCenter.getInstance().getUserHeadUrl()) ? UserCenter.getInstance().getUserHeadUrl() : null)
                    .fallback(R.drawable.common_head_null)
                    .error(R.drawable.common_head_error)
                    .into(binding.iconImg);
        }
    }

    /**
     * Public so the host can register it with its keyboard listener; it feeds keyboardHeight and
     * keeps the emoji area the same height as the keyboard.
     */
    public final SoftKeyBoardListener.OnSoftKeyBoardChangeListener softKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            keyboardHeight = height;
            keyboardShown = true;
            binding.clEmojiKeyboard.setVisibility(View.VISIBLE);
            if (binding.clEmojiKeyboard.getHeight() != height) {
                // Resized only when the height differs; -1 is passed as the width argument to
                // setViewWidthAndHeight.
                CommentViewUtilsKt.setViewWidthAndHeight(binding.clEmojiKeyboard, -1, height);
            }
            // A keyboard appearing always means the emoji panel is replaced, so its flag and icon
            // are reset.
            emojiPanelShown = false;
            binding.ivEmoji.setImageResource(R.drawable.home_post_comment_icon_emoji);
        }

        @Override
        public void keyBoardHide(int height) {
            keyboardShown = false;
            // If the keyboard hid because the emoji panel opened, the area stays visible to show
            // the panel.
            if (!emojiPanelShown) {
                binding.clEmojiKeyboard.setVisibility(View.GONE);
            }
        }
    };

    private void setEditorSize() {
        if (isBigEditor) {
            int availableHeight = AppUtils.getScreenHeight() - DimenUtil.getDimenValue(220);
            int bottomHeight = (keyboardHeight == 0) ? DimenUtil.getDimenValue(250) : keyboardHeight;
            // E.g. screen 2400, converted 220 = 660, keyboard 900, converted 250 = 750: 2400 - 660
            // - 900 = 840, capped at 750.
            CommentViewUtilsKt.setViewWidthAndHeight(binding.postOut, -1, Math.min(availableHeight - bottomHeight, DimenUtil.getDimenValue(250)));
            binding.ivBigEditor.setImageResource(R.drawable.home_post_comment_icon_shirk);
        } else {
            // Normal single-block height; -1 is passed as the width argument, as in the big
            // branch.
            int normalHeight = DimenUtil.getDimenValue(66);
            CommentViewUtilsKt.setViewWidthAndHeight(this.binding.postOut, -1, normalHeight);
            binding.ivBigEditor.setImageResource(R.drawable.home_post_comment_icon_fullscreen);
        }
    }

    /**
     * Timestamp for the 250 ms emoji click debounce in onEmojiClick.
     */
    private long lastEmojiClickTime = 0;

    /**
     * Shows the view and focuses the editor, then after 100 ms shows the keyboard and scrolls, and
     * after a further 200 ms refocuses and passes the editor's width and height to
     * BaseUtil.dispatchTouch; all steps are on mainHandler so close cancels them.
     */
    public void open(String userName) {
        setVisibility(VISIBLE);
        setEditorSize();
        binding.replayToUsername.setText(userName);
        binding.postContent.focusEditor();
        mainHandler.postDelayed(() -> {
            showKeyboard(binding.postContent);
            binding.postContent.scroll();
            mainHandler.postDelayed(() -> {
                binding.postContent.requestFocus();
                binding.postContent.focusEditor();
                BaseUtil.dispatchTouch(binding.postContent, binding.postContent.getWidth(), binding.postContent.getHeight());
            }, 200);
        }, 100);
    }

    /**
     * 从半屏转换到全屏模式
     */
    public void toBigEditor() {
        isBigEditor = true;
        setEditorSize();
    }

    public void showSelfKeyBoard() {
        // Asks for the keyboard 200 ms later through CrashUtil; these delayed calls are not on
        // mainHandler, so close does not cancel them.
        CrashUtil.safeInvokeInMainDelay(() -> showKeyboard(binding.postContent), 200);
    }

    public void close() {
        mainHandler.removeCallbacksAndMessages(null);
        binding.commentAt.setVisibility(GONE);
        binding.postContent.clearText("@" + NullChecker.NullStr(binding.commentAt.keyword));
        binding.postContent.handleNum();
        hideKeyboard(binding.postContent);
        setVisibility(GONE);
    }

    /**
     * Full reset for a new comment: draft, mentions, picker state, counters and the big-editor
     * flag are all cleared.
     */
    public void closeAndClear() {
        isBigEditor = false;
        mainHandler.removeCallbacksAndMessages(null);
        binding.commentAt.clear();
        hideKeyboard(binding.postContent);
        setVisibility(GONE);
        mentionTracker.clear();
        binding.postContent.setHtml("");
        imageCount = 0;
        emojiCount = 0;
    }

    public void insertImg(List<UploadImageBean> urls) {
        if (NullChecker.isEmpty(urls)) return;
        showSelfKeyBoard();
        // Counted before insertion so a quick second upload tap sees the new total; the editor's
        // next content change then overwrites it with its own count.
        imageCount = imageCount + urls.size();
        for (int i = 0; i < urls.size(); i++) {
            binding.postContent.insertImage(urls.get(i).getUrl(), String.valueOf(urls.get(i).getWidth()), String.valueOf(urls.get(i).getHeight()));
        }
    }

    private void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        //显示键盘
        InputMethodManager inputManager = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT requests the keyboard as an implicit show rather than a forced one.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so no focused view is needed to dismiss the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * 获取编辑器的正常Json串
     */
    private String getEditorStr() {
        String html = "";
        try {
            if (!TextUtils.isEmpty(binding.postContent.getHtml())) {
                List<EditItem> l = CommunityPostHelper.removeEmptyContent(EditorHtmlConverter.getEditorContentFromHtml(binding.postContent.getHtml()));
                if (NullChecker.isEmpty(l)) return "";
                html = GsonUtils.toJson(l);
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return html;
    }

    /**
     * Enabled state, background and ARGB text color (dark when enabled, grey when disabled) always
     * change together so the button's look matches whether it accepts taps.
     */
    private void bigSendButtonState(boolean show) {
        binding.dialogCommentBt.setEnabled(show);
        binding.dialogCommentBt.setBackgroundResource(show ? R.drawable.shape_1aedde_r6 : R.drawable.shape_r_6_f5f5f5);
        binding.dialogCommentBt.setTextColor(show ? 0xff222222 : 0xff999999);
    }
}
