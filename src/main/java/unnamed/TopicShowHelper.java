/*
 * Fills an MFlowLayout with the tags shown under a post and reports their impressions and clicks.
 * It also turns a comma-separated list of failed topic ids into a toast of topic names. showTopic
 * clears the layout and adds at most one collection-activity tag, which opens a web page, then
 * topic tags that open the discussion area, capping the total at topicCount. Both methods run
 * their work under CrashUtil, so errors are reported rather than thrown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.HomeDiscuAreaActivity;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TopicShowHelper {
  /**
   * The default cap is two tags in total, shared between the activity tag and the topic tags.
   */
  public static void showTopic(HomeOffWaterResponse.PostListBean result, MFlowLayout mFlowLayout,
      String from, DiscussAreaViewModel discussAreaViewModel) {
    showTopic(result, mFlowLayout, from, discussAreaViewModel, 2);
  }

  /**
   * For each id in the comma-separated topic, takes the first bean with an equal topic id and
   * appends "#name#" and a newline. For "a,b" where only "a" matches a bean named Cats, the toast
   * is "#Cats#" followed by the topic_fail_delete text. If no id matches, no toast is shown.
   */
  public static void topicIsFail(String topic, List<TopicItemBean> topicItemBeans) {
    CrashUtil.safeInvoke(() -> {
      StringBuilder stringBuilder = new StringBuilder();
      if (TextUtils.isEmpty(topic)) {
        return;
      }
      ListStream<TopicItemBean> topics = null;
      String[] topicIds = topic.split(",");
      if (!NullChecker.isEmpty(topicIds)) {
        for (int i = 0; i < topicIds.length; i++) {
          String topicId = topicIds[i];
          topics = new ListStream<>(topicItemBeans).filter(TopicItemBean -> Objects.equals(TopicItemBean.getTopicId(), topicId));
          if (!NullChecker.isEmpty(topics)) {
            stringBuilder.append("#").append(topics.get(0).getTopicName()).append("#");
            stringBuilder.append("\n");
          }
        }
      } else {
        // Reached when NullChecker reports the split array empty; the whole topic string is then
        // matched as a single id.
        topics = new ListStream<>(topicItemBeans).filter(TopicItemBean -> Objects.equals(TopicItemBean.getTopicId(), topic));
        if (!NullChecker.isEmpty(topics)) {
          stringBuilder.append("#").append(topics.get(0).getTopicName()).append("#");
          stringBuilder.append("\n");
        }
      }
      if (TextUtils.isEmpty(stringBuilder)) {
        return;
      }
      stringBuilder.append(BaseApplication.getInstance().getString(R.string.topic_fail_delete));
      ToastUtils.showText(stringBuilder.toString());
    });
  }


  /**
   * Clears and rebuilds the tag row: the collection-activity tag first, then topic tags, up to
   * topicCount tags in all. Exceptions are reported through normalCrash instead of being thrown.
   */
  public static void showTopic(HomeOffWaterResponse.PostListBean result, MFlowLayout mFlowLayout,
      String from, DiscussAreaViewModel discussAreaViewModel, int topicCount) {
    if (mFlowLayout == null) {
      return;
    }
    try {
      // Cleared first so that calling again on the same layout replaces its tags instead of adding
      // to them.
      mFlowLayout.removeAllViews();
      if (result == null || (NullChecker.isEmpty(result.getTopicList()) && TextUtils.isEmpty(result.getCollectActivityName()))) {
        mFlowLayout.setVisibility(View.GONE);
        return;
      }
      mFlowLayout.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(result.getCollectActivityName())) {
        // Inflated with attachToRoot false, so it gets the flow layout's params but joins the
        // layout only through the addView below, after its click handler is set.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mFlowLayout.getContext()).inflate(R.layout.zj_text, mFlowLayout, false);
        TextView textView = viewGroup.findViewById(com.eltetix.qr.R.id.txt);
        ImageView iImg = viewGroup.findViewById(androidx.media.R.id.icon);
        textView.setText(result.getCollectActivityName());
        if (!TextUtils.isEmpty(result.getCollectActivityIcon()) && !NullChecker.isIllegalContext(mFlowLayout)) {
          Glide.with(mFlowLayout).load(result.getCollectActivityIcon()).into(iImg);
        }
        new RxLifeRegister().registerViewClick(viewGroup, o -> {
          BdcEventTracker.postShowEventClick(result, from);
          if (!NullChecker.isIllegalContext(mFlowLayout)) {
            Intent pageIntent = new Intent(mFlowLayout.getContext(), WebViewShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", result.getCollectActivityName());
            bundle.putString("url", result.getCollectActivityH5Url());
            // The source sent to the web page is "17" when from is "area" and "18" when it is
            // "topic"; any other value, including null, gives "16".
            bundle.putString("FROM_SOURCE", Objects.equals(from, "area") ? "17" :
                (Objects.equals(from, "topic") ? "18" : "16"));
            pageIntent.putExtras(bundle);
            mFlowLayout.getContext().startActivity(pageIntent);
          }
        });
        mFlowLayout.addView(viewGroup);
        BdcEventTracker.collectionActivityShow(result, from);
        // With a cap of 1 the activity tag fills it, so no topic tags are added and topicShow is
        // not reported. Otherwise the activity tag uses one slot, so a cap of 2 leaves room for
        // one topic.
        if (topicCount == 1) {
          return;
        }
        topicCount--;
      }
      List<TopicItemBean> topics = result.getTopicList();
      List<TopicItemBean> record = new ArrayList<>();
      // Null entries are skipped but still use a slot, since i counts list positions; a cap of
      // zero or less shows no topics.
      for (int i = 0; topics != null && i < Math.min(topics.size(), topicCount); i++) {
        TopicItemBean bean = topics.get(i);
        if (bean != null) {
          record.add(bean);
          ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mFlowLayout.getContext())
              .inflate(R.layout.off_text, mFlowLayout, false);
          TextView vText = viewGroup.findViewById(com.eltetix.qr.R.id.txt);
          vText.setText(bean.getTopicName());
          // The lambda captures this bean, so each tag opens the discussion area for its own topic
          // id.
          new RxLifeRegister().registerViewClick(viewGroup, o -> {
            if (mFlowLayout != null && mFlowLayout.getContext() != null) {
              HomeDiscuAreaActivity.startSelf(mFlowLayout.getContext(), bean.getTopicId());
              if (!TextUtils.isEmpty(ReportKeys.getTopicPostFrom(from))) {
                BdcEventTracker.topicClick(
                    TopicTagItem.createOneList(bean), result.getPostId() + "",
                    ReportKeys.getTopicPostFrom(from));
              }
            }
          });
          mFlowLayout.addView(viewGroup);
        }
      }
      // Reported only for sources that ReportKeys maps to a non-empty key, and it lists only the
      // beans that got a tag.
      if (!TextUtils.isEmpty(ReportKeys.getTopicPostFrom(from))) {
        BdcEventTracker.topicShow(record, result.getPostId() + "", ReportKeys.getTopicPostFrom(from));
      }
    } catch (Exception e) {
      // Views added before the exception stay in the layout.
      CrashUtil.normalCrash(e);
    }
  }
}
