/*
 * Tracks topic items by topic id in a concurrent map so already-seen topics can be detected.
 * Clearing it starts detection again.
 */
package unnamed;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.home.entity.TopicItemBean;

import java.util.concurrent.ConcurrentHashMap;

public class TopicCache {

    private ConcurrentHashMap<String, TopicItemBean> topicMap = new ConcurrentHashMap<>();

    public void clear() {
        try {
            topicMap.clear();
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    /**
     * The first item with a given id is recorded and returns false. Later items with that id
     * return true and do not replace the stored one. A null item returns false. Any exception also
     * gives false, including the map's rejection of a null topic id.
     */
    public boolean hasDuplicatesItem(TopicItemBean topicItemBean) {
        TopicItemBean existing;
        if (topicItemBean != null) {
            try {
                existing = this.topicMap.get(topicItemBean.getTopicId());
                if (existing == null) {
                    this.topicMap.put(topicItemBean.getTopicId(), topicItemBean);
                }
                return existing != null;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
