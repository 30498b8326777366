/*
 * Binds one topic to a large card layout. It looks up the card's views, fills the title,
 * description, counts and icon, and wires a click that hands the topic to the listener. It then
 * styles or tracks the card according to the page it is shown on. Both overridden methods first
 * call PatchProxy and return early when it reports the call as supported.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.eltetix.qr.R;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class TopicBigItemBinder extends BaseItemBinder<FrameLayout> {

    /**
     * View references are looked up from the holder again on every bind, so they point at the most
     * recently bound holder.
     */
    private RoundedImageView headImage;
    private TextView titleView;
    private TextView contentView;
    private TextView seeView;
    private TextView discussView;
    private TextView activityView;
    private View creationDivider;
    private ImageView activityIcon;
    /**
     * Each bind registers the card's click through this register.
     */
    private RxLifeRegister clickRegistry = new RxLifeRegister();

    private final TopicItemBean topicItem;

    private final Function1<TopicItemBean, Unit> clickListener;
    private final String fromPage;


    public TopicBigItemBinder(TopicItemBean topicItem, String fromPage, Function1<TopicItemBean, Unit> clickListener) {
        this.topicItem = topicItem;
        this.clickListener = clickListener;
        this.fromPage = fromPage;
    }

    @Override
    public void onBindViewHolder(FrameLayout holder, List<Object> payloads) {
        // When PatchProxy reports the call as supported, none of the binding below runs.
        if (PatchProxy.proxy(new Object[]{holder, payloads}, this, false, 1,
                new Class[]{FrameLayout.class, List.class}, void.class).isSupported) {
            return;
        }

        headImage = holder.findViewById(R.id.head);
        titleView = holder.findViewById(androidx.media.R.id.title);
        contentView = holder.findViewById(com.downloader.R.id.content);
        seeView = holder.findViewById(com.eltetix.kjq.R.id.see);
        creationDivider = holder.findViewById(com.eltetix.kjq.R.id.rectangle_2);
        activityView = holder.findViewById(com.eltetix.kjq.R.id.activity);
        activityIcon = holder.findViewById(com.eltetix.kjq.R.id.activity_icon2);
        discussView = holder.findViewById(com.eltetix.kjq.R.id.arguement);
        // Views are looked up before this check, so a null topic leaves the holder's previous
        // content in place.
        if (topicItem == null)
            return;
        // The divider, the creation count text and its icon are shown together only when the
        // creation count is non-empty. The text is still set when they are hidden.
        creationDivider.setVisibility(!TextUtils.isEmpty(topicItem.getCreationNum()) ? View.VISIBLE : View.GONE);
        activityView.setVisibility(!TextUtils.isEmpty(topicItem.getCreationNum()) ? View.VISIBLE : View.GONE);
        activityIcon.setVisibility(!TextUtils.isEmpty(topicItem.getCreationNum()) ? View.VISIBLE : View.GONE);
        activityView.setText(NullChecker.NullStr(topicItem.getCreationNum()) + BaseApplication.getInstance().getString(com.eltetix.kjq.R.string.activity_num));

        // The icon loads only when NullChecker accepts the image view's context, and its URL
        // passes through Constants.resizeImageUrl first.
        if (!NullChecker.isIllegalContext(headImage)) {
            GlideEngine.createGlideEngine()
                    .commonLoadStateSmall(headImage.getContext(), Constants.resizeImageUrl(topicItem.getTopicIcon(), 300, 8000, 100))
                    .into(headImage);
        }
        titleView.setText("#" + topicItem.getTopicName());
        contentView.setText(topicItem.getRemark());
        // Counts are joined with suffix strings read from the application instance's resources.
        seeView.setText(topicItem.getBrowseCnt() + BaseApplication.getInstance().getString(com.eltetix.kjq.R.string.see));
        discussView.setText(topicItem.getDiscussCnt() + BaseApplication.getInstance().getString(com.eltetix.kjq.R.string.arguement));

        // The whole card is the click target, and a null clickListener makes clicks do nothing.
        clickRegistry.registerViewClick(holder, unit -> {
            if (clickListener != null) {
                clickListener.invoke(topicItem);
            }
        });

        // Cards inside AddTopicPopView get getDimenValue(16) horizontal padding and a different
        // background. Elsewhere, a non-empty fromPage reports a topic show event on every bind.
        if (Objects.equals("AddTopicPopView", fromPage)) {
            holder.setPadding(DimenUtil.getDimenValue(16), 0, DimenUtil.getDimenValue(16), 0);
            holder.setBackgroundResource(com.eltetix.kjq.R.drawable.off_item);
        } else {
            if (!TextUtils.isEmpty(fromPage)) {
                BdcEventTracker.topicShow(TopicTagItem.createOneList(topicItem), null, fromPage);
            }
        }

    }

    @Override
    public int resId() {
        // resId defers to PatchProxy in the same way and otherwise returns the big topic item
        // layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return com.eltetix.kjq.R.layout.item_topic_big;
    }
}
