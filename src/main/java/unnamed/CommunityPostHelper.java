/*
 * Static helpers for the community post feed. They turn post and comment content into styled text
 * with inline emoji images and animated GIF spans, and they edit in place the lists of row view
 * models that back a RecyclerView. They also send post actions (report, like, follow, pin, share,
 * view count) to the user repository, and most of these upload tracking events. Emoji rendering
 * keeps state on each TextView: a random plain tag marks the current binding, so late image
 * results for a recycled view are dropped. A CompositeDisposable stored under emoji_disposable_tag
 * holds pending loads until clearEmojiDisposables cancels them, so it must run before a view is
 * parsed again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.AdapterHeightCenterCropTransformation;
import com.eltetix.basiclib.utils.BitmapUtil;
import com.eltetix.basiclib.utils.BitmapUtils;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.TU;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.editor.EditItem;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.home.entity.CommentListResponse;
import com.eltetix.kjq.home.entity.CommentTopBean;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.kjq.trend.entity.VideoDraft;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.eltetix.basiclib.http.TimeBasicResponse;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class CommunityPostHelper {

    /**
     * Source keys passed around as "from" values. getRealEnterSource maps AREA, TREND, MINE and
     * TOPIC to numeric sources and turns every other value into 0, the remaining keys here
     * included.
     */
    public static final String WIKI_FROM = "wiki";
    public static final String WIKI_TOP_FROM = "wikiTop";
    public static final String TREND_FROM = "trend";
    public static final String MINE_FROM = "mine";
    public static final String TOPIC_FROM = "topic";
    public static final String AREA_FROM = "area";
    public static final String SEARCH_FROM = "search";
    public static final String PROFILE_SEARCH_FROM = "profile_search";
    /**
     * Item type of the empty-state row. commonEmptyItem adds or removes it, resignRefreshView
     * checks for it before disabling load-more, and itemBinding maps it to item_post_empty.
     */
    public static final String POST_EMPTY_TYPE = "post_empty";


    /**
     * Builds plain comment text into a spannable, optionally prefixed with a colored reply header,
     * then puts a span over each emoji code found in it. Codes are looked up in the local emoji
     * map: paths containing ".gif" become GifEmojiSpans drawn through gifHelper, and other paths
     * are decoded from assets into EmojiImageSpans. Returns the builder paired with the number of
     * GIF codes met. An exception anywhere keeps the spans set so far and still returns the
     * builder.
     */
    public static Pair<SpannableStringBuilder, Integer> setContentParseEmoji(Context context, String content, String toUser, TextGifHelper gifHelper, int gifSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        int gifCnt = 0;
        try {
            HashMap<String, String> emojiMap = EmojiRepository.getEmojiMap();

            if (TextUtils.isEmpty(toUser)) {
                builder.append(content);
            } else {
                builder.append("回复 ").append(toUser).append(" : ").append(content);
                // The header "回复 " is three characters, so the nickname occupies indices [3, 3 +
                // length). Example: toUser "abc" gives "回复 abc : ..." with indices 3 to 5 colored
                // and 6 excluded.
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.eltetix.qr.R.color.color_1DB5B8)), 3, toUser.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int start = 0;
            int end = 0;
            // 创建正则表达式模式
            Pattern pattern = Pattern.compile("_\\[/.*?]");
            // The pattern is non-greedy, so each match runs from "_[/" to the first "]" after it.
            // Adjacent codes such as "_[/a]_[/b]" therefore match separately instead of as one
            // long code. The matcher scans a snapshot string, and setting spans does not change
            // the text, so match offsets stay valid.
            Matcher matcher = pattern.matcher(builder.toString());
            Bitmap bitmap = null;
            // 查找匹配的结果
            while (matcher.find()) {
                String emotionCode = matcher.group();
                // indexOf starting at the previous match end finds the same occurrence the matcher
                // found, because both move left to right. Example: in "x_[/a]y_[/a]" the first
                // code spans 1 to 6, and the second search starts at 6 and finds 7 rather than 1.
                start = builder.toString().indexOf(emotionCode, end);
                end = start + emotionCode.length();
                // Codes missing from the map stay as plain text.
                String path = emojiMap.get(emotionCode);
                boolean isGif = false;
                if (!TextUtils.isEmpty(path)) {
                    AssetManager assetManager = context.getAssets();
                    if (path.contains(".gif")) {
                        try {
                            // Building the span evaluates gifHelper::getFrameSequence, and a null
                            // gifHelper throws at that point. The catch then leaves isGif false,
                            // so the block below tries to decode the same asset path as a static
                            // bitmap.
                            GifEmojiSpan gifEmojiSpan = new GifEmojiSpan(path, gifSize, gifHelper::getFrameSequence);
                            builder.setSpan(gifEmojiSpan, start, start + emotionCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            isGif = true;
                        } catch (Exception e) {
                            KLog.e("lsy", "EDEEe " + CrashUtil.getStack(e));
                        }
                        // Counted for every ".gif" code, including one whose span could not be
                        // built.
                        gifCnt++;
                    }
                    if (!isGif) {
                        // try-with-resources closes the asset stream. A missing or unreadable
                        // asset leaves bitmap unchanged, and then the code stays as text.
                        try (InputStream inputStream = assetManager.open(path)) {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } catch (Exception e) {
                            //ignore
                        }
                        if (bitmap != null) {
                            // Bitmaps at most 56 pixels wide get density 500. This changes the
                            // density Android uses when it scales the bitmap for drawing.
                            if (bitmap.getWidth() <= 56) {
                                bitmap.setDensity(500);
                            }
                            EmojiImageSpan emojiSpan = new EmojiImageSpan(context, bitmap, 0, gifSize, DimenUtil.getDimenValue(7));
                            builder.setSpan(emojiSpan, start, start + emotionCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Reset so that a later code whose asset fails to open cannot reuse
                            // this bitmap, since bitmap is declared outside the loop.
                            bitmap = null;
                        }
                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second value is the GIF count. parseComment returns -1 instead of calling this
        // method when there is nothing to parse.
        return new Pair<>(builder, gifCnt);
    }

    //完整拼接全部内容
    public static Pair<SpannableStringBuilder, Integer> parseInformation(Context context, int gifSize, int emojiSize, int emojiFix, TextView contentTv, TextGifHelper gifHelper, LifecycleProvider<ActivityEvent> lifecycle, List<EditItem.EditInnerItem> children, String topicStr, Function1<String, Unit> clickUser, Function1<SpannableStringBuilder, Boolean> gifCall) {
        // Entry point for article bodies: it drops unsupported children and renders the rest with
        // parseInformationChildren. A null or empty list, or one with no supported child, yields
        // an empty builder with -1. That keeps "nothing to show" apart from the 0 that
        // parseInformationChildren returns.
        SpannableStringBuilder builder;
        if (!NullChecker.isEmpty(children)) {

            List<EditItem.EditInnerItem> editInnerItems = filterSupportedChildren(children);
            if (NullChecker.isEmpty(editInnerItems)) {
                builder = new SpannableStringBuilder();
                return new Pair<>(builder, -1);
            }
            return parseInformationChildren(context, contentTv, gifHelper, lifecycle, editInnerItems, topicStr, clickUser, gifSize, emojiSize, emojiFix, gifCall);
        }
        builder = new SpannableStringBuilder();
        return new Pair<>(builder, -1);
    }

    // 只保留类型 1~4 的内容
    private static List<EditItem.EditInnerItem> filterSupportedChildren(List<EditItem.EditInnerItem> children) {
        // Keeps non-null children whose type lies in 1 to 4 inclusive, in their original order. A
        // failure in the middle of the loop returns the children collected so far.
        List<EditItem.EditInnerItem> supported = new ArrayList<>();
        try {
            for (EditItem.EditInnerItem child : children) {
                if (child != null && child.getType() >= 1 && child.getType() <= 4) {
                    supported.add(child);
                }
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        return supported;
    }


    /**
     * Renders article children into one builder: the topic text first in gray, then each child's
     * content appended in order. Type 2 children with a target fetch a network emoji through
     * EmojiImageCache and applyInformationEmoji. Type 2 children without a target load a bundled
     * asset through Glide. Image spans arrive later and are set on the same builder; then the
     * TextView's text is reset and gifCall runs. The count returned is always 0.
     */
    public static Pair<SpannableStringBuilder, Integer> parseInformationChildren(Context context, TextView contentTv, TextGifHelper gifHelper, LifecycleProvider<ActivityEvent> lifecycle, List<EditItem.EditInnerItem> children, String topicStr, Function1<String, Unit> clickUser, int gifSize, int emojiSize, int emojiFix, Function1<SpannableStringBuilder, Boolean> gifCall) {
        //清除
        clearEmojiDisposables(contentTv);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            //拼接话题
            if (!TextUtils.isEmpty(topicStr)) {
                builder.append(topicStr);
                // 0xff999999 is an opaque gray. The span covers only the topic prefix.
                builder.setSpan(new ForegroundColorSpan(0xff999999), 0, topicStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (NullChecker.isEmpty(children)) {
                return new Pair<>(builder, 0);
            }
            // A fresh UUID is stored as the view's plain tag, and every async callback compares it
            // with the tag when it fires. If the TextView has been bound to other content since
            // then, it has a new tag, and the late image is dropped instead of being drawn into
            // the wrong text.
            String useTag = generateRandomStr();
            contentTv.setTag(useTag);

            for (EditItem.EditInnerItem child : children) {
                // Types 1, 3 and 4 are appended as plain text in this method. Only type 2 can
                // receive an image span.
                if (child.getType() == 1)
                    builder.append(child.getContent());
                else if (child.getType() == 2) {
                    builder.append(child.getContent());
                    if (!TextUtils.isEmpty(child.getTarget())) {
                        EmojiBean.EmojiNetInnerItem emojiNetInnerItem = EmojiRepository.getEmojiItem(child.getTarget());
                        if (emojiNetInnerItem != null) {
                            // start and end are captured while the content is the builder's tail.
                            // Later appends do not move this range, so the span can still be set
                            // after the load finishes. Example: builder "ab" plus the
                            // five-character content "_[/x]" gives start 2 and end 7.
                            int start = builder.length() - child.getContent().length();
                            int end = builder.length();
                            // The filter drops results that are null or have no second value, so
                            // applyInformationEmoji only receives pairs with a file present.
                            Disposable subscribe = EmojiImageCache.getInstance().getImage(emojiNetInnerItem.getId(), emojiNetInnerItem.getImgUrl())
                                    .filter(value -> value != null && value.second != null)
                                    .subscribe(value -> applyInformationEmoji(contentTv, useTag, context, gifSize, emojiSize, emojiFix, builder, start, end, gifCall, gifHelper, value), throwable -> {
                                        KLog.e("lsy", "?? " + CrashUtil.getStack(throwable));
                                    });
                            // Stored on the view so that clearEmojiDisposables cancels this
                            // subscription when the view is parsed again.
                            addEmojiDisposable(contentTv, gifHelper, subscribe);
                        }
                    } else {
                        // Without a target, the content itself is the emoji code and is looked up
                        // in the local map.
                        String path = EmojiRepository.getEmojiMap().get(child.getContent());
                        if (!TextUtils.isEmpty(path)) {
                            int start = builder.length() - child.getContent().length();
                            int end = builder.length();

                            // When NullChecker reports the context unusable, the asset load is
                            // skipped and the code stays as text.
                            if (!NullChecker.isIllegalContext(context)) {
                                Glide.with(context).asBitmap().load("file:///android_asset/" + path).override(gifSize, gifSize).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        CrashUtil.safeInvoke(() -> {
                                            if (contentTv.getTag() == null || !Objects.equals(contentTv.getTag(), useTag)) {
                                                return;
                                            }
                                            // The safeCopy result sized gifSize square is used
                                            // when present. When safeCopy returns null, the Glide
                                            // resource itself goes into the span.
                                            Bitmap safeCopy = BitmapUtil.safeCopy(resource, gifSize, gifSize);
                                            EmojiImageSpan emojiSpan = new EmojiImageSpan(context, safeCopy != null ? safeCopy : resource, 2, gifSize, emojiSize, emojiFix);
                                            builder.setSpan(emojiSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            // Setting a span alone does not refresh the shown
                                            // text. setText with the same builder pushes the
                                            // updated spans to the view, and gifCall hands the
                                            // caller the new builder.
                                            contentTv.setText(builder);
                                            gifCall.invoke(builder);
                                        });
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                            }
                        }
                    }

                } else if (child.getType() == 3) {
                    builder.append(child.getContent());
                } else if (child.getType() == 4) {
                    builder.append(child.getContent());
                }
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        // Returned right away, usually before image loads finish. The caller shows this builder,
        // and later callbacks update it in place.
        return new Pair<>(builder, 0);
    }

    /**
     * Called when EmojiImageCache delivers a downloaded emoji. It checks the binding tag and the
     * context, loads value.second through Glide at gifSize, and on success sets an EmojiImageSpan
     * on the shared builder and refreshes the view. gifNum is forwarded as the span's fifth
     * argument; parseInformationChildren passes emojiSize into it.
     */
    private static void applyInformationEmoji(
            TextView contentTv,
            String useTag,
            Context context,
            int gifSize,
            int gifNum,
            int emojiFix,
            SpannableStringBuilder builder,
            int start,
            int end,
            Function1<SpannableStringBuilder, Boolean> gifCall,
            TextGifHelper gifHelper,
            Pair<?, ?> value) throws Exception {
        // Checked here because the cache may deliver after the view was bound to other content.
        if (contentTv.getTag() == null || !Objects.equals(contentTv.getTag(), useTag)) {
            return;
        }
        boolean isIllegalContext = NullChecker.isIllegalContext(context);
        if (isIllegalContext) {
            return;
        }
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                CrashUtil.safeInvoke(() -> {
                    // Checked again when the load completes, since the Glide load adds another
                    // async step.
                    if (contentTv.getTag() == null || !Objects.equals(contentTv.getTag(), useTag)) {
                        return;
                    }
                    Bitmap safeCopy = BitmapUtil.safeCopy(resource, gifSize, gifSize);
                    EmojiImageSpan emojiSpan = new EmojiImageSpan(context, safeCopy != null ? safeCopy : resource, 2, gifSize, gifNum, emojiFix);
                    builder.setSpan(emojiSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    contentTv.setText(builder);
                    gifCall.invoke(builder);
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // The cast requires value.second to be a File. The upstream filter only ensures it is
        // non-null.
        Glide.with(context).asBitmap().load((File) value.second).override(gifSize, gifSize).into(target);
        // Registering the clear action ties the Glide request to the view's CompositeDisposable.
        // clearEmojiDisposables then cancels a pending load and releases the target.
        addEmojiDisposable(contentTv, gifHelper, Disposables.fromRunnable(() -> {
            if (!NullChecker.isIllegalContext(context)) {
                Glide.with(context).clear(target);
            }
        }));
    }


    /**
     * Comment entry point. It first detaches the view from gifHelper and cancels pending emoji
     * loads, so nothing from the previous binding keeps animating or arrives late. Structured
     * children go through parseCommentChildren, and plain content goes through
     * setContentParseEmoji. Returns an empty builder with -1 when no child has a supported type,
     * or when the plain text is null, empty, a single newline or only whitespace.
     */
    public static Pair<SpannableStringBuilder, Integer> parseComment(Context context, int gifSize, TextView contentTv, TextGifHelper gifHelper, LifecycleProvider<ActivityEvent> lifecycle, List<EditItem.EditInnerItem> childrenB64, String content, String nickName, Function1<String, Unit> clickUser) {
        SpannableStringBuilder builder;
        if (gifHelper != null) {
            gifHelper.unRegister(contentTv);
        }
        clearEmojiDisposables(contentTv);

        if (!NullChecker.isEmpty(childrenB64)) {
            List<EditItem.EditInnerItem> editInnerItems = filterSupportedChildren(childrenB64);
            if (NullChecker.isEmpty(editInnerItems)) {
                builder = new SpannableStringBuilder();
                return new Pair<>(builder, -1);
            }
            return parseCommentChildren(context, contentTv, gifHelper, lifecycle, editInnerItems, nickName, clickUser, gifSize);
        } else {
            if (TextUtils.isEmpty(content) || content.equals("\n") || TextUtils.isEmpty(content.trim())) {
                builder = new SpannableStringBuilder();
                return new Pair<>(builder, -1);
            }
        }
        // Plain content is parsed with the application context rather than the passed one, so this
        // path does not depend on the caller's context still being alive.
        return setContentParseEmoji(BaseApplication.getInstance(), content, nickName, gifHelper, gifSize);
    }

    // 拆分图文回复 - 回复文本
    public static Pair<SpannableStringBuilder, Integer> parseCommentChildren(Context context, TextView contentTv, TextGifHelper gifHelper, LifecycleProvider<ActivityEvent> lifecycle, List<EditItem.EditInnerItem> children, String nickName, Function1<String, Unit> clickUser, int gifSize) {
        // Renders structured reply content: an optional colored "回复 nickname : " header, then each
        // child in order. Type 2 emoji either load from the network through EmojiImageCache and
        // applyCommentEmoji, or come from bundled assets as GIF or static spans that are set at
        // once. Type 4 children become clickable text that passes the child's target to clickUser.
        // The count returned covers asset GIF spans only. This method does not cancel earlier
        // loads itself; parseComment does that before calling it.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int gifCnt = 0;
        try {
            if (NullChecker.isEmpty(children)) {
                return new Pair<>(builder, 0);
            }
            if (!TextUtils.isEmpty(nickName)) {
                String tip = "回复 " + nickName + " : ";
                builder.append(tip);
                // Example: nickname "abc" gives the header "回复 abc : ", and indices 3 to 5 are
                // colored. The " : " separator stays uncolored.
                int start = 3;
                int end = nickName.length() + 3;
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.eltetix.qr.R.color.color_1DB5B8)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Same binding-tag scheme as parseInformationChildren. applyCommentEmoji and its Glide
            // callback compare against this value.
            String useTag = generateRandomStr();
            contentTv.setTag(useTag);
            for (EditItem.EditInnerItem child : children) {
                if (child.getType() == 1)
                    builder.append(child.getContent());
                else if (child.getType() == 2) {
                    AssetManager assetManager = context.getAssets();
                    builder.append(child.getContent());
                    if (!TextUtils.isEmpty(child.getTarget())) {
                        EmojiBean.EmojiNetInnerItem emojiNetInnerItem = EmojiRepository.getEmojiItem(child.getTarget());
                        if (emojiNetInnerItem != null) {
                            int start = builder.length() - child.getContent().length();
                            int end = builder.length();
                            Disposable subscribe = EmojiImageCache.getInstance().getImage(emojiNetInnerItem.getId(), emojiNetInnerItem.getImgUrl())
                                    .filter(value -> value != null && value.second != null )
                                    .subscribe(value -> applyCommentEmoji(contentTv, useTag, gifHelper, gifSize, builder, start, end, lifecycle, context, value), throwable -> {
                                        KLog.e("lsy", "?? " + CrashUtil.getStack(throwable));
                                    });
                            addEmojiDisposable(contentTv, gifHelper, subscribe);
                        }
                    } else {
                        String emotionCode = child.getContent();
                        String path = EmojiRepository.getEmojiMap().get(emotionCode);
                        if (!TextUtils.isEmpty(path)) {
                            if (path.contains(".gif")) {
                                try {
                                    // A GIF code is counted only when its span was built. A null
                                    // gifHelper throws at the method reference, and then the code
                                    // stays as plain text.
                                    GifEmojiSpan gifEmojiSpan = new GifEmojiSpan(path, gifSize, gifHelper::getFrameSequence);
                                    // The span range is the content just appended, computed from
                                    // the builder's current length.
                                    builder.setSpan(gifEmojiSpan, builder.length() - child.getContent().length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    gifCnt++;
                                } catch (Exception e) {
                                    KLog.e("lsy", "EDEEe " + CrashUtil.getStack(e));
                                }
                            } else {
                                Bitmap bitmap = null;
                                try (InputStream inputStream = assetManager.open(path)) {
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                } catch (Exception e) {
                                    //ignore
                                }
                                if (bitmap != null) {
                                    // Same density adjustment as in setContentParseEmoji for
                                    // bitmaps at most 56 pixels wide.
                                    if (bitmap.getWidth() <= 56) {
                                        bitmap.setDensity(500);
                                    }
                                    EmojiImageSpan emojiSpan = new EmojiImageSpan(context, bitmap, 0, gifSize, DimenUtil.getDimenValue(7));
                                    builder.setSpan(emojiSpan, builder.length() - child.getContent().length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                    }
                } else if (child.getType() == 3) {
                    builder.append(child.getContent());
                } else if (child.getType() == 4) {
                    // The target is read when the span is clicked, and an empty target does
                    // nothing. cancelPendingInputEvents stops the TextView from also treating the
                    // touch as an ordinary click or long press.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            String targetId = child.getTarget();
                            if (TextUtils.isEmpty(targetId)) {
                                return;
                            }
                            if (clickUser != null) {
                                clickUser.invoke(targetId);
                            }
                            widget.cancelPendingInputEvents();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(0xff1db5b8);
                            //去掉下划线
                            ds.setUnderlineText(false);
                        }
                    };
                    builder.append(child.getContent());
                    builder.setSpan(clickableSpan, builder.length() - child.getContent().length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            //ignore
        }
        // After an exception, the text built so far is returned with the GIF count reached.
        return new Pair<>(builder, gifCnt);
    }

    /**
     * Handles a downloaded emoji for comments. A GIF file becomes a GifEmojiSpan; the view is then
     * registered with gifHelper and the helper is started with the lifecycle. Without a gifHelper
     * the GIF stays as text. Any other file is loaded through Glide at a 40-unit override and
     * drawn as an EmojiImageSpan sized from gifSize.
     */
    private static void applyCommentEmoji(
            TextView contentTv,
            String useTag,
            TextGifHelper gifHelper,
            int gifSize,
            SpannableStringBuilder builder,
            int start,
            int end,
            LifecycleProvider lifecycle,
            Context context,
            Pair<?, ?> value
    ) throws Exception {
        if (contentTv.getTag() == null || !Objects.equals(contentTv.getTag(), useTag)) {
            return;
        }
        // For downloaded files the GIF decision comes from BitmapUtils.isGifFile, unlike the
        // ".gif" path test used for bundled assets.
        if (BitmapUtils.isGifFile((File) value.second)) {
            if (gifHelper == null) return;
            try {
                GifEmojiSpan gifEmojiSpan = new GifEmojiSpan((File) value.second, gifSize, frameSource -> gifHelper.getFrameSequence(frameSource));
                builder.setSpan(gifEmojiSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The helper is registered and started only after the span is set. setText comes
                // last so that the view shows the builder together with its GIF span.
                gifHelper.register(contentTv);
                gifHelper.start(lifecycle, 100);
                contentTv.setText(builder);
            } catch (Exception e) {
                KLog.e("lsy", "EDEEe " + CrashUtil.getStack(e));
            }
        } else {
            //设置制定大小
            boolean isIllegalContext = NullChecker.isIllegalContext(context);
            if (isIllegalContext) {
                return;
            }
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    CrashUtil.safeInvoke(() -> {
                        if (contentTv.getTag() == null || !Objects.equals(contentTv.getTag(), useTag)) {
                            return;
                        }
                        Bitmap safeCopy = BitmapUtil.safeCopy(resource, gifSize, gifSize);

                        EmojiImageSpan emojiSpan = new EmojiImageSpan(context, safeCopy != null ? safeCopy : resource, 0, gifSize, DimenUtil.getDimenValue(7));
                        builder.setSpan(emojiSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        contentTv.setText(builder);
                    });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            };
            // Decoded at 40 units square. The span itself is sized from gifSize, and the safeCopy
            // is made at gifSize.
            Glide.with(context).asBitmap().load((File) value.second).override(DimenUtil.getDimenValue(40), DimenUtil.getDimenValue(40)).into(target);
            // Same cancellation hook as in applyInformationEmoji, so clearing the view's
            // disposables also clears this Glide target.
            addEmojiDisposable(contentTv, gifHelper, Disposables.fromRunnable(() -> {
                if (!NullChecker.isIllegalContext(context)) {
                    Glide.with(context).clear(target);
                }
            }));
        }
    }


    /**
     * True only when at least one child is laid out, the last visible position is the last adapter
     * item, and scrolling is idle. Example: with 20 items, last visible position 19 and an idle
     * state give true, while the same view during a fling gives false. A null layout manager, or
     * one that is not a LinearLayoutManager, throws inside the try and gives false.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        //屏幕中最后一个可见子项的position
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            //当前屏幕所看到的子项个数
            int visibleItemCount = layoutManager.getChildCount();
            //当前RecyclerView的所有子项个数
            int totalItemCount = layoutManager.getItemCount();
            //RecyclerView的滑动状态
            int state = recyclerView.getScrollState();
            if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Removes every row whose item type differs from type, so only rows of that type remain.
     * Removal goes through the iterator, so the list is never changed behind the loop.
     */
    public static void clearUntil(ObservableList<MultiItemViewModel> listLinear, String type) {
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(listLinear)) {
                return;
            }
            Iterator<MultiItemViewModel> iterator = listLinear.iterator();
            while (iterator.hasNext()) {
                MultiItemViewModel viewModel = iterator.next();
                if (!Objects.equals(viewModel.getItemType(), type)) {
                    iterator.remove();
                }
            }
        });
    }

    /**
     * Keeps only DiscussAreaFilterItemViewModel rows and removes all others.
     */
    public static void clearUntilHead(ObservableList<MultiItemViewModel> listLinear) {
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(listLinear)) {
                return;
            }
            Iterator<MultiItemViewModel> iterator = listLinear.iterator();
            while (iterator.hasNext()) {
                MultiItemViewModel viewModel = iterator.next();
                if (!(viewModel instanceof DiscussAreaFilterItemViewModel)) {
                    iterator.remove();
                }
            }
        });
    }

    /**
     * Sets the game and forum ids on every post row of either post view model type whose post id
     * matches. Both ids must be non-empty. They are parsed with Integer.parseInt, so a non-numeric
     * value throws inside the safeInvoke block.
     */
    public static void movePost(ObservableList<MultiItemViewModel> listLinear, long postId, String gameId, String forumId) {
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(listLinear)) return;
            for (MultiItemViewModel viewModel : listLinear) {
                if (viewModel instanceof PostItemViewModel) {
                    PostItemViewModel temp = (PostItemViewModel) viewModel;
                    if (temp.post.get() != null && postId == temp.post.get().getPostId() && !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(forumId)) {
                        temp.post.get().setGameId(Integer.parseInt(gameId));
                        temp.post.get().setGameForumId(Integer.parseInt(forumId));
                    }
                } else if (viewModel instanceof DiscussPostItemViewModel) {
                    DiscussPostItemViewModel temp = (DiscussPostItemViewModel) viewModel;
                    if (temp.post.get() != null && postId == temp.post.get().getPostId() && !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(forumId)) {
                        temp.post.get().setGameId(Integer.parseInt(gameId));
                        temp.post.get().setGameForumId(Integer.parseInt(forumId));
                    }
                }
            }
        });
    }

    /**
     * Removes every row of either post view model type whose post id equals postId, so duplicates
     * go too. Rows whose post is null stay.
     */
    public static void removePost(ObservableList<MultiItemViewModel> listLinear, long postId) {
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(listLinear)) return;

            Iterator<MultiItemViewModel> iterator = listLinear.iterator();
            while (iterator.hasNext()) {
                MultiItemViewModel viewModel = iterator.next();
                if (viewModel instanceof PostItemViewModel) {
                    PostItemViewModel temp = (PostItemViewModel) viewModel;
                    if (temp.post.get() != null && postId == temp.post.get().getPostId()) {
                        iterator.remove();
                    }
                } else if (viewModel instanceof DiscussPostItemViewModel) {
                    DiscussPostItemViewModel temp = (DiscussPostItemViewModel) viewModel;
                    if (temp.post.get() != null && postId == temp.post.get().getPostId()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    /**
     * The callback gets each row's runtime class and returns true to remove that row. Callers can
     * then drop rows by class without this helper naming any types.
     */
    public static void removeModel(ObservableList<MultiItemViewModel> listLinear, Function1<Class, Boolean> removeCallBack) {
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(listLinear)) return;

            Iterator<MultiItemViewModel> iterator = listLinear.iterator();
            while (iterator.hasNext()) {
                MultiItemViewModel viewModel = iterator.next();
                if (removeCallBack.invoke(viewModel.getClass())) {
                    iterator.remove();
                }
            }
        });
    }

    /**
     * Shows first (the article's view) when isFirst, else second, hides the other and returns the
     * one shown.
     */
    public static <T extends View> T visTwo(T first, T second, boolean isFirst) {
        first.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        second.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        return isFirst ? first : second;
    }

    /**
     * The editor's items without the empty text paragraphs (type 1 whose text and inner items are
     * all blank); other items stay. A null list gives an empty one.
     */
    public static List<EditItem> removeEmptyContent(List<EditItem> items) {
        List<EditItem> result = new ArrayList<>();
        if (items == null) return result;
        for (EditItem item : items) {
            if (item == null) continue;
            if (item.getType() == 1 && isBlankText(item)) continue;
            result.add(item);
        }
        return result;
    }

    /**
     * True when the item's own content is null, empty or whitespace, and the content of every
     * non-null child is too. A null child list counts as blank.
     */
    private static boolean isBlankText(EditItem item) {
        if (!TextUtils.isEmpty(item.getContent()) && !TextUtils.isEmpty(item.getContent().trim())) return false;
        if (item.getChildren() != null) {
            for (EditItem.EditInnerItem inner : item.getChildren()) {
                if (inner != null && !TextUtils.isEmpty(inner.getContent()) && !TextUtils.isEmpty(inner.getContent().trim())) return false;
            }
        }
        return true;
    }

    /**
     * Removes every MultiSelectEmptyViewModel row.
     */
    public static void removeEmptyModel(ObservableList<MultiItemViewModel> listLinear) {
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(listLinear)) return;
            Iterator<MultiItemViewModel> iterator = listLinear.iterator();
            while (iterator.hasNext()) {
                MultiItemViewModel viewModel = iterator.next();
                if (viewModel instanceof MultiSelectEmptyViewModel) {
                    iterator.remove();
                }
            }
        });
    }

    /**
     * Reads the stored draft list, removes every draft whose id equals draftId and writes the list
     * back under the same key. A missing or empty list returns without writing. Objects.equals
     * makes a null draftId match drafts whose id is null.
     */
    public static void removeVideoDraft(String draftId) {
        CrashUtil.safeInvoke(() -> {
            List<VideoDraft> drafts = SPUtils.getDataList(BaseApplication.getInstance(), PublishPostVideoViewModel.getVideoDraftKey(), VideoDraft.class);
            if (NullChecker.isEmpty(drafts)) return;
            Iterator<VideoDraft> iterator = drafts.iterator();
            while (iterator.hasNext()) {
                VideoDraft next = iterator.next();
                if (Objects.equals(next.getDraftId(), draftId)) {
                    iterator.remove();
                }
            }
            SPUtils.putDataList(BaseApplication.getInstance(), PublishPostVideoViewModel.getVideoDraftKey(), drafts);
        });
    }


    /**
     * Fills two parallel lists that follow emojiList index for index. An entry whose alt id
     * resolves in EmojiRepository contributes the network emoji's id and name. Any other entry
     * contributes an empty id and its alt text before the id. Both lists are stored only if the
     * loop completes, and an empty emojiList leaves mProperties unchanged.
     */
    public static void putEmojiTrack(Map<String, Object> mProperties, List<String> emojiList) {
        try {
            if (NullChecker.isEmpty(emojiList)) return;
            List<Object> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String item : emojiList) {
                String emojiAltId = TU.getEmojiAltId(item);
                String emojiAltBeforeTxt = TU.getEmojiAltBeforeTxt(item);
                if (TextUtils.isEmpty(emojiAltId)) {
                    ids.add("");
                    names.add(emojiAltBeforeTxt);
                } else {
                    EmojiBean.EmojiNetInnerItem emojiItem = EmojiRepository.getEmojiItem(emojiAltId);
                    if (emojiItem == null) {
                        ids.add("");
                        names.add(emojiAltBeforeTxt);
                    } else {
                        ids.add(emojiItem.getId());
                        names.add(emojiItem.getName());
                    }
                }
            }
            mProperties.put("emoji_ID", ids);
            mProperties.put("emoji_name", names);
        } catch (Exception e) {
            KLog.e("lsy11", CrashUtil.getStack(e));
        }
    }

    /**
     * Removes every non-null row whose item type equals type. Objects.equals makes a null type
     * remove rows whose type is null.
     */
    public static void removeItemByType(ObservableList<MultiItemViewModel> listLinear, String type) {
        if (NullChecker.isEmpty(listLinear)) {
            return;
        }
        Iterator<MultiItemViewModel> iterator = listLinear.iterator();
        while (iterator.hasNext()) {
            MultiItemViewModel next = iterator.next();
            if (next == null) {
                continue;
            }
            if (Objects.equals(next.getItemType(), type)) {
                iterator.remove();
            }
        }
    }

    /**
     * True when any non-null row's type equals one of the given types. A null or empty array, or
     * an empty list, gives false.
     */
    public static boolean findHaveItemByType(ObservableList<MultiItemViewModel> listLinear, String[] type) {
        if (type == null || type.length == 0) {
            return false;
        }
        if (NullChecker.isEmpty(listLinear)) {
            return false;
        }
        for (MultiItemViewModel next : listLinear) {
            if (next == null) {
                continue;
            }
            for (String s : type) {
                if (Objects.equals(next.getItemType(), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Single-type form of the lookup above, using the same null handling.
     */
    public static boolean findHaveItemByType(ObservableList<MultiItemViewModel> listLinear, String type) {
        if (NullChecker.isEmpty(listLinear)) {
            return false;
        }
        for (MultiItemViewModel next : listLinear) {
            if (next == null) {
                continue;
            }
            if (Objects.equals(next.getItemType(), type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like findHaveItemByType, except that a String item type also matches when it contains one of
     * the given types as a substring. Example: the type "hot" matches the item type "hot_post".
     */
    public static boolean findHaveItemByTypeContains(ObservableList<MultiItemViewModel> listLinear, String[] type) {
        if (type == null || type.length == 0) {
            return false;
        }
        if (NullChecker.isEmpty(listLinear)) {
            return false;
        }
        for (MultiItemViewModel next : listLinear) {
            if (next == null) {
                continue;
            }
            for (String s : type) {
                if (next.getItemType() instanceof String) {
                    String itemType = (String) next.getItemType();
                    if (!TextUtils.isEmpty(itemType) && itemType.contains(s)) {
                        return true;
                    }
                }
                if (Objects.equals(next.getItemType(), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shorter overloads pass mix as false, the trend_no_content string as content and -1 as
     * topTxtMargin, unless the caller supplies them.
     */
    public static void commonEmptyItem(BaseViewModel viewModel, ObservableList<MultiItemViewModel> listLinear, String[] type, boolean noNext) {
        commonEmptyItem(viewModel, listLinear, type, noNext, false, BaseApplication.getInstance().getString(R.string.trend_no_content), -1);
    }

    public static void commonEmptyItem(BaseViewModel viewModel, ObservableList<MultiItemViewModel> listLinear, String[] type, boolean noNext, String content) {
        commonEmptyItem(viewModel, listLinear, type, noNext, false, content, -1);
    }

    public static void commonEmptyItem(BaseViewModel viewModel, ObservableList<MultiItemViewModel> listLinear, String[] type, boolean noNext, String content, int topTxtMargin) {
        commonEmptyItem(viewModel, listLinear, type, noNext, false, content, topTxtMargin);
    }

    public static void commonEmptyItem(BaseViewModel viewModel, ObservableList<MultiItemViewModel> listLinear, String[] type, boolean noNext, boolean mix) {
        commonEmptyItem(viewModel, listLinear, type, noNext, mix, BaseApplication.getInstance().getString(R.string.trend_no_content), -1);
    }


    /**
     * Keeps the empty-state row in step with the content rows. If any row matches type (by
     * equality, or by substring when mix is true), the POST_EMPTY_TYPE row is removed. Otherwise a
     * row is appended if none exists, or the text of the existing EmptyItemViewModel rows is
     * updated. The text is content only when noNext is true, and empty otherwise. Example: a list
     * holding only a header, with noNext true, gets an empty row showing content.
     */
    public static void commonEmptyItem(BaseViewModel viewModel, ObservableList<MultiItemViewModel> listLinear, String[] type, boolean noNext, boolean mix, String content, int topTxtMargin) {
        boolean containHotPost = mix ? findHaveItemByTypeContains(listLinear, type) : findHaveItemByType(listLinear, type);
        boolean hasEmpty = findHaveItemByType(listLinear, POST_EMPTY_TYPE);
        String emptyStr = noNext ? content : "";
        if (containHotPost) {
            removeItemByType(listLinear, POST_EMPTY_TYPE);
        } else {
            if (!hasEmpty) {
                // Tagged with POST_EMPTY_TYPE so that later calls, resignRefreshView and
                // itemBinding can find it.
                MultiItemViewModel<BaseViewModel> emptyItemViewModel = new EmptyItemViewModel(viewModel, emptyStr, topTxtMargin);
                emptyItemViewModel.multiItemType(POST_EMPTY_TYPE);
                listLinear.add(emptyItemViewModel);
            } else {
                if (!NullChecker.isEmpty(listLinear)) {
                    // Updates every EmptyItemViewModel row, whatever item type it carries.
                    for (MultiItemViewModel viewModel1 : listLinear) {
                        if (viewModel1 instanceof EmptyItemViewModel) {
                            ((EmptyItemViewModel) viewModel1).updateEmptyStr(emptyStr);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing in teen mode. Otherwise, for each hot topic (all of them when currentTab is -1,
     * else those whose index equals currentTab), it merges the activity topics and then the topics
     * into one list. Null entries, empty ids and ids already seen in that hot topic are skipped. A
     * non-empty list goes to insertCall, and that hot topic is then removed from hotTopics.
     */
    public static void insertList(List<DiscussAreaResponse.HotTopic> hotTopics, int currentTab, Function1<List<TopicItemBean>, Unit> insertCall) {
        if (TeenModeUtils.isTeenMode()) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(hotTopics)) return;

            ListStream<DiscussAreaResponse.HotTopic> areas;
            if (currentTab == -1) {
                // A copy is iterated here, so removing entries from hotTopics below does not shift
                // the loop index.
                areas = new ListStream<>(new ArrayList<>(hotTopics));
            } else {
                areas = new ListStream<>(hotTopics).filter(discussArea -> discussArea.getIndex() == currentTab);
            }

            if (NullChecker.isEmpty(areas)) return;

            for (int i = 0; i < areas.size(); i++) {
                DiscussAreaResponse.HotTopic hotTopic = areas.get(i);
                if (hotTopic == null) continue;
                // The map is created fresh for each hot topic, so duplicates are removed only
                // within one hot topic. The same id can still appear in the lists of different hot
                // topics.
                ArrayMap<String, TopicItemBean> map = new ArrayMap<>();
                List<TopicItemBean> lists = new ArrayList<>();
                Function1<List<TopicItemBean>, Boolean> converter = (resource) -> {
                    if (!NullChecker.isEmpty(resource)) {
                        for (TopicItemBean value : resource) {
                            if (value == null) {
                                continue;
                            }
                            //前端去重
                            if (!TextUtils.isEmpty(value.getTopicId()) && !map.containsKey(value.getTopicId())) {
                                map.put(value.getTopicId(), value);
                                lists.add(value);
                            }
                        }
                    }
                    return true;
                };
                // Activity topics go first, so when an id appears in both lists the activity entry
                // is the one kept.
                converter.invoke(hotTopic.getActivityTopics());
                converter.invoke(hotTopic.getTopics());
                if (!NullChecker.isEmpty(lists)) {
                    insertCall.invoke(lists);
                    hotTopics.remove(hotTopic);
                }
            }
        });
    }


    /**
     * Disposes everything addEmojiDisposable collected for this view, which cancels cache
     * subscriptions and runs the Glide clears. The tag is then removed, so the next add starts a
     * new CompositeDisposable. A null view does nothing.
     */
    public static void clearEmojiDisposables(TextView contentTv) {
        if (contentTv == null) {
            return;
        }
        Object tag = contentTv.getTag(R.id.emoji_disposable_tag);
        if (tag instanceof CompositeDisposable) {
            CompositeDisposable compositeDisposable = (CompositeDisposable) tag;
            compositeDisposable.clear();
        }
        contentTv.setTag(R.id.emoji_disposable_tag, null);
    }

    /**
     * Creates the view's CompositeDisposable under emoji_disposable_tag on first use and adds
     * disposable to it. Also registers the view with gifHelper when one is given. A null view or
     * null disposable is ignored.
     */
    private static void addEmojiDisposable(TextView emojiTv, TextGifHelper gifHelper, Disposable disposable) {
        if (emojiTv == null || disposable == null) {
            return;
        }

        CompositeDisposable compositeDisposable;
        Object disposableTag = emojiTv.getTag(R.id.emoji_disposable_tag);
        if (disposableTag instanceof CompositeDisposable) {
            compositeDisposable = (CompositeDisposable) disposableTag;
        } else {
            compositeDisposable = new CompositeDisposable();
            emojiTv.setTag(R.id.emoji_disposable_tag, compositeDisposable);
        }
        compositeDisposable.add(disposable);

        if (gifHelper != null) {
            gifHelper.registerEmojiTv(emojiTv);
        }
    }

    /**
     * Sends a report and uploads a com_report tracking event. The repository call takes reason
     * before type, the reverse of this method's parameter order. report_contents depends on type:
     * 1 puts postId as a number, 2 the comment id as text and 3 the reply id as text; any other
     * type leaves the key out.
     */
    public static void reportPost(Long commentId, long postId, Long replyId, int type, int reason) {
        HomeInjection.provideUserRepository()
                .report(commentId, postId, replyId, reason, type)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    // The success toast appears only on success. The event below is logged in both
                    // cases, and code and msg are added when the request failed.
                    if (response.isSuccess()) {
                        ToastUtils.showText(BaseApplication.getInstance().getResources().getString(R.string.report_success));
                    }
                    try {
                        Map<String, Object> mProperties = new HashMap<>();
                        mProperties.put("report_type", String.valueOf(type));
                        if (type == 1) {
                            mProperties.put("report_contents", postId);
                        } else if (type == 2) {
                            mProperties.put("report_contents", String.valueOf(commentId));
                        } else if (type == 3) {
                            mProperties.put("report_contents", String.valueOf(replyId));
                        }
                        Context context = BaseApplication.getInstance();
                        if (context != null) {
                            // The reason text is resolved by resource name. Example: reason 2
                            // reads the string resource named report_reason2.
                            mProperties.put("report_reason", context.getString(context.getResources().getIdentifier("report_reason" + reason,
                                    "string", context.getPackageName())));
                        }
                        mProperties.put("report_time", System.currentTimeMillis());
                        mProperties.put("report_state", response.isSuccess());
                        if (!response.isSuccess()) {
                            mProperties.put("code", "" + response.getCode());
                            mProperties.put("msg", response.getMsg());
                        }
                        BdcLogger.bdcUploadPoinsLog("com_report", null, null, mProperties);
                    } catch (Throwable e) {
                        //ignore
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ResponseThrowable errors produce a tracking event; other errors are
                        // not logged here.
                        if (throwable instanceof ResponseThrowable) {
                            ResponseThrowable error = (ResponseThrowable) throwable;
                            String msg = error.message;
                            int code = error.code;

                            Map<String, Object> mProperties = new HashMap<>();
                            mProperties.put("report_type", String.valueOf(type));
                            if (type == 1) {
                                mProperties.put("report_contents", postId);
                            } else if (type == 2) {
                                mProperties.put("report_contents", String.valueOf(commentId));
                            } else if (type == 3) {
                                mProperties.put("report_contents", String.valueOf(replyId));
                            }
                            Context context = BaseApplication.getInstance();
                            if (context != null) {
                                mProperties.put("report_reason", context.getString(context.getResources().getIdentifier("report_reason" + reason,
                                        "string", context.getPackageName())));
                            }
                            mProperties.put("report_time", System.currentTimeMillis());
                            mProperties.put("report_state", false);
                            mProperties.put("code", "" + code);
                            mProperties.put("msg", msg);
                            BdcLogger.bdcUploadPoinsLog("com_report", null, null, mProperties);
                        }
                    }
                });
    }

    /**
     * Sends a like request without the RxUtils transformers that reportPost applies. On success it
     * broadcasts an ActionLike carrying the ids, like type and operate type under
     * EventKeys.ACTION_LIKE. Errors show the server message for ResponseThrowable. The caller owns
     * the returned Disposable.
     */
    public static Disposable requestLike(int forumId, int gameId, int likeType, int operateType, long postCommentId, long postCommentReplyId, long postId, int postType, String toUserId) {
        return HomeInjection.provideUserRepository().like(forumId, gameId, likeType, operateType, postCommentId, postCommentReplyId, postId, postType, toUserId)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        Messenger.getDefault().send(new ActionLike(postId, postCommentId, postCommentReplyId, likeType, operateType), EventKeys.ACTION_LIKE);
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * A random UUID string. The parse methods store it as the per-binding view tag.
     */
    public static String generateRandomStr() {
        return UUID.randomUUID().toString();
    }

    /**
     * Connects the view model's refresh signals to the layout. finishRefreshing re-enables
     * load-more, ends the refresh and clears the no-more-data state. finishLoadMore with true
     * closes the header or footer and marks no more data; it also disables load-more when the list
     * holds the empty-state row. With false it only ends the load and resets no-more-data.
     */
    public static void resignRefreshView(LifecycleOwner owner, BaseViewModel baseViewModel, SmartRefreshLayout smartRefreshLayout) {
        baseViewModel.getUC().getFinishRefreshing().observe(owner, new Observer() {
            @Override
            public void onChanged(@Nullable Object t) {
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.resetNoMoreData();
            }
        });
        baseViewModel.getUC().getFinishLoadMore().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    smartRefreshLayout.closeHeaderOrFooter();
                    smartRefreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(baseViewModel.commonObservableList, POST_EMPTY_TYPE)) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.resetNoMoreData();
                }
            }
        });
    }

    /**
     * Only users with a login token send the share request; the tracking event is sent for
     * everyone. The response is ignored, and on error only a ResponseThrowable message is shown.
     */
    public static void shareSuccess(int type, MultiItemBean itemBean) {
        try {
            if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                HomeInjection.provideUserRepository().shareTask(itemBean.getGameId(), "" + itemBean.getPostId()).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
            }
            BdcEventTracker.sharePost(type, itemBean);
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    /**
     * Reports a view of the post. Success is ignored, and only ResponseThrowable errors show a
     * toast.
     */
    public static void viewCount(int gameId, long postId) {
        HomeInjection.provideUserRepository().viewCount(gameId, postId).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).subscribe(response -> {
        }, throwable -> {
            if (throwable instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        });
    }


    /**
     * Shared request path for both operations. It requires a post, a login token (otherwise the
     * login popup opens) and an unlocked post (otherwise a toast). On success the returned
     * FollowBean goes to resultCall, and failures show the server message.
     */
    private static void follow(int operateType, HomeOffWaterResponse.PostListBean postListBean,
                               Function1<FollowBean, Boolean> resultCall, String geeTestData, String followSource) {
        if (postListBean == null) {
            return;
        }
        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
            LoginPopupManager.getInstance().showPopupWindow();
            return;
        }
        if (postListBean.isIs_lock()) {
            ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
            return;
        }
        HomeInjection.provideUserRepository().followUser(postListBean.getUserId(), operateType, geeTestData, followSource)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        resultCall.invoke(response.getData());
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * Picks the operation from the post's follow state. States other than 1 and 2 send operation 1
     * at once. States 1 and 2 send operation 2, after a confirmation dialog unless geeTestData is
     * non-empty. Without a current activity that is not finishing, nothing happens, since the
     * dialog is built on that activity.
     */
    public static void followOther(HomeOffWaterResponse.PostListBean postListBean, Function1<FollowBean, Boolean> resultCall,
                                   String geeTestData, String followSource) {
        CrashUtil.safeInvoke(() -> {
            if (postListBean == null) {
                return;
            }
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && !activity.isFinishing()) {
                if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                    LoginPopupManager.getInstance().showPopupWindow();
                    return;
                }
                if (postListBean.isIs_lock()) {
                    ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
                    return;
                }
                // Example: isFollow 0 sends operation 1 directly, and isFollow 2 reaches the
                // confirmation branch.
                if (postListBean.getIsFollow() != 1 && postListBean.getIsFollow() != 2) {
                    follow(1, postListBean, resultCall, geeTestData, followSource);
                } else {
                    if (!TextUtils.isEmpty(geeTestData)) {
                        follow(2, postListBean, resultCall, geeTestData, followSource);
                        return;
                    }
                    // 取消关注前二次确认
                    NoContentConfirmDialog dialog = new NoContentConfirmDialog(activity,
                            BaseApplication.getInstance().getString(R.string.ask_cancel_attention),
                            BaseApplication.getInstance().getString(com.eltetix.qr.R.string.confirm),
                            BaseApplication.getInstance().getString(R.string.cancel));
                    dialog.show();
                    dialog.setClicklistener(new NoContentConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void doCancle() {
                            CrashUtil.safeInvoke(() -> dialog.dismiss());
                        }

                        @Override
                        public void doConfirm() {
                            CrashUtil.safeInvoke(() -> {
                                dialog.dismiss();
                                follow(2, postListBean, resultCall, geeTestData, followSource);
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * isTop true sends 0 and false sends 1, and post_top in the event uses the same inverse. On
     * success, isTop is broadcast under POST_TO_TOP, a toast chosen by isTop is shown, and a
     * publish-change event carries the post's topics, forum and flags. A failed response shows its
     * message when it has one.
     */
    public static void toPostTop(String goToPostId, boolean isTop, PostDetailResponse.PostDetailBean itemBean, String enterSource) {
        HomeInjection.provideUserRepository().topPostByUser(goToPostId, isTop ? 0 : 1)
                .subscribe(
                        resp -> {
                            if (resp.isSuccess()) {
                                Messenger.getDefault().send(isTop, "POST_TO_TOP");
                                if (isTop) {
                                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.post_to_top_fail));
                                } else {
                                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.post_to_top_success));
                                }
                                Map<String, Object> mProperties = new HashMap<>();
                                List<String> ids = null;
                                List<String> names = null;
                                if (itemBean != null) {
                                    ids = TopicTagItem.filterTopicIdsOri(itemBean.getTopicList());
                                    names = TopicTagItem.filterTopicNamesOri(itemBean.getTopicList());
                                    mProperties.put("post_autotime", itemBean.isShowTimeLabel() ? 1 : 0);
                                    mProperties.put("post_public", itemBean.getShowRange() == 0 ? 1 : 0);
                                    mProperties.put("original_id", itemBean.isCopyRight() ? "1" : "0");
                                    mProperties.put("post_original", itemBean.isCopyRight() ? "1" : "0");
                                    GameConfigResponse.GameForumListBean forum = GameConfigUtils.getGameForumByForumId(itemBean.getGameForumId());
                                    if (forum != null) {
                                        mProperties.put("forum_id", forum.getId());
                                        mProperties.put("forum_name", forum.getName());
                                    }
                                }
                                // The id is sent as a string. The enter source is passed through
                                // unchanged.
                                mProperties.put("post_id", "" + goToPostId);
                                mProperties.put("post_comefrom", enterSource);
                                mProperties.put("post_top", !isTop ? 1 : 0);
                                BdcEventTracker.publishChange(ids, names, mProperties, itemBean != null && itemBean.isAiContent());
                            } else if (!TextUtils.isEmpty(resp.getMsg())) {
                                ToastUtils.showText(resp.getMsg());
                            }
                        },
                        throwable -> {
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        });
    }


    /**
     * Same request, broadcast and toasts as the overload above, but built from a MultiItemBean.
     * Original, forum and source fields are sent as empty strings, and only topics, time label and
     * range come from the bean.
     */
    public static void toPostTop(String goToPostId, boolean isTop, MultiItemBean multiItemBean) {
        HomeInjection.provideUserRepository().topPostByUser(goToPostId, isTop ? 0 : 1)
                .subscribe(
                        resp -> {
                            if (resp.isSuccess()) {
                                Messenger.getDefault().send(isTop, "POST_TO_TOP");
                                if (isTop) {
                                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.post_to_top_fail));
                                } else {
                                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.post_to_top_success));
                                }
                                Map<String, Object> mProperties = new HashMap<>();
                                List<String> ids = null;
                                List<String> names = null;
                                if (multiItemBean != null) {
                                    ids = TopicTagItem.filterTopicIdsOri(multiItemBean.getTopics());

                                    names = TopicTagItem.filterTopicNamesOri(multiItemBean.getTopics());

                                    mProperties.put("post_autotime", multiItemBean.isShowTimeLabel() ? 1 : 0);
                                    mProperties.put("post_public", multiItemBean.getShowRange() == 0 ? 1 : 0);
                                }
                                mProperties.put("post_id", "" + goToPostId);
                                mProperties.put("original_id", "");
                                mProperties.put("post_original", "");
                                mProperties.put("forum_id", "");
                                mProperties.put("forum_name", "");
                                mProperties.put("post_comefrom", "");
                                mProperties.put("post_top", !isTop ? 1 : 0);
                                BdcEventTracker.publishChange(ids, names, mProperties, multiItemBean != null && multiItemBean.isAiContent());
                            } else if (!TextUtils.isEmpty(resp.getMsg())) {
                                ToastUtils.showText(resp.getMsg());
                            }
                        },
                        throwable -> {
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        });
    }


    /**
     * Unpinning first asks for confirmation in a dialog, and on confirm sends with load true.
     * Pinning sends at once with the caller's load value.
     */
    public static void commentTop(Context context, long postId, long replyId, boolean isTop, boolean load) {
        if (NullChecker.isIllegalContext(context)) {
            return;
        }
        if (!isTop) {
            DialogUtil.twoButtonDialog(context, "温馨提示", "确认将该条评论取消置顶？", "否", "是", new DialogUtil.DialogCallback() {
                @Override
                public void onConfirm() {
                    commentTopNet(context, postId, replyId, isTop, true);
                }
            });
        } else {
            commentTopNet(context, postId, replyId, isTop, load);
        }
    }

    /**
     * Sends the pin state (1 for pin, 0 for unpin) and shows a loading dialog when the context is
     * a BaseActivity. On success it toasts and broadcasts. The subscriber handles code 510, a
     * comment already pinned, by asking whether to replace it and then calling itself again.
     */
    private static void commentTopNet(Context context, long postId, long replyId, boolean isTop, boolean load) {
        if (NullChecker.isIllegalContext(context)) return;
        Disposable disposable = CommunityRepository.getInstance().setCommentTop(postId + "", replyId + "", isTop ? 1 : 0, load).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.<TimeBasicResponse>exceptionTransformer(resp -> {
                    // The predicate returns false for code 510 and true for every other response.
                    // The subscriber below then handles 510 itself.
                    if (resp != null && resp.getCode() == 510) {
                        return false;
                    }
                    return true;
                }))
                .doOnSubscribe(disposable1 -> {
                    //设置Dialog
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showDialog("");
                    }
                })
                .subscribe(resp -> {
                    //取消dialog
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissDialog();
                    }

                    // Checked after the dialog is dismissed, so a finished activity still loses
                    // its dialog but gets no toast or event.
                    if (NullChecker.isIllegalContext(context)) return;

                    if (resp.isSuccess()) {
                        if (!isTop) {
                            ToastUtils.showText("评论取消置顶成功");
                        } else {
                            ToastUtils.showText("评论置顶成功");
                        }
                        // Broadcasts the new pin state with the post and reply ids under
                        // COMMENT_TOP.
                        Messenger.getDefault().send(new CommentTopBean(postId, replyId, isTop), EventKeys.COMMENT_TOP);
                    } else {
                        // A deleted reply reports its id. For 510, the retry after confirmation
                        // passes load as true.
                        if (resp.getCode() == Constants.REPLY_COMMENT_DELETE_CODE) {
                            Messenger.getDefault().send(replyId, EventKeys.COMMENT_TOP_FAILED);
                        } else if (resp.getCode() == 510) {
                            DialogUtil.twoButtonDialog(context, "温馨提示", "当前已有评论被置顶，继续置顶会替换当前评论~", "否",
                                    "是", new DialogUtil.DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            commentTopNet(context, postId, replyId, isTop, true);
                                        }
                                    });
                        }
                    }
                }, throwable -> {
                    //取消dialog
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissDialog();
                    }
                });
        // Handed to BaseActivity.addSubscribe only when the context is a BaseActivity.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addSubscribe(disposable);
        }
    }


    /**
     * Wraps a caller's binder. Six fixed item types get their layouts with binding variable 15,
     * and every other type goes to onItemBind. The cast requires every item type to be a String or
     * null.
     */
    public static ItemBinding<MultiItemViewModel> itemBinding(OnItemBind<MultiItemViewModel> onItemBind) {
        return ItemBinding.of((itemBinding, position, item) -> {
            String itemType = (String) item.getItemType();
            if (POST_EMPTY_TYPE.equals(itemType)) {
                itemBinding.set(15, R.layout.item_post_empty);
            } else if ("MULTI_EMPTY".equals(itemType)) {
                itemBinding.set(15, R.layout.item_empty);
            } else if ("MULTI_EMPTY_DATA".equals(itemType)) {
                itemBinding.set(15, com.eltetix.qr.R.layout.item_empty_data);
            } else if ("text".equals(itemType)) {
                itemBinding.set(15, R.layout.off_item_text);
            } else if ("oneverimg".equals(itemType)) {
                itemBinding.set(15, R.layout.off_item_onever_img);
            } else if ("twoimg".equals(itemType)) {
                itemBinding.set(15, R.layout.off_item_two_img);
            } else {
                onItemBind.onItemBind(itemBinding, position, item);
            }
        });
    }


    /**
     * Flattens reply parts into preview text: contentType 2 becomes "[图片]", and other parts add
     * their content when it is non-empty. Falls back to content for a null or empty list, an empty
     * result or an exception. Example: a text part "hi" followed by an image part gives "hi[图片]".
     */
    public static String getReplyContentStr(List<CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean> replyContent, String content) {
        if (NullChecker.isEmpty(replyContent)) return content;
        try {
            StringBuilder builder = new StringBuilder();
            for (CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean contentBean : replyContent) {
                if (contentBean.getContentType() == 2) {
                    builder.append("[图片]");
                } else if (!TextUtils.isEmpty(contentBean.content)) {
                    builder.append(contentBean.content);
                }
            }
            if (TextUtils.isEmpty(builder)) return content;
            return builder.toString();
        } catch (Exception e) {
            //ignore
        }
        return content;
    }

    /**
     * Hides the view when classify is null or no names exist. Otherwise it shows the view with the
     * official drawable for classify 1 and the personal drawable for any other value.
     */
    public static void setDesignationImg(ImageView imageView, Integer identifyClassify, List<String> identifyNames) {
        CrashUtil.safeInvoke(() -> {
            if (imageView == null) return;

            if (identifyClassify == null || NullChecker.isEmpty(identifyNames)) {
                imageView.setVisibility(View.GONE);
                return;
            }

            imageView.setVisibility(View.VISIBLE);

            if (identifyClassify == 1) {
                //官方
                imageView.setImageResource(R.drawable.icon_designation_official);
            } else {
                //个人
                imageView.setImageResource(R.drawable.icon_designation_personal);
            }
        });
    }


    /**
     * A UUID, an underscore and the current millis, so ids differ even when created in the same
     * millisecond.
     */
    public static String generatePostDraftId() {
        return UUID.randomUUID().toString() + "_" + System.currentTimeMillis();
    }

    /**
     * Returns a new BitmapDrawable over the same Bitmap object the ImageView shows, so the caller
     * does not share the view's drawable instance. Returns null when the view has no
     * BitmapDrawable or no bitmap.
     */
    public static Drawable getBitmapDrawable(ImageView imageView) {
        try {
            if (imageView != null && imageView.getDrawable() instanceof BitmapDrawable) {
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                if (drawable.getBitmap() == null) {
                    return null;
                }
                return new BitmapDrawable(BaseApplication.getInstance().getResources(), drawable.getBitmap());
            }
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

    /**
     * Parses JSON into editor items and flattens their children into one list. An item without
     * children becomes one inner item: type 2 turns into type 1 with the text "[图片]", and other
     * types keep their type and content. Empty input gives null, and JSON that cannot be parsed
     * gives an empty list.
     */
    public static List<EditItem.EditInnerItem> getEditChildren(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<EditItem> items = null;
        try {
            items = new Gson().fromJson(str, new TypeToken<List<EditItem>>() {
            }.getType());
        } catch (Exception e) {
            //ignore
        }
        List<EditItem.EditInnerItem> children = new ArrayList<>();
        if (!NullChecker.isEmpty(items)) {
            for (EditItem item : items) {
                if (NullChecker.isEmpty(item.getChildren())) {
                    // 没有子项时，图片转为文本占位
                    EditItem.EditInnerItem innerItem = new EditItem.EditInnerItem();
                    innerItem.setType(item.getType() == 2 ? 1 : item.getType());
                    innerItem.setContent(item.getType() == 2 ? "[图片]" : item.getContent());
                    children.add(innerItem);
                } else {
                    children.addAll(item.getChildren());
                }
            }
        }
        return children;
    }

    /**
     * 0 and 2 have their own drawables. Every other value, 1 included, uses the followed drawable.
     */
    public static Drawable getFollowDrawable(int followType) {
        if (followType == 0) {
            return BaseApplication.getInstance().getDrawable(com.eltetix.qr.R.drawable.follow);
        }
        if (followType == 2) {
            return BaseApplication.getInstance().getDrawable(com.eltetix.qr.R.drawable.follow_each_img);
        }
        return BaseApplication.getInstance().getDrawable(com.eltetix.qr.R.drawable.followed);
    }

    /**
     * Returns true when the view cannot be loaded into: a null view or context, no activity behind
     * the context, or an activity that is finishing or destroyed. Callers return early on true.
     */
    public static boolean checkImageContext(ImageView imageView) {
        if (imageView == null || imageView.getContext() == null || ContextUtil.getActivityFromContext(imageView.getContext()) == null ||
                ContextUtil.getActivityFromContext(imageView.getContext()).isFinishing() ||
                ContextUtil.getActivityFromContext(imageView.getContext()).isDestroyed()) {
            return true;
        }
        return false;
    }


    /**
     * Builds the time line under a post and sets rankColor, which starts at 0xFF666666. Only
     * discussion-area view models read the saved search type, stored under gameName plus a suffix
     * with default 3. With type 3 and a first identify name under a classify other than 1, only
     * that name is returned, in 0xFFC3AE5E. With type 2, a non-empty tab and forumDataType other
     * than 2, the reply label and recent reply time are shown.
     */
    public static String getRealOffTimeStr(BaseViewModel viewModel, HomeOffWaterResponse.PostListBean bean, String from, String designation, ObservableField<Integer> rankColor) {
        try {
            rankColor.set(0xFF666666);
            if (bean == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            if (bean.isShowTimeLabel()) {
                builder.append(BaseApplication.getInstance().getString(R.string.delay_posting));
                builder.append(" ");
            }
            boolean isReply = false;
            if (viewModel instanceof DiscussAreaViewModel) {
                String forumTab = ((DiscussAreaViewModel) viewModel).gameName;
                int forumDataType = ((DiscussAreaViewModel) viewModel).forumDataType;
                int forumSearchType = SPUtils.getInstance().getInt(forumTab + "DiscussAreaFragment_TAG_SELECT_SEARCH", 3);
                if (!NullChecker.isEmpty(bean.getNewIdentifyNames()) && !TextUtils.isEmpty(bean.getNewIdentifyNames().get(0)) &&
                        (bean.getIdentifyClassify().intValue() != 1) &&
                        forumSearchType == 3) {
                    rankColor.set(0xFFC3AE5E);
                    // Returned alone, so the delay label and designation are not added in this
                    // case.
                    return bean.getNewIdentifyNames().get(0);
                }
                if (!TextUtils.isEmpty(forumTab) && forumDataType != 2 && forumSearchType == 2) {
                    isReply = true;
                    builder.append(BaseApplication.getInstance().getString(R.string.reply));
                    builder.append(" ");
                }
            }

            if (isReply) {
                builder.append(bean.getRecentlyReplayTime());
            } else {
                builder.append(bean.getShowTime());
            }
            // Example: delay label on and no reply gives the delay_posting text, a space,
            // showTime, then designation with no separator in between.
            return builder.append(designation).toString();
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return "";
    }

    /**
     * The current millis, an underscore and a six-digit random number. %06d zero-pads values below
     * 100000, so the result looks like "<millis>_004213".
     */
    public static String getRandomId() {
        try {
            String s = String.format("%06d", new Random().nextInt(1000000));
            long l = System.currentTimeMillis();
            return l + "_" +  s;
        } catch (Exception e) {
            //ignore
            return System.currentTimeMillis() + "_001100";
        }
    }

    /**
     * AREA maps to 8, TREND to 9, MINE to 10 and TOPIC to 11. Any other value, null included,
     * gives 0.
     */
    public static int getRealEnterSource(String source) {
        try {
            int enterSource = 0;
            if (Objects.equals(source, CommunityPostHelper.AREA_FROM)) {
                enterSource = 8;
            } else if (Objects.equals(source, CommunityPostHelper.TREND_FROM)) {
                enterSource = 9;
            } else if (Objects.equals(source, CommunityPostHelper.MINE_FROM)) {
                enterSource = 10;
            } else if (Objects.equals(source, CommunityPostHelper.TOPIC_FROM)) {
                enterSource = 11;
            }
            return enterSource;
        } catch (Exception e) {
            //ignore
            CrashUtil.normalCrash(e);
        }
        return 0;
    }

    /**
     * Passes postId and listBean to every row of both post view model types. Exceptions are
     * reported through crashAndReport.
     */
    public static void voteSuccess(ObservableList<MultiItemViewModel> listLinear, Integer postId, HomeOffWaterResponse.PostListBean listBean) {
        try {
            if (NullChecker.isEmpty(listLinear)) return;
            for (MultiItemViewModel viewModel : listLinear) {
                if (viewModel instanceof PostItemViewModel) {
                    ((PostItemViewModel) viewModel).voteSuccess(postId, listBean);
                }
                if (viewModel instanceof DiscussPostItemViewModel) {
                    ((DiscussPostItemViewModel) viewModel).voteSuccess(postId, listBean);
                }
            }
        } catch (Exception e) {
            CrashUtil.crashAndReport(e);
        }
    }

    /**
     * Asks every PostItemViewModel row to refresh its header. DiscussPostItemViewModel rows are
     * not included.
     */
    public static void refreshMyHead(ObservableList<MultiItemViewModel> listLinear) {
        try {
            if (NullChecker.isEmpty(listLinear)) return;
            for (MultiItemViewModel viewModel : listLinear) {
                if (viewModel instanceof PostItemViewModel) {
                    ((PostItemViewModel) viewModel).refreshMyHead();
                }
            }
        } catch (Exception e) {
            CrashUtil.crashAndReport(e);
        }
    }

    /**
     * Concatenates sixteen fixed emoji codes in the "_[/...]" form. The pattern in
     * setContentParseEmoji splits them into separate matches.
     */
    public static String testMethod1() {
        return "_[/罗兰-爱了]" +
                "_[/比安卡-吃我一剑]" +
                "_[/亚里莎-逮捕]" +
                "_[/薇拉-火大]" +
                "_[/露西亚-加油]" +
                "_[/神威-夸夸]" +
                "_[/露西亚-冷笑]" +
                "_[/卡列-脸红]" +
                "_[/诺安-流汗]" +
                "_[/常羽-没钱了]" +
                "_[/赛琳娜-欧气满满]" +
                "_[/拉弥亚-偷看]" +
                "_[/指挥官-我全都要]" +
                "_[/21号-吓你]" +
                "_[/渡边-心碎]" +
                "_[/里-出现]";
    }

    /**
     * Appends the same sixteen codes to editItem, each built by
     * EditItem.EditInnerItem.createEmojiInner with an empty second argument.
     */
    public static void testMethod(List<EditItem.EditInnerItem> editItem) {
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/罗兰-爱了]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/比安卡-吃我一剑]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/亚里莎-逮捕]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/薇拉-火大]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/露西亚-加油]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/神威-夸夸]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/露西亚-冷笑]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/卡列-脸红]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/诺安-流汗]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/常羽-没钱了]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/赛琳娜-欧气满满]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/拉弥亚-偷看]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/指挥官-我全都要]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/21号-吓你]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/渡边-心碎]", ""));
        editItem.add(EditItem.EditInnerItem.createEmojiInner("_[/里-出现]", ""));
    }

    /**
     * Sizes an ImageView for a picture and then loads the picture. When the size is unknown, it
     * shows a loading drawable, measures the picture with FileUtil.getPicSize and calls itself
     * again with the real size. With a known size, it computes a bounded box, changes layout
     * params only when they differ, reports through goneCall whether the picture is long, and
     * loads with a center-crop transformation.
     */
    public static void setOutRect(String url, int width, int height, ImageView imageView, Function1<Boolean, Unit> goneCall) {
        if (imageView == null) {
            return;
        }
        if (width == 0 || height == 0) {
            imageView.setImageResource(com.eltetix.qr.R.drawable.ic_img_loading);
            FileUtil.getPicSize(url, (w, h) -> {

                if (checkImageContext(imageView)) return;

                // recycle_img_tag must still hold url. A view recycled for another picture ignores
                // this result, and so does a size of zero.
                if (!Objects.equals(imageView.getTag(R.id.recycle_img_tag), url)) return;

                if (w == 0 || h == 0) return;
                setOutRect(url, w, h, imageView, goneCall);
            });
            return;
        }

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        // The available width is the screen width minus a 175-unit margin. maxWidth equals it
        // apart from int truncation, because ratioZoom divides by the same 200-unit value that
        // maxWidth multiplies by. The height caps scale from 120 and 256 units in the same way.
        float screenWid = AppUtils.getScreenWidth() - DimenUtil.getDimenValue(175);

        float ratioZoom = screenWid / DimenUtil.getDimenValue(200);

        int maxWidth = (int) (DimenUtil.getDimenValue(200) * ratioZoom);
        int maxHContainer = (int) (DimenUtil.getDimenValue(120) * ratioZoom);
        int maxRectSrc = (int) (DimenUtil.getDimenValue(256) * ratioZoom);

        int wid;
        int hei;
        boolean isLong = false;

        // Example with maxWidth 900: a 1000x500 picture gets width 900 and height min(450,
        // maxHContainer). A 300x1200 picture keeps width 300, gets height min(1200, maxRectSrc),
        // and its height-to-width ratio of 4 is above 3, so it is marked long.
        if (width >= height) {
            wid = Math.min(width, maxWidth);
            // wid / (width + 0f) is the scale factor as a float, so the height keeps the aspect
            // ratio before it is capped.
            hei = Math.min((int) ((wid / ((width + 0f))) * height), maxHContainer);
        } else {
            wid = Math.min(width, maxWidth);
            hei = Math.min((int) ((wid / ((width + 0f))) * height), maxRectSrc);
            float verRatio = height / ((width) + 0f);
            if (verRatio > 3) {
                isLong = true;
            }
        }

        // Both sides are raised to at least 50 units. For small pictures this can change the box's
        // aspect ratio, and the load uses a center-crop transformation.
        wid = Math.max(wid, DimenUtil.getDimenValue(50));
        hei = Math.max(hei, DimenUtil.getDimenValue(50));

        if (params.width != wid || params.height != hei) {
            params.width = wid;
            params.height = hei;
            imageView.setLayoutParams(params);
        }

        // Rechecked after the layout change, since both the direct call and the call from the size
        // callback reach this point.
        if (checkImageContext(imageView)) return;

        if (!Objects.equals(imageView.getTag(R.id.recycle_img_tag), url)) return;

        if (goneCall != null) goneCall.invoke(isLong);
        GlideEngine.createGlideEngine().loadNormalImageFroTran(imageView.getContext(), wid, hei, url, imageView, new RequestOptions().transform(new AdapterHeightCenterCropTransformation()), true);
    }

    /**
     * Builds a Uri for JPEG_<yyyyMMdd_HHmmss>.jpg in the cacheCrop folder of the app cache,
     * creating the folder if needed. Only the Uri is built; the file itself is not created. Two
     * calls within the same second get the same name. Returns null on failure.
     */
    public static Uri createTempFileUri() {
        try {
            String dateStr = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // 应用内部的缓存目录
            File cacheDir = new File(BaseApplication.getInstance().getCacheDir(), "cacheCrop");

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            String fileName = String.format("JPEG_%s.jpg", dateStr);
            File file = new File(cacheDir, fileName);
            return Uri.fromFile(file);
        } catch (Exception e) {
            KLog.e("lsy", "ex" + CrashUtil.getStack(e));
        }
        return null;
    }

    /**
     * Joins the content of type 1, 3 and 4 items into plain text without spans. Items with empty
     * content and type 2 items are skipped.
     */
    public static SpannableStringBuilder getNormalContent(ArrayList<EditItem> child) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (NullChecker.isEmpty(child)) {
            return builder;
        }
        for (EditItem item : child) {
            if (TextUtils.isEmpty(item.getContent())) {
                continue;
            }
            if (item.getType() == 1) {
                builder.append(item.getContent());
            } else if (item.getType() == 2) {
                // 图片不拼接
            } else if (item.getType() == 3) {
                builder.append(item.getContent());
            } else if (item.getType() == 4) {
                builder.append(item.getContent());
            }
        }
        return builder;
    }


    /**
     * Same as the full form below, without a line-count callback.
     */
    public static void setInformationMaxLine(TextView contentTv, String record, SpannableStringBuilder builder, int maxLine) {
        setInformationMaxLine(contentTv, record, builder, maxLine, null);
    }

    /**
     * Stores record and builder on the view. After the next layout pass it reports the line count
     * to maxCall. If the count exceeds maxLine and the view still carries this record, it
     * truncates the text and appends "...". The record check skips truncation when the view was
     * bound to other content between post and run.
     */
    public static void setInformationMaxLine(TextView contentTv, String record, SpannableStringBuilder builder,
                                             int maxLine, Function1<Integer, Boolean> maxCall) {
        contentTv.setTag(R.id.information_id, record);
        contentTv.setTag(R.id.information_span, builder);

        contentTv.post(() -> {
            try {
                Layout layout = contentTv.getLayout();
                if (layout == null) {
                    return;
                }
                if (maxCall != null) {
                    maxCall.invoke(layout.getLineCount());
                }
                if (layout.getLineCount() > maxLine) {
                    //需要截取最大行
                    if (!Objects.equals(record, contentTv.getTag(R.id.information_id))) {
                        return;
                    }
                    Object span = contentTv.getTag(R.id.information_span);
                    if (span instanceof SpannableStringBuilder) {
                        SpannableStringBuilder spanBuilder = (SpannableStringBuilder) span;
                        // Three characters are freed for the ellipsis. Example: the last kept line
                        // ends at 120, so keepIndex is 117 and image spans overlapping 115 to 118
                        // are checked. If one is found, the cut moves to that span's start, so the
                        // emoji is dropped whole instead of being cut through its code.
                        int keepIndex = layout.getLineEnd(maxLine - 1) - 3;
                        ImageSpan[] imgSpans = spanBuilder.getSpans(keepIndex - 2, keepIndex + 1, ImageSpan.class);
                        if (imgSpans.length > 0) {
                            keepIndex = spanBuilder.getSpanStart(imgSpans[0]);
                        }
                        // A new builder is made from the subsequence, so the builder stored on the
                        // view stays complete for later calls.
                        contentTv.setText(new SpannableStringBuilder(spanBuilder.subSequence(0, keepIndex)).append("..."));
                        contentTv.invalidate();
                    }
                }
            } catch (Exception e) {
                CrashUtil.logError(e);
            }
        });
    }


}
