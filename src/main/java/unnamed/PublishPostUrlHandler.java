/*
 * Turns a route URL that mentions the post-publishing page into an Intent for PublishPostActivity
 * and starts it from the held activity. process reads query parameters (gameId, forumId, topic,
 * activity and draft ids, post type). putExtra then adds a single topic and the forum's plate name
 * and id, and a topic list given to the four-argument constructor may then replace that topic.
 * Both methods first let PatchProxy answer and skip their own body when it reports the call as
 * supported. Flags set at construction mark outside launches, the SDK share source and attached
 * images.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.ArrayList;
import java.util.Objects;

public class PublishPostUrlHandler extends PageRouteHandler<String> {

    private final BaseActivity activity;
    private final String pageName = "publishPost";
    private final boolean fromOut;
    private ArrayList<Uri> images;
    private ArrayList<String> topics;
    /**
     * Set only by the four-argument constructor, which also supplies images and topics.
     */
    private boolean fromSdk = false;

    public PublishPostUrlHandler(BaseActivity activity,boolean fromO){
        this.activity = activity;
        fromOut = fromO;
    }

    public PublishPostUrlHandler(BaseActivity activity, boolean fromO, ArrayList<Uri> images,ArrayList<String> topics){

        this.activity = activity;
        fromOut = fromO;
        this.images = images;
        this.topics = topics;
        fromSdk = true;
    }

    @Override
    public boolean process(String url) {
        // hotfix hook: a loaded patch may replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, false, 1, new Class[]{String.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // This is a plain substring match, so the page name anywhere in the URL, including inside
        // a query value, triggers the publish flow.
        if (url.contains(pageName)) {
            // 发帖
            Uri uri = Uri.parse(url);
            int gameId = -1;
            // A missing gameId makes parseInt receive null and throw, as a non-numeric one does,
            // so both leave -1.
            try {
                gameId = Integer.parseInt(uri.getQueryParameter("gameId"));
            } catch (Exception e) {
            }

            int forumId = 0;
            try {
                forumId = Integer.parseInt(uri.getQueryParameter("forumId"));
            } catch (Exception e) {
            }
            String topicId = uri.getQueryParameter("topicId");
            String topicName = uri.getQueryParameter("topicName");
            String activityId = uri.getQueryParameter("activityId");
            String activityDraftId = uri.getQueryParameter("activityDraftId");
            String postType = uri.getQueryParameter("postType");

            Intent intent = new Intent(activity, PublishPostActivity.class);
            intent.putExtra("ACTIVITY_ID", NullChecker.NullStr(activityId));
            intent.putExtra("ACTIVITY_DRAFT_ID", NullChecker.NullStr(activityDraftId));

            // 发帖可能指定类型
            // 1 = 图片 ， 2 = 视频 ， 默认 1
            if(Objects.equals("" + postType,"1")){
                intent.putExtra("MODE","MODE_ONLY_IMAGE");
            } else if(Objects.equals("" + postType,"2")) {
                intent.putExtra("MODE", "MODE_ONLY_VIDEO");
            }else {
                intent.putExtra("MODE","MODE_ONLY_IMAGE");
            }

            // This runs before the topic list below, so a non-empty list stored under the same
            // "topic_list_tag" key replaces the single URL topic when the bundles merge.
            putExtra(intent, topicId, topicName, forumId);

            CrashUtil.safeInvoke(() -> {
                if (!NullChecker.isEmpty(topics)) {
                    ArrayList<TopicItemBean> parcelableArrayListExtra = new ArrayList<>();
                    // At most five entries are read, and each must split on commas into exactly
                    // two non-empty parts; for example "12,Guides" gives id 12 and name Guides,
                    // while "12" or "1,2,3" is skipped.
                    for (int i = 0; i < Math.min(topics.size(), 5); i++) {
                        String s = topics.get(i);
                        String[] split = s.split(",");
                        if (split != null && split.length == 2) {
                            TopicItemBean mItemBean = new TopicItemBean();
                            mItemBean.setTopicId(split[0]);
                            mItemBean.setTopicName(split[1]);

                            if (!TextUtils.isEmpty(mItemBean.getTopicId()) && !TextUtils.isEmpty(mItemBean.getTopicName()))
                                parcelableArrayListExtra.add(mItemBean);
                        }
                    }
                    // Only a list with at least one usable topic is added, so the URL topic
                    // survives when every entry is rejected.
                    if (!NullChecker.isEmpty(parcelableArrayListExtra)) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("topic_list_tag", parcelableArrayListExtra);
                        intent.putExtras(bundle);
                    }
                }
            });

            intent.putExtra("isEditPost", true);
            intent.putExtra("gameId", gameId);
            if (fromOut)
                intent.putExtra("isAction_TAG", true);
            if (fromSdk) {
                intent.putExtra("post_comefrom", "分享SDK");
            }
            if (!NullChecker.isEmpty(images)) {
                intent.putParcelableArrayListExtra("PARCELABLE_IMGS", images);
            }
            activity.startActivity(intent);
            // Returns false once the activity is started, and true when the URL is not for this
            // page.
            return false;
        }
        return true;
    }

    public static void putExtra(Intent intent,String topicId,String topicName,int forumId){
        // hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[]{intent, topicId, topicName, new Integer(forumId)}, null, true, 2,
                new Class[]{Intent.class, String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // Any exception is handed to CrashUtil.normalCrash, and the Intent keeps whatever extras
        // were added before it.
        try {
            TopicItemBean bean = null;

            // A topic needs both an id and a name; with either empty no topic list is put, but the
            // empty bundle is still merged.
            if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicName)) {
                bean = new TopicItemBean();
                bean.setTopicId(topicId);
                bean.setTopicName(topicName);
            }

            Bundle bundle = new Bundle();
            if (bean != null) {
                ArrayList<TopicItemBean> r = new ArrayList<>();
                r.add(bean);
                bundle.putParcelableArrayList("topic_list_tag", r);
            }

            // The lookup runs even for the default forumId of 0, and the plate extras are added
            // only when a forum matches.
            GameConfigResponse.GameForumListBean plate = GameConfigUtils.getGameForumByForumId(forumId);
            if(plate != null){
                intent.putExtra("plate",plate.getName());
                intent.putExtra("plateId",plate.getId());
            }
            intent.putExtras(bundle);
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }
}
