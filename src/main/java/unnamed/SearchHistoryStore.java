package unnamed;

import android.content.Context;

import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.home.entity.TopicItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The topics a user used or picked lately, per game (the topic picker's history): newest first,
 * each topic once, at most MAX_SIZE.
 */
public class SearchHistoryStore {
    static final int MAX_SIZE = 10;
    private final Context context;
    private final String key;

    public SearchHistoryStore(Context context, int gameId) {
        this.context = context.getApplicationContext();
        this.key = "sp_topic_search_history_" + gameId;
    }

    public List<TopicItemBean> getHisSearchList() {
        List<TopicItemBean> list = SPUtils.getDataList(context, key, TopicItemBean.class);
        return list == null ? new ArrayList<>() : list;
    }

    /** Puts the topics in front, in their order, dropping older entries of the same topics. */
    public void putSearchEntity(List<TopicItemBean> topics) {
        List<TopicItemBean> history = new ArrayList<>();
        for (TopicItemBean topic : topics) {
            if (topic != null && !contains(history, topic)) {
                history.add(topic);
            }
        }
        for (TopicItemBean old : getHisSearchList()) {
            if (history.size() >= MAX_SIZE) {
                break;
            }
            if (!contains(history, old)) {
                history.add(old);
            }
        }
        SPUtils.putDataList(context, key, history);
    }

    public void clearHistSearchList() {
        SPUtils.putDataList(context, key, new ArrayList<TopicItemBean>());
    }

    private static boolean contains(List<TopicItemBean> list, TopicItemBean topic) {
        for (TopicItemBean item : list) {
            if (Objects.equals(item.getTopicId(), topic.getTopicId())) {
                return true;
            }
        }
        return false;
    }
}
